/*
 * Loads the current carrier's pre-assignments from the server and lets the user scan shipment
 * barcodes to take shipments out of them, then sends the ids of the removed shipments back.
 * Barcodes arrive from a hardware scanner broadcast, from text typed into EBarcode and confirmed
 * with Enter, or from the camera processor. Each barcode is looked up with
 * dxServer.getSpedByBarcode. The reply comes back as a local broadcast and goes through
 * SpedizioneTrovata, which checks the shipment and prepends it to spedizioni. Every server call
 * answers through the BrodcastDX receiver, which is registered only between onStart and onStop, so
 * replies arriving outside that window are not handled.
 */
package it.dx.crtras.gestione.activity.liste;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.adapter.spedizioni.AdpPreAffido;
import it.dx.crtras.gestione.dialog.dlgScegliVettore;
import it.dx.crtras.gestione.librerie.db.crtDBUtenti;
import it.dx.crtras.gestione.librerie.dxDialog;
import it.dx.crtras.gestione.librerie.dxMenu;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtAffido;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.crtras.gestione.librerie.oggetti.crtUserApp;
import it.dx.crtras.service.crtApplication;
import it.dx.librerie.dxLog;
import it.dx.liveScanner.CameraSource;
import it.dx.liveScanner.CameraSourcePreview;
import it.dx.liveScanner.GraphicOverlay;
import it.dx.liveScanner.java.barcodescanner.BarcodeSpedizioniProcessor;
import it.dx.liveScanner.preference.SettingsActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class actElencoPreAffidi extends crtActivity implements CompoundButton.OnCheckedChangeListener {
    private ListView listView;

    private View base_view;
    private Snackbar snack_err_trasmissione;

    /**
     * Set in onCreate from the user's carrier or driver id. While it is empty the save button
     * refuses to send, and SpedizioneTrovata opens the carrier dialog.
     */
    public String id_vettore = "";                              //contiene id del vettore attuale
    /**
     * Rebuilt from the first inner array of the pre-assignment reply. Only its size is shown on
     * screen and in the save confirmation.
     */
    private final ArrayList<crtAffido> Pre_Affidi = new ArrayList<>();        //conterrà i pre-affidi
    /**
     * Rebuilt from the second inner array of the reply, as one two-string list per row. Only
     * element 0 is read, by the membership check in SpedizioneTrovata. Its size is shown as the
     * confirmed count.
     */
    private final ArrayList<ArrayList<String>> barcodes_spedizioni = new ArrayList<>();      //barcodes delle sped dei pre-affidi

    private AdpPreAffido adp;
    /**
     * Shipments scanned for removal, newest first because SpedizioneTrovata inserts at index 0.
     * CancSpedizione swaps in a new list object, and openScanner hands the current object to the
     * camera processor.
     */
    private ArrayList<crtSpedizione> spedizioni;               //Conterrà le spedizioni tolte dai pre-affidi

    private dxDialog dxdialog;
    private dxSetup setup;
    private ToneGenerator toneGen1;
    public EditText EBarcode;
    private ConstraintLayout CLBarRicerca, CLScanner;
    private ImageButton scanBtn;
    private Button salva_Btn;
    private TextView txtLast;
    private TextView txtNSped;                                  //x il numero di spedizioni trovate
    private TextView txtNPreAffidi;                             //x il numero di pre-affidi

    private ProgressBar attendi;
    private TextView txtNPreSpedizioni;


    //SCANNER
    private CameraSourcePreview preview;
    private GraphicOverlay graphicOverlay;
    /**
     * Static, so the last barcode sent to the server is shared by every instance of this screen.
     */
    private static String barcode = "";
    /**
     * Created lazily in openScanner. It is released and nulled in onDestroy, or when the preview
     * fails to start, so the next openScanner builds a fresh one.
     */
    private CameraSource cameraSource = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApp( (crtApplication) getApplication());                //Application Principale
        setContentView(R.layout.act_elenco_pre_affidi);             //crea le componenti
        base_view = findViewById(R.id.elenco_pre_affidi_swipe);

        setup = new dxSetup(this);
        String userLogin = setup.getUsernameLogin();
        // Loads the user table before looking up the login name. The lookup result is dereferenced
        // without a null check.
        crtDBUtenti dbUtenti = new crtDBUtenti(this); dbUtenti.Carica();
        crtUserApp user = dbUtenti.get(userLogin);
        // The carrier id takes priority, then the driver id, and the carrier dialog opens only
        // when both are empty. askPreAffidi runs here, before attendi is looked up further down,
        // so its Attendi(true) returns early on the null check and no progress bar shows for this
        // first request.
        if (!user.id_vettore.isEmpty()) {
            this.id_vettore = user.id_vettore;
            askPreAffidi();
        } else if (!user.id_autista.isEmpty()) {
            this.id_vettore = user.id_autista;
            askPreAffidi();
        } else if (this.id_vettore.isEmpty()) {
            dlgScegliVettore dlg_scegli = new dlgScegliVettore(this);
            dlg_scegli.setCancelable(false);
            dlg_scegli.mostra();
        }


        setSupportActionBar( (Toolbar) findViewById(R.id.toolbar_elenco_pre_affidi));
        setTitle(" Pre-Affidi ");

        // Built once and reused by both error branches of the receiver.
        snack_err_trasmissione = Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_LONG)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FF0000"))
                .setAction("Action", null);

        //oggetti base
        dxdialog = new dxDialog(this);

        // Used for the accept and reject beeps in SpedizioneTrovata and the receiver, and released
        // in onDestroy.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

        EBarcode = (EditText) findViewById(R.id.eBarcodePreAffido);
        listView = (ListView) findViewById(R.id.listViewPreAffido) ;

        attendi = (ProgressBar) findViewById(R.id.attendi_elenco_pre_affidi);

        //Scanner
        preview = (CameraSourcePreview) findViewById(R.id.preview_view);

        graphicOverlay = (GraphicOverlay) findViewById(R.id.graphic_overlay);

        ToggleButton facingSwitch = (ToggleButton) findViewById(R.id.facing_switch_pre_affidi);
        facingSwitch.setOnCheckedChangeListener(this);

        ImageView settingsButton = (ImageView) findViewById(R.id.settings_button);
        settingsButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                        intent.putExtra("extra_launch_source", SettingsActivity.LaunchSource.LIVE_PREVIEW);
                        startActivity(intent);
                    }
                });



        CLBarRicerca = (ConstraintLayout) findViewById(R.id.CLRicercaPreAffidi);
        CLScanner = (ConstraintLayout) findViewById(R.id.CLScannerPreAffidi);

        scanBtn = (ImageButton) findViewById(R.id.btn_Scan_Pre_Affido);
        salva_Btn = (Button) findViewById(R.id.btn_conferma_affidi);
        txtLast = (TextView) findViewById(R.id.txtLastBarcode);
        txtNSped = (TextView) findViewById(R.id.txtNSpedizioni);
        txtNPreAffidi = (TextView) findViewById(R.id.txtNPreAffidi);
        txtNPreSpedizioni = (TextView) findViewById(R.id.txtNPreSpedizioni);

        // Starts empty on every creation. Removals are saved through setup in SpedizioneTrovata,
        // but they are not read back here.
        spedizioni = new ArrayList<>();                                 //Inizializza le spedizioni


        // Runs last because the listeners it installs use the views and lists set up above.
        setInput();
    }

    /**
     * Registered in onStart and unregistered in onStop. Every branch below compares the intent
     * action with string resources, and they are separate ifs, so one intent runs each branch
     * whose action matches.
     */
    private final BroadcastReceiver refreshPreAffidi = new BrodcastDX();
    private class BrodcastDX extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            dxLog.i(context, "refreshElencoAperte", "Ricevuto Intent:" + intent.getAction());


            // Without an action none of the equals checks below could run.
            if (intent.getAction() == null) return;

            String action = intent.getAction();
            // Hardware scanner results are always registered in onStart, but they are acted on
            // only while this setting is on. Otherwise the broadcast is ignored here.
            if (dxSetup.getSwIntentBarcode(context)) {
                //BARCODE LASER
                if (intent.getAction().equals(getString(R.string.intent_SCANNER_RESULT))) {
                    String ext = intent.getStringExtra("SCAN_BARCODE1");
                    if (ext != null && !ext.isEmpty()) {
                        barcode = ext;
                        // The field is cleared because the barcode came from the broadcast, not
                        // from typing.
                        EBarcode.setText("");

                        txtLast.setText("");
                        dxServer.getSpedByBarcode(context, barcode);
                        setFocus(false);
                    }
                }
            }


            // The reply is a JSON array of two arrays, [preAffidi rows, barcode pairs], for
            // example [[row1,row2],[[b1,c1],[b2,c2]]], which gives 2 pre-assignments and 2 barcode
            // entries.
            if (action.equals( getString(R.string.intent_ele_pre_affidi_completo) )) {
                Attendi(false);
                String dati = intent.getStringExtra("dati");
                try {
                    JSONArray jTOT = new JSONArray(dati);

                    JSONArray jA = jTOT.getJSONArray(0);
                    JSONArray jB = jTOT.getJSONArray(1);
                    // Both lists are emptied before the refill, so a repeated reply replaces the
                    // data instead of adding to it. On a JSONException they keep whatever was
                    // added before the error, and LoadPreAffidi still runs.
                    Pre_Affidi.clear();
                    barcodes_spedizioni.clear();

                    for (int x=0; x<jB.length(); x++) {
                        JSONArray jC = jB.optJSONArray(x);

                        ArrayList<String> barc = new ArrayList<>();
                        // optString returns an empty string for a missing element, so a short row
                        // still yields two entries.
                        barc.add(   jC.optString(0) );
                        barc.add(   jC.optString(1) );

                        barcodes_spedizioni.add(barc);
                    }

                    for (int x=0; x<jA.length(); x++) {
                        crtAffido affido = new crtAffido(context);
                        // Each row is parsed by crtAffido itself.
                        affido.importByJSONArray(jA.optJSONArray(x));
                        Pre_Affidi.add(affido);
                    }

                } catch (JSONException je) {
                    dxLog.e(context, "refreshElencoPreAffidi", "Errore " + je);
                }
                LoadPreAffidi();
            }

            // Reply to TogliConfermaPreAffidi sent by the save button.
            if (action.equals( getString(R.string.intent_ele_pre_affidi_confermati) )) {
                Attendi(false);
                boolean result = intent.getBooleanExtra("result", false);

                if (result) {
                    int speds = intent.getIntExtra("speds", 0);
                    int speds_ok = intent.getIntExtra("speds_ok", 0);


                    int n_affidi = intent.getIntExtra("count_affidi", 0);
                    String msg = "Finito, " + speds_ok + "/" + speds + " tolte, n preAffidi: " + n_affidi + " !";

                    // Closing the success dialog ends the activity through finish.
                    dxdialog.Msg.mostra("", msg, (dialog, which) -> finish());
                } else {
                    dxdialog.Msg.mostra("ERRORE", "Impossibile " + "salvare!");
                }
            }

            if (action.equals( getString(R.string.intent_ele_pre_affidi_errore) )) {
                Attendi(false);

                snack_err_trasmissione.show();
            }

            // Reply to getSpedByBarcode. Only the first shipment in the list is checked. An empty
            // list means the barcode matched nothing, which is answered with the reject tone.
            if (intent.getAction().equals(getString(R.string.intent_ret_sped_by_barcode))){
                Attendi(false);
                //Spedizione Recuperata
                ArrayList<crtSpedizione> sped = intent.getParcelableArrayListExtra("sped");
                if (!sped.isEmpty()) {
                    SpedizioneTrovata(sped.get(0));
                } else {
                    txtLast.setText("Spedizione non esistente!");
                    toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
                    setFocus(false);
                }
            }



            //Intent che gestiscono l'invio Pre Affido
            if (action.equals( getString(R.string.intent_invia_fdr) )) {
                Attendi(false);
                boolean result = intent.getBooleanExtra("result", false);

                if (result) {
                    Snackbar.make(base_view, "Pre Affido Inviato!", Snackbar.LENGTH_LONG)
                            .setTextColor(Color.parseColor("#000000"))
                            .setBackgroundTint(Color.parseColor("#cfffe7"))
                            .setAction("Action", null)
                            .show();

                    adp.clear();
                    listView.setAdapter(null);

                    askPreAffidi();
                } else {
                    Snackbar.make(base_view, "Errore! Pre Affido non Inviato.", Snackbar.LENGTH_LONG)
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setBackgroundTint(Color.parseColor("#FF0000"))
                            .setAction("Action", null)
                            .show();

                    Aggiorna_Adapter();
                }
            }


            //Errore di trasmissione
            if (intent.getAction().equals(getString(R.string.errore_trasmissione))){
                Attendi(false);
                snack_err_trasmissione.show();
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Holds every action the receiver handles, including the hardware scanner one, which
        // onReceive filters by setting.
        IntentFilter iff = new IntentFilter();
        iff.addAction(getString(R.string.intent_ele_pre_affidi_completo));
        iff.addAction(getString(R.string.intent_ele_pre_affidi_confermati));
        iff.addAction(getString(R.string.intent_ele_pre_affidi_errore));
        iff.addAction(getString(R.string.intent_invia_fdr));
        iff.addAction(getString(R.string.errore_trasmissione));
        iff.addAction(getString(R.string.intent_ret_sped_by_barcode));
        iff.addAction(getString(R.string.intent_SCANNER_RESULT));            //Intent Scanner

        //Registra Broadcast
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshPreAffidi, iff);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Exceptions are swallowed so that stopping works even when the receiver is not
        // registered.
        try { LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshPreAffidi); } catch (Exception ignored){}
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the camera when the scanner panel was still visible as the activity returns,
        // matching the preview.stop in onPause.
        if (CLScanner != null && CLScanner.getVisibility() == View.VISIBLE) {
            openScanner();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (preview != null) preview.stop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera and the tone generator together with the activity.
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
        if (toneGen1 != null) toneGen1.release();
    }


    //Crea il menu
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    //SE cliccato un pulsante del menù esegue
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu actions are handled by dxMenu, and the result of the superclass call is returned.
        dxMenu menu = new dxMenu(this);
        menu.ItemSelected(item);

        return super.onOptionsItemSelected(item);
    }



    /**
     * Shows the progress bar and asks the server for this carrier's pre-assignments. The answer
     * arrives later as the completo broadcast, not as a return value.
     */
    public void askPreAffidi() {
        Attendi(true);
        dxServer.askPreAffidi(this, false, this.id_vettore);
    }


    public void LoadPreAffidi() {
        Aggiorna_Adapter();
    }


    /**
     * Redraws counters and the list. The pre-shipment count is barcodes_spedizioni.size() minus
     * spedizioni.size(), for example 10 barcodes and 3 removed shipments show 7. Pre_Affidi is a
     * final field created at declaration, so the null check always passes.
     */
    public void Aggiorna_Adapter() {
        if (Pre_Affidi != null) {
            txtNPreAffidi.setText(String.valueOf(Pre_Affidi.size()));

            int spedXpre_aff = barcodes_spedizioni.size();
            txtNPreSpedizioni.setText(String.valueOf(spedXpre_aff - spedizioni.size() ));

            // A new adapter is built over the current spedizioni object on every call, so a list
            // replaced by CancSpedizione shows up here.
            adp = new AdpPreAffido(actElencoPreAffidi.this, android.R.layout.simple_list_item_1, spedizioni);
            listView.setClickable(true);
            listView.setAdapter(adp);
        }
        Attendi(false);

        scanBtn.setVisibility(View.VISIBLE);
        EBarcode.setVisibility(View.VISIBLE);
        txtNSped.setText(String.valueOf( spedizioni.size() ));
        setFocus(false);
    }



    /**
     * noTastiera true only moves focus. False also runs the keyboard block, but only when the
     * hardware scanner setting is off.
     */
    public void setFocus(boolean noTastiera) {
        EBarcode.requestFocus();
        EBarcode.setFocusable(true);
        EBarcode.setFocusableInTouchMode(true);
        EBarcode.requestFocus();

        // Posted so that it runs after the current layout pass, when the touch-mode focus request
        // can take effect.
        EBarcode.post(() -> {
            EBarcode.requestFocusFromTouch();

            if (noTastiera) return;

            if (!dxSetup.getSwIntentBarcode(actElencoPreAffidi.this)) {

                InputMethodManager lManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The soft keyboard is shown and then hidden straight away, so the field ends up
                // focused with the keyboard hidden.
                lManager.showSoftInput(EBarcode, 0);

                lManager.hideSoftInputFromWindow(EBarcode.getWindowToken(), 0);
            }
        });
    }

    /**
     * The progress bar is looked up in onCreate after the first askPreAffidi call, so the null
     * guard covers that earlier call.
     */
    public void Attendi(boolean anim) {
        if (attendi == null) return;

        if (anim) {
            attendi.setVisibility(View.VISIBLE);
        } else {
            attendi.setVisibility(View.GONE);
        }
    }

    public void setInput() {
        //on click lente ingrandimento
        scanBtn.setOnClickListener(v -> {
            // While isDaAggiornare is true the scanner toggle does nothing.
            if (dxSetup.isDaAggiornare(actElencoPreAffidi.this)) return;

            // Switches between the camera panel and the search bar. The preview is stopped when
            // the camera panel is hidden and started when it is shown.
            if (CLScanner.getVisibility() == View.VISIBLE) {
                CLScanner.setVisibility(View.GONE);
                CLBarRicerca.setVisibility(View.VISIBLE);
                preview.stop();
            } else {
                CLScanner.setVisibility(View.VISIBLE);
                CLBarRicerca.setVisibility(View.GONE);
                openScanner();
            }
        });

        //on KEY scrittura barcode
        EBarcode.setOnKeyListener((v, keyCode, event) -> {
            // With the hardware scanner on, typed keys do not trigger a lookup, and the scanner
            // broadcast does the work instead. Every path returns false, so the EditText still
            // handles the key itself.
            if ( (dxSetup.getSwIntentBarcode(this))) {
                setFocus(true);
                return false;
            }

            // Acts on key-down only, so one Enter press sends one lookup. Empty text is skipped,
            // but focus is still reset.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                barcode = EBarcode.getText().toString();
                if (!barcode.isEmpty()) {
                    txtLast.setText("");
                    dxServer.getSpedByBarcode(actElencoPreAffidi.this, barcode);
                }
                setFocus(false);
                return false;
            }

            setFocus(true);
            return false;
        });

        salva_Btn.setOnClickListener(v -> {
            // A save needs a carrier id, which onCreate or the carrier dialog supplies.
            if (id_vettore.isEmpty()) {
                Snackbar.make(base_view, "Impossibile proseguire, manca il nome Autista!", Snackbar.LENGTH_LONG)
                        .setTextColor(Color.parseColor("#FFFFFF"))
                        .setBackgroundTint(Color.parseColor("#FF0000"))
                        .setAction("Action", null)
                        .show();
            } else {
                // The confirmation shows three counts: pre-assignments, confirmed barcodes and
                // removed shipments.
                String msg = "Pre Affidi:" + Pre_Affidi.size() + "\nConfermate:";

                msg += barcodes_spedizioni.size() + "\nTolte:";
                msg += spedizioni.size() + "\nSicuro?";

                dxdialog.Scelta.setCancelable(false);
                dxdialog.Scelta.mostra("Conferma PreAffido", msg, (dialog, which) -> {
                    Attendi(true);
                    JSONArray idss = new JSONArray();

                    // Removes duplicate ids before sending, for example removed ids [5,7,5] become
                    // [5,7]. The inner scan is quadratic, and for the expected list sizes that
                    // cost is small.
                    for (int i=0; i<spedizioni.size(); i++) {
                        int id = spedizioni.get(i).id;
                        boolean ins = true;
                        for (int x=0; x<idss.length(); x++) {
                            if (idss.optInt(x) == id) ins = false;
                        }
                        if (ins) idss.put( id );
                    }

                    // The result comes back as the confirmati broadcast. The empty second callback
                    // means cancelling just closes the dialog.
                    dxServer.TogliConfermaPreAffidi(actElencoPreAffidi.this, idss.toString(), id_vettore);
                }, (dialog, which) -> {
                });
            }
        });



        //BOTTONE CHE CHIUDE SCANNER
        ToggleButton b = findViewById(R.id.close_scanner_button);
        // Hides the camera panel and stops the preview, but only when the panel is visible.
        b.setOnClickListener(v -> {
            if (CLScanner.getVisibility() == View.VISIBLE) {
                CLScanner.setVisibility(View.GONE);
                CLBarRicerca.setVisibility(View.VISIBLE);
                preview.stop();
            }
        });
    }



    /**
     * Routes by sped.stato. A value of 1 or less means not yet assigned, 2 is eligible for
     * removal, 3 is reported as in delivery, and 4 or more as closed. Every path except a
     * successful insert plays the long reject tone.
     */
    public void SpedizioneTrovata(crtSpedizione sped) {

        if (sped.stato <= 1) {
            txtLast.setText( "Spedizione non Affidata!" );
            toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
            sped.colore = -65536;
            setFocus(false);
            return;
        }

        //PREAFFIDO!
        if (sped.stato == 2) {
            // Both checks below always run, so when a shipment is both a duplicate and foreign,
            // the later text "Non associata a te!" replaces "Già tolta!".
            boolean p2P = true;             //True = da togliere

            for (int x=0; x<spedizioni.size(); x++) {
                // Segnacolli are filled from the barcode only inside this loop, so it happens only
                // when spedizioni is not empty.
                if (sped.segnacolli == null) {
                    sped.BarcodeToSegnacolli();
                }
                dxLog.e(this, "actElencoPreAffidi", "segna: " + sped.getPrimoBarcode() + " = " + spedizioni.get(x).getPrimoBarcode());
                // Duplicates are detected by comparing first barcodes, the same key CancSpedizione
                // uses.
                if (sped.getPrimoBarcode().equals( spedizioni.get(x).getPrimoBarcode() )) {
                    dxLog.e(this, "actElencoPreAffidi", "già aggiunto");
                    txtLast.setText("Già tolta!");
                    EBarcode.setText("");
                    p2P = false;
                    toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
                    setFocus(false);
                }
            }


            dxLog.e(this, "actElencoPreAffidi", "barcodes_spedizioni: " + barcodes_spedizioni.size());
            //controlla che la sped. sia associata a te
            boolean associato = false;
            // The shipment belongs to this carrier when any element 0 of barcodes_spedizioni is
            // among its barcodes.
            for (int x=0; x<barcodes_spedizioni.size(); x++) {
                if (sped.existBarcode( barcodes_spedizioni.get(x).get(0) )) {
                    associato = true;
                }
            }
            if (!associato) {
                txtLast.setText("Non associata a te!");
                EBarcode.setText("");
                p2P = false;
                toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
                setFocus(false);
            }



            //INSERISCE
            if (p2P) {
                txtLast.setText("");
                // The accepted shipment gets a colour and a short pip tone, in contrast to the
                // long reject tone.
                sped.colore = -16711936;
                toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);

                // Called with the first barcode before storing, the same key that the duplicate
                // checks compare.
                sped.set1Segnacollo(sped.getPrimoBarcode());
                // Inserted at the front so that the newest scan appears first in the list.
                spedizioni.add(0, sped);

                // When no carrier is set, the dialog is opened with the extra true flag. In both
                // branches the current id_vettore is then saved with setVettNewAffido.
                if (id_vettore.isEmpty()) {
                    dlgScegliVettore dlg_scegli = new dlgScegliVettore(this, true);
                    dlg_scegli.setCancelable(false);
                    dlg_scegli.mostra();
                    setup.setVettNewAffido(id_vettore);
                } else {
                    setup.setVettNewAffido(id_vettore);
                }

                // Saves the full removal list through setup after every insert.
                setup.setSpedNewAffido(spedizioni);

                Aggiorna_Adapter();
            }
            EBarcode.setText("");
            setFocus(false);
            dxLog.e(this, "actElencoPreAffidi", " n: " + spedizioni.size());
            return;
        }

        // Only stato values 3 and up reach this point, because 0, 1 and 2 return above.
        if (sped.stato < 4) {
            txtLast.setText( "Spedizione IN CONSEGNA!" );
        } else {
            txtLast.setText( "Spedizione CHIUSA!" );
        }
        toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
        sped.colore = -65536;
        setFocus(false);
    }


    /**
     * Builds a new list without every shipment whose first barcode matches, so duplicates of that
     * key go too. The field then points to the new list and the adapter is rebuilt over it.
     */
    public void CancSpedizione(crtSpedizione sped) {
        ArrayList<crtSpedizione> temp = new ArrayList<>();

        for (int x=0; x<spedizioni.size(); x++) {
            if (!sped.getPrimoBarcode().equals( spedizioni.get(x).getPrimoBarcode() )) {
                temp.add(spedizioni.get(x));
            }
        }

        spedizioni = temp;
        Aggiorna_Adapter();
    }




    //Quando si preme lo switch camera
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Facing is set to 1 when checked and 0 otherwise. With no camera yet, openScanner below
        // creates one without applying the toggle.
        if (cameraSource != null) {
            if (isChecked) {
                cameraSource.setFacing(1);
            } else {
                cameraSource.setFacing(0);
            }
        }
        // The preview must be stopped and restarted for the new facing to take effect.
        preview.stop();
        openScanner();
    }


    public void openScanner() {
        // The camera source is reused across calls and created only when it is null.
        if (cameraSource == null) {
            cameraSource = new CameraSource(this, graphicOverlay);
        }

        try {
            // A new processor is attached on every call, with the spedizioni list current at that
            // moment. If creating it throws, a toast is shown and the method goes on to start the
            // preview.
            cameraSource.setMachineLearningFrameProcessor( new BarcodeSpedizioniProcessor(this, spedizioni));
        } catch (RuntimeException e) {
            dxLog.e(this, "SCANNER", "Can not create image processor ", e);
            Toast.makeText(
                    this,
                    "Can not create image processor: " + e.getMessage(),
                    Toast.LENGTH_LONG)
                    .show();
        }

        if (cameraSource == null) return;

        try {
            if (preview == null) {
                dxLog.e(this, "SCANNER", "resume: Preview is null");
            }
            if (graphicOverlay == null) {
                dxLog.e(this, "SCANNER", "resume: graphOverlay is null");
            }

            // preview and graphicOverlay are only logged when null, not skipped, before start is
            // called.
            preview.start(cameraSource, graphicOverlay);

        } catch (IOException e) {
            // On a start failure the camera is released and nulled, so the next openScanner builds
            // a new one.
            dxLog.e(this, "SCANNER", "Unable to start camera source.", e);
            cameraSource.release();
            cameraSource = null;
        }
    }
}
