/*
 * Records a pickup shipment from a camera scan. The live scanner fills the barcode field first and
 * the label text second, then stops. The user picks a type and sends the data through dxAPI. A
 * progress bar stays visible until a local broadcast reports success, failure or a transmission
 * error. scannerAperto records whether the camera should be running, and onResume, onPause and
 * onDestroy start, stop and release the shared CameraSource to match. On success the form is
 * cleared and scanning restarts.
 */
package it.dx.crtras.gestione.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.dxAPI;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.service.crtApplication;
import it.dx.librerie.dxLog;
import it.dx.liveScanner.CameraSource;
import it.dx.liveScanner.CameraSourcePreview;
import it.dx.liveScanner.GraphicOverlay;

import java.io.IOException;

public class actScannerPhotosi extends crtActivity {
    private TextView txtBarcode, txtTesto;
    private EditText editNote;
    private RadioGroup groupTipo;
    private ProgressBar attendiBar;
    /**
     * Starts true so that the first onResume opens the camera without any user action.
     */
    private boolean scannerAperto = true;
    private CameraSourcePreview preview;
    private GraphicOverlay graphicOverlay;
    /**
     * Created lazily by openScanner and reused across pauses. It is set back to null when starting
     * fails, so the next open builds a new one.
     */
    private CameraSource cameraSource = null;
    View base_view;
    Snackbar snack_err_trasmissione;
    private final BroadcastReceiver aggiornamento = new BrodcastDX();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApp((crtApplication) getApplication());
        setContentView(R.layout.act_scan_photosi);
        base_view = findViewById(R.id.CLScannerPhotosi);
        setTitle(" Ritiro Photosi");

        // Built once and shown again for every transmission-error broadcast.
        snack_err_trasmissione = Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_LONG)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FF0000"))
                .setAction("Action", null);

        txtBarcode = findViewById(R.id.txtBarcodePhotosi);
        txtTesto = findViewById(R.id.txtTestoPhotosi);
        editNote = findViewById(R.id.editNoteRitPhotosi);
        groupTipo = findViewById(R.id.GroupTipoPhotosi);
        attendiBar = findViewById(R.id.attendiBarRitPhotosi);
        preview = findViewById(R.id.preview_view_photosi);
        graphicOverlay = findViewById(R.id.graphic_overlay_photosi);

        ToggleButton facingSwitch = findViewById(R.id.facing_switch_photosi);
        // Facing 1 is the front camera and 0 the rear. The preview is stopped before openScanner
        // restarts it with the new facing. If no source exists yet, openScanner creates one.
        facingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 1 = fotocamera frontale, 0 = posteriore
            if (cameraSource != null) cameraSource.setFacing(isChecked ? 1 : 0);
            preview.stop();
            openScanner();
        });
        // One button toggles the scanner, using scannerAperto to decide between closing and
        // reopening.
        findViewById(R.id.close_scanner_button_photosi).setOnClickListener(v -> {
            if (scannerAperto) chiudiScanner();
            else openScanner();
        });

        Button btnAgg = findViewById(R.id.btn_agg_rit_photosi);
        btnAgg.setOnClickListener(v -> Invia());
        Button btnCanc = findViewById(R.id.btn_canc_rit_photosi);
        btnCanc.setOnClickListener(v -> pulisci());
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.photosi_ritiro_aggiunto));
        filter.addAction(getString(R.string.errore_trasmissione));
        filter.addAction(getString(R.string.intent_SCANNER_RESULT));
        LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any exception from unregistering is swallowed, so onStop always completes.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the camera after a pause only if the user had not closed it.
        if (scannerAperto) openScanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the preview frees the camera while the activity is not in front. The source
        // itself is kept for reuse.
        preview.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraSource != null) cameraSource.release();
    }

    public void Invia() {
        String barcode = txtBarcode.getText().toString();
        // Validation stops at the first missing field and sends nothing.
        if (barcode.isEmpty()) {
            Snackbar.make(base_view, "Nessun Barcode!", Snackbar.LENGTH_LONG).show();
            return;
        }
        // getCheckedRadioButtonId returns -1 when nothing is checked, which matches no button and
        // gives "". For example, rBtnFuoriZona checked gives "FuoriZona", and no choice gives the
        // "Scegli il tipo!" message.
        int scelto = groupTipo.getCheckedRadioButtonId();
        String tipo = scelto == R.id.rBtnAnalogica ? "Analogica" : scelto == R.id.rBtnFuoriZona ? "FuoriZona" : scelto == R.id.rBtnReso ? "Reso" : "";
        if (tipo.isEmpty()) {
            Snackbar.make(base_view, "Scegli il tipo!", Snackbar.LENGTH_LONG).show();
            return;
        }
        // The bar is hidden again only by the result or error broadcast.
        attendiBar.setVisibility(View.VISIBLE);
        // Sends the barcode, label text, type and note, followed by an empty final argument. The
        // outcome arrives later as a photosi_ritiro_aggiunto or errore_trasmissione broadcast.
        new dxAPI(this).chiedi("add_rit_photosi", barcode, txtTesto.getText().toString(), tipo, editNote.getText().toString(), "");
    }

    /**
     * Emptying the barcode field makes the next camera read fill the barcode again before the
     * text.
     */
    public void pulisci() {
        txtBarcode.setText("");
        txtTesto.setText("");
        editNote.setText("");
        groupTipo.clearCheck();
        openScanner();
    }

    // la fotocamera legge prima il codice, poi il testo dell'etichetta
    public void setLetto(String letto) {
        // Example: a first read "ABC123" goes to the barcode field. A second read fills the text
        // field and stops the camera, so later frames cannot overwrite either field.
        if (txtBarcode.getText().length() == 0) {
            txtBarcode.setText(letto);
        } else {
            txtTesto.setText(letto);
            chiudiScanner();
        }
    }

    public void chiudiScanner() {
        scannerAperto = false;
        preview.stop();
    }

    public void openScanner() {
        scannerAperto = true;
        if (cameraSource == null) {
            cameraSource = new CameraSource(this, graphicOverlay);
        }
        // The processor is set again on every open. Reads are posted to the UI thread because
        // setLetto changes views.
        cameraSource.setMachineLearningFrameProcessor(letto -> runOnUiThread(() -> setLetto(letto)));
        try {
            preview.start(cameraSource, graphicOverlay);
        } catch (IOException e) {
            dxLog.e(this, "SCANNER", "Unable to start camera source.", e);
            cameraSource.release();
            cameraSource = null;
        }
    }

    private class BrodcastDX extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                String action = intent.getAction();
                // A barcode from the scan-result intent is accepted only when the dxSetup switch
                // is on. A non-empty SCAN_BARCODE1 replaces the barcode field even if it already
                // has a value.
                if (dxSetup.getSwIntentBarcode(context) && action.equals(getString(R.string.intent_SCANNER_RESULT))) {
                    String barcode = intent.getStringExtra("SCAN_BARCODE1");
                    if (barcode != null && !barcode.isEmpty()) txtBarcode.setText(barcode);
                }
                if (action.equals(getString(R.string.photosi_ritiro_aggiunto))) {
                    attendiBar.setVisibility(View.GONE);
                    // A missing result extra counts as failure. Only success clears the form, so
                    // after an error the user can resend the same data.
                    if (intent.getBooleanExtra("result", false)) {
                        Snackbar.make(base_view, "Ritiro Photosi aggiunto!", Snackbar.LENGTH_LONG)
                                .setTextColor(Color.parseColor("#000000"))
                                .setBackgroundTint(Color.parseColor("#cfffe7"))
                                .setAction("Action", null).show();
                        pulisci();
                    } else {
                        Snackbar.make(base_view, "Errore! Ritiro non aggiunto.", Snackbar.LENGTH_LONG)
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setBackgroundTint(Color.parseColor("#FF0000"))
                                .setAction("Action", null).show();
                    }
                }
                if (action.equals(getString(R.string.errore_trasmissione))) {
                    attendiBar.setVisibility(View.GONE);
                    snack_err_trasmissione.show();
                }
            }
        }
    }
}
