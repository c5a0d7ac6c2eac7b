/*
 * Sends shipments to a chosen destination. A camera scan fills a barcode and a label text, a
 * spinner supplies the destination from the local destination table, and Invia posts everything
 * through dxAPI. The camera panel's visibility is the open/closed state. Toggling the panel,
 * resuming, pausing and destroying start, stop or release the shared CameraSource. Local
 * broadcasts deliver external scanner results and transmission errors.
 */
package it.dx.crtras.gestione.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.db.crtDBDestSFM;
import it.dx.crtras.gestione.librerie.dxAPI;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtDestSFM;
import it.dx.crtras.service.crtApplication;
import it.dx.librerie.dxLog;
import it.dx.liveScanner.CameraSource;
import it.dx.liveScanner.CameraSourcePreview;
import it.dx.liveScanner.GraphicOverlay;

import java.io.IOException;

public class actScannerSofarma extends crtActivity {
    private TextView txtBarcode, txtTesto;
    private Spinner sp_dest;
    /**
     * Its visibility doubles as the scanner's open flag, read by the scan button and by onResume.
     */
    private ConstraintLayout CLScanner;
    private CameraSourcePreview preview;
    private GraphicOverlay graphicOverlay;
    /**
     * Created lazily and reused. It is set back to null after a failed start so that a later open
     * retries with a new source.
     */
    private CameraSource cameraSource = null;
    View base_view;
    Snackbar snack_err_trasmissione;
    private final BroadcastReceiver aggiornamento = new BrodcastDX();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApp((crtApplication) getApplication());
        setContentView(R.layout.act_scanner);
        base_view = findViewById(R.id.ask_manut_layout);
        setTitle(" Scanner SFM");

        snack_err_trasmissione = Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_LONG)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FF0000"))
                .setAction("Action", null);

        txtBarcode = findViewById(R.id.txtBarcodeSofarma);
        txtTesto = findViewById(R.id.txtTestoSofarma);
        CLScanner = findViewById(R.id.CLScannerAssi);
        preview = findViewById(R.id.preview_view_assi);
        graphicOverlay = findViewById(R.id.graphic_overlay_assi);

        // destinazioni SFM nello spinner dei veicoli
        ((TextView) findViewById(R.id.txt_sel_veicolo)).setText("Destinazione");
        // The layout's vehicle spinner is reused here to list destinations. Its label is changed
        // just above.
        sp_dest = findViewById(R.id.sp_veicoli);
        ArrayAdapter<crtDestSFM> adapter = new ArrayAdapter<>(this, R.layout.spinner_corriere, new crtDBDestSFM(this).getAll());
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_corriere);
        sp_dest.setAdapter(adapter);

        ToggleButton facingSwitch = findViewById(R.id.facing_switch);
        // Facing 1 is front and 0 rear. The preview is restarted so the change takes effect, even
        // while the panel is hidden.
        facingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 1 = fotocamera frontale, 0 = posteriore
            if (cameraSource != null) cameraSource.setFacing(isChecked ? 1 : 0);
            preview.stop();
            openScanner();
        });

        ImageButton scanBtn = findViewById(R.id.btn_Scan1);
        // Opening makes the panel visible before starting the camera, so onResume also restarts it
        // after a pause.
        scanBtn.setOnClickListener(view -> {
            if (CLScanner.getVisibility() == View.VISIBLE) chiudiScanner();
            else {
                CLScanner.setVisibility(View.VISIBLE);
                openScanner();
            }
        });
        findViewById(R.id.close_scanner_button_assi).setOnClickListener(view -> chiudiScanner());

        Button okBtn = findViewById(R.id.btn_agg_log_ok);
        okBtn.setOnClickListener(v -> Invia());
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.errore_trasmissione));
        filter.addAction(getString(R.string.intent_SCANNER_RESULT));
        LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any exception from unregistering is ignored so onStop always completes.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the camera after a pause only if the panel was left open.
        if (CLScanner.getVisibility() == View.VISIBLE) openScanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        preview.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraSource != null) cameraSource.release();
    }

    public void Invia() {
        String barcode = txtBarcode.getText().toString();
        crtDestSFM dest = (crtDestSFM) sp_dest.getSelectedItem();
        // Both a barcode and a selected destination are required. The spinner returns null when
        // the destination list is empty.
        if (barcode.isEmpty() || dest == null) {
            Snackbar.make(base_view, "Mancano barcode o destinazione!", Snackbar.LENGTH_LONG).show();
            return;
        }
        // Argument order: the action name, the barcode, four empty strings, the destination's
        // name, address, postal code (turned into text), city and province, then the label text
        // and an empty final string.
        new dxAPI(this).chiedi("add_sfm", barcode, "", "", "", "", dest.nome, dest.ind, String.valueOf(dest.cap),
                dest.citta, dest.prov, txtTesto.getText().toString(), "");
        // The success message appears as soon as the request is handed to dxAPI, without waiting
        // for a reply. Only an errore_trasmissione broadcast shows a failure afterwards.
        Snackbar.make(base_view, "Spedizione SFM inviata!", Snackbar.LENGTH_LONG)
                .setTextColor(Color.parseColor("#000000"))
                .setBackgroundTint(Color.parseColor("#cfffe7"))
                .setAction("Action", null).show();
        // Clearing the barcode means the next camera read fills the barcode again. The destination
        // choice is kept for the next shipment.
        txtBarcode.setText("");
        txtTesto.setText("");
    }

    // la fotocamera legge prima il codice, poi il testo dell'etichetta
    public void setLetto(String letto) {
        // The first read fills the barcode. The second fills the text and closes the panel, so
        // further frames change nothing until the scanner is reopened.
        if (txtBarcode.getText().length() == 0) {
            txtBarcode.setText(letto);
        } else {
            txtTesto.setText(letto);
            chiudiScanner();
        }
    }

    public void chiudiScanner() {
        // The camera stops before the panel is hidden. The source is kept for the next open.
        preview.stop();
        CLScanner.setVisibility(View.GONE);
    }

    public void openScanner() {
        if (cameraSource == null) {
            cameraSource = new CameraSource(this, graphicOverlay);
        }
        // Reads are moved to the UI thread because setLetto updates views.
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
                // An external scan result is used only when the dxSetup switch is on, and only a
                // non-empty SCAN_BARCODE1 replaces the barcode field.
                if (dxSetup.getSwIntentBarcode(context) && action.equals(getString(R.string.intent_SCANNER_RESULT))) {
                    String barcode = intent.getStringExtra("SCAN_BARCODE1");
                    if (barcode != null && !barcode.isEmpty()) txtBarcode.setText(barcode);
                }
                if (action.equals(getString(R.string.errore_trasmissione))) {
                    snack_err_trasmissione.show();
                }
            }
        }
    }
}
