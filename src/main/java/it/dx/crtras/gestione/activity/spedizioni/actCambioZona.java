/*
 * Collects shipments for a zone change by barcode, typed and confirmed with Enter or delivered by
 * a scanner broadcast. Each barcode goes to dxServer.getSpedByBarcode, and the answer arrives as a
 * local broadcast handled by Aggiornamento, which passes it to SpedizioneTrovata. There, open
 * shipments not already listed are put at the top of spedizioni, and Aggiorna_Adapter redraws the
 * list. The save button sends the deduplicated ids with id_vettore through dxServer.CambioZona,
 * and the result broadcast closes the activity on success. The receiver is registered in onStart
 * and unregistered in onStop, and a crash-logging default exception handler lives from onCreate to
 * onDestroy.
 */
package it.dx.crtras.gestione.activity.spedizioni;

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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actImpostazioni;
import it.dx.crtras.gestione.adapter.spedizioni.AdpSpedAffido;
import it.dx.crtras.gestione.dialog.dlgScegliFiliale;
import it.dx.crtras.gestione.dialog.dlgScegliVettore;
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
import java.util.ArrayList;

import org.json.JSONArray;

public class actCambioZona extends crtActivity {

    ToneGenerator toneGen1;
    ArrayList<crtSpedizione> spedizioni;
    crtUserApp utente;
    dxSetup setup;
    public Button btn_filiale;
    Dialog d_doppi_barcode;
    ListView d_lista;
    dxDialog dxdialog;

    /**
     * Last barcode sent for lookup; SpedizioneTrovata receives it when the server answer arrives.
     */
    public String barcode;
    /**
     * Starts empty in onCreate; saving is refused while it is empty, and being public it can be
     * set by other classes.
     */
    public String id_vettore;
    public EditText EBarcode;
    View base_view;
    private ListView listView;
    private TextView txtLast, txtNSped;

    public Button bPulisci;
    private Button salva_Btn;


    private Thread.UncaughtExceptionHandler oldHandler;
    Snackbar snack_err_trasmissione;

    ProgressBar AttendiBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApp((crtApplication) getApplication());


        setContentView(R.layout.act_elenco_sped_affido_);
        base_view = findViewById(R.id.elenco_sped_affido_layout);
        EBarcode = findViewById(R.id.eBarcodeEntr);
        bPulisci = findViewById(R.id.btnPulisciBarcode);
        bPulisci.setOnClickListener(e-> EBarcode.setText(""));

        btn_filiale = findViewById(R.id.btn_filiale_elenco_sped_affido);

        // The filiale button only gets a click handler when the user has more than one filiale;
        // otherwise the first one, or "S001" when the list is empty, is set directly.
        if (getApp().UtenteLogOn.filiali.size() > 1) {
            btn_filiale.setOnClickListener(v -> {
                // Runs only on click, after onCreate has created spedizioni further down. The
                // filiale can only be changed before the first shipment is added.
                if (spedizioni.isEmpty()) {
                    dlgScegliFiliale dlg = new dlgScegliFiliale(this, false, getApp().UtenteLogOn.filiali);
                    dlg.setCancelable(true);
                    dlg.mostra();
                } else {
                    Snackbar.make(base_view, "Hai gi\u00e0 iniziato, non puoi cambiare filiale!", Snackbar.LENGTH_LONG)
                            .setTextColor(Color.parseColor("#000000")).setBackgroundTint(getColor(R.color.possible_result_points)).setAction("Action", null).show();
                }
            });
        } else {
            setFiliale(!getApp().UtenteLogOn.filiali.isEmpty() ? getApp().UtenteLogOn.filiali.get(0) : "S001");
        }

        listView= findViewById(R.id.listViewSpedEntrata);
        salva_Btn = findViewById(R.id.btn_salva_entrata);


        txtLast = findViewById(R.id.txtLastBarcode);
        txtNSped = findViewById(R.id.txtNSped_affido);

        AttendiBar = findViewById(R.id.BarAttendiAffido);


        // The list starts empty on every creation of the activity, so the counter shows 0.
        spedizioni=new ArrayList<>();
        txtNSped.setText(String.valueOf(spedizioni.size()));

        // Built once here and shown by the receiver on each transmission-error broadcast.
        snack_err_trasmissione=Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_LONG) .setTextColor(Color.parseColor("#FFFFFF")) .setBackgroundTint(Color.parseColor("#FF0000")) .setAction("Action", null);


        setup=new dxSetup(getApplicationContext());

        String usr = setup.getUsernameLogin();

        crtDBUtenti db = new crtDBUtenti(this);
        db.Carica();
        // utente is looked up by the saved login name; checkDatiPassati reads its id_autista and
        // id_vettore.
        utente=db.get(usr);
        id_vettore="";


        setSupportActionBar( findViewById(R.id.toolbar_elenco_sped));


        // Volume 100 on the music stream; released in onDestroy.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        dxdialog=new dxDialog(this);
        d_doppi_barcode=new Dialog(this);

        // Includi il file di layout personalizzato
        d_doppi_barcode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d_doppi_barcode.setContentView(R.layout.dlg_doppi_barcode);
        d_doppi_barcode.setCancelable(true);
        d_doppi_barcode.hide();
        // The duplicate-barcode dialog is built with its custom layout and kept hidden; d_lista
        // holds its list view.
        d_lista=d_doppi_barcode.findViewById(R.id.listViewSped);

        // Because id_vettore was just set to "", this call opens the driver selection dialog and
        // returns before refreshing the list.
        checkDatiPassati();
        setInput();

        // Kept so the new handler can pass crashes on to it and onDestroy can put it back.
        oldHandler=Thread.getDefaultUncaughtExceptionHandler();

        // Logs the crash through dxLog, then hands it to the previous handler, or exits with
        // status 1 when there is none. An Exception thrown while logging is ignored and the
        // hand-off still follows; any other Throwable is handed off and then rethrown.
        Thread.setDefaultUncaughtExceptionHandler((t,e)-> {


            try {
                StringWriter stacktrace = new StringWriter();
                e.printStackTrace(new PrintWriter(stacktrace));

                dxLog.e(getApplicationContext(),"FATAL ERROR", "APP CRASH", e);



            } catch (Exception ignored) {
                //Reporting failed, reset default exception handler
            } catch (Throwable throwable) {
                if (oldHandler != null)
                    oldHandler.uncaughtException(t, e);
                else System.exit(1);

                throw throwable;
            }
            //Reset old exception handler
            if (oldHandler != null)
                oldHandler.uncaughtException(t, e);
            else System.exit(1);
        });




    }

    /**
     * A single receiver instance, so onStop unregisters the same object that onStart registered.
     */
    private final BroadcastReceiver aggiornamento = new  actCambioZona.Aggiornamento();

    @Override
    protected void onStart() {
        super.onStart();

        IntentFilter assegnaIntentFilter = new IntentFilter();

        // Listens for five actions: state-change result, barcode lookup result, transmission
        // error, zone-change result and scanner result.
        assegnaIntentFilter.addAction(getString(R.string.intent_ret_set_stato));
        assegnaIntentFilter.addAction(getString(R.string.intent_ret_sped_by_barcode));
        assegnaIntentFilter.addAction(getString(R.string.errore_trasmissione));
        assegnaIntentFilter.addAction(getString(R.string.intent_cambio_zona));

        assegnaIntentFilter.addAction(getString(R.string.intent_SCANNER_RESULT));

        LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento,assegnaIntentFilter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the filiale label and visibility follow settings that may have
        // changed in actImpostazioni.
        RefreshLayout();

    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            // Balances the registration in onStart; any exception from unregistering is swallowed.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
        } catch (Exception ignored){
        }

    }

    @Override
    protected void onDestroy() {
        // Restores the handler saved in onCreate, so the crash logger does not outlive the
        // activity.
        Thread.setDefaultUncaughtExceptionHandler(oldHandler);
        if (toneGen1 != null) toneGen1.release();
        super.onDestroy();
    }

    /**
     * Focuses the barcode field and, on the next pass of the UI queue, focuses it again from
     * touch. When alert is false and scanner-intent mode is off, it calls show and then hide on
     * the soft keyboard, leaving the field focused with the keyboard hidden.
     */
    public void setFocus(boolean alert)
    {

        EBarcode.requestFocus();
        EBarcode.setFocusable(true);
        EBarcode.setFocusableInTouchMode(true);
        EBarcode.requestFocus();
        EBarcode.post(() -> {


            EBarcode.requestFocusFromTouch();
            if(!alert && !dxSetup.getSwIntentBarcode(this)) {
                InputMethodManager lManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                lManager.showSoftInput(EBarcode, 0);
                lManager.hideSoftInputFromWindow(EBarcode.getWindowToken(), 0);
            }

        });
    }

    public void setInput()
    {
        // Typed input is used only when scanner-intent mode is off. A key-down Enter sends a
        // non-empty field to getSpedByBarcode, and the result comes back as a broadcast. Every
        // other key only calls setFocus(true). Returning false lets the EditText still process the
        // key.
        EBarcode.setOnKeyListener((v, keyCode, event) -> {

            if(!dxSetup.getSwIntentBarcode(this))
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER ) {

                    barcode=EBarcode.getText().toString();
                    if(!barcode.isEmpty()) {
                        txtLast.setText("");
                        dxServer.getSpedByBarcode(this, barcode);
                    }
                    setFocus(false);
                    return false;
                }
            setFocus(true);
            return false;
        });

        salva_Btn.setOnClickListener(e->{
            // A driver must be chosen first; without one a red snackbar is shown and nothing is
            // sent.
            if (id_vettore.isEmpty()){
                Snackbar.make(base_view, "Impossibile proseguire, manca il nome Autista!", Snackbar.LENGTH_LONG) .setTextColor(Color.parseColor("#FFFFFF")) .setBackgroundTint(Color.parseColor("#FF0000")) .setAction("Action", null).show();
            }else {
                dxdialog.Scelta.setCancelable(false);
                // Sends only after confirmation; the negative button makes salva_Btn visible
                // again.
                dxdialog.Scelta.mostra("Cambio Zona","Sicuro?",  (dialogInterface, i) -> {
                    // The progress bar stays visible until the receiver hides it when any
                    // broadcast arrives.
                    AttendiBar.setVisibility(View.VISIBLE);
                    JSONArray idArray= new JSONArray();
                    boolean esiste;

                    // id senza duplicati
                    for (int j = 0; j< spedizioni.size(); j++) {
                        int id=spedizioni.get(j).id;
                        esiste=true;
                        for (int k = 0; k < idArray.length(); k++)
                            if(idArray.optInt(k)==id)
                                esiste=false;
                        if(esiste) idArray.put(id);
                    }

                    // The outcome arrives as the intent_cambio_zona broadcast, with a boolean
                    // "result" extra.
                    dxServer.CambioZona(this,idArray.toString(),id_vettore);

                },  (dialogInterface, i) -> salva_Btn.setVisibility(View.VISIBLE));
            }

        });

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_elenco_spedizioni, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            startActivity(new Intent(this, actImpostazioni.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void RefreshLayout(){


        // Shows the current filiale and hides the button when filiale use is switched off in the
        // settings.
        btn_filiale.setText(getFiliale());

        if(!dxSetup.getSwUsaFiliali(this)){
            btn_filiale.setVisibility(View.GONE);
        } else  btn_filiale.setVisibility(View.VISIBLE);

    }

    public void checkDatiPassati()
    {

        // With no driver yet, a non-cancelable selection dialog is opened and nothing else
        // happens. Otherwise id_vettore is replaced by the user's id_autista, or by the user's
        // id_vettore when id_autista is empty, and the list is redrawn.
        if(id_vettore.isEmpty()){
            dlgScegliVettore dlg= new dlgScegliVettore(this,true);
            dlg.setCancelable(false);
            dlg.mostra();
            return;
        } else
            if(utente.id_autista.isEmpty()) id_vettore=utente.id_vettore;
            else id_vettore=utente.id_autista;

        Aggiorna_Adapter();


        setFocus(false);

    }

    public void SpedizioneTrovata(crtSpedizione sped, String barcode, Context ctx)
    {
        // Only shipments with stato below 4 are accepted; any other is reported as closed with a
        // long tone and a red colour.
        if(sped.stato<4){
            txtLast.setTextColor(Color.GREEN);
            txtLast.setText("");
            toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
            sped.colore=0xff00ff00;
            int i,n=spedizioni.size();
            for(i=0;i<n;i++) {
                // Segnacolli are built from the barcode before getPrimoBarcode is compared; this
                // runs only when the list already has entries.
                if(sped.segnacolli==null) sped.BarcodeToSegnacolli();
                // Duplicates are found by first barcode: scanning the same shipment twice shows
                // "Barcode già aggiunto!" and leaves the list unchanged.
                if(sped.getPrimoBarcode().equals(spedizioni.get(i).getPrimoBarcode())) {
                    txtLast.setText("Barcode gi\u00e0 aggiunto!");
                    EBarcode.setText("");
                    toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
                    setFocus(false);
                    return;
                }


            }

            sped.set1Segnacollo(sped.getPrimoBarcode());
            // Inserted at position 0, so the newest scan appears at the top of the list.
            spedizioni.add(0,sped);

            // A shipment can be added before a driver is chosen; the driver dialog is then opened
            // again.
            if(id_vettore.isEmpty()){
                dlgScegliVettore dlg= new dlgScegliVettore(this,true);
                dlg.setCancelable(false);
                dlg.mostra();
            }

            Aggiorna_Adapter();

            // When the shipment lacks its detail, the detail is requested for its id alone, sent
            // as a JSON array such as [42].
            if(!sped.isDettaglio()){
                JSONArray idArray= new JSONArray();
                idArray.put(sped.id);
                dxServer.getDettSped(ctx,idArray.toString());
            }



            EBarcode.setText("");
            setFocus(false);

        } else {
            txtLast.setText("Spedizione CHIUSA!");
            toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
            sped.colore=0xFFff0000;

            setFocus(false);
        }
    }

    /**
     * Replaces the adapter with a new one over spedizioni and updates the counter. It does nothing
     * while spedizioni is null.
     */
    public void Aggiorna_Adapter()
    {

        if (spedizioni !=null){

            AdpSpedAffido adp;
            adp=new AdpSpedAffido(this,android.R.layout.simple_list_item_1, spedizioni);
            listView.setAdapter(adp);
            listView.setClickable(true);

            // A tap toggles the tapped shipment's selection and sets the same adapter again, so
            // the rows are redrawn.
            listView.setOnItemClickListener((adapter, view, i, lv)->{
                crtSpedizione sped= (crtSpedizione) adapter.getItemAtPosition(i);
                sped.setSelected(!sped.isSelected());
                AdpSpedAffido adpEntrata= (AdpSpedAffido)adapter.getAdapter();
                listView.setAdapter(adpEntrata);

            });

            txtNSped.setText(String.valueOf(spedizioni.size()));
        }

    }



    /**
     * Handles every local broadcast that onStart registered, on the main thread. Any action hides
     * the progress bar first, and every call, even one with no action, ends by refocusing the
     * barcode field.
     */
    private class Aggiornamento extends BroadcastReceiver {

        @Override
        public void onReceive(Context ctx, Intent intent) {

            if(intent.getAction()!=null){
                AttendiBar.setVisibility(View.GONE);

                // Scanner results are used only in scanner-intent mode; a non-empty
                // "SCAN_BARCODE1" extra starts the same lookup as pressing Enter.
                if(dxSetup.getSwIntentBarcode(ctx))
                    if (intent.getAction().equals(getString(R.string.intent_SCANNER_RESULT))) {
                        String b = intent.getStringExtra("SCAN_BARCODE1");
                        if (b != null && !b.isEmpty()) {
                            barcode=b;
                            txtLast.setText("");
                            dxServer.getSpedByBarcode(ctx,barcode);

                            setFocus(false);
                        }

                    }

                if (intent.getAction().equals(getString(R.string.intent_ret_sped_by_barcode))) {
                    // Only the first shipment of the "sped" list is used; a missing or empty list
                    // is reported as a shipment that does not exist.
                    ArrayList<crtSpedizione> lista = intent.getParcelableArrayListExtra("sped");

                    if (lista != null && !lista.isEmpty())
                        SpedizioneTrovata(lista.get(0),barcode,ctx);
                    else {
                        txtLast.setText("Spedizione non esistente!");
                        toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);

                        setFocus(false);
                    }

                    }
                if (intent.getAction().equals(getString(R.string.intent_cambio_zona))) {

                    // On success the activity closes once the message is acknowledged; on failure
                    // an error message is shown and the list is kept.
                    if(intent.getBooleanExtra("result",false))
                        dxdialog.Msg.mostra("", "Zona Cambiata!", (dialog, which) ->{

                            finish();
                        });
                    else dxdialog.Msg.mostra( "ERRORE", "Impossibile salvare!");

                    }
                if (intent.getAction().equals(getString(R.string.errore_trasmissione))) {
                    // The progress bar is made INVISIBLE here, even though it was already set to
                    // GONE at the start of onReceive.
                    snack_err_trasmissione.show();
                    AttendiBar.setVisibility(View.INVISIBLE);

                }

            }
            setFocus(false);
        }
    }


}
