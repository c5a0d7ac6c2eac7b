/*
 * Shows the fuel-card list, fills it from server replies that arrive as local broadcasts, and lets
 * the user find a card by typing, by a barcode scan result or by a live camera text scanner.
 * onCreate starts two requests, cards and users; BrodcastDX parses each reply into cespitiAperti
 * or Utenti and calls LoadCarte, which copies cards into cespiti, and Aggiorna_Adapter attaches a
 * new adapter only once users are loaded. The same cespiti list instance is shared with the
 * adapter and with the OCR processor built in openScanner, so it is refilled in place rather than
 * replaced. A scanner match comes back as a broadcast carrying the card id, which is turned into a
 * search query.
 */
package it.dx.crtras.gestione.activity.liste;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.adapter.AdpElencoCarte;
import it.dx.crtras.gestione.adapter.spedizioni.AdpElencoAperte;
import it.dx.crtras.gestione.librerie.dxMenu;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtCespite;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.crtras.gestione.librerie.oggetti.crtUtente;
import it.dx.crtras.service.crtApplication;
import it.dx.librerie.dxLog;
import it.dx.liveScanner.CameraSource;
import it.dx.liveScanner.CameraSourcePreview;
import it.dx.liveScanner.GraphicOverlay;
import it.dx.liveScanner.java.cartadetector.CartaRecognitionProcessor;
import it.dx.liveScanner.preference.SettingsActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Listens to the SearchView for query changes and to the camera-facing toggle; the toggle switches
 * the camera and restarts the preview.
 */
public class actElencoCarte extends crtActivity implements SearchView.OnQueryTextListener, CompoundButton.OnCheckedChangeListener {
    public SwipeRefreshLayout swipeLayout;
    private static final String username = "";
    String id_vettore = "";
    ArrayList<crtUtente> Utenti;
    private ListView listView;
    public ProgressBar attendiBar;
    private SearchView searchView;
    private AdpElencoCarte adpDX;
    /**
     * Visible card list; LoadCarte clears and refills it in place because the adapter and the OCR
     * processor hold this same instance.
     */
    private ArrayList<crtCespite> cespiti = new ArrayList<>();
    /**
     * Cards parsed from the latest server reply; kept separate so LoadCarte can rebuild cespiti
     * from it after either the cards or the users arrive.
     */
    private final ArrayList<crtCespite> cespitiAperti = new ArrayList<>();
    View base_view;
    /**
     * Characters collected from raw key-down events, and also overwritten by every SearchView text
     * change; cleared on Enter and whenever the list is refreshed.
     */
    private String querySearch = "";
    private final long[] lastClickTime = {0};
    private final long[] num_click = {0};
    Snackbar snack_err_trasmissione;
    Snackbar snack_err_salva;
    Snackbar snack_aggiorna;
    /**
     * Registered in onStart and unregistered in onStop, so server replies are handled only while
     * the activity is started.
     */
    private final BroadcastReceiver refreshElencoAperte = new BrodcastDX();

    /**
     * Used by openActivity to start other screens; its callback ignores the result.
     */
    ActivityResultLauncher<Intent> ActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
            });

    /*
     * The Start OCR
     */
    private CameraSource cameraSource = null;
    private CameraSourcePreview preview;
    private GraphicOverlay graphicOverlay;
    private ImageButton scanBtn;

    ToggleButton  BtnCloseScanner;
    ConstraintLayout CLBarRicerca;
    ConstraintLayout  CLScanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApp((crtApplication) getApplication());

        setContentView(R.layout.act_elenco_carte);
        base_view = findViewById(R.id.content_ele_carte);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_elenco_carte));

        swipeLayout = findViewById(R.id.elenco_carte_layout);
        // Passes true so askCarte leaves the progress bar hidden while the swipe spinner is
        // showing; the spinner is stopped when the card list reply is parsed.
        swipeLayout.setOnRefreshListener(() -> {
            askCarte(true);
            swipeLayout.setRefreshing(true);
        });

        setTitle(" Carte Carburante");
        // Snackbars are built once here and only shown or dismissed later, so replies never create
        // new ones.
        snack_err_trasmissione = Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_SHORT)
                .setTextColor(Color.parseColor("#FFFFFF")).
                        setBackgroundTint(Color.parseColor("#FF0000")).setAction("Action", null);

        snack_err_salva = Snackbar.make(base_view, "Errore Trasmissione Riproverò più tardi!", Snackbar.LENGTH_INDEFINITE)
                .setTextColor(Color.parseColor("#FFFFFF")).
                        setBackgroundTint(Color.parseColor("#FF0000")).setAction("Action", null);

        // Its action button requests the card list again through SnackAggiornaListener.
        snack_aggiorna = Snackbar.make(base_view, "Ci sono novità! Devi aggiornare l'elenco.", Snackbar.LENGTH_INDEFINITE)
                .setTextColor(Color.parseColor("#FFFFFF")).
                setBackgroundTint(Color.parseColor("#FFFF8800"))
                .setAction("Aggiorna", new SnackAggiornaListener())
                .setActionTextColor(Color.BLACK);

        searchView = findViewById(R.id.searchCarte);
        searchView.setOnQueryTextListener(this);

        listView = findViewById(R.id.listViewCarte);

        // Replaces the list created by the field initializer before anything else holds a
        // reference to it, so the adapter below and later OCR processors share this instance.
        cespiti = new ArrayList<>();
        Utenti = new ArrayList<>();

        attendiBar = findViewById(R.id.attendiBarCarte);

        // This first adapter is not attached to listView; Aggiorna_Adapter attaches a new one once
        // users are loaded.
        adpDX = new AdpElencoCarte(this, android.R.layout.simple_list_item_1, cespiti, Utenti);

        /*
         *  The Start OCR
         */
        preview = findViewById(R.id.preview_view);
        graphicOverlay = findViewById(R.id.graphic_overlay);

        ToggleButton facingSwitch = findViewById(R.id.facing_switch);
        facingSwitch.setOnCheckedChangeListener(this);

        ImageView settingsButton = findViewById(R.id.settings_button);
        settingsButton.setOnClickListener(
                v -> {
                    Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                    intent.putExtra("extra_launch_source", SettingsActivity.LaunchSource.LIVE_PREVIEW);
                    startActivity(intent);
                });

        CLBarRicerca = findViewById(R.id.CLBarRicerca);
        CLScanner = findViewById(R.id.CLScanner);
        BtnCloseScanner = findViewById(R.id.close_scanner_button);

        scanBtn = findViewById(R.id.btn_Scan_Carte);
        // Toggles between the scanner panel and the search bar; the preview is stopped whenever
        // the scanner is hidden so the camera is not left running.
        scanBtn.setOnClickListener(
                view -> {
                        if(CLScanner.getVisibility() == View.VISIBLE){
                            CLScanner.setVisibility(View.GONE);
                            CLBarRicerca.setVisibility(View.VISIBLE);
                            preview.stop();
                        }else{
                            CLScanner.setVisibility(View.VISIBLE);
                            CLBarRicerca.setVisibility(View.GONE);
                            openScanner();
                        }
                });
        // Acts only when the scanner panel is visible, so a repeated tap does nothing.
        BtnCloseScanner.setOnClickListener(
                view -> {
                    if(CLScanner.getVisibility() == View.VISIBLE){
                        CLScanner.setVisibility(View.GONE);
                        CLBarRicerca.setVisibility(View.VISIBLE);
                        preview.stop();
                    }
                });

        /*
         * Inizio A Leggere Dati
         */
        dxServer.askUtenti(this);
        askCarte(false);
    }

    @Override
    public boolean dispatchKeyEvent (KeyEvent event) {
        int keyCode = event.getKeyCode();
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            if(keyCode == KeyEvent.KEYCODE_ENTER){
                if (!querySearch.isEmpty()) {
                    for(crtCespite cespite:cespiti){
                    }
                }
                querySearch = "";
            } else {
                int unicode = event.getUnicodeChar(event.getMetaState());
                if(keyCode == 59 || keyCode == 242){
                    querySearch = "";
                }else {
                    querySearch = querySearch.concat(String.valueOf((char) unicode));
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returns false so the SearchView still performs its default submit handling.
        if (adpDX.getCount() == 1) {
            adpDX.getItem(0);
        }
        return false;
    }
    @Override
    public boolean onQueryTextChange(String s) {
        querySearch = s;
        adpDX.filtra(s);
        return false;
    }

    protected void onStart() {
        super.onStart();

        // Five actions are handled by BrodcastDX: list download finished, users read, transmission
        // error, card found by the scanner, and a message action whose branch is not handled
        // there.
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.intent_msg_firebase_1));
        filter.addAction(getString(R.string.intent_ele_carte));      //Intent che arriva quando è finito il download
        filter.addAction(getString(R.string.intent_agg_el_utenti));  //Intent che arriva quando sono stati letti gli utenti
        filter.addAction(getString(R.string.errore_trasmissione));   //Intent che arriva quando ci sono stati problemi con la trasmissione
        filter.addAction(getString(R.string.carta_trovata));   //Trovata Carta cercata in SCANNER

        LocalBroadcastManager.getInstance(this).registerReceiver(refreshElencoAperte, filter);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering a receiver that is not registered would throw, so the error is ignored.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshElencoAperte);
        } catch (Exception ignored) {}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraSource != null) {
            cameraSource.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the camera while in the background; onResume restarts it only if the scanner panel
        // was left open.
        preview.stop();
}

    @Override
    public void onResume() {
        super.onResume();
        if(CLScanner.getVisibility() == View.VISIBLE) openScanner();
    }

    /*
     * MENU
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu items are handled by dxMenu first, then passed to the default handling.
        dxMenu o_menu = new dxMenu(this);
        o_menu.ItemSelected(item);
        return super.onOptionsItemSelected(item);
    }
    /*
     * MENU
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs every key and reports the event as handled whatever the superclass returns.
        dxLog.e(this, "KEY", "Premuto " + keyCode);
        super.onKeyDown(keyCode, event);
        return true;
    }

    /**
     * forSwiper true means the swipe spinner already shows progress, so the progress bar is
     * skipped.
     */
    public void askCarte(boolean forSwiper) {
        if (!forSwiper) attendiBar.setVisibility(View.VISIBLE);
        dxServer.askCarte(this);
    }
    /**
     * Copies the parsed cards into the shared list, skipping null entries; each null shows a
     * dialog whose OK closes the activity. It runs after both the cards reply and the users reply,
     * since either may come second.
     */
    public void LoadCarte() {
        cespiti.clear();
        for (int i = 0; i < cespitiAperti.size(); i++) {
            crtCespite _sped = cespitiAperti.get(i);
            if (_sped != null) cespiti.add(_sped);
            else
                new ErroreSpedMancante().show(getSupportFragmentManager(), "ErroreSpedMancante");
        }
        Aggiorna_Adapter();
    }
    public void EsitaSpedizione(crtSpedizione spedizione) {
        EsitaSpedizione(spedizione, false);
    }
    /**
     * Reads the barcode field as a JSON array; if it parses, the item with that id is marked
     * selected in the list, otherwise an error is logged and a dialog is shown.
     */
    public void EsitaSpedizione(crtSpedizione aperta, boolean hold) {
        for (crtCespite cespite : cespiti) {
        }
        JSONArray array_campi = null;
        try {
            array_campi = new JSONArray(aperta.barcode);
        } catch (JSONException ignored) {}
        if (array_campi != null) {
            setSelected(aperta.id, true);
        } else {
            dxLog.e(this, "ELENCO APERTE", "SPEDIZIONE NON TROVATA");
            new ErroreSpedNoTrovata().show(getSupportFragmentManager(), "ErroreSpedMancante");
        }
    }
    public void setSelected(int id, boolean bool){
        ((AdpElencoAperte) listView.getAdapter()).setSelected(id, bool);
    }
    /**
     * The adapter is rebuilt only when users are present, because each row needs the user list;
     * the progress bar, search reset and title update happen in every case. setQuery with submit
     * true also fires onQueryTextChange, which clears the filter.
     */
    public void Aggiorna_Adapter() {
        if (cespiti != null && !Utenti.isEmpty()) {
            adpDX = new AdpElencoCarte(this, android.R.layout.simple_list_item_1, cespiti, Utenti);
            listView.setAdapter(adpDX);
        }
        attendiBar.setVisibility(View.GONE);
        querySearch = "";
        searchView.setQuery("", true);
        setTitle("n. " + cespiti.size() + " Aperte ");
        scanBtn.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
    }

    /**
     * errore true dismisses the save-error snackbar and false shows it. id_sped 0 means no item to
     * remove; otherwise the first card with that id is removed, e.g. 5 cards with one match gives
     * the title "n. 4 Aperte ".
     */
    public void EsitoFinito(boolean errore, int id_sped) {
        attendiBar.setVisibility(View.GONE);
        if (errore) snack_err_salva.dismiss();
        else snack_err_salva.show();
        if (id_sped != 0) {
            ((AdpElencoAperte) listView.getAdapter()).cancSped(id_sped);
            for (int i = 0; i < cespiti.size(); i++) {
                crtCespite sped = cespiti.get(i);
                if (sped.id == id_sped) {
                    cespiti.remove(i);
                    break;
                }
            }
        }
        querySearch = "";
        searchView.setQuery("", true);
        setTitle("n. " + cespiti.size() + " Aperte ");
        scanBtn.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
    }

    public void openActivity(Intent intent){
        ActivityResultLauncher.launch(intent);
    }
    /**
     * A null intent is ignored. The two known return actions are checked first and end the method;
     * any other result is treated as a ZXing scan.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (intent != null) {
            String action = intent.getAction();
            if (action == null) action = "";

            if (action.equals(getString(R.string.ret_annulla_firma))) {
                return;
            }

            if (action.equals(getString(R.string.ret_set_esito_sped))) {
                boolean err = intent.getBooleanExtra("result", false);
                int id_sped = intent.getIntExtra("id", 0);
                EsitoFinito(err, id_sped);
                return;
            }

            // ZXing returns null when the request code is not its own, which leads to the toast
            // below.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (result != null) {
                String contents = result.getContents();
                // Submitting the scanned text runs the normal search filtering on the list.
                searchView.setQuery(contents, true);
                if (!contents.isEmpty()) {
                    for (crtCespite cespite : cespiti) {
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), "Nessun BARCODE riconosciuto!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void MostraErroreSalva(){
        new ErroreSalva().show(getSupportFragmentManager(), "ErroreSalva");
    }

    /**
     * Each action is compared in its own if, so one intent matches at most one branch since the
     * action strings are checked for equality.
     */
    private class BrodcastDX extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                String action = intent.getAction();
                /*
                 * Ricezione intent creato alla fine del download delle carte
                 */
                if (action.equals(getString(R.string.intent_ele_carte))) {
                    // If the data cannot be parsed, the empty array is kept, so the list is
                    // cleared and shown empty rather than left unchanged.
                    if (intent.getBooleanExtra("result", false)) {
                        String dati = intent.getStringExtra("dati");
                        JSONArray array = new JSONArray();
                        try {
                            array = new JSONArray(dati);
                        } catch (JSONException ignored){ }
                        cespitiAperti.clear();
                        for(int i = 0, count = array.length(); i < count; i++)
                        {
                            // Each element is a two-item array: the card fields at index 0 and its
                            // user fields at index 1.
                            JSONArray jsonObject = array.optJSONArray(i);
                            crtCespite _sped = new crtCespite();
                            _sped.importByJSONArray(jsonObject.optJSONArray(0));
                            _sped.importUtente(jsonObject.optJSONArray(1));
                            cespitiAperti.add(_sped);
                        }
                        swipeLayout.setRefreshing(false);
                        LoadCarte();
                    } else {
                        snack_err_trasmissione.show();
                    }
                }
                /*
                 * Ricezione intent con l'elenco degli utenti
                 */
                if (action.equals(getString(R.string.intent_agg_el_utenti))) {
                    // A bad outer array leaves Utenti as it was; a bad single user entry throws a
                    // RuntimeException instead. On success LoadCarte runs so the adapter can now
                    // be built.
                    String id_utenti = intent.getStringExtra("utenti");
                    try {
                        JSONArray array = new JSONArray(id_utenti);
                        Utenti.clear();
                        for(int i = 0; i < array.length(); i++){
                            crtUtente utente = new crtUtente(context);
                            try {
                                utente._load(array.getJSONArray(i));
                                Utenti.add(utente);
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                        LoadCarte();
                    } catch (JSONException ignored) {}
                }
                /*
                 * Ricezione intent problemi con il server
                 */
                if (action.equals(getString(R.string.errore_trasmissione))) {
                    // Calling EsitoFinito with id 0 hides the progress bar and resets the search
                    // without removing any card; with errore false it also shows the save-error
                    // snackbar.
                    snack_err_trasmissione.show();
                    EsitoFinito(false, 0);
                }
                // A missing extra defaults to -1, which counts as not found. A match closes the
                // scanner and submits the card number as the query; no match clears the query
                // without submitting.
                if (action.equals(getString(R.string.carta_trovata))) {
                    int id_cespite = intent.getIntExtra("carta", -1);
                    boolean trovata = false;
                    if(id_cespite!= -1){
                        for (crtCespite cespite : cespiti) {
                            if(cespite.id == id_cespite){
                                preview.stop();
                                CLScanner.setVisibility(View.GONE);
                                CLBarRicerca.setVisibility(View.VISIBLE);
                                searchView.setQuery(cespite.numero, true);
                                trovata = true;
                            }
                        }
                    }
                    if(!trovata){
                        searchView.setQuery("", false);
                    }
                }
            }
        }
    }
    /**
     * Reloads the list with the progress bar visible.
     */
    public class SnackAggiornaListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            askCarte(false);
        }
    }

    public static class ErroreSpedNoTrovata extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage("Spedizione non trovata, contatta l'amministratore")
                    .setPositiveButton("Ok", null)
                    .create();
        }
    }
    /**
     * Pressing OK closes the hosting activity, so the user must reload before continuing.
     */
    public static class ErroreSpedMancante extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage("Alcune spedizioni non trovate! Aggiorna il DataBase e riprova.")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (getActivity() != null) getActivity().finish();
                        }
                    }).create();
        }
    }
    public static class ErroreSalva extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage("Errore Salvataggio, Riproverò più tardi!")
                    .setPositiveButton("Ok", null).create();
        }
    }

    public static class ErroreConnessione extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage("Non hai connessione internet!")
                    .setPositiveButton("Ok", null).create();
        }
    }

    /**
     * The preview is restarted after every toggle so the new facing takes effect; if no camera
     * source exists yet, openScanner creates one with its default facing.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (cameraSource != null) {
            // 1 = fotocamera frontale, 0 = fotocamera posteriore
            if (isChecked) {
                cameraSource.setFacing(1);
            } else {
                cameraSource.setFacing(0);
            }
        }
        preview.stop();
        openScanner();


    }

    /**
     * Each call installs a new text processor built from the current cespiti list, so a match can
     * only be found among the cards listed at that moment. A processor creation failure is logged
     * and shown, but the preview is still started.
     */
    public void openScanner(){
        if (cameraSource == null) {
            cameraSource = new CameraSource(this, graphicOverlay);
        }

        try {
                cameraSource.setMachineLearningFrameProcessor(new CartaRecognitionProcessor(this, new TextRecognizerOptions.Builder().build(),cespiti));

        } catch (RuntimeException e) {
            dxLog.e(  this, "SCANNER", "Can not create image processor ", e);
            Toast.makeText(  this,"Can not create image processor: " + e.getMessage(),Toast.LENGTH_LONG).show();
        }

        if (cameraSource != null) {
            try {
                // These null checks only log; start is still called afterwards.
                if (preview == null) {
                    dxLog.e(  this,"SCANNER", "resume: Preview is null");
                }
                if (graphicOverlay == null) {
                    dxLog.e(  this,"SCANNER", "resume: graphOverlay is null");
                }
                preview.start(cameraSource, graphicOverlay);
            } catch (IOException e) {
                dxLog.e(  this,"SCANNER","Unable to start camera source.", e);
                cameraSource.release();
                cameraSource = null;
            }
        }
    }
}
