/*
 * Dialog that takes a seven-character code, typed or scanned into txtQR, and hands it with the
 * affidi array to the host's setTarga. A camera panel starts hidden and is toggled by the scan
 * button. apriScanner creates the CameraSource lazily, with a BarcodeSpedizioniProcessor given an
 * empty list. nascondi, onStop and a failed start release the source and set it to null, so the
 * next opening builds a new one. affidi stays null unless setAffidi is called before the code is
 * confirmed.
 */
package it.dx.crtras.gestione.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.liste.actElencoAperte;
import it.dx.liveScanner.CameraSource;
import it.dx.liveScanner.CameraSourcePreview;
import it.dx.liveScanner.GraphicOverlay;
import it.dx.liveScanner.java.barcodescanner.BarcodeSpedizioniProcessor;
import it.dx.liveScanner.preference.SettingsActivity;
import it.dx.librerie.dxLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

public class dlgScegliTarga extends Dialog {

    private final actElencoAperte contesto;
    /**
     * Set only by setAffidi and passed unchanged to the host with the code.
     */
    JSONArray affidi;
    EditText txtQR;
    Button BOk;
    ConstraintLayout CLScanner;
    CameraSourcePreview preview;
    GraphicOverlay graphicOverlay;
    /**
     * Null means there is no live camera source; apriScanner creates it, and nascondi, onStop or a
     * failed start release it and set it back to null.
     */
    CameraSource cameraSource = null;

    public dlgScegliTarga(@NonNull actElencoAperte context) {
        super(context);
        contesto = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_scegli_targa);

        txtQR = findViewById(R.id.txtQRcode_scelta_targa);
        // Only Enter on key-down confirms, and that event is consumed. Every other event returns
        // false so normal typing still reaches the field.
        txtQR.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                confermaTarga();
                return true;
            }
            return false;
        });
        BOk = findViewById(R.id.btn_ok_sce_targa);
        BOk.setOnClickListener(v -> confermaTarga());

        // scanner del QR code della targa
        CLScanner = findViewById(R.id.CLScannerTarga);
        // The panel starts hidden, and onStart restarts the camera only while the panel is
        // visible.
        CLScanner.setVisibility(View.GONE);
        preview = findViewById(R.id.preview_view_targa);
        graphicOverlay = findViewById(R.id.graphic_overlay_targa);
        ImageButton scanBtn = findViewById(R.id.btn_Scan_Targa);
        scanBtn.setOnClickListener(v -> {
            // Closing only stops the preview and keeps cameraSource, so reopening reuses the same
            // source.
            if (CLScanner.getVisibility() == View.VISIBLE) chiudiScanner();
            else {
                CLScanner.setVisibility(View.VISIBLE);
                apriScanner();
            }
        });
        ToggleButton btnChiudi = findViewById(R.id.close_scanner_button_targa);
        btnChiudi.setOnClickListener(v -> chiudiScanner());
        ToggleButton facingSwitch = findViewById(R.id.facing_switch_targa);
        facingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 1 = fotocamera frontale, 0 = posteriore
            if (cameraSource != null) cameraSource.setFacing(isChecked ? 1 : 0);
            // The preview is stopped before apriScanner starts it again with the new facing.
            preview.stop();
            apriScanner();
        });
        ImageView settingsButton = findViewById(R.id.settings_button_targa);
        settingsButton.setOnClickListener(v -> {
            // The settings screen is started from the host activity, so it opens over it.
            Intent intent = new Intent(contesto.getApplicationContext(), SettingsActivity.class);
            intent.putExtra("extra_launch_source", SettingsActivity.LaunchSource.LIVE_PREVIEW);
            contesto.startActivity(intent);
        });
    }

    private void apriScanner() {
        // Created only when missing, so repeated calls after chiudiScanner reuse the existing
        // source.
        if (cameraSource == null) {
            cameraSource = new CameraSource(contesto, graphicOverlay);
            // nessuna spedizione: il processore segnala il QR code con qrcode_trovato
            cameraSource.setMachineLearningFrameProcessor(new BarcodeSpedizioniProcessor(contesto, new ArrayList<>()));
        }
        try {
            preview.start(cameraSource, graphicOverlay);
        } catch (IOException e) {
            dxLog.e(contesto, "SCEGLI TARGA", "Unable to start camera source.", e);
            cameraSource.release();
            cameraSource = null;
        }
    }

    private void chiudiScanner() {
        CLScanner.setVisibility(View.GONE);
        preview.stop();
    }

    private void confermaTarga() {
        // The code is trimmed and upper-cased in the default locale, and only its length is
        // checked. For example, " ab123cd " becomes "AB123CD", which has 7 characters and is
        // accepted. "AB12CD" shows the toast and leaves the dialog open.
        String targa = txtQR.getText().toString().trim().toUpperCase(Locale.getDefault());
        if (targa.length() == 7) {
            // setTarga must run before nascondi, because setTarga does nothing once the dialog is
            // no longer showing.
            setTarga(targa);
            nascondi();
        } else {
            Toast.makeText(contesto, "TARGA INCOERENTE", Toast.LENGTH_LONG).show();
        }
    }

    public void setAffidi(JSONArray affidi) {
        this.affidi = affidi;
    }

    public void setTarga(String targa) {
        // Returns early when the dialog is not showing, so a code arriving after closing is
        // ignored.
        if (!isShowing()) return;
        contesto.setTarga(targa, affidi);
    }

    public void mostra() {
        show();
    }

    public void nascondi() {
        try {
            if (isShowing()) {
                // The camera is stopped and released before cancel, so closing never leaves the
                // source open.
                if (preview != null) preview.stop();
                if (cameraSource != null) {
                    cameraSource.release();
                    cameraSource = null;
                }
                cancel();
            }
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop sets cameraSource to null, so this restart builds a new source when the panel was
        // left open.
        if (CLScanner.getVisibility() == View.VISIBLE) apriScanner();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (preview != null) preview.stop();
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }
}
