/*
 * Android screen that collects shipments by scanning barcodes and sends them to the server as one
 * transfer from a sender branch to a destination branch. Pressing Enter in the barcode field calls
 * dxServer.getSpedByBarcode, and the reply comes back as a local broadcast to Aggiornamento. That
 * receiver hands the first shipment to SpedizioneTrovata, which checks its state, rejects
 * duplicates, puts it at the top of the list and asks for its details if they are missing. The
 * save button turns the list into a JSON array of distinct ids and calls
 * dxServer.CreaTrasferimento; the result broadcast closes the screen on success. Nothing in this
 * class assigns mittente or destinatario beyond empty strings, so saving depends on them being
 * filled in from outside it.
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

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actImpostazioni;
import it.dx.crtras.gestione.adapter.spedizioni.AdpSpedAffido;
import it.dx.crtras.gestione.dialog.dlgScegliFiliale;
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

public class actTrasferimento extends crtActivity {

    /**
     * One receiver instance, so the unregister in onStop matches the register in onStart.
     */
    private final BroadcastReceiver aggiornamento = new Aggiornamento();
    View base_view;

    ProgressBar AttendiBar;

    public EditText EBarcode;
    /**
     * Last code sent to the server, read again when the reply arrives, so a later scan overwrites
     * it before an earlier reply is handled.
     */
    public String barcode;

    private Button salva_Btn;

    /**
     * Newest first; duplicates by first barcode are rejected on scan, and ids are deduplicated
     * again at save time.
     */
    ArrayList<crtSpedizione> spedizioni;
    private TextView txtLast;
    private TextView txtNSped;

    Snackbar snack_err_trasmissione;
    dxSetup setup;
    crtUserApp utente;
    ToneGenerator toneGen1;

    private ListView listView;
    dxDialog dxdialog;
    Dialog d_doppi_barcode;

    public Button bPulisci;
    public Button btn_filiale;
    /**
     * Empty string means the branch is not chosen yet, and saving is blocked while either is
     * empty.
     */
    public String mittente, destinatario;

    /**
     * Handler that was installed before this screen, chained from crashHandler and put back in
     * onDestroy.
     */
    private Thread.UncaughtExceptionHandler oldHandler;
    private Thread.UncaughtExceptionHandler crashHandler;

    ListView d_lista;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApp(((crtApplication) getApplication()));

        setContentView(R.layout.act_elenco_sped_affido_);

        base_view = findViewById(R.id.elenco_sped_affido_layout);

        EBarcode = findViewById(R.id.eBarcodeEntr);
        bPulisci = findViewById(R.id.btnPulisciBarcode);
        bPulisci.setOnClickListener(v -> EBarcode.setText(""));

        btn_filiale = findViewById(R.id.btn_filiale_elenco_sped_affido);
        // With several branches the button opens the chooser, but only while no shipment has been
        // scanned. With one branch or none, the branch is fixed once, to the first one or to
        // "S001" when the list is empty.
        if (getApp().UtenteLogOn.filiali.size() > 1) {
            btn_filiale.setOnClickListener(v -> {
                if (spedizioni.isEmpty()) {
                    dlgScegliFiliale dlg_scegli_filiale = new dlgScegliFiliale(actTrasferimento.this, false, getApp().UtenteLogOn.filiali);
                    dlg_scegli_filiale.setCancelable(true);
                    dlg_scegli_filiale.mostra();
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

        listView = findViewById(R.id.listViewSpedEntrata);
        salva_Btn = findViewById(R.id.btn_salva_entrata);
        txtLast = findViewById(R.id.txtLastBarcode);
        txtNSped = findViewById(R.id.txtNSped_affido);
        AttendiBar = findViewById(R.id.BarAttendiAffido);

        spedizioni = new ArrayList<>();
        // Always shows 0 here, since the list was just created.
        txtNSped.setText(String.valueOf(spedizioni.size()));

        snack_err_trasmissione = Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_LONG)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FF0000"))
                .setAction("Action", null);

        setup = new dxSetup(getApplicationContext());
        String username = setup.getUsernameLogin();
        crtDBUtenti dbUtenti = new crtDBUtenti(this);
        dbUtenti.Carica();
        utente = dbUtenti.get(username);

        mittente = "";
        destinatario = "";

        Toolbar toolbar = findViewById(R.id.toolbar_elenco_sped);
        setSupportActionBar(toolbar);

        // Tone volume 100 on the music stream; the generator is released in onDestroy.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

        dxdialog = new dxDialog(this);

        // Duplicate-barcode dialog is built once here and kept hidden, so later code can show it
        // without inflating the layout again.
        d_doppi_barcode = new Dialog(this);
        d_doppi_barcode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d_doppi_barcode.setContentView(R.layout.dlg_doppi_barcode);
        d_doppi_barcode.setCancelable(true);
        d_doppi_barcode.hide();
        d_lista = d_doppi_barcode.findViewById(R.id.listViewSped);

        // mittente was set to empty just above, so this call always opens the non-cancelable
        // branch chooser when the screen is created.
        checkDatiPassati();
        setInput();

        oldHandler = Thread.getDefaultUncaughtExceptionHandler();

        // Logs the crash, then passes it to the previous handler, or exits with status 1 if there
        // was none. The finally block makes that chaining happen even when logging itself throws.
        crashHandler = (thread, error) -> {
            try {
                StringWriter stack = new StringWriter();
                error.printStackTrace(new PrintWriter(stack));
                dxLog.e(getApplicationContext(), "FATAL ERROR", "APP CRASH", error);
            } catch (Exception e) {
                // The error reporter itself threw an exception.
                // Ok, give up.
            } finally {
                //Default exception handler
                if (oldHandler != null)
                    oldHandler.uncaughtException(thread, error);
                else
                    System.exit(1);
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    @Override
    protected void onDestroy() {
        // Restores the old handler only if ours is still the default, so a handler installed later
        // by other code is not replaced.
        if (Thread.getDefaultUncaughtExceptionHandler() == crashHandler)
            Thread.setDefaultUncaughtExceptionHandler(oldHandler);
        if (toneGen1 != null) toneGen1.release();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        //Ricezione Intent
        IntentFilter localFilter = new IntentFilter();

        // Three actions are handled: the barcode lookup reply, a transmission error and the
        // transfer result.
        localFilter.addAction(getString(R.string.intent_ret_sped_by_barcode));
        localFilter.addAction(getString(R.string.errore_trasmissione));
        localFilter.addAction(getString(R.string.intent_trasferimento));

        LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento, localFilter);
    }

    protected void onResume() {
        super.onResume();

        RefreshLayout();
    }

    protected void onStop() {
        super.onStop();
        try {
            // Failures from unregistering are ignored.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
        } catch (Exception ignored) {
        }
    }

    /**
     * Gives the field focus, then on the next UI pass shows and at once hides the soft keyboard.
     * The field keeps the cursor and no keyboard stays on screen.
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

    public void setInput() {
        // Reacts only to Enter key-down; empty text sends nothing but still refocuses. Returning
        // false lets the key event go on to the default handling. The text is cleared later in
        // SpedizioneTrovata, not here.
        EBarcode.setOnKeyListener((v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)) {

                barcode = EBarcode.getText().toString();
                if (!barcode.isEmpty()) {
                    txtLast.setText("");
                    dxServer.getSpedByBarcode(actTrasferimento.this, barcode);
                }
                setFocus();
            }
            return false;
        });

        salva_Btn.setOnClickListener(v -> {
            // Asks for confirmation only when both branches are set; otherwise it shows a red
            // error snackbar.
            if (!mittente.isEmpty() && !destinatario.isEmpty()) {
                dxdialog.Scelta.setCancelable(false);
                dxdialog.Scelta.mostra("Trasferimento", "Sicuro?", (dialogInterface, i) -> {
                    AttendiBar.setVisibility((View.VISIBLE));
                    JSONArray lista = new JSONArray();
                    // Quadratic scan that keeps the first occurrence of each id. For example, ids
                    // 5, 7, 5 become the string "[5,7]".
                    for (int i2 = 0; i2 < spedizioni.size(); i2++) {
                        int id_sped = spedizioni.get(i2).id;
                        boolean new_ = true;
                        for (int j = 0; j < lista.length(); j++) {
                            if (lista.optInt(j) == id_sped) {
                                new_ = false;
                            }
                        }
                        if (new_) {
                            lista.put(id_sped);
                        }
                    }
                    dxServer.CreaTrasferimento(actTrasferimento.this, lista.toString(), mittente, destinatario);
                }, (dialogInterface, i) -> salva_Btn.setVisibility(View.VISIBLE));
            } else {
                Snackbar.make(base_view, "Impossibile proseguire, mancano i dati delle filiali!", Snackbar.LENGTH_LONG)
                        .setTextColor(Color.parseColor("#FFFFFF"))
                        .setBackgroundTint(Color.parseColor("#FF0000"))
                        .setAction("Action", null).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_elenco_spedizioni, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, actImpostazioni.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs in onResume, so the branch label and the visibility setting are read again after
     * returning from settings.
     */
    public void RefreshLayout() {
        btn_filiale.setText(getFiliale());
        if (!dxSetup.getSwUsaFiliali(this)) {
            btn_filiale.setVisibility(View.GONE);
        } else {
            btn_filiale.setVisibility(View.VISIBLE);
        }
    }

    public void checkDatiPassati() {
        //non ho dati passati, allora chiedo di scegliere mittente e destinatario
        if (mittente.isEmpty()) {
            dlgScegliFiliale dlg = new dlgScegliFiliale(this, true);
            dlg.setCancelable(false);
            dlg.mostra();
        } else {
            Aggiorna_Adapter();
            setFocus();
        }
    }

    /**
     * State below 4 is accepted: 2 or 3 gives a yellow warning with a long tone but the shipment
     * is still added, and other values give green with a short pip. State 4 or more is rejected as
     * closed, shown red, not added, and the field is not cleared.
     */
    public void SpedizioneTrovata(crtSpedizione sped, String barcode, Context context) {
        if (sped.stato < 4) {
            if ((sped.stato == 2) || (sped.stato == 3)) {
                //giallo
                txtLast.setTextColor(Color.rgb(255, 150, 0));
                txtLast.setText("Già in consegna!");
                toneGen1.startTone(ToneGenerator.TONE_SUP_CONGESTION, 1000);
                sped.colore = Color.YELLOW;
            } else {
                //verde
                txtLast.setTextColor(Color.GREEN);
                txtLast.setText("");
                toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                sped.colore = Color.GREEN;
            }
            int size = spedizioni.size();
            // Duplicate check compares first barcodes. BarcodeToSegnacolli runs inside the loop,
            // so with an empty list it is never called before getPrimoBarcode below.
            for (int i = 0; i < size; i++) {
                if (sped.segnacolli == null)
                    sped.BarcodeToSegnacolli();

                // On a match the scan is dropped, the field is cleared and the method returns
                // before anything is added.
                if (sped.getPrimoBarcode().equals(spedizioni.get(i).getPrimoBarcode())) {
                    txtLast.setText("Barcode già aggiunto!");
                    EBarcode.setText("");
                    toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
                    setFocus();
                    return;
                }
            }

            // Only the first barcode is kept as the shipment's parcel code.
            sped.set1Segnacollo(sped.getPrimoBarcode());

            // Index 0 puts the newest scan at the top of the list.
            spedizioni.add(0, sped);

            // Reopens the non-cancelable chooser after every added scan while a branch is still
            // missing.
            if (mittente.isEmpty() || destinatario.isEmpty()) {
                //faccio scegleire mittente e destinatario!
                dlgScegliFiliale dlg = new dlgScegliFiliale(this, true);
                dlg.setCancelable(false);
                dlg.mostra();
            }

            Aggiorna_Adapter();
            //Recupero i dettagli spedizione solo se mancanti
            if (!sped.isDettaglio()) {
                JSONArray lista = new JSONArray();
                lista.put(sped.id);
                dxServer.getDettSped(context, lista.toString());
            }
            EBarcode.setText("");
            setFocus();

        } else {
            txtLast.setText("Spedizione CHIUSA!");
            toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
            sped.colore = Color.RED;
            setFocus();
        }
    }

    /**
     * Builds a new adapter over the same list on each call and updates the count label; it does
     * nothing when the list is null.
     */
    public void Aggiorna_Adapter() {
        if (spedizioni != null) {
            AdpSpedAffido adapter = new AdpSpedAffido(this, android.R.layout.simple_list_item_1, spedizioni);
            listView.setAdapter(adapter);

            //Set Click sulle spedizioni
            listView.setClickable(true);

            // A tap toggles the item's selection and sets the same adapter again so the rows
            // redraw.
            listView.setOnItemClickListener((parent, itemClicked, position, id) -> {
                crtSpedizione sped = (crtSpedizione) parent.getItemAtPosition(position);
                sped.setSelected(!sped.isSelected());
                AdpSpedAffido mAdapter = (AdpSpedAffido) parent.getAdapter();
                listView.setAdapter(mAdapter);
            });
            txtNSped.setText(String.valueOf(spedizioni.size()));
        }
    }

    /**
     * Receives the server's local broadcasts while the screen is started; its fields are those of
     * the enclosing activity.
     */
    private class Aggiornamento extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                // Any broadcast with an action hides the progress bar.
                AttendiBar.setVisibility(View.GONE);

                if (intent.getAction().equals(getString(R.string.intent_ret_sped_by_barcode))) {
                    // Only the first returned shipment is used; a null or empty list counts as not
                    // found.
                    ArrayList<crtSpedizione> sped = intent.getParcelableArrayListExtra("sped");
                    if ((sped == null) || (sped.isEmpty())) {
                        txtLast.setText("Spedizione non esistente!");
                        toneGen1.startTone(ToneGenerator.TONE_SUP_INTERCEPT, 1000);
                        setFocus();
                    } else {
                        SpedizioneTrovata(sped.get(0), barcode, context);
                    }
                }

                //TRASFERIMENTO SPEDIZIONI
                if (intent.getAction().equals(getString(R.string.intent_trasferimento))) {
                    String messaggio;
                    // On success the count is shown, for example n_sped 3 gives "Finito, 3
                    // spedizioni trasferite!", and dismissing the message closes the screen. On
                    // failure the screen stays open with its list intact.
                    if (intent.getBooleanExtra("result", false)) {
                        messaggio = "Finito, " + intent.getIntExtra("n_sped", 0) + " spedizioni trasferite!";
                        dxdialog.Msg.mostra("", messaggio, (dialogInterface, i) -> finish());
                    } else {
                        dxdialog.Msg.mostra("ERRORE", "Impossibile salvare!");
                    }
                }

                //ERRORE TRASMISSIONE
                if (intent.getAction().equals(getString(R.string.errore_trasmissione))) {
                    snack_err_trasmissione.show();
                    // Uses INVISIBLE after the earlier GONE, so the bar keeps its layout space.
                    AttendiBar.setVisibility(View.INVISIBLE);
                }
            }
            // Focus returns to the barcode field after every broadcast, even one with no action.
            setFocus();
        }
    }
}
