/*
 * Runs one screen where shipments are scanned by barcode to build a list, which is then sent
 * either as a goods entry ("entrata") or as an affido or bordero tied to a carrier or driver code.
 * A barcode arrives from the Enter key in EBarcode or from a scanner broadcast and is passed to
 * dxServer.getSpedByBarcode. The reply comes back as a local broadcast to Aggiornamento, which
 * hands the first shipment to SpedizioneTrovata. That method checks the shipment's stato and
 * rejects duplicates, then adds it to spedizioni and, in affido or bordero mode, saves the list as
 * a draft through dxSetup. The save button sends the unique ids to dxServer to create or update
 * the record, and the result broadcasts update the local crtDBSpedizioni and close the screen. The
 * receiver is registered in onStart and removed in onStop, so replies that arrive while the screen
 * is stopped are not handled.
 */
package it.dx.crtras.gestione.activity.liste;

import android.app.Dialog;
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
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actImpostazioni;
import it.dx.crtras.gestione.adapter.spedizioni.AdpSpedAffido;
import it.dx.crtras.gestione.dialog.dlgScegliFiliale;
import it.dx.crtras.gestione.dialog.dlgScegliVettore;
import it.dx.crtras.gestione.dialog.dlgScegliVettorePre;
import it.dx.crtras.gestione.librerie.db.crtDBSpedizioni;
import it.dx.crtras.gestione.librerie.db.crtDBUtenti;
import it.dx.crtras.gestione.librerie.dxDialog;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtAutista;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.crtras.gestione.librerie.oggetti.crtUserApp;
import it.dx.crtras.gestione.librerie.oggetti.crtVettore;
import it.dx.crtras.service.crtApplication;
import it.dx.librerie.dxLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Keeps the scanned list and the mode flags as fields shared between the lifecycle callbacks, the
 * input listeners and the broadcast receiver, since server replies arrive asynchronously through
 * Aggiornamento.
 */
public class actElencoSpedAffido extends crtActivity {
    private ListView listView;

    /**
     * True when an existing affido or bordero is being edited, meaning id_affido is non-empty. On
     * save it chooses AggiornaAffido or AggiornaBordero over the Crea calls. Being static, it is
     * shared by every instance in the process and is reassigned in onCreate and whenever a draft
     * is restored.
     */
    public static boolean isload=false;
    //incoming
    public boolean isEntrata;
    /**
     * Starts from the "affido" extra, but checkDatiPassati and the affido_caricato broadcast can
     * rewrite it, so it holds the current mode rather than the launch request.
     */
    public boolean isAffido;
    /**
     * Starts equal to isAffido. The branches that later pick the carrier or driver set it as the
     * opposite of isAffido. The save handler tests isAffido first, so bordero only applies when
     * isAffido is false.
     */
    public boolean isBordero;
    /**
     * onCreate sets this to false; the save handlers send it as "1" when true and "0" otherwise.
     */
    public boolean isPreAffido;//cerco di usare isBordero!
    /**
     * Read from the "id_affido" extra with "" as the default. An empty value means a new list, and
     * checkDatiPassati only does its start-up work in that case.
     */
    public String id_affido;

    /**
     * Holds the last barcode sent for lookup. It is passed to SpedizioneTrovata when the reply
     * arrives, so a new scan before that reply replaces it.
     */
    public String barcode;

    //COMPONENTS
    private TextView txtLast;
    private TextView txtNSped;
    /**
     * Barcode input field. When the intent-scanner setting is off, an Enter key press here starts
     * the lookup.
     */
    public EditText EBarcode;
    /**
     * Its label shows the current filiale through RefreshLayout. A click listener is only attached
     * when the logged-in user has more than one filiale.
     */
    public Button btn_filiale;
    public Button bPulisci;
    private Button salva_Btn;
    /**
     * Made visible when a request goes to the server, and hidden again by the matching result or
     * error broadcast.
     */
    ProgressBar AttendiBar;
    View base_view;
    /**
     * Quick-entry switch, shown only in entrata mode. When checked, every accepted scan is sent at
     * once, the save button is hidden, and success no longer shows the closing dialog.
     */
    SwitchCompat SwitchRapido;
    /**
     * Built once in onCreate and shown again by every transmission-error or not-created broadcast.
     */
    Snackbar snack_err_trasmissione;

    /**
     * Scans are inserted at index 0, so the newest appears first; shipments loaded from an
     * existing affido are appended at the end.
     */
    ArrayList<crtSpedizione> spedizioni;
    /**
     * Carrier code in affido mode and driver code in bordero mode. While it is empty, saving an
     * affido or bordero is refused with a snackbar.
     */
    public String id_vettore;

    dxSetup setup;
    ToneGenerator toneGen1;
    dxDialog dxdialog;
    /**
     * Built once in onCreate with its own list view d_lista and left hidden.
     */
    Dialog d_doppi_barcode;
    ListView d_lista;

    /**
     * Loaded from the local users DB by the saved login username; checkDatiPassati reads its
     * id_vettore and id_autista to pick the mode automatically.
     */
    crtUserApp utente;

    /**
     * Saved so the crash handler can pass errors on to the previous handler and onDestroy can put
     * it back.
     */
    private Thread.UncaughtExceptionHandler oldHandler;

    /**
     * A single instance, so that onStop unregisters the same object that onStart registered.
     */
    private final BroadcastReceiver aggiornamento = new Aggiornamento();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApp((crtApplication)getApplication());
        // When there are no extras, every mode flag keeps its default of false.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            isEntrata = b.getBoolean("entrata", false);
            isAffido = b.getBoolean("affido", false);
            // Affido and bordero start identical; they are told apart later, once a carrier or
            // driver code is known.
            isBordero = isAffido;
            id_affido = b.getString("id_affido", "");
            isload=!id_affido.isEmpty();
            isPreAffido = false;
        }
        setContentView(R.layout.act_elenco_sped_affido_);

        base_view = findViewById(R.id.elenco_sped_affido_layout);

        EBarcode = (EditText) findViewById(R.id.eBarcodeEntr);

        bPulisci = (Button) findViewById(R.id.btnPulisciBarcode);
        bPulisci.setOnClickListener(view -> EBarcode.setText(""));

        btn_filiale=(Button) findViewById(R.id.btn_filiale_elenco_sped_affido);
        // With several filiali the user picks one from a dialog. Otherwise the only filiale is set
        // automatically, or a fixed default code when the list is empty.
        if (getApp().UtenteLogOn.filiali.size()>1) {
            //get filiale
            btn_filiale.setOnClickListener(view -> {
                // Changing filiale is only allowed while the list is empty, so every scanned
                // shipment belongs to the same filiale. spedizioni is assigned further down in
                // onCreate, before any click can arrive.
                if (spedizioni.isEmpty()) {
                    //SCEGLI FILIALE!
                    dlgScegliFiliale dlgFil = new dlgScegliFiliale(this, false, getApp().UtenteLogOn.filiali);
                    dlgFil.setCancelable(true);
                    dlgFil.mostra();//filiali arraylist
                }else{
                    Snackbar.make(base_view, "Hai già iniziato, non puoi cambiare filiale!", Snackbar.LENGTH_LONG)
                            .setTextColor(Color.parseColor("#000000")).setBackgroundTint(getColor(R.color.possible_result_points))
                            .setAction("Action", null).show();
                }
            });
        }else{
            //set automatico
            setFiliale(getApp().UtenteLogOn.filiali.isEmpty() ? "S001" : getApp().UtenteLogOn.filiali.get(0));
        }

        listView = (ListView) findViewById(R.id.listViewSpedEntrata);
        salva_Btn = (Button) findViewById(R.id.btn_salva_entrata);
        txtLast = (TextView) findViewById(R.id.txtLastBarcode);
        txtNSped = (TextView) findViewById(R.id.txtNSped_affido);
        AttendiBar = (ProgressBar) findViewById(R.id.BarAttendiAffido);

        spedizioni = new ArrayList<>();
        txtNSped.setText(String.valueOf(spedizioni.size()));

        SwitchRapido = (SwitchCompat) findViewById(R.id.sw_em_rapido);
        // Restores the saved quick-entry preference. The switch listener is attached later in
        // setInput.
        if (dxSetup.getSwEntrataRapida(this)){SwitchRapido.setChecked(true);}

        snack_err_trasmissione = Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_LONG)
                .setTextColor(Color.parseColor("#FFFFFF")).setBackgroundTint(Color.parseColor("#FF0000"))
                .setAction("Action", null);

        setup = new dxSetup(getApplicationContext());

        //carico l'utente loggato
        String username=setup.getUsernameLogin();
        crtDBUtenti dbUtenti=new crtDBUtenti(this);
        dbUtenti.Carica();
        utente=dbUtenti.get(username);

        // Must be empty before checkDatiPassati, whose no-draft branch decides between opening the
        // choice dialog and using the user's own codes based on this value.
        id_vettore = "";

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_elenco_sped));

        //TONE! BEEP.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

        //creo dialog!
        dxdialog = new dxDialog(this);

        d_doppi_barcode = new Dialog(this);
        d_doppi_barcode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d_doppi_barcode.setContentView(R.layout.dlg_doppi_barcode);
        d_doppi_barcode.setCancelable(true);
        d_doppi_barcode.hide();
        d_lista = (ListView) d_doppi_barcode.findViewById(R.id.listViewSped);

        // Runs after setup, utente, dxdialog, id_vettore and listView are all set up, because
        // every branch of it uses some of them.
        checkDatiPassati();

        // Called after every view has been found, since it attaches listeners to EBarcode,
        // salva_Btn and SwitchRapido.
        setInput();

        //TRICK STAMPA CRASH
        oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Logs every uncaught exception through dxLog and then passes it to the handler that was
        // installed before, or ends the process with status 1 when there was none.
        Thread.setDefaultUncaughtExceptionHandler((paramThread, paramThrowable) -> {
            try {
                StringWriter stackTrace = new StringWriter();
                paramThrowable.printStackTrace(new PrintWriter(stackTrace));
                dxLog.e(getApplicationContext(),"FATAL ERROR","APP CRASH",paramThrowable);
            } catch (Exception e) {
                dxLog.e(getApplicationContext(),"FATAL ERROR","APP CRASH",e);
            } finally {
                if (oldHandler != null)
                    oldHandler.uncaughtException(paramThread, paramThrowable);
                else System.exit(1);
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registro BroadCast
        IntentFilter filter = new IntentFilter();
        // One receiver handles every server reply and the scanner result; onReceive tells them
        // apart by action.
        filter.addAction(getString(R.string.intent_ret_set_stato));
        filter.addAction(getString(R.string.ret_set_entrata_sped));
        filter.addAction(getString(R.string.intent_ret_sped_by_barcode));

        filter.addAction(getString(R.string.intent_affido_creato));
        filter.addAction(getString(R.string.intent_affido_non_creato));
        filter.addAction(getString(R.string.intent_affido_modificato));

        filter.addAction(getString(R.string.intent_bordero_creato));
        filter.addAction(getString(R.string.intent_bordero_non_creato));

        filter.addAction(getString(R.string.intent_affido_caricato));
        filter.addAction(getString(R.string.errore_trasmissione));

        filter.addAction(getString(R.string.intent_SCANNER_RESULT));

        // Registered through LocalBroadcastManager, so it receives only broadcasts sent inside the
        // app.
        LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so that changes to the filiale setting made in actImpostazioni show
        // up when returning to this screen.
        RefreshLayout();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Unregistering is wrapped in try so that a failure is logged instead of crashing the
        // activity.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
        }catch (Exception e) {
            dxLog.e(getApplicationContext(),"FATAL ERROR","APP CRASH",e);
        }
    }

    @Override
    protected void onDestroy() {
        // Restores the previous handler so that the crash lambda, which refers to this activity,
        // stops being the process-wide default.
        Thread.setDefaultUncaughtExceptionHandler(oldHandler);
        if (toneGen1 != null) {
            // Frees the tone generator's native resources; setting the field to null marks it as
            // released.
            toneGen1.release();
            toneGen1 = null;
        }
        super.onDestroy();
    }

    /**
     * Puts focus back on EBarcode so the next scan lands there. When forceKeyboard is false and
     * the intent-scanner setting is off, the posted block shows the soft keyboard and hides it
     * straight away, leaving the field focused with no keyboard visible. When forceKeyboard is
     * true the keyboard state is left alone.
     */
    public void setFocus(boolean forceKeyboard){
        EBarcode.requestFocus();
        EBarcode.setFocusable(true);
        EBarcode.setFocusableInTouchMode(true);
        EBarcode.requestFocus();
        EBarcode.post(() -> {
            EBarcode.requestFocusFromTouch();
            if (!forceKeyboard && !dxSetup.getSwIntentBarcode(actElencoSpedAffido.this)) {
                InputMethodManager lManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                lManager.showSoftInput(EBarcode, 0);
                lManager.hideSoftInputFromWindow(EBarcode.getWindowToken(), 0);
            }

        });
    }

    public void setInput(){
        // Only ACTION_DOWN events are handled, and only while the intent-scanner setting is off.
        // Enter starts a lookup whose reply arrives later as intent_ret_sped_by_barcode. Every
        // other key just refocuses. The listener returns false so the EditText still handles the
        // key itself.
        EBarcode.setOnKeyListener((v, keyCode, event) -> {
            if (!dxSetup.getSwIntentBarcode(actElencoSpedAffido.this) && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {//evento tastiera
                    barcode = EBarcode.getText().toString();
                    // Enter on an empty field sends nothing and only refocuses.
                    if (!barcode.isEmpty()) {
                        txtLast.setText("");
                        dxServer.getSpedByBarcode(actElencoSpedAffido.this, barcode);
                    }
                    setFocus(false);
                    return false;
                }
            }
            setFocus(true);
            return false;
        });


        // The modes are checked in order: entrata, then affido, then bordero. Entrata sends the
        // ids without a carrier; the other two require id_vettore. When no flag is set, the button
        // does nothing.
        salva_Btn.setOnClickListener(v -> {
            if (isEntrata) {
                dxdialog.Scelta.mostra("Invio Entrata Merci", "Sicuro?",
                        (dialogInterface, i) -> {
                            AttendiBar.setVisibility(View.VISIBLE);
                            // Sends the de-duplicated id array built by getJsonArray; the result
                            // comes back as a broadcast that hides AttendiBar.
                            dxServer.setSpedizioneEntrata(actElencoSpedAffido.this,false, getJsonArray().toString());
                        },
                        (dialogInterface, i) -> {

                        });
            }else {
                if (isAffido) {
                    // Without a carrier code the save is refused and the request is never sent.
                    if (!id_vettore.isEmpty()) {
                        dxdialog.Scelta.setCancelable(false);
                        dxdialog.Scelta.mostra("Salva Affido", "Sicuro?",
                                (dialogInterface, i) -> {
                                    AttendiBar.setVisibility(View.VISIBLE);
                                    JSONArray json = getJsonArray();
                                    String preAffido = isPreAffido ? "1" : "0";
                                    // isload decides whether to update the existing id_affido or
                                    // create a new affido.
                                    if (isload){
                                        dxServer.AggiornaAffido(actElencoSpedAffido.this,false,id_affido, json.toString(), id_vettore, preAffido);

                                    }else {
                                        dxServer.CreaAffido(actElencoSpedAffido.this,false, json.toString(), id_vettore, preAffido);
                                    }
                                },
                                (dialogInterface, i) -> {
                                });
                    } else {
                        Snackbar.make(base_view, "Impossibile proseguire, manca il nome Autista!", Snackbar.LENGTH_LONG)
                                .setTextColor(Color.parseColor("#FFFFFF")).setBackgroundTint(Color.parseColor("#FF0000"))
                                .setAction("Action", null).show();
                    }
                }else{
                    if (isBordero) {
                        if (!id_vettore.isEmpty()) {
                            dxdialog.Scelta.mostra("Salva Bordero", "Sicuro?",
                                    (dialogInterface, i) -> {
                                        AttendiBar.setVisibility(View.VISIBLE);
                                        JSONArray json = getJsonArray();
                                        String preAffido = isPreAffido ? "1" : "0";
                                        // The same update-or-create choice as for affido, using
                                        // the bordero calls and the same id_affido field.
                                        if (isload){
                                            dxServer.AggiornaBordero(actElencoSpedAffido.this,false,id_affido, json.toString(), id_vettore, preAffido);
                                        }else {
                                            dxServer.CreaBordero(actElencoSpedAffido.this,false, json.toString(), id_vettore, preAffido);
                                        }
                                    },
                                    (dialogInterface, i) -> {
                                    });
                        } else {
                            Snackbar.make(base_view, "Impossibile proseguire, manca il nome Autista!", Snackbar.LENGTH_LONG)
                                    .setTextColor(Color.parseColor("#FFFFFF")).setBackgroundTint(Color.parseColor("#FF0000"))
                                    .setAction("Action", null).show();
                        }
                    }
                }
            }
        });

        // In quick mode each scan is sent immediately, so the manual save button is hidden;
        // unchecking the switch shows it again.
        SwitchRapido.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                salva_Btn.setVisibility(View.GONE);
            }else{
                salva_Btn.setVisibility(View.VISIBLE);
            }
        });

        // The switch is only made visible in entrata mode; in the other modes it keeps the
        // visibility set by the layout.
        if (isEntrata){
            SwitchRapido.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds an array of the ids in list order, adding each id only on its first occurrence by
     * scanning what has been added so far. For example, ids [7, 3, 7] give [7, 3]. An empty list
     * gives an empty array.
     */
    private JSONArray getJsonArray(){
        JSONArray spedJson = new JSONArray();
        int length = spedizioni.size();
        for (int x = 0; x < length; x++) {
            boolean add=true;
            int id_sped=spedizioni.get(x).id;
            for (int y = 0; y < spedJson.length(); y++) {
                if (spedJson.optInt(y)==id_sped){add=false;}
            }
            if (add){ spedJson.put(id_sped); }
        }
        return spedJson;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_elenco_spedizioni, menu);
        return true;
    }

    /**
     * Opens actImpostazioni; changes to the filiale setting made there are applied by
     * RefreshLayout on the next onResume.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            Intent intImpo=new Intent(this, actImpostazioni.class);
            startActivity(intImpo);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows the current filiale from getFiliale on the button. The button's visibility follows the
     * filiali setting alone, whatever the number of filiali the user has.
     */
    public void RefreshLayout(){
        btn_filiale.setText(getFiliale());
        //settings
        if (! dxSetup.getSwUsaFiliali(this)){
            btn_filiale.setVisibility(View.GONE);
        }else{
            btn_filiale.setVisibility(View.VISIBLE);
        }


    }

    public void checkDatiPassati(){
        // Does nothing when an existing id was passed in. Otherwise it offers to resume a stored
        // draft, picks the mode for a new affido or bordero, or sets up entrata.
        if (id_affido.isEmpty()) {
            if (isAffido || isBordero) {
                //prima controllo se ho già delle sped in memoria
                if (setup.getJSONSpedNewAffido().length() > 0) {
                    //CHIEDO DI CONTINUARE?
                    dxdialog.Scelta.mostra("Trovato Affido", "Ho trovato un affido già iniziato, vuoi continuarlo? (se rispondi no, perderai quei dati)", (dialog, which) -> {

                        Context context=getApplicationContext();
                        // The stored code is matched against the carriers list in affido mode and
                        // against the drivers list otherwise. The first match sets id_vettore, the
                        // exact mode and a title that includes the name.
                        String ven = setup.getVettNewAffido();
                        ArrayList<crtVettore> vettori = dxServer.getVettori(context);
                        ArrayList<crtAutista> autisti = dxServer.getAutisti(context);

                        String tit = "Affido";
                        if (isAffido) {
                            for (crtVettore vet : vettori) {
                                if (vet.codice.equals(ven)) {
                                    isBordero = false;
                                    id_vettore = vet.codice;
                                    tit = "Affido " + vet.nome;
                                    break;
                                }
                            }
                        } else {
                            tit = "Bordero";
                            for (crtAutista aut : autisti) {
                                if (aut.codice.equals(ven)) {
                                    isBordero = true;
                                    id_vettore = aut.codice;
                                    tit = "Bordero " + aut.nome;
                                    break;
                                }
                            }
                        }

                        // If the stored code matched nothing, both flags are cleared and a carrier
                        // dialog that cannot be cancelled is opened.
                        if (id_vettore.isEmpty()) {
                            isAffido = false;
                            isBordero = false;
                            //SCEGLI VETTORE
                            dlgScegliVettore dlgVet = new dlgScegliVettore(this, true);
                            dlgVet.setCancelable(false);
                            dlgVet.mostra();
                        }

                        // Restores the draft list and id from setup; isload is recomputed from the
                        // restored id, and the title shows it in brackets.
                        spedizioni = setup.getSpedNewAffido();
                        id_affido = setup.getIdAffido();
                        isload=!id_affido.isEmpty();
                        setTitle(tit + " (" + id_affido + ")");

                        LoadSpedizioni();

                    }, (dialog, which) -> {
                        // Answering no deletes the stored carrier and list before running the
                        // checks again.
                        setup.cancVettNewAffido();
                        setup.cancSpedNewAffido();
                        checkDatiPassati();
                    });
                } else {
                    // With no draft and no carrier yet, both flags are cleared and the pre-choice
                    // dialog is opened; until the mode is set again, save does nothing and scans
                    // are only logged as errors.
                    if (id_vettore.isEmpty()) {
                        isAffido = false;
                        isBordero = false;

                        //SCEGLIE VETTORE
                        dlgScegliVettorePre dlgVet = new dlgScegliVettorePre(this);
                        dlgVet.setCancelable(false);
                        dlgVet.mostra();
                    } else {
                        isAffido = false;
                        isBordero = false;

                        // The mode comes from the logged-in user. With no driver id, it is affido
                        // with the user's carrier id; otherwise it is bordero with the driver id.
                        // For example, id_autista "" and id_vettore "V1" give isAffido true and
                        // id_vettore "V1".
                        String id_vet=utente.id_vettore;
                        String id_aut=utente.id_autista;

                        if (id_aut.isEmpty()){
                            isAffido=true;
                            id_vettore=id_vet;
                        }else{
                            isBordero=true;
                            id_vettore=id_aut;
                        }

                        LoadSpedizioni();
                    }
                }
            } else {
                // Entrata mode needs no carrier, so it just sets the title and shows the current
                // list.
                setTitle("Entrata Merci");
                LoadSpedizioni();
            }
        }
    }

    /**
     * Gathers the ids of shipments that have no details yet and asks for all of them in a single
     * getDettSped call; if there are none, no call is made. It then rebuilds the list view and
     * refocuses the barcode field.
     */
    public void LoadSpedizioni() {
        JSONArray arrSped=new JSONArray();
        for (int i = 0; i < spedizioni.size(); i++) {
            if (!spedizioni.get(i).isDettaglio()){
                arrSped.put(spedizioni.get(i).id);
            }
        }
        if (arrSped.length()>0) {
            dxServer.getDettSped(this, arrSped.toString());
        }
        Aggiorna_Adapter();
        setFocus(false);
    }


    /**
     * Decides from the shipment's stato whether a scan is accepted. For affido or bordero, only
     * stato 1 is accepted; 0 means no goods entry, 2 or 3 means already on another affido, and 4
     * or more means closed. For entrata, stato 0 or 1 is accepted and anything else means already
     * entered. An accepted shipment is added at the top of the list unless its barcode is already
     * there.
     */
    public void SpedizioneTrovata(crtSpedizione sped,String barcode,Context context){

        if (isAffido || isBordero) {

            if (sped.stato==1){
                //ECCOLA! sono in entrata!
                //controllo se l'ho già aggiunta
                boolean sban = false;
                // Compares the shipment's first barcode with every entry. With an empty list the
                // loop body doesn't run, so the first scan is always accepted. segnacolli is built
                // from the barcode before the comparison when it is still null.
                for (int s = 0; s < spedizioni.size(); s++) {
                    if (sped.segnacolli == null) {
                        sped.BarcodeToSegnacolli();
                    }

                    if (sped.getPrimoBarcode().equals(spedizioni.get(s).getPrimoBarcode())) {
                        txtLast.setText("Barcode già aggiunto!");
                        EBarcode.setText("");
                        toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
                        setFocus(false);
                        sban = true;
                    }
                }
                if (!sban) {
                    //aggiungo in arrayList...
                    txtLast.setText("");
                    sped.colore = Color.GREEN;
                    toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                    // The stored segnacollo is the shipment's first barcode, not the scanned
                    // string; entrata uses the scanned string instead.
                    sped.set1Segnacollo(sped.getPrimoBarcode());

                    spedizioni.add(0, sped);

                    //e salvo nel db...
                    crtDBSpedizioni db = new crtDBSpedizioni(this);
                    // The accepted shipment is also saved in the local shipments DB.
                    db.save(sped);

                    // Without a carrier, the first accepted scan opens a carrier dialog that
                    // cannot be cancelled. In both branches the current id_vettore is stored as
                    // the draft's carrier.
                    if ((id_vettore.isEmpty())){
                        dlgScegliVettore dlgVet=new dlgScegliVettore(this,true);
                        dlgVet.setCancelable(false);
                        dlgVet.mostra();
                        setup.setVettNewAffido(id_vettore);
                    }else{
                        setup.setVettNewAffido(id_vettore);
                    }

                    // The draft is rewritten after each accepted scan so that checkDatiPassati can
                    // offer to resume it on the next start.
                    setup.setSpedNewAffido(spedizioni);

                    Aggiorna_Adapter();
                }

                // Details are requested for this shipment even when it was flagged as already
                // added, as long as it has none yet.
                if (!sped.isDettaglio()) {
                    JSONArray newArray = new JSONArray();
                    newArray.put(sped.id);
                    dxServer.getDettSped(context, newArray.toString());
                }

                EBarcode.setText("");
                setFocus(false);
            }else if (sped.stato==2 || sped.stato==3){
                txtLast.setText("Già su altro affido!");
                toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
                sped.colore = Color.RED;
                setFocus(false);
            }else if (sped.stato==0){
                txtLast.setText("Spedizione senza Entrata Merci!");
                toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
                sped.colore = Color.RED;
                setFocus(false);
            }else if (sped.stato>=4){
                txtLast.setText("Spedizione CHIUSA!");
                toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
                sped.colore = Color.RED;
                setFocus(false);
            }
        }else {
            if (isEntrata) {
                if (sped.stato == 0 || sped.stato == 1) {
                    //è tutto ok! entrata!
                    //controllo se l'ho già aggiunta
                    boolean sban = false;
                    // Entrata compares getSegnacollo instead of the first barcode, so different
                    // parcels of the same shipment count as separate entries.
                    for (int s = 0; s < spedizioni.size(); s++) {
                        if (sped.segnacolli == null) {
                            sped.BarcodeToSegnacolli();
                        }

                        dxLog.e(context, "BARCODE", "segna: " + sped.getSegnacollo() + "=" + spedizioni.get(s).getSegnacollo() + "->" + sped.getSegnacollo().equals(spedizioni.get(s).getSegnacollo()));

                        if (sped.getSegnacollo().equals(spedizioni.get(s).getSegnacollo())) {
                            dxLog.e(context, "BARCODE", "uguale");
                            txtLast.setText("Barcode già aggiunto!");
                            EBarcode.setText("");
                            toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
                            setFocus(false);
                            sban = true;
                        }
                    }
                    if (!sban) {
                        //aggiungo in arrayList...
                        txtLast.setText("");
                        sped.colore = Color.GREEN;
                        toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                        // Stores the scanned barcode as the single segnacollo, which later
                        // duplicate checks compare against.
                        sped.set1Segnacollo(barcode);
                        // Unlike affido, an entrata scan is neither saved to the draft nor to the
                        // local DB at this point.
                        spedizioni.add(0, sped);
                        Aggiorna_Adapter();
                    }

                    if (!sped.isDettaglio()) {
                        JSONArray newArray = new JSONArray();
                        newArray.put(sped.id);
                        dxServer.getDettSped(context, newArray.toString());
                    }

                    // In quick mode this shipment's id is sent for entry at once, outside the
                    // duplicate check, so it is sent whenever stato allows it.
                    if (SwitchRapido.isChecked()) {
                        AttendiBar.setVisibility(View.VISIBLE);
                        JSONArray idSped=new JSONArray();
                        idSped.put(sped.id);
                        dxServer.setSpedizioneEntrata(actElencoSpedAffido.this,false, idSped.toString());
                    }

                    EBarcode.setText("");
                    setFocus(false);

                } else {
                    txtLast.setText("Spedizione già con Entrata Merci!");
                    toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
                    sped.colore = Color.RED;
                    setFocus(false);
                }
            } else {
                // Reached when none of entrata, affido or bordero is set, for example while the
                // carrier choice is still open; the scan is only logged.
                dxLog.e(context, "Errore BARCODE", "non è affido, ne entrata!");
            }
        }
    }

    /**
     * Builds a new adapter over the same spedizioni list and updates the count label; a null list
     * leaves the view as it is.
     */
    public void Aggiorna_Adapter(){
        if (spedizioni != null) {
            AdpSpedAffido adapter = new AdpSpedAffido(this, android.R.layout.simple_list_item_1,spedizioni);
            listView.setAdapter(adapter);
            listView.setClickable(true);
            // Tapping a row toggles that shipment's selected state, then sets the same adapter on
            // the list again so the rows redraw.
            listView.setOnItemClickListener((adapterView, view, position, l) -> {
                //Aggiorno Adapter dopo aver cambiato la selezione della spedizione
                crtSpedizione sped=(crtSpedizione)adapterView.getItemAtPosition(position);
                sped.setSelected(!sped.isSelected());
                AdpSpedAffido adpapter = (AdpSpedAffido) adapterView.getAdapter();
                listView.setAdapter(adpapter);
            });
            txtNSped.setText(String.valueOf(spedizioni.size()));
        }
    }

    ///BROADCAST RECEIVER
    private class Aggiornamento extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dxLog.i(context,"actElencoSpedAffido", "Ricevuto Intent:" + intent.getAction());
            if (intent.getAction() != null) {

                //qui gestisco lo scan con intent!
                if (dxSetup.getSwIntentBarcode(context) && intent.getAction().equals(getString(R.string.intent_SCANNER_RESULT))) {
                    String bar_scan = intent.getStringExtra("SCAN_BARCODE1");
                    if (bar_scan != null && !bar_scan.isEmpty()) {
                        barcode = bar_scan;
                        txtLast.setText("");
                        EBarcode.setText("");
                        dxServer.getSpedByBarcode(context, barcode);
                        setFocus(false);
                    }
                }
                //*****************

                if (intent.getAction().equals(getString(R.string.intent_ret_sped_by_barcode))) {
                    // Only the first returned shipment is used; a missing or empty list shows "not
                    // found" with the rejection tone.
                    ArrayList<crtSpedizione> newspedizioni = intent.getParcelableArrayListExtra("sped");
                    if (newspedizioni != null && !newspedizioni.isEmpty()) {
                        //uso solo la prima spedizione ritornata
                        SpedizioneTrovata(newspedizioni.get(0),barcode,context);
                    } else {
                        txtLast.setText("Spedizione non esistente!");
                        toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
                        setFocus(false);
                    }
                }

                // Result of a save or entry request. The "result" extra defaults to false, so a
                // reply without it is treated as a failure.
                if (intent.getAction().equals(getString(R.string.intent_ret_set_stato)) ||
                        intent.getAction().equals(getString(R.string.ret_set_entrata_sped))||
                        intent.getAction().equals(getString(R.string.intent_affido_creato)) ||
                        intent.getAction().equals(getString(R.string.intent_affido_modificato)) ||
                        intent.getAction().equals(getString(R.string.intent_bordero_creato))
                ) {
                    AttendiBar.setVisibility(View.INVISIBLE);

                    boolean result = intent.getBooleanExtra("result", false);
                    String toastmsg="Tutto Ok";
                    if (!result){toastmsg="Errore Generico";}

                    /////////////////////////////
                    if (intent.getAction().equals(getString(R.string.intent_ret_set_stato)) && result) {
                        //setSpedizioneEntrata
                        String[] sped_id = intent.getStringArrayExtra("sped_id");
                        boolean[] sped_res = intent.getBooleanArrayExtra("sped_res");
                        crtDBSpedizioni db = new crtDBSpedizioni(context);

                        ArrayList<Integer> ok = new ArrayList<>();

                        if (sped_id != null && sped_res != null) {
                            for (int i = 0; i < sped_id.length; i++) {
                                if (sped_res[i]) {
                                    ok.add(Integer.parseInt(sped_id[i]));
                                }
                            }
                            db.setEntrate(ok);
                        }

                        toastmsg = "Entrata merci completata!";
                    }

                    ////////////////
                    String id_aff="";
                    // On success the shipments listed in the reply are marked as in delivery, and
                    // the stored draft is deleted so it is not offered again.
                    if (intent.getAction().equals(getString(R.string.intent_affido_creato))) {
                        id_aff = intent.getStringExtra("id_affido");

                        if (result){
                            String[] sped_ok = intent.getStringArrayExtra("spedizioni");

                            crtDBSpedizioni db = new crtDBSpedizioni(context);

                            ArrayList<Integer> ok = new ArrayList<>();

                            if (sped_ok != null) {
                                for (String s : sped_ok) {
                                    ok.add(Integer.parseInt(s));
                                }
                                db.setInConsegna(ok);
                            }

                            setup.cancSpedNewAffido();

                            toastmsg = "Affido Creato n. ";
                        }

                    }

                    // On success the added shipments are marked as in delivery, the removed ones
                    // go back to entered, and the draft is deleted.
                    if (intent.getAction().equals(getString(R.string.intent_affido_modificato))) {
                        id_aff = intent.getStringExtra("id_affido");

                        if (result){
                            String[] sped_ok = intent.getStringArrayExtra("sped_new");
                            String[] sped_old = intent.getStringArrayExtra("sped_old");

                            crtDBSpedizioni db = new crtDBSpedizioni(context);

                            ArrayList<Integer> ok = new ArrayList<>();

                            if (sped_ok != null) {
                                for (String s : sped_ok) {
                                    ok.add(Integer.parseInt(s));
                                }
                                db.setInConsegna(ok);
                            }

                            ArrayList<Integer> old = new ArrayList<>();

                            if (sped_old != null) {
                                for (String s : sped_old) {
                                    old.add(Integer.parseInt(s));
                                }
                                db.setEntrate(old);
                            }

                            setup.cancSpedNewAffido();

                            toastmsg = "Modificato Affido n. ";
                        }

                    }


                    //*** BORDERO!! ****
                    if (intent.getAction().equals(getString(R.string.intent_bordero_creato))) {
                        id_aff = intent.getStringExtra("id_bordero");

                        if (result){
                            //come affido sposto tutte le consegne su
                            String[] sped_ok = intent.getStringArrayExtra("spedizioni");

                            crtDBSpedizioni db = new crtDBSpedizioni(context);

                            ArrayList<Integer> ok = new ArrayList<>();

                            if (sped_ok != null) {
                                for (String s : sped_ok) {
                                    ok.add(Integer.parseInt(s));
                                }
                                db.setInConsegna(ok);
                            }

                            setup.cancSpedNewAffido();

                            toastmsg = "Bordero Creato n. ";
                        }

                    }

                    // On success the screen closes after the message is confirmed, except in quick
                    // mode, where it stays open for more scans. On failure only an error is shown,
                    // and the draft is kept because it is deleted only on success.
                    if (result) {
                        //operazione eseguita
                        if (!SwitchRapido.isChecked()) {
                            //mostro una finestra e alla risposta chiudo
                            dxdialog.Msg.mostra("", toastmsg + id_aff, (dialogInterface, i) -> finish());
                        }
                    } else {
                        //ERRORE Generico
                        dxdialog.Msg.mostra("ERRORE", "Impossibile salvare!");
                    }

                }

                // Loads an existing affido. Each id is looked up in the local DB and ids that are
                // not found are skipped. Each found shipment is appended, the draft is saved
                // again, and details are requested for it if missing.
                if (intent.getAction().equals(getString(R.string.intent_affido_caricato))) {
                    AttendiBar.setVisibility(View.INVISIBLE);
                    boolean result = intent.getBooleanExtra("result", false);
                    if (result) {
                        //metto sotto sped!
                        String[] sped_scelte = intent.getStringArrayExtra("spedizioni");
                        crtDBSpedizioni db = new crtDBSpedizioni(context);

                        if (sped_scelte != null) {
                            for (String sped_scelta : sped_scelte) {
                                //recupero dal db la spedizione con quell'id
                                crtSpedizione newSped2 = db.getItemId(sped_scelta);
                                if (newSped2 != null) {
                                    spedizioni.add(newSped2);

                                    if (!id_vettore.isEmpty()){
                                        setup.setVettNewAffido(id_vettore);
                                    }
                                    setup.setSpedNewAffido(spedizioni);

                                    if (!newSped2.isDettaglio()) {
                                        JSONArray newArray = new JSONArray();
                                        newArray.put(newSped2.id);
                                        dxServer.getDettSped(context, newArray.toString());
                                    }
                                }
                            }

                            String id_ricevuto=intent.getStringExtra("id_affido");
                            if (id_ricevuto!=null){
                                // The first character of the received id sets the mode: "C" means
                                // affido and "D" means bordero; anything else leaves the flags as
                                // they were. For example, "C123" sets isAffido true. The id is
                                // then stored in setup.
                                String affodeno=id_ricevuto.substring(0, 1);
                                if (affodeno.equals("C")){
                                    isAffido=true;
                                    isBordero=false;
                                }
                                if (affodeno.equals("D")){
                                    isBordero=true;
                                    isAffido=false;
                                }

                                setup.setIdAffido(id_ricevuto);
                            }

                            // In both modes id_vettore comes from the "id_autista" extra, and the
                            // title shows the id stored in setup.
                            if (isAffido) {
                                id_vettore = intent.getStringExtra("id_autista");
                                setTitle("Affido " + setup.getIdAffido());
                            }else{
                                if (isBordero) {
                                    id_vettore = intent.getStringExtra("id_autista");
                                    setTitle("Bordero " + setup.getIdAffido());
                                }
                            }

                            // Re-runs the start-up checks. They only act while the id_affido field
                            // is empty, and this handler stores the received id through setup, not
                            // in that field.
                            checkDatiPassati();

                            Toast.makeText(context, "Affido collegato!",Toast.LENGTH_LONG).show();

                            LoadSpedizioni();
                        }
                    }
                }



                // A transmission error hides the progress bar and shows the red snackbar prepared
                // in onCreate; the list and the draft are left as they are.
                if (intent.getAction().equals(getString(R.string.errore_trasmissione))) {
                    AttendiBar.setVisibility(View.INVISIBLE);
                    snack_err_trasmissione.show();
                }

                if (intent.getAction().equals(getString(R.string.errore_trasmissione))) {
                    AttendiBar.setVisibility(View.INVISIBLE);
                    snack_err_trasmissione.show();
                }

                // A failed create is reported with the same transmission snackbar; the draft is
                // kept so the save can be tried again.
                if (intent.getAction().equals(getString(R.string.intent_bordero_non_creato)) || intent.getAction().equals(getString(R.string.intent_affido_non_creato))) {
                    AttendiBar.setVisibility(View.INVISIBLE);
                    snack_err_trasmissione.show();
                }
            }
            //rimetto il focus sul barcode
            setFocus(true);
        }
    }


}
