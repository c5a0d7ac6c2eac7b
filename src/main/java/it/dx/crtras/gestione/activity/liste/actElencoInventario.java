/*
 * Runs a screen that builds a shipment inventory by scanning barcodes. A barcode comes either from
 * the Enter key in the text field or from a scanner broadcast. Each barcode goes to
 * dxServer.getSpedByBarcode, and the reply comes back as a local broadcast that Aggiornamento
 * handles. When a shipment is found, SpedizioneTrovata adds it to the list and also stores it
 * through setup, so the inventory can be resumed later. Saving asks for confirmation and then
 * sends the de-duplicated shipment ids. A successful creation clears the stored list and closes
 * the screen. The receiver is registered in onStart and removed in onStop, and the crash handler
 * is installed in onCreate and restored in onDestroy.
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

import com.google.android.material.snackbar.Snackbar;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actImpostazioni;
import it.dx.crtras.gestione.adapter.spedizioni.AdpSpedAffido;
import it.dx.crtras.gestione.dialog.dlgScegliFiliale;
import it.dx.crtras.gestione.librerie.db.crtDBSpedizioni;
import it.dx.crtras.gestione.librerie.db.crtDBUtenti;
import it.dx.crtras.gestione.librerie.dxDialog;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.crtras.gestione.librerie.oggetti.crtUserApp;
import it.dx.crtras.service.crtApplication;
import it.dx.librerie.dxLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

import org.json.JSONArray;

public class actElencoInventario extends crtActivity {
    // ELEMENTI GRAFICI
    View base_view;
    private ListView listView;
    public Button bPulisci;
    public EditText EBarcode;
    public String barcode;
    /**
     * Empty means a new inventory. It is set only from the "id_inventario" extra, goes into the
     * title, and when non-empty it skips the prompt to resume a stored inventory.
     */
    public String id_inventario = "";
    public Button btn_filiale;
    private Button salva_Btn;
    private TextView txtLast, txtNSped;
    Snackbar snack_err_trasmissione;
    ProgressBar AttendiBar;
    /**
     * Newest entries come first, because additions go to index 0. This list is also the backing
     * list of the adapter, and it is written to setup after every addition.
     */
    ArrayList<crtSpedizione> spedizioni;
    ToneGenerator toneGen1;
    dxDialog dxdialog;
    Dialog d_doppi_barcode;
    ListView d_lista;

    dxSetup setup;
    crtUserApp utente;

    private Thread.UncaughtExceptionHandler oldHandler;
    private Thread.UncaughtExceptionHandler crashHandler;

    /**
     * Static, so its value outlives the instance. It is assigned only when the intent has extras;
     * otherwise it keeps whatever value it held before.
     */
    public static boolean isload = false;

    public actElencoInventario() { }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApp((crtApplication) getApplication());
        Intent intent = getIntent();
        Bundle extra = intent.getExtras();
        if(extra!=null) {
            id_inventario = extra.getString("id_inventario","");
            isload = !id_inventario.isEmpty();
        }
        setContentView(R.layout.act_elenco_sped_affido_);
        base_view = findViewById(R.id.elenco_sped_affido_layout);
        EBarcode = (EditText)findViewById(R.id.eBarcodeEntr);
        bPulisci = (Button) findViewById(R.id.btnPulisciBarcode);
        bPulisci.setOnClickListener(v -> EBarcode.setText(""));

        btn_filiale = (Button) findViewById(R.id.btn_filiale_elenco_sped_affido);

        // With more than one filiale the button opens a chooser, but only while the list is empty.
        // With exactly one, that filiale is set directly. With none, the fixed code "S001" is
        // used.
        if (getApp().UtenteLogOn.filiali.size()>1) {
            btn_filiale.setOnClickListener(v -> {
                // The list is assigned further down in onCreate, but this lambda runs only on a
                // later click, by which time the list already exists.
                if (spedizioni.isEmpty()) {
                    dlgScegliFiliale dl =  new dlgScegliFiliale(actElencoInventario.this, false, getApp().UtenteLogOn.filiali);
                    dl.setCancelable(true);
                    dl.mostra();
                } else
                    Snackbar.make(base_view, "Hai già iniziato, non puoi cambiare filiale!", Snackbar.LENGTH_LONG).setTextColor(Color.parseColor("#000000")).setBackgroundTint(getColor(R.color.possible_result_points)).setAction("Action", null).show();
            });
        } else if (!getApp().UtenteLogOn.filiali.isEmpty()) setFiliale(getApp().UtenteLogOn.filiali.get(0));
        else setFiliale("S001");

        listView = (ListView)findViewById(R.id.listViewSpedEntrata);
        salva_Btn = (Button)findViewById(R.id.btn_salva_entrata);
        txtLast = (TextView) findViewById(R.id.txtLastBarcode);
        txtNSped = (TextView)findViewById(R.id.txtNSped_affido);
        AttendiBar = (ProgressBar) findViewById(R.id.BarAttendiAffido);
        spedizioni = new ArrayList<crtSpedizione>();

        txtNSped.setText(String.valueOf(spedizioni.size()));
        snack_err_trasmissione = Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_LONG)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FF0000"))
                .setAction("Action", null);

        setup = new dxSetup(getApplicationContext());
        String USERNAME = setup.getUsernameLogin();
        crtDBUtenti utenti = new crtDBUtenti(this);utenti.Carica();
        utente = utenti.get(USERNAME);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_elenco_sped);
        setSupportActionBar(toolbar);

        // Tones give audible feedback: a long intercept tone for a missing or duplicate barcode
        // and a short pip for a success.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        dxdialog = new dxDialog(this);

        d_doppi_barcode = new Dialog(this);
        d_doppi_barcode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d_doppi_barcode.setContentView(R.layout.dlg_doppi_barcode);
        d_doppi_barcode.setCancelable(true);
        d_doppi_barcode.hide();
        d_lista = (ListView)d_doppi_barcode.findViewById(R.id.listViewSped);

        // Must run after setup is created, because it reads the stored inventory. It also sets the
        // adapter, so listView must already be found.
        checkDatiPassati();

        setInput();
        // The previous default handler is saved before it is replaced, so the crash handler can
        // pass the exception on to it.
        oldHandler = Thread.getDefaultUncaughtExceptionHandler();

        // Logs the crash through dxLog. The finally block then always hands the exception to the
        // previous handler, or exits with status 1 if there was none, even if logging itself
        // failed.
        crashHandler = (thread, e)-> {
            try {
                Writer writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace(printWriter);
                dxLog.e(getApplicationContext(), "FATAL ERROR", "APP CRASH", e);
            } catch (Exception ex) {
                // errore durante il log: si passa comunque al gestore originale
            }
            finally {
                if (oldHandler != null) oldHandler.uncaughtException(thread, e);
                else System.exit(1);
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Server replies and scanner results are handled only between onStart and onStop.
        // Broadcasts sent while the screen is stopped do not reach this receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.intent_ret_sped_by_barcode));
        filter.addAction(getString(R.string.intent_inventario_creato));
        filter.addAction(getString(R.string.intent_inventario_non_creato));
        filter.addAction(getString(R.string.errore_trasmissione));
        filter.addAction(getString(R.string.intent_SCANNER_RESULT));
        LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RefreshLayout();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any failure to unregister is swallowed, so onStop always completes.
        try{
            LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
        }catch (Exception e){
        }
    }

    @Override
    protected void onDestroy() {
        // Restores the old handler only if ours is still installed, so a handler set later by
        // other code is not overwritten.
        if (Thread.getDefaultUncaughtExceptionHandler() == crashHandler) Thread.setDefaultUncaughtExceptionHandler(oldHandler);
        if (toneGen1 != null) toneGen1.release();
        super.onDestroy();
    }

    /**
     * When tastiera is false and the broadcast scanner is off, the soft keyboard is shown and then
     * hidden at once, which leaves the field focused without the keyboard. The post runs this
     * after the current event pass.
     */
    public void setFocus(boolean tastiera){
        EBarcode.requestFocus();
        EBarcode.setFocusable(true);
        EBarcode.setFocusableInTouchMode(true);
        EBarcode.requestFocus();
        EBarcode.post(() -> {
            EBarcode.requestFocusFromTouch();
            if(!tastiera && !dxSetup.getSwIntentBarcode(actElencoInventario.this)){
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(EBarcode,0);
                imm.hideSoftInputFromWindow(EBarcode.getWindowToken(), 0);
            }
        });
    }

    public void setInput(){
        //Evento Barcode letto:
        EBarcode.setOnKeyListener((view, keyCode, event) -> {
            // Reacts only to an Enter key-down, and only when the broadcast scanner is off.
            // Returning false lets the key continue to default handling. An empty field sends no
            // request but still resets focus.
            if (!dxSetup.getSwIntentBarcode(actElencoInventario.this)
                    && (event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                barcode = EBarcode.getText().toString();
                if (!barcode.isEmpty()) {
                    txtLast.setText("");
                    // The result arrives later as the intent_ret_sped_by_barcode broadcast and is
                    // handled by Aggiornamento.
                    dxServer.getSpedByBarcode(actElencoInventario.this, barcode);
                }
                setFocus(false);
                return false;
            }
            setFocus(true);
            return false;
        });

        //Evento Salvataggio Inventario:
        salva_Btn.setOnClickListener(v -> {
            // Only the positive answer shows the progress bar and sends the ids. The receiver
            // hides the bar again when the reply arrives.
            dxdialog.Scelta.mostra("Invio Inventario","Sicuro?", (dialog, which) -> {
                AttendiBar.setVisibility(View.VISIBLE);
                dxServer.CreaInventario(actElencoInventario.this, getJsonArray().toString());}, (dialog, which) -> {});
        });
    }

    // RECUPERO ARRAY DA PASSARE:
    private JSONArray getJsonArray(){
        // Keeps the first occurrence of each id in list order, so ids [5, 7, 5] become [5, 7].
        // Each id is compared against every id already collected.
        JSONArray ids = new JSONArray();
        for (int i = 0; i < spedizioni.size();i++){
            int in_id = spedizioni.get(i).id;
            boolean inserito = true;
            for (int x = 0; x < ids.length();x++) if(ids.optInt(x)==in_id) inserito=false;
            if(inserito) ids.put(in_id);
        }
        return ids;
    }

    // BROADCAST RECEIVER RISPOSTE SERVER:
    private class Aggiornamento extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null){
                // Scanner results are used only when the intent-barcode switch is on. A null or
                // empty SCAN_BARCODE1 is ignored.
                if(dxSetup.getSwIntentBarcode(context) && intent.getAction().equals(getString(R.string.intent_SCANNER_RESULT))) {
                    String barcode1 = intent.getStringExtra("SCAN_BARCODE1");
                    if(barcode1!=null && !barcode1.isEmpty()){
                        barcode = barcode1;
                        txtLast.setText("");
                        dxServer.getSpedByBarcode(context, barcode);
                        setFocus(false);
                    }
                }
                if (intent.getAction().equals(getString(R.string.intent_ret_sped_by_barcode))) {
                    // Only the first returned shipment is used. It is paired with the barcode most
                    // recently sent in a request.
                    ArrayList<crtSpedizione> sped =intent.getParcelableArrayListExtra("sped");
                    if(sped==null || sped.isEmpty()) {
                        txtLast.setText("Spedizione non esistente!");
                        toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
                        setFocus(false);
                    } else {
                        SpedizioneTrovata(sped.get(0), barcode, context);
                    }
                }
                if (intent.getAction().equals(getString(R.string.intent_inventario_creato)) ||
                        intent.getAction().equals(getString(R.string.intent_affido_modificato)) ||
                        intent.getAction().equals(getString(R.string.intent_inventario_non_creato))) {
                    AttendiBar.setVisibility(View.GONE);
                    String msg = "";
                    // This local variable shadows the id_inventario field.
                    String id_inventario = "";
                    // result defaults to false when the extra is missing. Only the creation action
                    // fills msg and the id, so a true result on the other actions shows an empty
                    // message. Confirming the success dialog closes the activity.
                    boolean result = intent.getBooleanExtra("result",false);
                    if (intent.getAction().equals(getString(R.string.intent_inventario_creato))) {
                        id_inventario = intent.getStringExtra("id_inventario");
                        msg = "Inventario Creato n. ";
                        // Clears the stored in-progress inventory so it is not offered for
                        // resumption on the next start.
                        if(result) setup.cancSpedInventario();
                    }
                    if(result) dxdialog.Msg.mostra("",msg+id_inventario,(dialog, which) -> {finish();});
                    else dxdialog.Msg.mostra("ERRORE", "Impossibile salvare!");
                }
                if (intent.getAction().equals(getString(R.string.errore_trasmissione))){
                    snack_err_trasmissione.show();
                }
                // For a transmission error the snackbar is shown and the progress bar is hidden.
                // INVISIBLE keeps its space in the layout, unlike the GONE used above.
                if (intent.getAction().equals(getString(R.string.errore_trasmissione))) {
                    snack_err_trasmissione.show();
                    AttendiBar.setVisibility(View.INVISIBLE);
                }
            }
            setFocus(false);
        }
    }
    /**
     * A non-static inner class, so it can reach the activity's fields. The same instance is
     * registered and unregistered.
     */
    private final BroadcastReceiver aggiornamento = new Aggiornamento();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_elenco_spedizioni, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, actImpostazioni.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // AGGIORNA-LAYOUT:
    public void RefreshLayout() {
        // Runs in every onResume, so the label shows a filiale chosen in the dialog. Visibility
        // follows the setup switch.
        btn_filiale.setText(getFiliale());

        // BOTTONI
        if(!dxSetup.getSwUsaFiliali(this)) btn_filiale.setVisibility(View.GONE);
        else btn_filiale.setVisibility(View.VISIBLE);

    }
    // VERIFICA DATI PASSATI:
    public void checkDatiPassati() {
        // When no id was passed and a stored list exists, a prompt appears. Yes loads the stored
        // list and its details. No clears storage and runs this method again, which then finds
        // nothing to offer. The prompt does not block, so the title and LoadSpedizioni below run
        // at once with the current list.
        String title="Inventario";
        if(!id_inventario.isEmpty()) {
            title += " " + id_inventario;
        } else {
            JSONArray spedizioni_in_corso = setup.getJSONSpedInventario();
            if (spedizioni_in_corso.length()>0) {
                dxdialog.Scelta.mostra("Trovato Inventario", "Ho trovato un inventario già iniziato, vuoi continuarlo? (se rispondi no, perderai quei dati)",
                        (dialog, which) -> {spedizioni=setup.getSpedInventario(); LoadSpedizioni();},
                        (dialog, which) -> {setup.cancSpedInventario();checkDatiPassati();});
            }
        }
        setTitle(title);
        LoadSpedizioni();
    }

    public void LoadSpedizioni() {
        // Gathers the ids of entries that lack detail into one request. For example, three entries
        // of which two lack detail send "[id1,id2]". With nothing missing, no request is made.
        JSONArray orig_ids = new JSONArray();
        JSONArray to_load = new JSONArray();
        for (int i=0;i<spedizioni.size();i++) {
            crtSpedizione sped = spedizioni.get(i);
            if (!sped.isDettaglio()) orig_ids.put(sped.id);
        }
        if (orig_ids.length()>0) {
            to_load = orig_ids;
            dxServer.getDettSped(this, to_load.toString());
        }
        // The adapter is rebuilt whether or not details were requested.
        Aggiorna_Adapter();
        setFocus(false);
    }

    // SPEDIZIONE TROVATA:
    public void SpedizioneTrovata(crtSpedizione sped, String barcode, Context cn) {
        boolean pres = false;
        for (int i = 0;i<spedizioni.size();i++){
            crtSpedizione sped_presente = spedizioni.get(i);
            if (sped.segnacolli==null) sped.BarcodeToSegnacolli();
            if(sped.getPrimoBarcode().equals(sped_presente.getPrimoBarcode())) {
                pres = true;
                txtLast.setText("Barcode già aggiunto!");
                EBarcode.setText("");
                toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
                setFocus(false);
            }
        }
        // A new shipment is marked green, trimmed to its first segnacollo, and put at the top. It
        // is then saved to crtDBSpedizioni and to setup, so a restart can resume it.
        if (!pres) {
            txtLast.setText("");
            sped.colore=Color.GREEN;
            toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
            sped.set1Segnacollo(sped.getPrimoBarcode());
            spedizioni.add(0,sped);
            new crtDBSpedizioni(this).save(sped);
            setup.setSpedInventario(spedizioni);
            Aggiorna_Adapter();
        }
        // Details are requested whenever the scanned shipment lacks them, whether it was just
        // added or was a duplicate.
        if(!sped.isDettaglio()){
            JSONArray orig_ids = new JSONArray();
            orig_ids.put(sped.id);
            dxServer.getDettSped(cn, orig_ids.toString());
        }
        EBarcode.setText("");
        setFocus(false);
    }


    //AGGIORNA ADAPTER:
    public void Aggiorna_Adapter() {
        // A new adapter is built on every call. A tap toggles the entry's selection and sets the
        // same adapter again so the list redraws. The counter shows the current list size.
        if(spedizioni!=null) {
            AdpSpedAffido adpSped = new AdpSpedAffido(this, android.R.layout.simple_list_item_1, spedizioni);
            listView.setAdapter(adpSped);
            listView.setClickable(true);

            listView.setOnItemClickListener((parent, view, position, id) -> {
                crtSpedizione sped = (crtSpedizione) parent.getItemAtPosition(position);
                boolean isSel = !sped.isSelected();
                sped.setSelected(isSel);
                AdpSpedAffido adapter = (AdpSpedAffido) parent.getAdapter();
                listView.setAdapter(adapter);
            });

            txtNSped.setText(String.valueOf(spedizioni.size()));
        }
    }
}
