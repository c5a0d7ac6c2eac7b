/*
 * Lets the user release a shipment held in storage by giving its code and choosing a handling
 * type, then sends that to the server. The code comes from typing, a tap on a listSped row, a
 * scanner result broadcast or a ZXing scan result. The spinner position becomes tipo, and the OK
 * button sends the field text and tipo through dxServer.getSvincolaGiacenza. A local receiver
 * active between onStart and onStop shows the outcome of ret_svincolo_giacenza broadcasts in a
 * Snackbar and clears the form on success. The branch button shows the current filiale and is
 * hidden when dxSetup turns branch use off.
 */
package it.dx.crtras.gestione.activity.spedizioni;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.dialog.dlgScegliFiliale;
import it.dx.crtras.gestione.librerie.dxDialog;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.crtras.service.crtApplication;
import it.dx.librerie.dxLog;

import java.util.ArrayList;
import java.util.List;

public class actSvincolaGiacenza extends crtActivity {
    private Button btn_filiale, okBtn;
    View base_view;
    private dxDialog dxdialog;
    AlertDialog.Builder builder;
    private EditText EsitaLdv;
    private TextView txtTipo;
    crtSpedizione sped_esito;
    private Spinner sp_tipo;
    public ListView listSped;
    /**
     * Spinner position sent as the type: 0 for "Riconsegna", 1 for "Reso", following the list
     * order built in onCreate.
     */
    private int tipo;
    /**
     * Last code taken from typing or a scanner broadcast; reset to empty at the end of onCreate.
     */
    private String _ldv;

    /**
     * Registered as a field initializer because registration must happen before the activity is
     * started; results from intents launched through it reach this empty callback and are dropped.
     */
    ActivityResultLauncher<Intent> ActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                }
            });

    private final BroadcastReceiver aggiornamento = new Aggiornamento();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so the later getApp() calls for the user's branches see this
        // application instance.
        setApp((crtApplication) getApplication());
        setContentView(R.layout.act_svincola_giacenza);

        base_view = findViewById(R.id.svincola_giacenza_layout);
        dxdialog = new dxDialog(this);
        builder = new AlertDialog.Builder(this);
        sped_esito = new crtSpedizione();

        okBtn = (Button) findViewById(R.id.btnOK_Esito);
        sp_tipo = (Spinner) findViewById(R.id.sp_tipo_svincolo);

        EsitaLdv = (EditText)this.findViewById(R.id.EsitaLdv);
        listSped = (ListView)this.findViewById(R.id.listSped);
        txtTipo = (TextView)this.findViewById(R.id.textView20);

        // Copies the typed text into _ldv only when scanning does not arrive by intent; in intent
        // mode the receiver sets _ldv instead.
        EsitaLdv.setOnClickListener(v -> {
            if(!dxSetup.getSwIntentBarcode(this))
                _ldv = EsitaLdv.getText().toString();
        });

        // Puts the tapped shipment's id into the code field and reveals the type picker.
        listSped.setOnItemClickListener((parent, v, position, id) -> {
            crtSpedizione sped = (crtSpedizione) listSped.getItemAtPosition(position);

            EsitaLdv.setText(sped.id);

            txtTipo.setVisibility(View.VISIBLE);
            sp_tipo.setVisibility(View.VISIBLE);
        });

        // The order of these entries defines the tipo values sent to the server.
        List<String> list = new ArrayList<String>();
        list.add("Riconsegna");
        list.add("Reso");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_tipo.setAdapter(dataAdapter);
        sp_tipo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any selection also reveals the OK button.
                tipo = position;
                okBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_svincola_giacenza);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Svincola Giacenza");

        // Sends whatever the field holds, including an empty string; the outcome is shown when a
        // ret_svincolo_giacenza broadcast arrives.
        okBtn.setOnClickListener(v -> dxServer.getSvincolaGiacenza(this, EsitaLdv.getText().toString(), tipo));

        btn_filiale = (Button) findViewById(R.id.btn_filiale_svincola_giacenza);
        // With more than one branch the button opens a picker; otherwise the branch is set at
        // once, to the single branch or to "S001" when the user has none.
        if (getApp().UtenteLogOn.filiali.size() > 1) {
            btn_filiale.setOnClickListener(v -> {
                dlgScegliFiliale dialog = new dlgScegliFiliale(this, false, getApp().UtenteLogOn.filiali);
                dialog.setCancelable(true);
                dialog.mostra();
            });
        } else {
            String filiale = "S001";
            if (getApp().UtenteLogOn.filiali.isEmpty() != true)
                filiale = getApp().UtenteLogOn.filiali.get(0);

            setFiliale(filiale);
        }

        _ldv = "";
    }


    @Override
    protected void onStart() {
        super.onStart();

        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.ret_svincolo_giacenza));
        filter.addAction(getString(R.string.intent_SCANNER_RESULT));
        LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento, filter);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // On every resume the type controls and OK button are shown again and the spinner returns
        // to the last chosen tipo.
        txtTipo.setVisibility(View.VISIBLE);
        sp_tipo.setVisibility(View.VISIBLE);
        okBtn.setVisibility(View.VISIBLE);

        sp_tipo.setSelection(tipo);

        // Runs after any branch change made while paused, so the button text shows the current
        // filiale.
        RefreshLayout();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any exception from unregistering is ignored.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
        } catch (Exception e) {
        }
    }

    /**
     * Called after a successful release: resets the type to position 0 and empties the code field.
     */
    protected void pulisci(){
        sp_tipo.setVisibility(View.VISIBLE);
        sp_tipo.setSelection(0);
        EsitaLdv.setText("");
    }

    /**
     * On an Enter key press, outside intent-barcode mode, logs a non-empty code and refocuses the
     * field. Returning false lets the key event go on to the field's default handling.
     */
    public void setBarcodeInput() {
        EsitaLdv.setOnKeyListener(
                (View.OnKeyListener) (v, keyCode, event) -> {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        if(!dxSetup.getSwIntentBarcode(this)) {
                            String barcode = EsitaLdv.getText().toString();
                            if(!barcode.isEmpty()){
                                dxLog.e(v.getContext(), "SPED", "risultato BARCODE: "+barcode);
                            }
                            setFocus();
                        }
                        setFocus();
                    }
                    return false;
                }
        );
    }

    private class Aggiornamento extends BroadcastReceiver {
        @Override
        public void onReceive(Context Context, Intent intent) {
            dxLog.i(Context, "actSvincolaGiacenza", "Ricevuto Intent:" + intent.getAction());
            if (intent.getAction() != null) {
                // Ricevo interrogazione sul barcode
                if (dxSetup.getSwIntentBarcode(Context)) {
                    if(intent.getAction().equals(getString(R.string.intent_SCANNER_RESULT))) {
                        String barcode = intent.getStringExtra("SCAN_BARCODE1");
                        if(barcode != null && !barcode.isEmpty()){
                            _ldv = barcode;
                            EsitaLdv.setText(barcode);
                            setFocus();
                        }
                    }
                }

                // The "result" extra defaults to false when absent, so a reply without it is shown
                // as an error using the "testo" extra.
                if (intent.getAction().equals(getString(R.string.ret_svincolo_giacenza))) {
                    boolean ret = intent.getBooleanExtra("result", false);
                    if(ret){
                        Snackbar.make(base_view, "Giacenza modificata con successo!", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        pulisci();
                    }else{
                        String testo = intent.getStringExtra("testo");
                        Snackbar.make(base_view, "Errore! "+testo, Snackbar.LENGTH_LONG)
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setBackgroundTint(Color.parseColor("#FF0000"))
                                .setAction("Action", null).show();
                    }
                }
            }
        }
    }
    //----------------------------------------------------------------
    //---------------------- Gestione Filiale ------------------------
    //----------------------------------------------------------------
    public void RefreshLayout(){
        btn_filiale.setText(getFiliale());
        // When dxSetup turns off branch use, the button is hidden but its text is still updated.
        if (dxSetup.getSwUsaFiliali(this) == false) {
            btn_filiale.setVisibility(View.GONE);
        } else {
            btn_filiale.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the code field focusable and focused, then runs a posted step once the current UI work
     * is done. That step takes touch focus and opens the soft keyboard, then closes it at once,
     * leaving the field focused with the keyboard hidden.
     */
    public void setFocus(){
        EsitaLdv.requestFocus();

        EsitaLdv.setFocusable(true);
        EsitaLdv.setFocusableInTouchMode(true);
        EsitaLdv.requestFocus();

        EsitaLdv.post(new Runnable()
        {
            @Override
            public void run()
            {
                EsitaLdv.requestFocusFromTouch();
                InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                imm.showSoftInput(EsitaLdv, 0);
                imm.hideSoftInputFromWindow(EsitaLdv.getWindowToken(), 0);
            }
        });
    }

    /**
     * Results of intents launched here go to the empty launcher callback, not to onActivityResult.
     */
    public void openActivity(Intent intent){
        ActivityResultLauncher.launch(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A successful result for the ACTIVITY_FIRMA request code confirms with a Toast and closes
        // the screen; any other code is parsed as a ZXing scan.
        if (requestCode == getResources().getInteger(R.integer.ACTIVITY_FIRMA)) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Firma Inviata!", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            // parseActivityResult returns null when the result is not a scan. A scan result fills
            // the field, shows the type picker and opens the waiting dialog.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (scanResult != null) {
                String cod_id = scanResult.getContents();

                EsitaLdv.setText(cod_id);

                sp_tipo.setVisibility(View.VISIBLE);
                txtTipo.setVisibility(View.VISIBLE);
                dxdialog.Attendi.mostra();
            } else {
                Toast toast = Toast.makeText(getApplicationContext(),
                        "Nessun BARCODE riconosciuto!", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }
}
