/*
 * Runs the check-in of one FDR, whose id comes from the "id_fdr" extra. Each barcode or DDT number
 * typed or scanned is matched against the FDR's pending shipments, the operator confirms it in a
 * dialog, and the server reply, which arrives as a local broadcast, removes it from the list.
 * spedizioni and tracking are parallel lists filled from the FDR's JSON. The field index carries
 * the confirmed position from the request to its reply. Once the list is empty the floating button
 * appears and closes the FDR on the server; a success message then finishes the activity.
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

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actImpostazioni;
import it.dx.crtras.gestione.adapter.spedizioni.AdpConfGiac;
import it.dx.crtras.gestione.dialog.dlgScegliFiliale;
import it.dx.crtras.gestione.librerie.db.crtDBUtenti;
import it.dx.crtras.gestione.librerie.dxDialog;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtAutista;
import it.dx.crtras.gestione.librerie.oggetti.crtFoglioRientro;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.crtras.gestione.librerie.oggetti.crtTracking;
import it.dx.crtras.gestione.librerie.oggetti.crtUserApp;
import it.dx.crtras.gestione.librerie.oggetti.crtVettore;
import it.dx.crtras.service.crtApplication;
import it.dx.librerie.dxLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class actElencoRientroFDR extends crtActivity {

    private ListView listView;
    Snackbar snack_err_trasmissione;
    public Button bPulisci;
    public EditText EBarcode;

    private TextView txtLast, txtData, txtVettore, txtNSped, txtContrassegni, txtDdt;
    public String barcode, id_fdr, id_vettore;
    ToneGenerator toneGen1;

    private View base_view;
    ProgressBar AttendiBar;
    dxSetup setup;
    crtUserApp utente;
    dxDialog dxdialog;
    Dialog d_doppi_barcode;
    ListView d_lista;
    FloatingActionButton fbRientra;
    /**
     * spedizioni and tracking must stay index-aligned: entry i of tracking is the status of
     * shipment i, and both are removed together in TogliGiacenza.
     */
    ArrayList<crtSpedizione> spedizioni;
    ArrayList<crtTracking> tracking;
    /**
     * Position of the shipment whose confirmation request is pending; the intent_ret_rientra_giac
     * reply removes this position.
     */
    int index = 0;

    /**
     * The previous default handler is kept so crashes can still be passed on to it, and so
     * onDestroy can put it back.
     */
    private Thread.UncaughtExceptionHandler oldHandler;
    private Thread.UncaughtExceptionHandler crashHandler;
    public Button btn_filiale;

    /**
     * Confirmation dialog for one shipment; it shows the shipment's data and an instruction worked
     * out from its tracking text, and OK hands its position back to the activity.
     */
    private static class dlgConfermaGiacenza extends Dialog {

        private final actElencoRientroFDR contesto;
        int index;
        String barcode, nome, citta, esito, istruzioni;

        public dlgConfermaGiacenza(actElencoRientroFDR contesto, crtSpedizione sped, crtTracking tr, int i) {
            super(contesto);
            this.contesto = contesto;
            index = i;
            setSpedizione(sped, tr);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dlg_conferma_giacenza);
            TextView txt_barcode = (TextView) findViewById(R.id.txt_confgiac_barcode);
            TextView txt_nome = (TextView) findViewById(R.id.txt_confgiac_nome);
            TextView txt_citta = (TextView) findViewById(R.id.txt_confgiac_citta);
            TextView txt_esito = (TextView) findViewById(R.id.txt_confgiac_esito);
            TextView txt_istr = (TextView) findViewById(R.id.txt_confgiac_istruzioni);
            txt_barcode.setText(barcode);
            txt_nome.setText(nome);
            txt_citta.setText(citta);
            txt_esito.setText(esito);
            txt_istr.setText(istruzioni);
            Button btn_ok = (Button) findViewById(R.id.btn_confgiac_ok);
            Button btn_annulla = (Button) findViewById(R.id.btn_confgiac_annulla);
            // OK calls GiacenzaConfermata with the position given at construction, which sends the
            // server request; the list only changes when the reply comes back.
            btn_ok.setOnClickListener(v -> {
                contesto.GiacenzaConfermata(index);
                nascondi();
            });
            btn_annulla.setOnClickListener(v -> nascondi());
        }

        public void mostra() {
            show();
        }

        /**
         * Cancels only when showing; a NullPointerException during cancel is swallowed so closing
         * never breaks the click handler.
         */
        public void nascondi() {
            try {
                if (isShowing()) {
                    cancel();
                }
            } catch (NullPointerException ignored) {
            }
        }

        /**
         * Copies the display fields up front, so the dialog shows the values taken when it was
         * built even if the shipment changes later.
         */
        public void setSpedizione(crtSpedizione sped, crtTracking tr) {
            barcode = sped.getPrimoBarcode();
            nome = sped.dest_nome;
            citta = sped.dest_citta + " (" + sped.dest_prov + ")";
            esito = tr.testo;
            ArrayList<String> tracking = dxServer.getTipiGiacenza(contesto);
            boolean trovato = false;
            int i_trovato = 0;
            // The first type from getTipiGiacenza that appears anywhere in the tracking text wins;
            // later matching types are ignored.
            for (int i = 0; i < tracking.size(); i++) {
                if (tr.testo.contains(tracking.get(i))) {
                    i_trovato = i;
                    trovato = true;
                    break;
                }
            }
            // Le istruzioni dipendono dalla posizione del tipo di giacenza trovato
            if (trovato) {
                // Example: if the text holds the type at position 5 and none before it, the
                // instruction is "Rimettilo in consegna."; a match at position 10 or beyond falls
                // to default. GiacenzaConfermata maps the same positions.
                switch (i_trovato) {
                    case 0:
                    case 1:
                    case 5:
                    case 9:
                        istruzioni = "Rimettilo in consegna.";
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                    case 7:
                    case 8:
                        istruzioni = "Lascialo in magazzino.";
                        break;
                    default:
                        istruzioni = "Non lo so, chiedi a qualcuno!";
                        break;
                }
            } else {
                istruzioni = "Non lo so, chiedi a qualcuno!";
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setta l'app principale
        setApp((crtApplication) getApplication());
        // Without extras id_fdr stays null, and it is later sent to the server and shown in the
        // title as it is.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id_fdr = bundle.getString("id_fdr", "");
        }
        setContentView(R.layout.act_elenco_rientro_fdr);
        base_view = findViewById(R.id.elenco_sped_affido_layout);

        EBarcode = (EditText) findViewById(R.id.eBarcodeEntr);
        bPulisci = (Button) findViewById(R.id.btnPulisciBarcode);
        bPulisci.setOnClickListener(v -> EBarcode.setText(""));

        listView = (ListView) findViewById(R.id.listViewSpedEntrata);
        txtLast = (TextView) findViewById(R.id.txtLastBarcode);
        txtNSped = (TextView) findViewById(R.id.txtNSped_affido);
        txtVettore = (TextView) findViewById(R.id.txtFDRVettore);
        txtData = (TextView) findViewById(R.id.txtFDRData);
        txtContrassegni = (TextView) findViewById(R.id.txtFDRContrassegni);
        txtDdt = (TextView) findViewById(R.id.txtFDRDdt);

        AttendiBar = (ProgressBar) findViewById(R.id.BarAttendiAffido);
        spedizioni = new ArrayList<>();
        txtNSped.setText(String.valueOf(spedizioni.size()));
        snack_err_trasmissione = Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_LONG).setTextColor(Color.parseColor("#FFFFFF")).setBackgroundTint(Color.parseColor("#FF0000")).setAction("Action", null);

        setup = new dxSetup(getApplicationContext());
        String us_login = setup.getUsernameLogin();
        crtDBUtenti db_utenti = new crtDBUtenti(actElencoRientroFDR.this);
        db_utenti.Carica();
        utente = db_utenti.get(us_login);
        id_vettore = "";

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_elenco_rientro_fdr));

        // Tone player at volume 100 on the music stream, used for scan feedback; onDestroy
        // releases it.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        dxdialog = new dxDialog(actElencoRientroFDR.this);
        // Title-less dialog built once and hidden at once; its list view is kept in d_lista.
        d_doppi_barcode = new Dialog(this);
        d_doppi_barcode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d_doppi_barcode.setContentView(R.layout.dlg_doppi_barcode);
        d_doppi_barcode.setCancelable(true);
        d_doppi_barcode.hide();
        d_lista = (ListView) d_doppi_barcode.findViewById(R.id.listViewSped);

        setInput();

        AttendiBar.setIndeterminate(true);
        AttendiBar.setVisibility(View.VISIBLE);

        fbRientra = (FloatingActionButton) findViewById(R.id.fbRientra);
        fbRientra.setVisibility(View.GONE);


        oldHandler = Thread.getDefaultUncaughtExceptionHandler();

        // Logs the crash through dxLog, then always hands it to the earlier handler, or ends the
        // process with status 1 if there was none; a failure while logging is ignored so the
        // hand-off still happens.
        crashHandler = (thread, exception) -> {
            try {
                Writer writer = new StringWriter();
                PrintWriter pw = new PrintWriter(writer);
                exception.printStackTrace(pw);
                dxLog.e(getApplicationContext(), "FATAL ERROR", "APP CRASH", exception);
            } catch (Exception ignored) {
            } finally {
                if (oldHandler != null)
                    oldHandler.uncaughtException(thread, exception);
                else
                    System.exit(1);
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        btn_filiale = findViewById(R.id.btn_filiale_elenco_rientro_fdr);
        // With more than one branch the button opens the branch chooser. Without a list the branch
        // is set at once: the first one, or "S001" when the user has none.
        if (getApp().UtenteLogOn.filiali.size() > 1) {
            btn_filiale.setOnClickListener(v -> {
                // The branch can only change before work starts; once shipments are loaded the
                // button only warns.
                if (spedizioni.isEmpty()) {
                    dlgScegliFiliale dScegliFiliale = new dlgScegliFiliale(actElencoRientroFDR.this,false,getApp().UtenteLogOn.filiali);
                    dScegliFiliale.setCancelable(true);
                    dScegliFiliale.mostra();
                }else{
                    Snackbar.make(base_view, "Hai già iniziato, non puoi cambiare filiale!", Snackbar.LENGTH_LONG).setTextColor(Color.parseColor("#000000")).setBackgroundTint(getColor(R.color.possible_result_points)).setAction("Action", null).show();
                }

            });
        } else {
            String filiale = "S001";
            if(!getApp().UtenteLogOn.filiali.isEmpty()){
                filiale = getApp().UtenteLogOn.filiali.get(0);
            }
            setFiliale(filiale);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The four actions are the FDR detail reply, the single-shipment reply, the close-FDR
        // reply and the transmission error. They are registered in onStart and removed in onStop,
        // so broadcasts sent while stopped are not received.
        IntentFilter filtro = new IntentFilter();
        filtro.addAction(getString(R.string.intent_ret_dett_fdr));
        filtro.addAction(getString(R.string.intent_ret_rientra_giac));
        filtro.addAction(getString(R.string.intent_ret_rientra_fdr));
        filtro.addAction(getString(R.string.errore_trasmissione));
        LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento, filtro);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RefreshLayout();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        // The old handler is restored only if ours is still the default, so a handler set later by
        // other code is left in place.
        if (Thread.getDefaultUncaughtExceptionHandler() == crashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(oldHandler);
        }
        if (toneGen1 != null) toneGen1.release();
        super.onDestroy();
    }

    private final BroadcastReceiver aggiornamento = new Aggiornamento();

    /**
     * Focus is requested before and after making the field focusable. The posted block shows and
     * then hides the soft keyboard, leaving the field focused for the next scan without the
     * keyboard on screen.
     */
    public void setFocus() {
        EBarcode.requestFocus();
        EBarcode.setFocusable(true);
        EBarcode.setFocusableInTouchMode(true);
        EBarcode.requestFocus();
        EBarcode.post(() -> {
            EBarcode.requestFocusFromTouch();
            InputMethodManager lManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            lManager.showSoftInput(EBarcode, 0);
            lManager.hideSoftInputFromWindow(EBarcode.getWindowToken(), 0);
        });
    }

    /**
     * The Enter key triggers the lookup. Empty input is ignored apart from refocusing, and false
     * is returned in every case, so the key event is never consumed.
     */
    public void setInput() {
        EBarcode.setOnKeyListener((v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                barcode = EBarcode.getText().toString();
                if (!barcode.isEmpty()) {
                    EBarcode.setText("");
                    boolean trovato = false;
                    for (int i = 0; i < spedizioni.size(); i++) {
                        // A match is either a barcode of the shipment or its DDT number compared
                        // without case under the default locale; the first matching shipment opens
                        // its dialog.
                        if (spedizioni.get(i).existBarcode(barcode) || spedizioni.get(i).ddt_n.toLowerCase(Locale.getDefault()).equals(barcode.toLowerCase(Locale.getDefault()))) {
                            AvviaConferma(i);
                            trovato = true;
                            break;
                        }
                    }
                    // If nothing matches, a long intercept tone plays and the last-scan label
                    // shows the rejection.
                    if (!trovato) {
                        txtLast.setText("Non è da rientrare!");
                        toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
                        setFocus();
                        return false;
                    }
                }
                setFocus();
            }
            return false;
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_elenco_spedizioni, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(actElencoRientroFDR.this, actImpostazioni.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the branch button's label to the current branch, and shows the button only when the
     * branch setting is on; runs on every resume.
     */
    public void RefreshLayout() {
        btn_filiale.setText(getFiliale());

        if(dxSetup.getSwUsaFiliali(this)) {
            btn_filiale.setVisibility(View.VISIBLE);
        }else{
            btn_filiale.setVisibility(View.GONE);
        }
    }

    /**
     * Each action is tested separately. Every path hides the progress bar except the JSON and
     * success paths that open dialogs, and focus returns to the barcode field after any broadcast.
     */
    private class Aggiornamento extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals(getString(R.string.errore_trasmissione))) {
                    snack_err_trasmissione.show();
                    AttendiBar.setVisibility(View.INVISIBLE);
                }

                if (intent.getAction().equals(getString(R.string.intent_ret_dett_fdr))) {
                    AttendiBar.setVisibility(View.INVISIBLE);

                    // A false or missing "result" means the FDR is missing or already checked in,
                    // and FdrNonTrovato closes the screen after its message.
                    boolean result = intent.getBooleanExtra("result", false);
                    if (result) {

                        String fdr = intent.getStringExtra("fdr");

                        // If the JSON does not parse, nothing is loaded and no message is shown.
                        try {
                            JSONArray data_fdr = new JSONArray(fdr);
                            checkDatiPassati(data_fdr);
                        } catch (JSONException ignored) {
                        }
                    } else {
                        FdrNonTrovato();
                    }
                }

                if (intent.getAction().equals(getString(R.string.intent_ret_rientra_giac))) {
                    AttendiBar.setVisibility(View.INVISIBLE);
                    boolean result = intent.getBooleanExtra("result", false);
                    if (result) {
                        // Removes the position saved by GiacenzaConfermata. If another
                        // confirmation was started before this reply, index already holds the
                        // newer position.
                        TogliGiacenza(index);
                    } else {
                        Snackbar.make(base_view, "Errore Conferma Spedizione!", Snackbar.LENGTH_LONG).setTextColor(Color.parseColor("#FFFFFF")).setBackgroundTint(Color.parseColor("#FF0000")).setAction("Action", null).show();
                    }
                }

                if (intent.getAction().equals(getString(R.string.intent_ret_rientra_fdr))) {
                    AttendiBar.setVisibility(View.INVISIBLE);
                    boolean result = intent.getBooleanExtra("result", false);
                    if (result) {
                        // Success shows a message whose button finishes the activity.
                        dxdialog.Msg.mostra("", "Chiusura Completata", (dialog, which) -> finish());
                    } else {
                        Snackbar.make(base_view, "Errore Chiusura FDR!", Snackbar.LENGTH_LONG).setTextColor(Color.parseColor("#FFFFFF")).setBackgroundTint(Color.parseColor("#FF0000")).setAction("Action", null).show();
                    }
                }
            }
            setFocus();
        }

    }


    /**
     * Only the first element of the array is imported. Its shipments and statuses replace the
     * lists, and its carrier, date, cash-on-delivery and DDT totals fill the header.
     */
    public void checkDatiPassati(JSONArray fdr_old) {
        Context cont = getApplicationContext();
        crtFoglioRientro fdr = new crtFoglioRientro(actElencoRientroFDR.this);
        fdr.importByJSONArray(fdr_old.optJSONArray(0));

        spedizioni = fdr.giacenze;
        tracking = fdr.tracking_giacenze;

        txtVettore.setText(fdr.cod_vettore);
        txtData.setText(fdr.data);
        txtContrassegni.setText(String.valueOf(fdr.contr));
        txtDdt.setText(String.valueOf(fdr.totDDT));

        ArrayList<crtVettore> vettori = dxServer.getVettori(cont);
        ArrayList<crtAutista> autisti = dxServer.getAutisti(cont);

        String desc_vettore = "";

        // The carrier name is searched first among carriers, then among drivers; a driver with the
        // same code overrides the carrier name, and with no match the title has no name.
        for (crtVettore v : vettori) {
            if (v.codice.equals(id_vettore)) {
                id_vettore = v.codice;
                desc_vettore = v.nome;
                break;
            }
        }

        for (crtAutista a : autisti) {
            if (a.codice.equals(id_vettore)) {
                id_vettore = a.codice;
                desc_vettore = a.nome;
                break;
            }
        }

        setTitle("FDR n. " + id_fdr + " " + desc_vettore);

        // The close button is wired only once data has arrived; it shows the spinner and asks the
        // server to close this FDR, and the reply comes back as intent_ret_rientra_fdr.
        fbRientra.setOnClickListener(view -> {
            AttendiBar.setVisibility(View.VISIBLE);
            Snackbar.make(view, "Chiusura in corso", Snackbar.LENGTH_LONG).setAction("Action", null).show();
            dxServer.rientraFDR(actElencoRientroFDR.this, id_fdr);
        });

        LoadSpedizioni();
    }

    /**
     * Collects the ids of non-detail shipments into a local array that nothing reads here, then
     * redraws the list and refocuses.
     */
    public void LoadSpedizioni() {
        JSONArray spedizioni_in = new JSONArray();
        for (int i = 0; i < spedizioni.size(); i++) {
            if (!spedizioni.get(i).isDettaglio()) {
                spedizioni_in.put(spedizioni.get(i).id);
            }
        }
        Aggiorna_Adapter();
        setFocus();
    }

    /**
     * Repeats the dialog's type lookup on the same tracking entry. The positions that showed
     * "Rimettilo in consegna." (0, 1, 5 and 9) send torna_in_deposito as true, every other case
     * false.
     */
    public void GiacenzaConfermata(int i) {
        ArrayList<String> tracking2 = dxServer.getTipiGiacenza(actElencoRientroFDR.this);
        boolean trovato = false;
        int i_trovato = 0;
        for (int j = 0; j < tracking2.size(); j++) {
            if (tracking.get(i).testo.contains(tracking2.get(j))) {
                i_trovato = j;
                trovato = true;
                break;
            }
        }
        boolean torna_in_deposito = false;
        if (trovato) {
            if (i_trovato == 0 || i_trovato == 1 || i_trovato == 5 || i_trovato == 9) {
                torna_in_deposito = true;
            }
        }
        // index must be stored before the request so the reply handler knows which row to drop.
        index = i;
        AttendiBar.setVisibility(View.VISIBLE);
        dxServer.getRientraGiac(actElencoRientroFDR.this, String.valueOf(spedizioni.get(i).id), id_fdr, torna_in_deposito, getApp().isInInterno);
    }

    /**
     * Removing from both lists at the same position keeps them aligned. Example: with 3 rows,
     * confirming row 1 leaves rows 0 and 2, now at 0 and 1.
     */
    public void TogliGiacenza(int i) {
        spedizioni.remove(i);
        tracking.remove(i);
        Aggiorna_Adapter();
        setFocus();
    }

    /**
     * A short pip marks the match before the dialog opens for that position.
     */
    public void AvviaConferma(int i) {
        toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
        dlgConfermaGiacenza dConfermaGiacenza = new dlgConfermaGiacenza(actElencoRientroFDR.this, spedizioni.get(i), tracking.get(i), i);
        dConfermaGiacenza.show();
    }

    /**
     * A new adapter is built on every call. The counter is updated, and the close button is shown
     * only when no shipments are left, so the FDR can be closed only after every shipment is
     * confirmed.
     */
    public void Aggiorna_Adapter() {
        if (spedizioni != null) {
            AdpConfGiac dataAdapter = new AdpConfGiac(this, android.R.layout.simple_list_item_1, spedizioni);
            listView.setAdapter(dataAdapter);
            listView.setClickable(true);
            // The click works on a copy of the tapped shipment and resets the same adapter, so the
            // rows in the list keep their selection state.
            listView.setOnItemClickListener((parent, viewClicked, position, id) -> {

                crtSpedizione sped = new crtSpedizione();
                sped.importBySped((crtSpedizione) parent.getItemAtPosition(position));
                sped.setSelected(!sped.isSelected());
                AdpConfGiac adapter = (AdpConfGiac) parent.getAdapter();
                listView.setAdapter(adapter);
            });
            txtNSped.setText(String.valueOf(spedizioni.size()));
            if (spedizioni.isEmpty()) {
                fbRientra.setVisibility(View.VISIBLE);
            } else {
                fbRientra.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shown when the detail reply reports failure; dismissing the message finishes the activity.
     */
    public void FdrNonTrovato() {
        dxDialog dxDial = new dxDialog(actElencoRientroFDR.this);
        dxDial.Msg.mostra("Errore", "FDR già Rientrato o non trovato!", (dialog, which) -> finish());
    }


}
