/*
 * Runs an incoming-goods check screen. Shipments are loaded in one of two ways: from the server
 * for a chosen client, or from a scanned QR code that lists shipment ids, which are then read from
 * the local database. Each shipment is split into one entry per package code. Each scanned code
 * moves its entry from the to-confirm or in-arrival list into the confirmed list. The floating
 * button sends the confirmed and anomaly ids to the server once nothing is left to confirm. The
 * four shipment lists are shared by the scan methods, the broadcast receiver, the QR dialog and
 * the pager adapter, and the adapter is rebuilt after each change. Server replies and scanner
 * results arrive as local broadcasts, which are handled only between onStart and onStop.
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.liste.ui.main.SectionsPagerAdapterOnLine;
import it.dx.crtras.gestione.databinding.ActCheckEntrataTabOnlineBinding;
import it.dx.crtras.gestione.dialog.dlgContaPallets;
import it.dx.crtras.gestione.dialog.dlgScegliCliente;
import it.dx.crtras.gestione.dialog.dlgScegliFiliale;
import it.dx.crtras.gestione.librerie.db.crtDBClienti;
import it.dx.crtras.gestione.librerie.db.crtDBSpedizioni;
import it.dx.crtras.gestione.librerie.dxDialog;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtCliente;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.crtras.service.crtApplication;
import it.dx.librerie.dxLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The boolean extra "cliente" picks the start mode: true loads a client's shipments from the
 * server, while false or no extras opens the QR-code load dialog.
 */
public class actCheckEntrata extends crtActivity {

    /**
     * Registered in onStart and unregistered in onStop, so broadcasts sent while the activity is
     * stopped are not handled here.
     */
    private final BroadcastReceiver aggiornamento = new BrodcastAggiornamento();

    SectionsPagerAdapterOnLine sezioniPagerAdapter;
    ViewPager viewPager;
    TabLayout tabs;
    FloatingActionButton fab;
    /**
     * An empty value is replaced by the default title in RefreshLayout.
     */
    public String titolo = "";
    public crtCliente cliente;
    public View base_view;
    public EditText EBarcode;
    private String querySearch = "";
    public Button bPulisci;
    public Button btn_filiale;
    /**
     * Last code read, either typed with Enter or received from the scanner intent; it is static,
     * so every instance shares it, and onCreate resets it to "".
     */
    public static String barcode;
    ToneGenerator toneGen1;
    /**
     * Holds one entry per package rather than per shipment, because every loader copies a shipment
     * once for each package code and puts that code in barcode.
     */
    public ArrayList<crtSpedizione> sped_daconfermare;
    /**
     * Entries moved here by SpedizioneTrovata get stato 1, and the save button sends only entries
     * with stato 1.
     */
    public ArrayList<crtSpedizione> sped_confermate;
    /**
     * Filled by SpedizioneNonEntrata; the save button sends the ids and barcodes of these entries
     * as two parallel arrays.
     */
    public ArrayList<crtSpedizione> sped_anomalie;
    /**
     * Scanning can move entries from this list into the confirmed list, but Aggiorna_Adapter does
     * not pass it to the pager, so it is not shown in the tabs.
     */
    public ArrayList<crtSpedizione> sped_inarrivo;
    dlgScegliCliente dlgScegli;
    dxDialog dxdialog;
    Toolbar toolbar;

    private ProgressBar attendiBar;
    boolean is_cliente=false;

    public actCheckEntrata() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any getApp() call below, which reads the logged-in user's branches and
        // the isInInterno flag.
        setApp((crtApplication) getApplication());

        ActCheckEntrataTabOnlineBinding binding = ActCheckEntrataTabOnlineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        base_view = findViewById(R.id.layout_check_entrata_tab_online);
        viewPager = binding.viewPager;
        tabs = binding.tabs;
        fab = binding.fab;

        // Clears the static code that may remain from an earlier instance.
        barcode = "";

        // Gives cliente a non-null value in QR mode too, because the shipment-list handler reads
        // cliente.codice.
        cliente= new crtCliente();

        // PULSANTE PULISCI
        EBarcode = findViewById(R.id.eBarcodeCheckEntr);
        bPulisci = findViewById(R.id.btnPulisciBarcodeCheckEntr);
        bPulisci.setOnClickListener(view -> {
            EBarcode.setText("");
        });

        // FILIALI
        btn_filiale = findViewById(R.id.btn_filiale_check_entrata);
        // With more than one branch, the button opens a chooser; otherwise the only branch is set
        // straight away, or the literal "S001" when the user has none.
        if (getApp().UtenteLogOn.filiali.size() > 1) {
            btn_filiale.setOnClickListener(view -> {
                // A branch change is refused once any entry is in the in-arrival, confirmed or
                // anomaly list; the to-confirm list is not part of this check.
                if (sped_inarrivo.isEmpty() && sped_confermate.isEmpty() && sped_anomalie.isEmpty()) {
                    dlgScegliFiliale df = new dlgScegliFiliale(this, false, getApp().UtenteLogOn.filiali);
                    df.setCancelable(true);
                    df.mostra();
                } else {
                    Snackbar.make(base_view, "Hai già iniziato, non puoi cambiare filiale!", Snackbar.LENGTH_LONG)
                            .setTextColor(Color.parseColor("#000000"))
                            .setBackgroundTint(getColor(R.color.possible_result_points))
                            .setAction("Action", null).show();
                }
            });
        } else {
            setFiliale(!getApp().UtenteLogOn.filiali.isEmpty() ? getApp().UtenteLogOn.filiali.get(0) : "S001");
        }

        attendiBar = findViewById(R.id.attendiBarEntrata);

        // Volume 100 is the top of ToneGenerator's 0–100 range; the generator is released in
        // onDestroy.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        // The branch click listener above reads these lists only when clicked, which happens after
        // onCreate has created them here.
        sped_daconfermare = new ArrayList<>();
        sped_inarrivo = new ArrayList<>();
        sped_confermate = new ArrayList<>();
        sped_anomalie = new ArrayList<>();

        toolbar = findViewById(R.id.toolbar_check_entrata);
        setSupportActionBar(toolbar);

        // Defaults hold when the intent has no extras: QR mode, client id 0, no waiting.
        boolean attendi = false;
        int id_cliente = 0;
        Bundle b = getIntent().getExtras();
        if(b!=null){
            is_cliente=b.getBoolean("cliente");
            id_cliente= b.getInt("id_cliente",0);
            attendi = b.getBoolean("attendi",false);
        }

        if(is_cliente) {
            ArrayList<crtCliente> clienti = null;
            // A client id of 0 skips the database lookup, so the code falls through to asking the
            // server for the client list.
            if(id_cliente!=0) {
                crtDBClienti dbClienti = new crtDBClienti(this);
                clienti = dbClienti.getByCod(id_cliente);
            }
            if (clienti != null && !clienti.isEmpty()) {
                cliente = clienti.get(0);

                // With attendi set, only the waiting message is shown and no shipment request is
                // sent from here.
                if(attendi){
                    MostraAttendiSpedizioni();
                }else {
                    chiediSpedizioni(cliente);
                }
            }else{
                // The reply comes back as the intent_get_clienti_entrare broadcast and fills
                // dlgScegli, so the dialog is created here, in the same branch that sends the
                // request.
                dxServer.getClientiEntrare(this, getApp().isInInterno);
                dlgScegli = new dlgScegliCliente(this);

                Snackbar.make(base_view, "Attendi! Chiedo i clienti al Server!", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        }else{
            // QR mode: shipments come from codes typed into DialogLoadCheck instead of from the
            // server.
            DialogLoadCheck dlc = new DialogLoadCheck(this);
            dlc.mostra();
        }

        dxdialog = new dxDialog(this);
        // Built once and shown again for each errore_trasmissione broadcast.
        snack_err_trasmissione = Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_LONG)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FF0000"))
                .setAction("Action", null);


        // Needs EBarcode and fab, which are assigned earlier in onCreate.
        setInputs();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Covers five actions: the save result, transmission errors, the client list, the shipment
        // list and scanner results.
        IntentFilter pFilter = new IntentFilter();
        pFilter.addAction(getString(R.string.ret_set_entrata_sped));
        pFilter.addAction(getString(R.string.errore_trasmissione));
        pFilter.addAction(getString(R.string.intent_get_clienti_entrare));
        pFilter.addAction(getString(R.string.intent_ele_da_entrare));
        pFilter.addAction(getString(R.string.intent_SCANNER_RESULT));
        LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento, pFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the branch label and the branch-usage setting each time the activity returns to
        // the foreground.
        RefreshLayout();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Any failure while unregistering, such as a receiver that was never registered, is
            // swallowed.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the tone generator's native resources before the activity is destroyed.
        if (toneGen1 != null) toneGen1.release();
        super.onDestroy();
    }

    public void RefreshLayout() {
        btn_filiale.setText(getFiliale());

        if (titolo.isEmpty())
            titolo = "Check Entrata Merci";

        toolbar.setTitle(titolo);

        // The button's visibility follows the setup switch, whatever the number of branches.
        if (!dxSetup.getSwUsaFiliali(this)) {
            btn_filiale.setVisibility(View.GONE);
        } else {
            btn_filiale.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the stored title text but leaves the text colour as it is, so red set by
     * setTitle(String) stays.
     */
    public void setTitle() {

        if(toolbar!=null)
            toolbar.setTitle(titolo);
    }

    /**
     * Used for error messages and by chiediSpedizioni, and it turns the title text red.
     */
    public void setTitle(String nuovo_titolo){
        if(toolbar!=null) {
            toolbar.setTitleTextColor(getColor(R.color.red));
            toolbar.setTitle(nuovo_titolo);
        }
    }

    /**
     * Looks up a code in this order: to-confirm, in-arrival, confirmed, anomalies. It matches on
     * barcode or ddt_n, and in each list the first match wins. A match in the first two lists
     * moves that entry to the confirmed list with stato 1 and returns true. For example, code X
     * matching index 2 of the to-confirm list appends that entry to the confirmed list and removes
     * index 2. A match only in the confirmed or anomaly list warns "già entrata", and no match at
     * all warns "non in elenco"; both cases return false.
     */
    public boolean SpedizioneTrovata(String codice) {
        boolean esito = false;
        int index = -1;
        // trimToSize changes only the list's capacity, not its contents or order.
        sped_daconfermare.trimToSize();
        crtSpedizione sped = new crtSpedizione();
        for (int t = 0; t < sped_daconfermare.size(); t++) {
            crtSpedizione spedtemp = new crtSpedizione();
            spedtemp.importBySped(sped_daconfermare.get(t));
            // The break stops at the first match, so one scan moves at most one entry.
            if (spedtemp.barcode.equals(codice) || spedtemp.ddt_n.equals(codice)) {
                index = t;
                sped.importBySped(spedtemp);
                break;
            }
        }

        // The input field is cleared before feedback is given, whatever the outcome.
        EBarcode.setText("");
        if (index >= 0) {
            toneGen1.startTone(ToneGenerator.TONE_PROP_ACK, 1000);
            setTitle();
            sped.stato = 1;
            sped_confermate.add(sped);
            // The index comes from the loop over this same list, so the entry just added to the
            // confirmed list is the one removed here.
            sped_daconfermare.remove(index);
            setFocus(false);
            Aggiorna_Adapter();
            setFocus(false);
            esito = true;
        } else {
            sped_inarrivo.trimToSize();
            for (int t = 0; t < sped_inarrivo.size(); t++) {
                crtSpedizione spedtemp = new crtSpedizione();
                spedtemp.importBySped(sped_inarrivo.get(t));
                if (spedtemp.barcode.equals(codice) || spedtemp.ddt_n.equals(codice)) {
                    index = t;
                    sped.importBySped(spedtemp);
                    break;
                }
            }
            if (index >= 0) {
                toneGen1.startTone(ToneGenerator.TONE_PROP_ACK, 1000);
                setTitle();
                sped.stato = 1;
                sped_confermate.add(sped);
                sped_inarrivo.remove(index);
                esito = true;

                Aggiorna_Adapter();
                setFocus(false);

            } else {
                // The confirmed and anomaly lists are searched only to choose the warning; nothing
                // is moved in this branch.
                sped_confermate.trimToSize();
                for (int t = 0; t < sped_confermate.size(); t++) {
                    crtSpedizione spedtemp = new crtSpedizione();
                    spedtemp.importBySped(sped_confermate.get(t));
                    if (spedtemp.barcode.equals(codice) || spedtemp.ddt_n.equals(codice)) {
                        index = t;
                        break;
                    }
                }
                // The anomaly list is searched only when the code is not in the confirmed list;
                // index stays -1 until a match is found.
                if (index < 0) {
                    sped_anomalie.trimToSize();
                    for (int t = 0; t < sped_anomalie.size(); t++) {
                        crtSpedizione spedtemp = new crtSpedizione();
                        spedtemp.importBySped(sped_anomalie.get(t));
                        if (spedtemp.barcode.equals(codice) || spedtemp.ddt_n.equals(codice)) {
                            index = t;
                            break;
                        }
                    }
                }
                // A non-negative index means the code was found in either the confirmed or the
                // anomaly list.
                if (index >= 0) {
                    setTitle("Spedizione già entrata!");
                    Snackbar.make(findViewById(R.id.layout_check_entrata_tab_online), "Spedizione già entrata!", Snackbar.LENGTH_LONG)
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setBackgroundTint(Color.parseColor("#FF0000"))
                            .setAction("Action", null).show();
                } else {
                    setTitle("Spedizione non in elenco!");
                    Snackbar.make(findViewById(R.id.layout_check_entrata_tab_online), "Spedizione non in elenco!", Snackbar.LENGTH_LONG)
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setBackgroundTint(Color.parseColor("#FF0000"))
                            .setAction("Action", null).show();
                }
                // Both warnings play the same error tone.
                toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
                setFocus(false);

            }

        }

        return esito;

    }

    /**
     * Searches only the to-confirm list, by barcode or ddt_n. The first match moves to the anomaly
     * list with stato 1; no match gives the "non in elenco" warning. Entries in the in-arrival
     * list cannot be marked this way.
     */
    public void SpedizioneNonEntrata(String codice) {
        int index = -1;
        sped_daconfermare.trimToSize();
        crtSpedizione sped = new crtSpedizione();
        for (int t = 0; t < sped_daconfermare.size(); t++) {
            crtSpedizione spedtemp = new crtSpedizione();
            spedtemp.importBySped(sped_daconfermare.get(t));
            if (spedtemp.barcode.equals(codice) || spedtemp.ddt_n.equals(codice)) {
                index = t;
                sped.importBySped(spedtemp);
                break;
            }
        }

        EBarcode.setText("");
        if (index >= 0) {
            toneGen1.startTone(ToneGenerator.TONE_PROP_ACK, 1000);
            sped_daconfermare.remove(index);
            setTitle();
            sped.stato = 1;
            sped_anomalie.add(sped);
        } else {
            toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
            setTitle("Spedizione non in elenco!");
            Snackbar.make(findViewById(R.id.layout_check_entrata_tab_online), "Spedizione non in elenco!", Snackbar.LENGTH_LONG)
                    .setTextColor(Color.parseColor("#FFFFFF"))
                    .setBackgroundTint(Color.parseColor("#FF0000"))
                    .setAction("Action", null).show();
        }

        // The pager and focus are refreshed in both branches, including when nothing changed.
        Aggiorna_Adapter();
        setFocus(false);
    }

    /**
     * Builds a new adapter on every change instead of updating the old one, and passes three of
     * the four lists: to-confirm, confirmed and anomalies.
     */
    public void Aggiorna_Adapter() {

        sezioniPagerAdapter = new SectionsPagerAdapterOnLine(
                this, getSupportFragmentManager(), sped_daconfermare, sped_confermate, sped_anomalie);
        viewPager.setAdapter(sezioniPagerAdapter);
        tabs.setupWithViewPager(viewPager);
    }

    /**
     * Called by the save-result broadcast, or directly by the save button when there is nothing
     * confirmed to send. On success, the dialog's button closes the activity; on failure the lists
     * are kept, so the user can press save again.
     */
    public void EntrataFinito(boolean result) {
        attendiBar.setVisibility(View.GONE);
        if (result) {
            dxdialog.Msg.mostra("", "Entrata Merci Completata", (dialog, i) -> finish());
        } else {
            dxdialog.Msg.mostra("", "Entrata Merci Fallita, Riprova!", (dialog, i) -> {
            });

        }

    }

    /**
     * Focus is requested again inside a posted runnable, so it runs after the current event. With
     * usa_tastiera false and scanner-intent mode off, showSoftInput is followed at once by
     * hideSoftInputFromWindow, so the keyboard ends up hidden while the field keeps focus.
     */
    public void setFocus(boolean usa_tastiera) {
        EBarcode.requestFocus();
        EBarcode.setFocusable(true);
        EBarcode.setFocusableInTouchMode(true);
        EBarcode.requestFocus();

        EBarcode.post(() -> {
            EBarcode.requestFocusFromTouch();
            if (!usa_tastiera && !dxSetup.getSwIntentBarcode(actCheckEntrata.this)) {
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.showSoftInput(EBarcode, 0);
                mgr.hideSoftInputFromWindow(EBarcode.getWindowToken(), 0);
            }
        });
    }

    public void setInputs() {

        // Enter is handled only when scanner-intent mode is off; then codes come from the keyboard
        // or a keyboard-style scanner. The listener returns false, so the EditText still processes
        // each key and typed characters reach the field.
        EBarcode.setOnKeyListener((view, i, keyEvent) -> {

            if (!dxSetup.getSwIntentBarcode(actCheckEntrata.this)) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (i == KeyEvent.KEYCODE_ENTER) {
                        barcode = EBarcode.getText().toString();
                        // Enter on an empty field does no lookup and only resets focus.
                        if (!barcode.isEmpty()) {
                            SpedizioneTrovata(barcode);
                        }
                        setFocus(false);
                        return false;
                    }
                }
            }
            // Reached for any other key, for key-up events and in scanner-intent mode; it
            // refocuses without hiding the keyboard.
            setFocus(true);
            return false;
        });

        fab.setOnClickListener(view -> {
            // Saving needs an empty to-confirm list; entries still in the in-arrival list do not
            // block it.
            if (sped_daconfermare.isEmpty()) {
                Snackbar.make(view, "Salvataggio in corso", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                JSONArray sped_idConfermate = new JSONArray();
                JSONArray sped_idAnomalie = new JSONArray();
                JSONArray sped_barcodeAnomalie = new JSONArray();

                // Null entries are skipped. Ids and barcodes are put in the same order, so
                // position i of both arrays describes the same entry; for example, two packages of
                // shipment 5 give ids [5,5] with their two package codes.
                for (int i = 0; i < sped_anomalie.size(); i++)
                    if (sped_anomalie.get(i) != null) {
                        sped_idAnomalie.put(sped_anomalie.get(i).id);
                        sped_barcodeAnomalie.put(sped_anomalie.get(i).barcode);
                    }

                if (sped_idAnomalie.length() > 0) {
                    // Sent only when at least one anomaly exists, before the confirmed ids are
                    // sent.
                    dxServer.setSpedizioneNoEntrata(view.getContext(), false, sped_idAnomalie.toString(), sped_barcodeAnomalie.toString());
                }

                // Only entries with stato 1 are sent; one id is added per package entry, so a
                // shipment with several confirmed packages appears several times.
                for (int i = 0; i < sped_confermate.size(); i++)
                    if (sped_confermate.get(i) != null)
                        if (sped_confermate.get(i).stato == 1)
                            sped_idConfermate.put(sped_confermate.get(i).id);

                // The progress bar stays visible until the ret_set_entrata_sped broadcast calls
                // EntrataFinito. With no confirmed entries, completion is reported as a success at
                // once, even if anomalies were sent.
                if (sped_idConfermate.length() > 0) {
                    attendiBar.setVisibility(View.VISIBLE);
                    dxServer.setSpedizioneEntrata(view.getContext(), false, sped_idConfermate.toString());
                } else
                    EntrataFinito(true);

            } else {
                Snackbar.make(findViewById(R.id.layout_check_entrata_tab_online), "Devi gestire tutte le spedizione!", Snackbar.LENGTH_LONG)
                        .setTextColor(Color.parseColor("#FFFFFF"))
                        .setBackgroundTint(Color.parseColor("#FF0000"))
                        .setAction("Action", null).show();
            }
        });
    }

    /**
     * The shipment lists arrive later as the intent_ele_da_entrare broadcast; this call only sends
     * the request and shows the waiting message.
     */
    public void chiediSpedizioni(crtCliente cliente) {
        titolo="Entrata Merci "+cliente.nome_breve;
        setTitle(titolo);
        dxServer.getElencoDaEntrare(actCheckEntrata.this, getApp().isInInterno, String.valueOf(cliente.codice));
        MostraAttendiSpedizioni();
    }

    public void MostraAttendiSpedizioni(){
        Snackbar.make(base_view, "Attendi! Chiedo le spedizioni al Server!", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
    }

    /**
     * Replaces the to-confirm and in-arrival references rather than merging, so any entries those
     * lists held before are dropped; the confirmed and anomaly lists are kept.
     */
    public void setSpedizioni(ArrayList<crtSpedizione> mess_spediz_confermare,ArrayList<crtSpedizione> mess_spediz_inarrivo){
        sped_daconfermare=mess_spediz_confermare;
        sped_inarrivo=mess_spediz_inarrivo;
        Aggiorna_Adapter();
        setFocus(false);
    }

    /**
     * Assigned once in onCreate and shown by the receiver on errore_trasmissione.
     */
    Snackbar snack_err_trasmissione;

    /**
     * Each action is tested with its own if, so one intent could match more than one block if the
     * action strings were equal.
     */
    private class BrodcastAggiornamento extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dxLog.i(context, "actCheckEntrata", "Ricevuto Intent:" + intent.getAction());

            if (intent.getAction() != null) {

                // Scanner results are ignored unless scanner-intent mode is on, even though the
                // action is always registered.
                if (dxSetup.getSwIntentBarcode(context)) {
                    if (intent.getAction().equals(getString(R.string.intent_SCANNER_RESULT))) {
                        // The code is read from the "SCAN_BARCODE1" extra; a null or empty value
                        // is ignored.
                        String temp = intent.getStringExtra("SCAN_BARCODE1");
                        if (temp != null) {
                            if (!temp.isEmpty()) {
                                barcode = temp;
                                EBarcode.setText("");
                                SpedizioneTrovata(barcode);
                                setFocus(false);
                            }
                        }
                    }
                }

                if (intent.getAction().equals(getString(R.string.ret_set_entrata_sped))) {
                    // A missing "result" extra counts as failure.
                    boolean result = intent.getBooleanExtra("result", false);
                    EntrataFinito(result);
                }

                if (intent.getAction().equals(getString(R.string.errore_trasmissione))) {
                    snack_err_trasmissione.show();
                }

                // "dati" is a JSON array of client codes. Each code is looked up in the local
                // database and codes that are not found are dropped; for example, [12, 30] with
                // only 12 stored shows a one-client chooser.
                if (intent.getAction().equals(getString(R.string.intent_get_clienti_entrare))) {

                    JSONArray jArr = new JSONArray();
                    try {
                        String mess = intent.getStringExtra("dati");
                        jArr = new JSONArray(mess);

                        ArrayList<crtCliente> clienti = new ArrayList<>();
                        crtDBClienti dbClienti = new crtDBClienti(context.getApplicationContext());
                        for (int i = 0; i < jArr.length(); i++) {
                            ArrayList<crtCliente> listClientiTemp = dbClienti.getByCod(jArr.optInt(i));
                            if (!listClientiTemp.isEmpty()) {
                                clienti.add(listClientiTemp.get(0));
                            }
                        }
                        if(!clienti.isEmpty()){
                            // dlgScegli exists only in the onCreate branch that requested this
                            // list.
                            dlgScegli.setClienti(clienti);
                            dlgScegli.mostra();
                        }else{
                            // Stays on screen until dismissed, because the length is
                            // LENGTH_INDEFINITE.
                            Snackbar.make(base_view, "Nessun cliente da fare!", Snackbar.LENGTH_INDEFINITE)
                                    .setTextColor(Color.parseColor("#000000"))
                                    .setBackgroundTint(getColor(R.color.possible_result_points))
                                    .setAction("Action", null).show();
                        }

                    } catch (JSONException e) {
                    }
                }

                // On success, "dati" is an outer array: index 0 holds the to-confirm shipments and
                // index 1 the in-arrival ones, each shipment being an inner array read by
                // importByJSONArray.
                if (intent.getAction().equals(getString(R.string.intent_ele_da_entrare))) {
                    boolean risultato = intent.getBooleanExtra("result", false);

                    if (risultato) {
                        String mess = intent.getStringExtra("dati");
                        JSONArray jArr = new JSONArray();
                        try {
                            jArr = new JSONArray(mess);
                            JSONArray spedizioni_daconfermare = jArr.getJSONArray(0);
                            JSONArray spedizioni_inarrivo = jArr.getJSONArray(1);
                            int qt_daconfermare = spedizioni_daconfermare.length();
                            int qt_inarrivo = spedizioni_inarrivo.length();
                            ArrayList<crtSpedizione> se_daconfermare = new ArrayList<>();
                            ArrayList<crtSpedizione> se_inarrivo = new ArrayList<>();
                            for (int i = 0; i < qt_daconfermare; i++) {
                                JSONArray jA = spedizioni_daconfermare.optJSONArray(i);
                                crtSpedizione temp = new crtSpedizione();
                                temp.importByJSONArray(jA);

                                // When segnacolli is null, BarcodeToSegnacolli fills it. A
                                // shipment with three package codes then yields three entries,
                                // each with one code as its barcode; an empty package list yields
                                // no entries.
                                if(temp.segnacolli==null)
                                    temp.BarcodeToSegnacolli();

                                for(int p=0;p<temp.segnacolli.size();p++){
                                    crtSpedizione temp2=new crtSpedizione();
                                    temp2.importBySped(temp);
                                    temp2.barcode=temp.segnacolli.get(p);
                                    se_daconfermare.add(temp2);
                                }
                            }
                            for (int i = 0; i < qt_inarrivo; i++) {
                                JSONArray jA = spedizioni_inarrivo.optJSONArray(i);
                                crtSpedizione temp = new crtSpedizione();
                                temp.importByJSONArray(jA);

                                if(temp.segnacolli==null)
                                    temp.BarcodeToSegnacolli();

                                for(int p=0;p<temp.segnacolli.size();p++){
                                    crtSpedizione temp2=new crtSpedizione();
                                    temp2.importBySped(temp);
                                    temp2.barcode=temp.segnacolli.get(p);
                                    se_inarrivo.add(temp2);
                                }
                            }

                            // For client code 46 only, the pallet-count dialog opens before the
                            // lists are set.
                            if(cliente.codice==46)
                                new dlgContaPallets(context).mostra();

                            // Swaps in the new lists and rebuilds the pager.
                            setSpedizioni(se_daconfermare, se_inarrivo);

                        } catch (JSONException e) {
                        }
                    }
                }

            }
        }
    }

    /**
     * QR-mode loader: it collects characters from key-down events into querySearch, and on Enter
     * reads the buffer as a JSON array of shipment ids to look up in the local database.
     */
    class DialogLoadCheck extends Dialog {

        private final Context contesto;

        public DialogLoadCheck(Context context) {
            super(context);
            contesto=context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dlg_load_check);

            // Every path returns true, so the dialog consumes all key events.
            setOnKeyListener((dialog, i, keyEvent) -> {
                // Back is checked before the action test, so it acts on both key-down and key-up;
                // it closes the activity and then this dialog.
                if (i == KeyEvent.KEYCODE_BACK) {
                    finish();
                    nascondi();
                }

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (i == KeyEvent.KEYCODE_ENTER) {
                        // Enter with an empty buffer does nothing.
                        if(!querySearch.isEmpty()) {
                            String strdati = querySearch;
                            JSONArray arr = null;
                            try {
                                arr = new JSONArray(strdati);
                                crtDBSpedizioni DBsped=new crtDBSpedizioni(contesto);
                                int richieste=arr.length();

                                if(richieste>0) {
                                    for (int t = 0; t < richieste; t++) {

                                        // verifico presenza spedizione
                                        if(DBsped.exist(arr.optString(t))){

                                            crtSpedizione sped=DBsped.getById(arr.optString(t));
                                            if(sped.segnacolli==null){
                                                sped.BarcodeToSegnacolli();
                                            }

                                            for(int p=0;p<sped.segnacolli.size();p++) {

                                                // Each package gets its own getById result as an
                                                // entry, with barcode set to that package's code.
                                                crtSpedizione temp=DBsped.getById(arr.optString(t));
                                                temp.barcode= sped.segnacolli.get(p);

                                                sped_daconfermare.add(temp);
                                            }


                                        }else{
                                            dxLog.e(contesto, "QRCODE", "non tutte le spedizioni trovata!");
                                            dxdialog.Msg.mostra("ERRORE", "Spedizioni non valide!");
                                            return true;
                                        }
                                    }

                                    // The dialog closes and the pager is built only after every id
                                    // has been found.
                                    nascondi();
                                    Aggiorna_Adapter();
                                    setFocus(false);

                                }else{
                                    // "[]" parses but has no ids, so it gives error 1; text that
                                    // is not a JSON array gives error 2.
                                    dxLog.e(contesto, "QRCODE", "QRCode non valido 1!");
                                    dxdialog.Msg.mostra("ERRORE", "QRCode non valido 1!");
                                }
                            }
                            catch(JSONException err){
                                dxLog.e(contesto, "QRCODE", "QRCode non valido 2!");
                                dxdialog.Msg.mostra("ERRORE", "QRCode non valido 2!");
                            }
                        }
                    } else {
                        // Only non-Enter key-down events reach here, so each character is appended
                        // once.
                        char unicode = (char) keyEvent.getUnicodeChar(keyEvent.getMetaState()); //get the character that fits the eventKey
                        // these key codes reset the accumulated scan instead of being appended
                        if(i==KeyEvent.KEYCODE_SHIFT_LEFT || i==242 || i==240)
                            querySearch="";
                        else
                            querySearch = querySearch + unicode;
                    }
                }
                return true;
            });
        }

        public void mostra() {
            show();
        }

        /**
         * Cancels only while the dialog is showing; a NullPointerException while closing is
         * ignored.
         */
        public void nascondi() {
            try {
                if (isShowing()) {
                    cancel();
                }
            } catch (NullPointerException ignored) {
            }
        }
    }
}
