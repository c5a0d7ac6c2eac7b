/*
 * Main menu screen shown after login, which reveals groups of buttons according to the permission
 * flags read from dxSetup and opens the matching screens or dialogs. onCreate builds the views and
 * prebuilt snackbars, wires the buttons in initPulsanti and hides everything through oscura.
 * onResume runs oscura again and shows the user data, or closes the screen when no login is
 * stored. Between onStart and onStop a local broadcast receiver handles barcode scans, user
 * messages, token replies carrying the pre-assignment count, database and transmission errors,
 * pickup results and finished downloads. A self-rescheduling Timer keeps the user name and branch
 * button in step with the setup.
 */
package it.dx.crtras.gestione.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.liste.actElencoAperte;
import it.dx.crtras.gestione.activity.liste.actElencoCarte;
import it.dx.crtras.gestione.activity.liste.actElencoChiuse;
import it.dx.crtras.gestione.activity.liste.actElencoFogliRientro;
import it.dx.crtras.gestione.activity.liste.actElencoInventario;
import it.dx.crtras.gestione.activity.liste.actElencoPreAffidi;
import it.dx.crtras.gestione.activity.liste.actElencoSpedAffido;
import it.dx.crtras.gestione.activity.spedizioni.actCambioZona;
import it.dx.crtras.gestione.activity.spedizioni.actDettaglioSpedizione;
import it.dx.crtras.gestione.activity.spedizioni.actSvincolaGiacenza;
import it.dx.crtras.gestione.activity.spedizioni.actTrasferimento;
import it.dx.crtras.gestione.activity.veicoli.actAsk_Manut;
import it.dx.crtras.gestione.activity.veicoli.actAssicurazioni;
import it.dx.crtras.gestione.activity.veicoli.actElencoManut;
import it.dx.crtras.gestione.dialog.dlgInsRit;
import it.dx.crtras.gestione.dialog.dlgScegliEMerci;
import it.dx.crtras.gestione.dialog.dlgScegliFDR;
import it.dx.crtras.gestione.dialog.dlgScegliFiliale;
import it.dx.crtras.gestione.librerie.db.crtDBWorks;
import it.dx.crtras.gestione.librerie.dxDialog;
import it.dx.crtras.gestione.librerie.dxMenu;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.service.crtApplication;
import it.dx.librerie.appupdater.AppUpdater;
import it.dx.librerie.appupdater.LibraryPreferences;
import it.dx.librerie.appupdater.enums.UpdateFrom;
import it.dx.librerie.dxLog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

public class actMenu extends crtActivity {

    /**
     * Eight flags, all false by default, so oscura shows no permission group until onCreate
     * replaces the array with the login flags; only indexes 2, 3, 5 and 7 are read in this class.
     */
    private boolean[] permessi = {false, false, false, false, false, false, false, false};
    private String username = "";
    private String password = "";
    private TextView UserTxt;
    private TextView DescrTxt;
    private ImageButton btn_logo;
    private Button btn_crea_affido;
    private Button btn_cambio_zona;
    private Button btn_carte; // elenco carte
    private Button btn_trasferimento;
    private Button btn_giacenze;
    private Button btn_inventario;
    private Button btn_check_fdr;
    private Button btn_emerci;
    private Button btn_sped_chiuse;
    private Button btn_sped_aperte;
    private Button btn_pre_affidi;
    private Button btn_pre_affidi2;
    private Button btn_fogli_rest;
    private Button btn_filiale;
    private Button btn_ins_rit;
    private Button btn_scanner;
    private Button btn_scanner_photosi;
    private Button btn_ask_manut;
    private Button btn_ges_manut;
    private Button btn_assicurazioni;
    private Button btn_ins_viaggio;
    private Button btn_ele_viaggi;

    TextView Works_Txt;
    View base_view;
    private ImageView Sfondo;
    private dxSetup setup;
    dxDialog dxdialog;
    Snackbar snack_err_trasmissione;
    Snackbar snack_err_connessione;
    dlgScegliEMerci dlgEMerci;
    dlgInsRit dlgInsRit;

    Timer TimerRefreshLayout;
    dlgScegliFDR scegliFDR;
    /**
     * secondi_timer_refresh is passed straight to Timer.schedule, so it is a delay in
     * milliseconds: the first refresh fires 2000 ms after onCreate, and later ones use
     * setup.timer_sincro; n_pre_affidi is updated from token broadcasts and decides whether the
     * pre-assignment button is shown.
     */
    public int stepAgg = 0, stepDb = 0, secondi_timer_refresh = 2000,  n_pre_affidi = 0;

    /**
     * A single receiver instance is kept in a field because unregisterReceiver in onStop must get
     * the same object that onStart registered.
     */
    private final BroadcastReceiver aggiornamento = new BrodcastAggiornamento(); // ricevitore per i broadcast locali

    /**
     * Builds the screen: loads the login, schedules the first refresh, inflates the layout, binds
     * the views, then wires and hides the buttons; the order of the last two steps matters because
     * oscura reads the views found here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Accesso all'Applicazione
        setApp((crtApplication) getApplication());

        // requestWindowFeature must run before setContentView, otherwise Android throws when the
        // content already exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setup = new dxSetup(getApplicationContext());
        dxdialog = new dxDialog(this);
        dlgEMerci = new dlgScegliEMerci(this);
        dlgInsRit = new dlgInsRit(this);
        // Without a stored login the error is shown and logged, but creation goes on with empty
        // credentials and all-false flags; onResume is what then closes the screen.
        if (setup.isLogin()) {
            username = setup.getUsernameLogin();
            password = setup.getPasswordLogin();
            permessi = setup.getPermessiLogin();
        } else {
            try{
                dxdialog.Msg.mostra("ERRORE","Login non effettuato");
            }catch(Exception ex){
                dxLog.e(this, getClass().getSimpleName(),"Login non effettuato");
            }
            dxLog.e(this, getClass().getSimpleName(),"Login non effettuato");
        }

        // Debug aid only: logs each extra's key with the class name of its value, skipping null
        // values.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            for (String key: extras.keySet())
            {
                Object value = extras.get(key);
                if(value != null){
                    dxLog.e(this, getClass().getSimpleName(),"MESSAGGI " + key  + ": " + value.getClass().getName());
                }

            }
        }

        // The task runs on the timer thread after the delay and only then reaches the UI thread,
        // so the views bound below exist by the time RefreshLayout first reads them.
        TimerRefreshLayout = new Timer();
        TimerTask refreshLayout = RefreshTask();
        TimerRefreshLayout.schedule(refreshLayout, secondi_timer_refresh);

        setContentView(R.layout.act_menu_lista);


        base_view = (View) findViewById(R.id.Layout_Main_sy);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main_sy);
        setSupportActionBar(toolbar);

        // A single space is set instead of an empty title, so neither bar falls back to the app
        // label.
        toolbar.setTitle(" ");
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_main);
        collapsingToolbarLayout.setTitle(" ");
        AppBarLayout appBar = (AppBarLayout) findViewById(R.id.appbar_main_sy);
        // Starts the app bar collapsed without animation.
        appBar.setExpanded(false,false);

        Sfondo = (ImageView) findViewById(R.id.SfondoMenu_sy);
        UserTxt = (TextView) findViewById(R.id.txtUser_sy);
        DescrTxt = (TextView) findViewById(R.id.txtDescr_sy);
        btn_logo = (ImageButton) findViewById(R.id.imageLogoMain_sy);
        btn_filiale = (Button) findViewById(R.id.btn_filiale_menu);

        btn_ask_manut = (Button) findViewById(R.id.btn_ask_manut);
        btn_ges_manut = (Button) findViewById(R.id.btn_ges_manut);
        btn_assicurazioni = (Button) findViewById(R.id.btn_assicurazioni);
        btn_scanner = (Button) findViewById(R.id.btn_scanner);
        btn_scanner_photosi = (Button) findViewById(R.id.btn_scanner_photosi);
        btn_sped_aperte = (Button) findViewById(R.id.btn_sped_aperte);
        btn_pre_affidi = (Button) findViewById(R.id.btn_pre_affidi);
        btn_pre_affidi2 = (Button) findViewById(R.id.btn_pre_affidi2);
        btn_sped_chiuse = (Button) findViewById(R.id.btn_sped_chiuse);
        btn_fogli_rest = (Button) findViewById(R.id.btn_fogli_rest);
        btn_ins_rit = (Button) findViewById(R.id.btn_ins_rit);
        btn_check_fdr = (Button) findViewById(R.id.btn_check_fdr);
        btn_emerci = (Button) findViewById(R.id.btn_emerci);
        btn_crea_affido = (Button) findViewById(R.id.btn_crea_affido);
        btn_cambio_zona = (Button) findViewById(R.id.btn_cambio_zona);
        btn_trasferimento = (Button) findViewById(R.id.btn_trasferimento);
        btn_inventario = (Button) findViewById(R.id.btn_inventario);
        btn_giacenze = (Button) findViewById(R.id.btn_giacenze);
        btn_ins_viaggio = (Button) findViewById(R.id.btn_ins_viaggio);
        btn_ele_viaggi = (Button) findViewById(R.id.btn_list_viaggi);
        btn_carte = (Button) findViewById(R.id.btn_list_carte);

        // Both error snackbars are built once and reused; they are shown on a failed transmission
        // broadcast and by every button that needs a connection while the device is offline.
        snack_err_trasmissione = Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_LONG)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FF0000"))
                .setAction("Action", null);

        snack_err_connessione = Snackbar.make(base_view, "Non sei connesso ad internet!", Snackbar.LENGTH_LONG)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FF0000"))
                .setAction("Action", null);



        // Shows the installed versionName in the description label; if the package lookup fails,
        // only a log line is written and the label keeps its layout text.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            DescrTxt.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            dxLog.e(this, getClass().getSimpleName(),"Impossibile visualizzare la versione", e);
        }
        Works_Txt = (TextView) findViewById(R.id.txtWorks);
        scegliFDR = new dlgScegliFDR(this);

        // initPulsanti must run first so that every button has its listener before oscura decides
        // which buttons are visible.
        initPulsanti();
        oscura();


    }

    /**
     * Registers the receiver for every action the screen handles, then sends the stored token to
     * the server on each start.
     */
    @Override
    protected void onStart() {
        super.onStart();



        //filtro ascoltatore broadcast
        IntentFilter filtro = new IntentFilter();
        filtro.addAction(getString(R.string.intent_mostra_barra_agg));      //quando servizio crtService aggiorna
        filtro.addAction(getString(R.string.intent_msg_firebase_1));        //quando riceve un messaggio
        filtro.addAction(getString(R.string.intent_msg_firebase_2));        //quando riceve un messaggio
        filtro.addAction(getString(R.string.intent_db_compromesso));        //quando db compromesso
        filtro.addAction(getString(R.string.errore_trasmissione));         //quando c'è stato un errore di trasmissione
        filtro.addAction(getString(R.string.ret_ins_rit));         //esito dell'inserimento di un ritiro
        filtro.addAction(getString(R.string.intent_login_token));         //quando spedisco il token
        filtro.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filtro.addAction(getString(R.string.intent_SCANNER_RESULT)); //quando arriva una risposta da uno scaner di codice a barre
        filtro.addAction(getString(R.string.intent_che_roba_e_spedizione)); //quando un codice letto corrisponde a una spedizione

        // The receiver is registered with LocalBroadcastManager, so it only gets intents sent
        // inside this process through that manager; the system download-complete action is in the
        // filter as well.
        LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento, filtro);

        String token = setup.getToken();
        dxServer.aggToken(this.getApplicationContext(), token);
    }

    /**
     * Runs on each return to the screen and also when called directly from onActivityResult and
     * the token broadcast; it re-reads the setup, recomputes the visible buttons and may start the
     * update check.
     */
    @Override
    public void onResume() {
        super.onResume();

        // A fresh dxSetup is created so that login changes made by other screens are seen here.
        setup = new dxSetup(this);

        if (setup.isLogin()) {
            //nasconde
            oscura();
            //inizializza
            Sfondo.setVisibility(View.GONE);
            // oscura hides the logo and labels, so they are shown again here only after the
            // permission pass.
            btn_logo.setVisibility(View.VISIBLE);
            UserTxt.setVisibility(View.VISIBLE);
            DescrTxt.setVisibility(View.VISIBLE);

            // oscura sets this layout INVISIBLE for the permission groups, so it is made visible
            // again as the last step.
            findViewById(R.id.Layout_Main_sy).setVisibility(View.VISIBLE);
            String account = setup.getUsernameLogin();
            UserTxt.setText(account);
            btn_filiale.setText(getFiliale());

            crtDBWorks dbw = new crtDBWorks(this);
            // Asks crtDBWorks to count the open records each time the screen resumes.
            dbw.countAperti();

            // When the update switch is on, the update dialog is enabled and AppUpdater checks
            // from a JSON source on every resume; a finished download is then handled by the
            // receiver.
            if (dxSetup.getSwUpdate(this)) {
                // ########################  AppUpdater ###############################

                final LibraryPreferences libPref = new LibraryPreferences(this);
                libPref.setAppUpdaterShow(true);

                AppUpdater updateapp = new AppUpdater(this)
                        .setUpdateFrom(UpdateFrom.JSON);

                updateapp.start();
                // ########################  END AppUpdater ###############################
            }
        }
        else{
            // No stored login: the screen closes with RESULT_CANCELED so the caller can react.
            dxLog.e(this, getClass().getSimpleName(),"isLogin: " + setup.isLogin() + " " + setup.getUsernameLogin());
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * The unregister is wrapped in try because LocalBroadcastManager throws when the receiver is
     * not registered; the error is ignored.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
        } catch (Exception ex) {
        }

        // Closes the database dialog so it is not left attached once the screen is no longer
        // visible.
        dxdialog.DbCompromesso.cancel();
    }

    /**
     * Cancelling the Timer stops the chain of refresh tasks, because each task only schedules the
     * next one on this same Timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TimerRefreshLayout.cancel();
        dxdialog.DbCompromesso.cancel();
    }

    /**
     * Stores the flags and credentials under the keys permessi, username and password.
     */
    @Override
    public void onSaveInstanceState(Bundle savedState) {
        super.onSaveInstanceState(savedState);
        savedState.putBooleanArray("permessi", permessi);
        savedState.putString("username", username);
        savedState.putString("password", password);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Each selection is handed to a new dxMenu before the default handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        dxMenu dxmenu = new dxMenu(this);
        dxmenu.ItemSelected(item);

        return super.onOptionsItemSelected(item);
    }


    /**
     * Attaches a listener to every button; visibility is set elsewhere, so a listener on a hidden
     * button stays unused until oscura shows it.
     */
    protected void initPulsanti() {

        // registra nel log i click sulla vista principale
        base_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that reach the main view are only written to the log.
                dxLog.e(v.getContext(), this.getClass().getSimpleName(),"onClick " + v);
            }
        });

        // popup dispositivo
        btn_logo.setOnClickListener(view -> dxdialog.Info.mostra());

        // Each null level is checked and logged in turn; when any is null the branch button gets
        // no listener and no branch is set.
        if (getApp() != null) {
            if (getApp().UtenteLogOn != null) {
                if (getApp().UtenteLogOn.filiali != null) {
                    if (getApp().UtenteLogOn.filiali.size() > 1)
                        btn_filiale.setOnClickListener(view -> {
                            dlgScegliFiliale dlg = new dlgScegliFiliale(actMenu.this, false, getApp().UtenteLogOn.filiali);
                            dlg.setCancelable(true);
                            dlg.mostra();
                        });
                    else
                    {
                        // With one branch it is set directly and no chooser is needed; an empty
                        // list falls back to the fixed code S001.
                        String filiale = !getApp().UtenteLogOn.filiali.isEmpty() ? getApp().UtenteLogOn.filiali.get(0) : "S001";
                        setFiliale(filiale);
                    }
                } else
                    dxLog.e(this, this.getClass().getSimpleName(),"UtenteLogOn.filiali NULL");
            } else
                dxLog.e(this, this.getClass().getSimpleName(),"UtenteLogOn NULL");
        } else
            dxLog.e(this, this.getClass().getSimpleName(),"getApp() NULL");


        // This button and the five after it need the server: when offline they show the connection
        // snackbar and return without opening anything.
        btn_emerci.setOnClickListener(view -> {
            if(dxServer.isOffline(view.getContext())){snack_err_connessione.show();return;}
            dlgEMerci.show();
        });

        btn_crea_affido.setOnClickListener(view -> {
            if(dxServer.isOffline(view.getContext())){snack_err_connessione.show();return;}
            Intent i = new Intent(view.getContext(), actElencoSpedAffido.class);
            i.putExtra("affido", true);
            startActivity(i);
        });

        btn_cambio_zona.setOnClickListener(view -> {
                    if(dxServer.isOffline(view.getContext())){snack_err_connessione.show();return;}
                    Intent i = new Intent(view.getContext(), actCambioZona.class);
                    startActivity(i);
        });

        btn_trasferimento.setOnClickListener(view -> {
            if(dxServer.isOffline(view.getContext())){snack_err_connessione.show();return;}
            Intent i = new Intent(view.getContext(), actTrasferimento.class);
            startActivity(i);
        });

        btn_inventario.setOnClickListener(view -> {
                    if(dxServer.isOffline(view.getContext())){snack_err_connessione.show();return;}
                    Intent i = new Intent(view.getContext(), actElencoInventario.class);
                    i.putExtra("affido", true);
                    startActivity(i);
        });

        btn_giacenze.setOnClickListener(view -> {
            if(dxServer.isOffline(view.getContext())){snack_err_connessione.show();return;}
            Intent i = new Intent(view.getContext(), actSvincolaGiacenza.class);
            startActivity(i);
        });

        // Opens the FDR dialog; while it is showing, scanned barcodes go to it instead of the
        // generic lookup in the receiver.
        btn_check_fdr.setOnClickListener(view -> {
                    scegliFDR.mostra();
        });

        // The open-list screen receives the current pre-assignment count, which is 0 until a token
        // reply has set it.
        btn_sped_aperte.setOnClickListener(view -> {
                    Intent i = new Intent(view.getContext(), actElencoAperte.class);
                    i.putExtra("n_pre_affidi", n_pre_affidi);
                    startActivity(i);
        });

        btn_pre_affidi.setOnClickListener(view -> {
            Intent i = new Intent(view.getContext(), actElencoPreAffidi.class);
            startActivity(i);
        });

        btn_pre_affidi2.setOnClickListener(view -> {
            Intent i = new Intent(view.getContext(), actElencoPreAffidi.class);
            startActivity(i);
        });

        btn_sped_chiuse.setOnClickListener(view -> {
                    Intent i = new Intent(view.getContext(), actElencoChiuse.class);
                    startActivity(i);
        });

        btn_fogli_rest.setOnClickListener(view -> {
                    Intent i = new Intent(view.getContext(), actElencoFogliRientro.class);
                    startActivity(i);
        });

        // Started for a result so that onActivityResult can confirm the request with a toast when
        // RESULT_OK comes back.
        btn_ask_manut.setOnClickListener(view -> {
            Intent i = new Intent(view.getContext(), actAsk_Manut.class);
            startActivityForResult(i, getResources().getInteger(R.integer.ACTIVITY_ASK_MANUT));
        });

        btn_ges_manut.setOnClickListener(view -> {
            Intent i = new Intent(view.getContext(), actElencoManut.class);
            startActivity(i);
        });

        btn_assicurazioni.setOnClickListener(view -> {
            Intent i = new Intent(view.getContext(), actAssicurazioni.class);
            startActivity(i);
        });

        btn_scanner.setOnClickListener(view -> {
                    Intent i = new Intent(view.getContext(), actScannerSofarma.class);
                    startActivity(i);

        });

        // The dialog stays open after sending; the outcome arrives through the ret_ins_rit
        // broadcast, which closes it only on success.
        btn_ins_rit.setOnClickListener(view -> {
                dlgInsRit.setCancelable(true);
                dlgInsRit.mostra();
        });

        btn_scanner_photosi.setOnClickListener(view -> {
                    Intent i = new Intent(view.getContext(), actScannerPhotosi.class);
                    startActivity(i);
        });

        btn_carte.setOnClickListener(view -> {
            Intent i = new Intent(view.getContext(), actElencoCarte.class);
            startActivity(i);
        });

    }


    /**
     * Compares the request code with integer resources and shows a toast for the matching result;
     * codes that match none are only logged.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        dxLog.e(this, getClass().getSimpleName(),"RETURN ACTIVITY MENU request " + reqCode + " result " + resultCode);
        super.onActivityResult(reqCode, resultCode, data);

        if (reqCode == getResources().getInteger(R.integer.ACTIVITY_ASK_MANUT)) {
            if (resultCode == RESULT_OK) Toast.makeText(this, "Manutenzione richiesta!", Toast.LENGTH_LONG).show();
        }
        if (reqCode == getResources().getInteger(R.integer.ACTIVITY_ABB_VEICOLO)) {
            if (resultCode == RESULT_OK) Toast.makeText(this, "Veicolo preso in carico!", Toast.LENGTH_LONG).show();
        }
        if (reqCode == getResources().getInteger(R.integer.ACTIVITY_RES_VEICOLO)) {
            if (resultCode == RESULT_OK) Toast.makeText(this, "Veicolo restituito!", Toast.LENGTH_LONG).show();
            else if (resultCode == RESULT_CANCELED) Toast.makeText(this, "Nessun veicolo da resituire!", Toast.LENGTH_LONG).show();
        }

        // Re-runs the resume logic so the menu reflects any change made by the closed screen.
        onResume();

    }

    /**
     * Hides every button, then shows groups by permission flag: index 2 adds the photo scanner on
     * its own, while 3, 5 and 7 form an else-if chain, so only the first true flag among them adds
     * its group.
     */
    private void oscura() {
        Sfondo.setVisibility(View.VISIBLE);
        btn_logo.setVisibility(View.GONE);

        // The branch button depends only on the branch switch in the setup and not on any
        // permission.
        if(!dxSetup.getSwUsaFiliali(this)) btn_filiale.setVisibility(View.GONE);
        else btn_filiale.setVisibility(View.VISIBLE);

        btn_emerci.setVisibility(View.GONE);

        btn_crea_affido.setVisibility(View.GONE);
        btn_cambio_zona.setVisibility(View.GONE);
        btn_inventario.setVisibility(View.GONE);
        btn_giacenze.setVisibility(View.GONE);
        btn_check_fdr.setVisibility(View.GONE);

        btn_sped_aperte.setVisibility(View.GONE);
        btn_sped_chiuse.setVisibility(View.GONE);
        btn_fogli_rest.setVisibility(View.GONE);
        btn_ins_rit.setVisibility(View.GONE);

        btn_ask_manut.setVisibility(View.GONE);
        btn_ges_manut.setVisibility(View.GONE);
        btn_assicurazioni.setVisibility(View.GONE);
        btn_scanner.setVisibility(View.GONE);

        btn_ins_viaggio.setVisibility(View.GONE);
        btn_ele_viaggi.setVisibility(View.GONE);
        btn_carte.setVisibility(View.GONE);
        btn_pre_affidi.setVisibility(View.GONE);
        btn_pre_affidi2.setVisibility(View.GONE);

        btn_scanner_photosi.setVisibility(View.GONE);

        // Flag 2 on its own only shows the photo scanner; the same button is also part of the flag
        // 3 group.
        if (permessi[2]){
            findViewById(R.id.Layout_Main_sy).setVisibility(View.INVISIBLE);
            btn_scanner_photosi.setVisibility(View.VISIBLE);
        }

        // Flag 3 takes priority: when it is true, the groups of flags 5 and 7 are skipped even if
        // those flags are set.
        if (permessi[3]) {
            findViewById(R.id.Layout_Main_sy).setVisibility(View.INVISIBLE);
            btn_emerci.setVisibility(View.VISIBLE);

            btn_crea_affido.setVisibility(View.VISIBLE);
            btn_pre_affidi2.setVisibility(View.VISIBLE);
            btn_cambio_zona.setVisibility(View.VISIBLE);
            btn_giacenze.setVisibility(View.VISIBLE);
            btn_check_fdr.setVisibility(View.VISIBLE);
            btn_inventario.setVisibility(View.VISIBLE);
            btn_scanner_photosi.setVisibility(View.VISIBLE);

        } else if (permessi[5]) {
            // Flag 5 group, used only when flag 3 is false.
            findViewById(R.id.Layout_Main_sy).setVisibility(View.INVISIBLE);
            // The pre-assignment button needs both the setup switch and a count above zero; at
            // onCreate the count is still 0, so it appears only after a token reply sets it and
            // triggers onResume.
            btn_sped_aperte.setVisibility(View.VISIBLE);

            // i pre affidi si mostrano solo se ce ne sono
            if(dxSetup.getSwPreAffidi(this) && n_pre_affidi > 0)
                btn_pre_affidi.setVisibility(View.VISIBLE);

            btn_sped_chiuse.setVisibility(View.VISIBLE);
            btn_fogli_rest.setVisibility(View.VISIBLE);
            btn_ins_rit.setVisibility(View.VISIBLE);
            btn_ask_manut.setVisibility(View.VISIBLE);
            btn_ges_manut.setVisibility(View.VISIBLE);
            btn_assicurazioni.setVisibility(View.VISIBLE);
            btn_inventario.setVisibility(View.VISIBLE);
            btn_scanner.setVisibility(View.VISIBLE);

        } else if (permessi[7]) {
            // Flag 7 group, used only when flags 3 and 5 are false.
            btn_ins_viaggio.setVisibility(View.VISIBLE);
            btn_ele_viaggi.setVisibility(View.VISIBLE);
            btn_ask_manut.setVisibility(View.VISIBLE);
            btn_ges_manut.setVisibility(View.VISIBLE);
            btn_assicurazioni.setVisibility(View.VISIBLE);
            btn_carte.setVisibility(View.VISIBLE);
            findViewById(R.id.Layout_Main_sy).setVisibility(View.INVISIBLE);
        }

        // nasconde le etichette
        UserTxt.setVisibility(View.GONE);
        // Labels are hidden here; onResume shows them again right after this call when the login
        // is valid.
        DescrTxt.setVisibility(View.GONE);
    }


    // ricevitore per i broadcast locali
    private class BrodcastAggiornamento extends BroadcastReceiver {

        /**
         * Each action is tested with its own if and not else-if, so one intent is compared against
         * every action in turn; a null action does nothing beyond the log line and showing the
         * works label.
         */
        @Override
        public void onReceive(Context context,
                              Intent intent) {
            dxLog.i(context, "actMenu", "Ricevuto Intent:" + intent.getAction());
            // Any broadcast, even one with an unknown action, makes the works label visible.
            Works_Txt.setVisibility(View.VISIBLE);
            if (intent.getAction() != null) {

                // Scan results are used only when the barcode intent switch is on; empty or
                // missing barcodes are ignored.
                if(dxSetup.getSwIntentBarcode(context))
                    if (intent.getAction().equals(getString(R.string.intent_SCANNER_RESULT))) {
                        String myBarcode = intent.getStringExtra("SCAN_BARCODE1");
                        if (myBarcode != null && !myBarcode.isEmpty()) {
                            dxLog.e(context, "actMenu", "barcode: " + myBarcode);
                            // An open FDR dialog takes the barcode; otherwise it goes to
                            // dxServer.CheRobaE, and a matching shipment arrives later as the
                            // che_roba_e_spedizione broadcast.
                            if(scegliFDR.isShowing()) scegliFDR.setBarcode(myBarcode);
                            else dxServer.CheRobaE(context, myBarcode);

                        }
                    }

                // The title extra must equal the logged-in username, so messages for other users
                // are dropped.
                if (intent.getAction().equals(getString(R.string.intent_msg_firebase_1))) {
                    String dest = intent.getStringExtra("title");
                    if(username.equals(dest)) {
                        StringBuilder s = new StringBuilder();
                        String messaggio = intent.getStringExtra("body");
                        if(messaggio != null) {
                            // formato: mittente###testo
                            String ss[] = messaggio.split("###");
                            // Needs at least one separator; ss[0] is the sender and the rest is
                            // joined with nothing between parts, so "ufficio###ciao###tutti" shows
                            // "ciaotutti" from "ufficio".
                            if(ss.length > 1) {
                                for (int i = 1, n = ss.length; i < n; i++) s.append(ss[i]);
                                dxdialog.Msg.mostra("Messaggio da "+ ss[0], s.toString(), dxDialog.clickEXIT);
                            }
                        }
                    }
            }

                // Second message format with separate mitt, dest and testo extras; shown only when
                // dest equals the username.
                if (intent.getAction().equals(getString(R.string.intent_msg_firebase_2))) {

                    String mitt = intent.getStringExtra("mitt");
                    String dest = intent.getStringExtra("dest");
                    String testo = intent.getStringExtra("testo");

                    if(username.equals(dest)) dxdialog.Msg.mostra("Messaggio da "+ mitt, testo, dxDialog.clickEXIT);
                }

                // The dati extra holds a JSON array whose second element is read as the
                // pre-assignment count.
                if (intent.getAction().equals(getString(R.string.intent_login_token))) {

                    String dati = intent.getStringExtra("dati");

                    try {
                        JSONArray jarray = new JSONArray(dati);
                        // optInt returns 0 when index 1 is missing or not a number, so "[\"ok\",
                        // 3]" gives 3 and "[\"ok\"]" gives 0.
                        int pre_affidi = jarray.optInt(1);
                        // onResume runs only when the count changes, e.g. from 0 to 3, so the
                        // pre-assignment button can appear; the same value again causes no
                        // refresh.
                        if(pre_affidi != n_pre_affidi){
                            n_pre_affidi = pre_affidi;

                            onResume();
                        }




                    } catch (JSONException e) {
                    }
                }

                // The positive choice empties the shipment database through
                // dxServer.SvuotaDBSpedizioni, and both choices close the dialog.
                if (intent.getAction().equals(getString(R.string.intent_db_compromesso))) {
                    dxdialog.DbCompromesso.mostra((dialogInterface, i) -> {
                        dxServer.SvuotaDBSpedizioni(getApplicationContext());
                        dialogInterface.cancel();
                    }, (dialogInterface, i) -> dialogInterface.cancel());
                }

                // Reuses the snackbar built in onCreate.
                if (intent.getAction().equals(getString(R.string.errore_trasmissione))) {
                    snack_err_trasmissione.show();
                }

                // esito dell'inserimento del ritiro
                if(intent.getAction().equals(getString(R.string.ret_ins_rit))){
                    // A missing result extra counts as false and gives the error snackbar.
                    Boolean result = intent.getBooleanExtra("result", false);

                    if(result) {
                        dlgInsRit.nascondi();
                        Snackbar.make(base_view, "Ritiro Inserito!", Snackbar.LENGTH_LONG)
                                .setTextColor(Color.parseColor("#000000"))
                                .setBackgroundTint(Color.parseColor("#cfffe7"))
                                .setAction("Action", null).show();
                    }

                    else Snackbar.make(base_view, "Errore! Ritiro non inserito.", Snackbar.LENGTH_LONG)
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setBackgroundTint(Color.parseColor("#FF0000"))
                            .setAction("Action", null).show();

                }

                // A missing download id becomes 0, which is not expected to match any download, so
                // the cursor is then empty and nothing happens.
                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(referenceId);
                    DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    Cursor cursor = manager.query(query);
                    // The first row is the download with that id; only downloads whose description
                    // equals the updater's description string are handled, so other apps' or
                    // screens' downloads are ignored.
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        String description = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION));
                        if (description.equalsIgnoreCase(context.getResources().getString(R.string.appupdater_desc_download))) {

                            if (DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(columnIndex)) {
                                Snackbar.make(base_view, "Download Completato!", Snackbar.LENGTH_LONG)
                                        .setTextColor(Color.parseColor("#000000"))
                                        .setBackgroundTint(Color.parseColor("#cfffe7"))
                                        .setAction("Action", null).show();

                                // The local URI from the finished download is passed to AppUpdater
                                // to show the install dialog.
                                String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                                Uri fileUri = Uri.parse(uriString);

                                if (fileUri != null) {
                                    AppUpdater.DownloadCompleteDialog(context, fileUri);
                                }
                            } else {
                                // Any status other than successful is logged with its numeric
                                // value and reported with a snackbar.
                                dxLog.e(context, getClass().getSimpleName(),"Download Fallito update STATUS: " + cursor.getInt(columnIndex));
                                Snackbar.make(base_view, "Download Fallito!", Snackbar.LENGTH_LONG)
                                        .setTextColor(Color.parseColor("#000000"))
                                        .setBackgroundTint(Color.parseColor("#FFffe7"))
                                        .setAction("Riprova", null)
                                        .setAction("Chiudi", null).show();
                            }

                        }
                    }
                }

                // Reached after a scanned code matched a shipment: the shipment extra is forwarded
                // under the same key to the detail screen.
                if(intent.getAction().equals(getString(R.string.intent_che_roba_e_spedizione))){

                    String spedizione = intent.getStringExtra("sped");

                    dxLog.e(context, getClass().getSimpleName(),"sped: " + spedizione);
                    Intent iI1 = new Intent(context, actDettaglioSpedizione.class);
                    iI1.putExtra("sped", spedizione);
                    startActivity(iI1);

                }
            }
        }
    }

    /**
     * Updates only the user name and the branch text and visibility; permission buttons stay as
     * oscura left them.
     */
    public void RefreshLayout(){
        String account = setup.getUsernameLogin();
        UserTxt.setText(account);
        btn_filiale.setText(getFiliale());

        if(!(dxSetup.getSwUsaFiliali(this))) btn_filiale.setVisibility(View.GONE);
        else btn_filiale.setVisibility(View.VISIBLE);
    }

    // task che aggiorna il layout e si rischedula con l'intervallo letto dal setup
    public TimerTask RefreshTask(){

        // The task is one-shot: after it runs, it schedules a new task built by RefreshTask on the
        // same Timer, forming a chain that lasts until onDestroy cancels the Timer.
        final TimerTask task = new TimerTask() {
            public void run() {
                if(getActivity()!= null)
                {
                    // getActivity is checked before posting and again on the UI thread, since the
                    // screen may go away between the two.
                    getActivity().runOnUiThread(() -> {
                        if(getActivity()!= null) {
                            dxSetup setup = new dxSetup(getApplicationContext());
                            // The delay is re-read from the setup on each run, so a changed
                            // interval takes effect from the next task on.
                            secondi_timer_refresh = setup.timer_sincro;

                            // A TimerTask cannot be scheduled twice, so a new instance is built
                            // for every run.
                            TimerTask refreshLayout = RefreshTask();
                            TimerRefreshLayout.schedule(refreshLayout, secondi_timer_refresh);
                            RefreshLayout();
                        }
                    });
                }
            }
        };

        return task;
    }


}
