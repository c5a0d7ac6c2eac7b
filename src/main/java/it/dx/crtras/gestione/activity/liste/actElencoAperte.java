/*
 * Shows the list of open shipments for the logged-in user and lets the operator find one and
 * record its outcome. askSpedizioni sends the request, and BrodcastDX fills SpedizioniAperte when
 * the intent_ele_aperte_completo broadcast arrives. It may then ask for a plate through
 * dlgScegliTarga, and LoadSpedizioni copies the entries into spedizioni and rebuilds the adapter.
 * A shipment is found by typed search, hardware-key input, the camera scanner or a scan result,
 * each of which sets its trovata flag or filters the list. EsitaSpedizione opens the outcome
 * dialog, and EsitoFinito drops the closed shipment from the list. The receiver is registered only
 * between onStart and onStop, so broadcasts are handled only while the activity is visible.
 */
package it.dx.crtras.gestione.activity.liste;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actFirma;
import it.dx.crtras.gestione.adapter.spedizioni.AdpElencoAperte;
import it.dx.crtras.gestione.dialog.dlgEsitaSpedizione;
import it.dx.crtras.gestione.dialog.dlgScegliTarga;
import it.dx.crtras.gestione.librerie.db.crtDBClienti;
import it.dx.crtras.gestione.librerie.db.crtDBUtenti;
import it.dx.crtras.gestione.librerie.dxDialog;
import it.dx.crtras.gestione.librerie.dxMenu;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtCliente;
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
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class actElencoAperte extends crtActivity implements SearchView.OnQueryTextListener, CompoundButton.OnCheckedChangeListener
{
    private SearchView searchView;
    private ListView listView;
    private ProgressBar attendiBar;
    private AdpElencoAperte adpDX;
    /**
     * Shipments currently shown; the key, scan and broadcast handlers search this list, and
     * openScanner passes it to BarcodeSpedizioniProcessor.
     */
    private ArrayList<crtSpedizione> spedizioni = new ArrayList<>();
    /**
     * Last list received from the server; it is cleared and refilled on each response and copied
     * into spedizioni by LoadSpedizioni.
     */
    private final ArrayList<crtSpedizione> SpedizioniAperte = new ArrayList<>();
    /**
     * Text typed through hardware keys or the search view; it is reset to empty after each match
     * attempt or adapter rebuild.
     */
    private String querySearch = "";

    public SwipeRefreshLayout swipeLayout;

    private dlgEsitaSpedizione dlgEsita;
    private Snackbar snack_err_salva;
    private Snackbar snack_aggiorna;
    private Snackbar snack_err_trasmissione;
    private Snackbar snack_err_targa;
    private dxDialog dxdialog;
    private ImageButton scanBtn;
    dlgScegliTarga dlg_scegli;
    /**
     * Id sent with each list request; onCreate takes the user's id_vettore, or id_autista when
     * that is empty.
     */
    String id_vettore = "";
    View base_view;

    private ConstraintLayout CLBarRicerca;
    private ConstraintLayout CLScanner;
    ToggleButton BtnCloseScanner;
    // scanner
    private CameraSourcePreview preview;
    private GraphicOverlay graphicOverlay;
    private CameraSource cameraSource = null;

    private final long[] lastClickTime = {0};
    private final long[] num_click = {0};
    /**
     * Count of pre-assignments passed in the launching intent; a value above zero shows the
     * pre-affidi snackbar.
     */
    public int n_pre_affidi =0;

    /**
     * Receives every local broadcast listed in onStart; it is registered in onStart and
     * unregistered in onStop.
     */
    private final BroadcastReceiver refreshElencoAperte = new BrodcastDX();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setApp((crtApplication) getApplication());
        Bundle b = getIntent().getExtras();
        if (b != null)
        {
            // Defaults to 0 when the extra is absent, so no snackbar is shown.
            n_pre_affidi = b.getInt("n_pre_affidi", 0);
        }

        setContentView(R.layout.act_elenco_aperte);

        base_view = findViewById(R.id.content_ele_aperte);

        dxSetup setup = new dxSetup(this);
        String un = setup.getUsernameLogin();

        crtDBUtenti utenti = new crtDBUtenti(this);
        utenti.Carica();
        crtUserApp user = utenti.get(un);
        // The user's id_vettore is used when it is not empty; otherwise id_autista is used as the
        // request id.
        if (!user.id_vettore.isEmpty())
        {
            id_vettore = user.id_vettore;
        }
        else
        {
            id_vettore = user.id_autista;
        }

        Toolbar toolbar = findViewById(R.id.toolbar_elenco_aperte);
        setSupportActionBar(toolbar);

        swipeLayout = findViewById(R.id.elenco_aperte_layout);
        // A swipe asks with isFromFresh true, so the centre progress bar stays hidden and the
        // swipe spinner shows instead. The receiver turns the spinner off when a list or an
        // incomplete response arrives.
        swipeLayout.setOnRefreshListener(() ->
        {
            askSpedizioni(true);
            swipeLayout.setRefreshing(true);
        });
        setTitle(" Elenco Aperte");

        // The snackbars are built once here and shown or dismissed later by the receiver and
        // EsitoFinito. The indefinite ones stay on screen until they are dismissed or their X
        // action is tapped.
        snack_err_trasmissione = Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_SHORT)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FF0000"))
                .setAction("Action", null);
        // Indefinite, so it stays visible after a failed outcome until a later successful one
        // dismisses it in EsitoFinito.
        snack_err_salva = Snackbar.make(base_view, "Errore Trasmissione Riproverò più tardi!", Snackbar.LENGTH_INDEFINITE)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FF0000"))
                .setAction("Action", null);
        snack_aggiorna = Snackbar.make(base_view, "Ci sono novità! Ho aggiornato l'elenco.", Snackbar.LENGTH_INDEFINITE)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FFFF8800"))
                .setAction("X", view -> snack_aggiorna.dismiss()).setActionTextColor(Color.BLACK);
        // Its "Vedi" action opens actElencoPreAffidi through SnackPreAffidoListener.
        Snackbar snack_pre_affidi = Snackbar.make(base_view, "Hai dei preAffidi da confermare.", Snackbar.LENGTH_INDEFINITE)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FFFF8800"))
                .setAction("Vedi", new SnackPreAffidoListener()).setActionTextColor(Color.BLACK);
        snack_err_targa = Snackbar.make(base_view, "Targa non impostata a tutti gli affidi.", Snackbar.LENGTH_INDEFINITE)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FFFF8800"))
                .setAction("X", view -> snack_err_targa.dismiss()).setActionTextColor(Color.BLACK);

        dxdialog = new dxDialog(this);
        dlg_scegli = new dlgScegliTarga(this);

        if (n_pre_affidi > 0)
        {
            snack_pre_affidi.show();
        }

        searchView = findViewById(R.id.searchAperte);
        searchView.setOnQueryTextListener(this);

        // The adapter is replaced in Aggiorna_Adapter, which is the one actually set on the list
        // view.
        adpDX = new AdpElencoAperte(this, android.R.layout.simple_list_item_1, spedizioni);
        listView = findViewById(R.id.listViewAperte);
        spedizioni = new ArrayList<>();
        attendiBar = findViewById(R.id.attendiBarAperte);

        crtSpedizione sped = new crtSpedizione();
        // Placeholder dialog built on an empty shipment so dlgEsita is never null before the first
        // EsitaSpedizione. EsitoFinito and onActivityResult read it.
        dlgEsita = new dlgEsitaSpedizione(this, sped, false);

        preview = findViewById(R.id.preview_view);
        graphicOverlay = findViewById(R.id.graphic_overlay);
        ToggleButton facingSwitch = findViewById(R.id.facing_switch);
        facingSwitch.setOnCheckedChangeListener(this);


        ImageView settingsButton = (findViewById(R.id.settings_button));
        // Opens the scanner settings screen, tagged as launched from the live preview.
        settingsButton.setOnClickListener(
                v ->
                {
                    Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                    intent.putExtra(
                            "extra_launch_source",
                            SettingsActivity.LaunchSource.LIVE_PREVIEW);
                    startActivity(intent);
                });

        CLBarRicerca = findViewById(R.id.CLBarRicerca);
        CLScanner = findViewById(R.id.CLScanner);
        BtnCloseScanner = findViewById(R.id.close_scanner_button);

        scanBtn = findViewById(R.id.btn_Scan_Aperte);
        // The scanner toggle does nothing while dxSetup.isDaAggiornare is true; askSpedizioni
        // clears that flag. Otherwise it swaps the search bar and the camera panel, stopping the
        // preview when the panel is hidden and starting it when the panel is shown.
        scanBtn.setOnClickListener(view ->
        {
            if (!dxSetup.isDaAggiornare(actElencoAperte.this))
            {
                if (CLScanner.getVisibility() == View.VISIBLE)
                {
                    CLScanner.setVisibility(View.GONE);
                    CLBarRicerca.setVisibility(View.VISIBLE);
                    preview.stop();
                }
                else
                {
                    CLScanner.setVisibility(View.VISIBLE);
                    CLBarRicerca.setVisibility(View.GONE);
                    openScanner();
                }

            }
        });
        // Closes the camera panel only when it is open, stopping the preview so the camera is not
        // left running behind the search bar.
        BtnCloseScanner.setOnClickListener(view ->
        {
            if (CLScanner.getVisibility() == View.VISIBLE)
            {
                CLScanner.setVisibility(View.GONE);
                CLBarRicerca.setVisibility(View.VISIBLE);
                preview.stop();
            }
        });


        // First load, with the progress bar visible until the list arrives.
        askSpedizioni(false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        int keyCode = event.getKeyCode();
        // In intent-barcode mode every key event is consumed here, so nothing reaches the views.
        // Each event also closes the camera panel, and barcodes are expected through the
        // intent_SCANNER_RESULT broadcast instead.
        if (dxSetup.getSwIntentBarcode(actElencoAperte.this))
        {
            // trovo la barcode scanner
            dxLog.e(actElencoAperte.this, "KEY_ACTIVITY", "START : " + event.toString());
            CLScanner.setVisibility(View.GONE);
            CLBarRicerca.setVisibility(View.VISIBLE);
            preview.stop();
            return true;
        }
        else
        {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
            {
                // Keys are collected on ACTION_DOWN only, so each physical press adds one
                // character. Example: pressing A, B, C then Enter makes querySearch "ABC", and a
                // shipment whose barcode contains "abc" or whose ddt_n equals "abc"
                // (case-insensitive) gets trovata true. Every other shipment gets false.
                if (keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    if (!querySearch.isEmpty())
                    {
                        for (crtSpedizione sped : spedizioni)
                        {
                            if (sped.barcode.toLowerCase(Locale.getDefault()).contains(querySearch.toLowerCase(Locale.getDefault())) || sped.ddt_n.toLowerCase(Locale.getDefault()).equals(querySearch.toLowerCase(Locale.getDefault())))
                            {
                                sped.trovata = true;
                            }
                            else
                            {
                                sped.trovata = false;
                            }
                        }
                        querySearch = "";
                    }
                }
                else
                {
                    char pressedKey = (char) event.getUnicodeChar(event.getMetaState());
                    // Shift-left and key code 242 reset the collected text instead of adding a
                    // character.
                    if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == 242)
                    {
                        querySearch = "";
                        // NON PRENDO
                    }
                    else
                    {
                        querySearch = querySearch.concat(String.valueOf(pressedKey));
                    }
                }
            }
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // Acts only when the filter leaves exactly one row, and only if the submitted text matches
        // one of that shipment's barcodes or equals its ddt_n. Returning false leaves the
        // SearchView's default submit handling in place.
        if (adpDX.getCount() == 1)
        {
            crtSpedizione sped = adpDX.getItem(0);
            if (sped != null)
            {
                if (sped.existBarcode(query.toLowerCase(Locale.getDefault())) || sped.ddt_n.toLowerCase(Locale.getDefault()).equals(query.toLowerCase(Locale.getDefault())))
                {
                    // The outcome dialog opens automatically only when the auto-outcome setting is
                    // on; otherwise the shipment is just marked as found.
                    if (dxSetup.getSwAutoEsito(actElencoAperte.this))
                    {
                        EsitaSpedizione(sped, false);
                    }
                    sped.trovata = true;
                    querySearch = "";
                    searchView.setQuery("", false);
                }
            }
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        // Every text change refilters the adapter, and an empty text is passed on as well.
        querySearch = newText;
        adpDX.filtra(newText);
        return false;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // INTENT DA DXFCM
        IntentFilter fmIntent = new IntentFilter();
        fmIntent.addAction(getString(R.string.intent_msg_firebase_1));
        fmIntent.addAction(getString(R.string.intent_ele_aperte_completo));
        fmIntent.addAction(getString(R.string.intent_set_targa));
        fmIntent.addAction(getString(R.string.ret_set_esito_sped));
        fmIntent.addAction(getString(R.string.errore_trasmissione));
        fmIntent.addAction(getString(R.string.barcode_trovati));
        fmIntent.addAction(getString(R.string.qrcode_trovato));
        fmIntent.addAction(getString(R.string.intent_SCANNER_RESULT));

        LocalBroadcastManager.getInstance(this).registerReceiver(refreshElencoAperte, fmIntent);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        try
        {
            // Unregistering a receiver that is not registered throws, and that exception is
            // ignored here.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshElencoAperte);
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * Releases the camera.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (cameraSource != null)
        {
            cameraSource.release();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The camera preview is stopped whenever the activity leaves the foreground, and onResume
        // restarts it only if the scanner panel was left open.
        preview.stop();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The null check covers a resume before the layout views are bound.
        if (CLScanner != null)
        {
            if (CLScanner.getVisibility() == View.VISIBLE)
            {
                openScanner();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        new dxMenu(this).ItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // In intent-barcode mode key presses are consumed and not logged.
        if (dxSetup.getSwIntentBarcode(this))
        {
            return true;
        }
        else
        {
            dxLog.e(this, "KEY", "Premuto " + keyCode);
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * isFromFresh is true for swipe and push-driven reloads, where the swipe spinner or snackbar
     * is the indicator. The call clears the "to update" flag, which re-enables the scan button,
     * and shows the search bar.
     */
    public void askSpedizioni(boolean isFromFresh)
    {
        if (!isFromFresh)
        {
            attendiBar.setVisibility(View.VISIBLE);
        }
        dxServer.getElencoAperte(this, id_vettore);
        dxSetup.setDaAggiornare(actElencoAperte.this, false);
        CLBarRicerca.setVisibility(View.VISIBLE);
    }

    public void LoadSpedizioni()
    {
        dxLog.i(this, "ELENCOAPERTE", "LoadSpedizioni");
        // spedizioni is rebuilt from SpedizioniAperte on every call. A null entry is not copied
        // and shows ErroreSpedMancante, whose OK button finishes this activity.
        spedizioni.clear();
        int size = SpedizioniAperte.size();
        for (int i = 0; i < size; i++)
        {
            crtSpedizione sped = SpedizioniAperte.get(i);
            if (sped != null)
            {
                spedizioni.add(sped);
            }
            else
            {
                new ErroreSpedMancante().show(getSupportFragmentManager(), "ErroreSpedMancante");
            }
        }
        // aggiornare il dettaglio mancante...
        JSONArray da_aggiornare = new JSONArray();
        // Collects the ids of shipments without detail into one JSON array. Example: ids 12 and 15
        // lacking detail give "[12,15]", sent in a single getDettSped call; if none lack detail,
        // no request is made.
        for (int i = 0; i < spedizioni.size(); i++)
        {
            if (!spedizioni.get(i).isDettaglio())
            {
                da_aggiornare.put(spedizioni.get(i).id);
            }
        }
        if (da_aggiornare.length() > 0)
        {
            dxServer.getDettSped(this, da_aggiornare.toString());
        }
        Aggiorna_Adapter();
    }

    public void EsitaSpedizione(crtSpedizione sped, boolean isDarg)
    {
        // Clears every found flag before opening the dialog, so only the shipment being closed
        // stays highlighted through setSelected.
        for (crtSpedizione sp : spedizioni)
        {
            sp.trovata = false;
        }
        crtDBClienti clienti = new crtDBClienti(this);
        ArrayList<crtCliente> cli = clienti.getByCod(sped.id_cliente);
        boolean richiede_ddt = false;
        String msg = "";
        // Only the first client record with that code decides whether the signed DDT must be
        // returned; no match means no warning.
        if (!cli.isEmpty())
        {
            richiede_ddt = cli.get(0).isRientroDDT();
            if (richiede_ddt)
            {
                msg = "Devi riportare il DDT firmato.";
            }
        }

        JSONArray colli = null;
        try
        {
            // The barcode field must parse as a JSON array. If it does not, colli stays null and
            // the error dialog is shown instead of the outcome dialog.
            colli = new JSONArray(sped.barcode);
        }
        catch (JSONException ignored)
        { }
        if (colli == null)
        {
            dxLog.e(this, "ELENCO APERTE","SPEDIZIONE NON TROVATA");
            ErroreSpedNoTrovata err_nf = new ErroreSpedNoTrovata();
            err_nf.show(getSupportFragmentManager(), "ErroreSpedMancante");
        }
        else
        {
            setSelected(sped.id, true);
            // A new dialog is built for each shipment, replacing the one EsitoFinito and
            // onActivityResult later close or refresh.
            dlgEsita = new dlgEsitaSpedizione(this, sped, isDarg);
            if (richiede_ddt)
            {
                // With the DDT requirement the outcome dialog opens only from the warning's button
                // callback.
                dxdialog.Msg.mostra("ATTENZIONE", msg, (dialogInterface, i) -> dlgEsita.show());
            }
            else
            {
                dlgEsita.show();
            }
        }
    }

    public void ApriFirma(int id, crtSpedizione sped, String note)
    {
        // Passes the id, the contr_imp amount as "contrassegno" and the note to actFirma. It
        // launches through the registered launcher, whose callback is empty.
        Intent firma = new Intent(this, actFirma.class);
        firma.putExtra("id", id);
        firma.putExtra("contrassegno", sped.contr_imp);
        firma.putExtra("note", note);
        openActivity(firma);
    }

    public void setSelected(int id, boolean value)
    {
        // Casts the adapter currently set on the list, so it relies on Aggiorna_Adapter having run
        // at least once.
        AdpElencoAperte a = ((AdpElencoAperte) listView.getAdapter());
        a.setSelected(id, value);
    }

    public void Aggiorna_Adapter()
    {
        if (spedizioni != null)
        {
            // A new adapter is built over spedizioni each time, so any filter held by the old one
            // is dropped.
            adpDX = new AdpElencoAperte(this, android.R.layout.simple_list_item_1, spedizioni);
            listView.setAdapter(adpDX);
        }
        attendiBar.setVisibility(View.GONE);
        querySearch = "";
        // Submitting an empty query also runs onQueryTextChange with "", which refilters to the
        // full list. Example: 5 shipments give the title "n. 5 Aperte ".
        searchView.setQuery("", true);
        setTitle("n. " + spedizioni.size() + " Aperte ");
        scanBtn.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
    }

    /**
     * aBoolean is the outcome of the transmission and aInt the id of the shipment to drop, where 0
     * means drop nothing. Both branches close a showing dialog; success dismisses the persistent
     * save-error snackbar and failure shows it.
     */
    public void EsitoFinito(boolean aBoolean, int aInt)
    {
        // spegnere la barra di caricamento
        attendiBar.setVisibility(View.GONE);
        AdpElencoAperte adp = ((AdpElencoAperte) listView.getAdapter());
        if (aBoolean)
        {
            // SPEDIZIONE TRASMESSA CON SUCCESSO
            if (dlgEsita.isShowing())
            {
                dlgEsita.MostraAttendi(false);
                dlgEsita.chiudi();
            }
            snack_err_salva.dismiss();
        }
        else
        {
            // ERRORE CHIUDO DIALOG ESITA E MOSTRO L'ERRORE
            if (dlgEsita.isShowing())
            {
                dlgEsita.MostraAttendi(false);
                dlgEsita.chiudi();
            }
            snack_err_salva.show();
        }
        if (aInt != 0)
        {
            // The row is removed from the adapter and the first entry with that id from
            // spedizioni. Example: closing id 42 in a list of 5 removes that row and the title
            // becomes "n. 4 Aperte ".
            adp.cancSped(aInt);

            for (int i = 0; i < spedizioni.size(); i++)
            {
                crtSpedizione sss = spedizioni.get(i);
                if (sss.id == aInt)
                {
                    spedizioni.remove(i);
                    break;
                }
            }
        }
        querySearch = "";
        searchView.setQuery("", true);
        setTitle("n. " + spedizioni.size() + " Aperte ");
        scanBtn.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
    }

    public void ApriScegliTarga(JSONArray affidi)
    {
        dlg_scegli.setAffidi(affidi);
        dlg_scegli.setCancelable(false);

        Window window = dlg_scegli.getWindow();
        if (window != null)
        {
            // Width is set to fill the screen and height to wrap the content, copied from the
            // current attributes.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            dlg_scegli.mostra();
            // The sizing is applied after mostra so it is set on the shown window.
            dlg_scegli.getWindow().setAttributes(layoutParams);
        }
        else
        {
            dxLog.e(actElencoAperte.this, "ELENCOAPERTE", "Nessuna finestra trovata!");
            dlg_scegli.mostra();
        }
    }

    public void setTarga(String val, JSONArray affidi_da_chiudere)
    {
        attendiBar.setVisibility(View.GONE);
        dxServer.setTargaAffBord(this, affidi_da_chiudere, val);
        LoadSpedizioni();
    }

    public void openActivity(Intent intent)
    {
        ActivityResultLauncher.launch(intent);
    }
    /**
     * Registered as a field initializer so registration happens before the activity starts, as
     * registerForActivityResult requires. The empty callback means results of activities opened by
     * openActivity are not processed here.
     */
    ActivityResultLauncher<Intent> ActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result ->
            {
            });

    /**
     * Richiamata Quando esco da un activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null)
        {

            // A missing action is treated as an empty string, so the data falls through to the
            // barcode-scan branch.
            String action = data.getAction();
            if (action == null)
            {
                action = "";
            }
            // Ritorno da Annullo firma
            if (action.equals(getString(R.string.ret_annulla_firma)))
            {
                // Ha fatto un annullo firma
                dlgEsita.MostraAttendi(false); // rimostra la form di esito
            }
            // Ritorno da Esito
            else if (action.equals(getString(R.string.ret_set_esito_sped)))
            {
                // Defaults are false and 0, so a missing id closes the dialog without removing any
                // shipment.
                boolean result = data.getBooleanExtra("result", false);
                int id = data.getIntExtra("id", 0);
                EsitoFinito(result, id);
            }
            // Ritorno da scannerizzazione
            else
            {
                // A null parse result means no scan result was returned, and only a toast is
                // shown.
                IntentResult IntentRes = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (IntentRes != null)
                {
                    String contenuto = IntentRes.getContents();
                    // Submitting the scanned text refilters the list and, with one matching row,
                    // can open the outcome dialog through onQueryTextSubmit.
                    searchView.setQuery(contenuto, true);
                    // Ho trovato qualcosa!

                    if (!contenuto.isEmpty())
                    {
                        // Same marking as the hardware-key path: a barcode containing the text, or
                        // a ddt_n equal to it, sets trovata, and every other shipment is cleared.
                        for (crtSpedizione sped : spedizioni)
                        {
                            if (sped.barcode.toLowerCase(Locale.getDefault()).contains(contenuto.toLowerCase(Locale.getDefault())) || sped.ddt_n.toLowerCase(Locale.getDefault()).equals(contenuto.toLowerCase(Locale.getDefault())))
                            {
                                sped.trovata = true;
                            }
                            else
                            {
                                sped.trovata = false;
                            }
                        }
                    }
                }
                else
                {
                    // ho annullato lo scanner!
                    Toast.makeText(getApplicationContext(), "Nessun BARCODE riconosciuto!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void MostraErroreSalva()
    {
        new ErroreSalva().show(getSupportFragmentManager(), "ErroreSalva");
    }

    /**
     * Clears focus by making the focused view unfocusable and looping until no view holds focus,
     * so later key input does not go into a field.
     */
    public void setFocus()
    {
        dxLog.e(actElencoAperte.this, "APERTE", "Richiesto Focus !");
        View view = getCurrentFocus();
        while (view != null)
        {
            dxLog.e(actElencoAperte.this, "APERTE", "Richiesto Focus !" + view);
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            view = getCurrentFocus();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // With no camera yet, the facing is not changed and openScanner creates the camera source
        // with its default facing.
        if (cameraSource != null)
        {
            // 1 = fotocamera frontale, 0 = posteriore
            if (isChecked)
            {
                cameraSource.setFacing(1);
            }
            else
            {
                cameraSource.setFacing(0);
            }
        }
        // The preview is restarted so the new facing takes effect.
        preview.stop();
        openScanner();
    }

    public void openScanner()
    {
        // The camera source is created lazily and reused. It is set to null only after a start
        // failure, so the next call builds a new one.
        if (cameraSource == null)
        {
            cameraSource = new CameraSource(this, graphicOverlay);
        }
        try
        {
            // A new processor is installed on every start, bound to the current spedizioni list
            // object.
            cameraSource.setMachineLearningFrameProcessor(new BarcodeSpedizioniProcessor(this, spedizioni));
        }
        catch (RuntimeException e)
        {
            dxLog.e(this, "SCANNER", "Can not create image processor ", e);
            Toast.makeText(this, "Can not create image processor: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        if (cameraSource != null)
        {
            try
            {
                if (preview == null)
                {
                    dxLog.e(this, "SCANNER", "resume: Preview is null");
                }
                if (graphicOverlay == null)
                {
                    dxLog.e(this, "SCANNER", "resume: graphOverlay is null");
                }
                preview.start(cameraSource, graphicOverlay);
            }
            catch (IOException e)
            {
                dxLog.e(this, "SCANNER", "Unable to start camera source.", e);
                // After a failed start the camera is released and dropped so a later open starts
                // again.
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    public void sendNotification(String messageBody)
    {
        // Tapping the notification reopens this activity, with CLEAR_TOP removing activities above
        // it. One-shot and immutable flags are used; Android 12 and later require an explicit
        // mutability flag.
        Intent intent = new Intent(this, actElencoAperte.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, R.integer.ACTIVITY_ELENCO_MESSAGGI, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_info_black_24dp)
                .setContentTitle(getString(R.string.fcm_message))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id is used, so each new notification replaces the previous one instead of adding
        // another.
        notificationManager.notify(112233, notificationBuilder.build());
    }

    // ErroreSalva DIALOG ============================================================

    public static class ErroreSalva extends DialogFragment
    {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            return new AlertDialog.Builder(getActivity())
                    .setMessage("Errore Salvataggio, Riproverò più tardi!").setPositiveButton("Ok", null).create();
        }
    }

    public static class ErroreSpedMancante extends DialogFragment
    {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            return new AlertDialog.Builder(getActivity())
                    .setMessage("Alcune spedizioni non trovate! Aggiorna il DataBase e riprova.")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // OK closes the host activity, since the list is incomplete until the
                            // database is updated.
                            if (getActivity() != null)
                            {
                                getActivity().finish();
                            }
                        }
                    })
                    .create();
        }
    }

    // ErroreConnessione DIALOG ============================================================

    public static class ErroreConnessione extends DialogFragment
    {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            return new AlertDialog.Builder(getActivity())
                    .setMessage("Non hai connessione internet!").setPositiveButton("Ok", null).create();
        }
    }

    public static class ErroreSpedNoTrovata extends DialogFragment
    {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            return new AlertDialog.Builder(getActivity())
                    .setMessage("Spedizione non trovata, contatta l'amministratore")
                    .setPositiveButton("Ok", null)
                    .create();
        }
    }
    //SNACKBAR LISTENER ====================================================================

    public class SnackAggiornaListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            // Reloads the list with the progress bar visible.
            askSpedizioni(false);
        }
    }

    public class SnackPreAffidoListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            Intent intent = new Intent(v.getContext(), actElencoPreAffidi.class);
            startActivity(intent);
        }
    }

    private class BrodcastDX extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            dxLog.i(context, "refreshElencoAperte", "Ricevuto Intent:" + intent.getAction());
            dxLog.logToFile(context, "refreshElencoAperte", "Ricevuto Intent:" + intent.getAction());
            // Each action is checked in its own if, not an else-if chain, and the branches use
            // separate extras.
            if (intent.getAction() != null)
            {
                String action = intent.getAction();

                if (intent.getAction().equals(getString(R.string.intent_msg_firebase_1)))
                {
                    // MESSAGGIO FIREBASE
                    // REFRESH LISTA APERTE
                    String title = intent.getStringExtra("title");
                    // Only messages titled "comando" are handled. Example: body
                    // "x###elenco_aperte" splits into two parts, one of which triggers a reload;
                    // two matching parts would reload twice.
                    if (title != null && title.equals("comando"))
                    {
                        String msg = intent.getStringExtra("body");
                        if (msg != null)
                        {
                            String[] lucchetti = msg.split("###");
                            for (String ll : lucchetti)
                            {
                                if (ll.contains("elenco_aperte"))
                                {
                                    // Both lists are emptied and the view is shown empty before
                                    // the new request, so stale shipments are not acted on while
                                    // the reload runs.
                                    SpedizioniAperte.clear();
                                    spedizioni.clear();
                                    Aggiorna_Adapter();
                                    askSpedizioni(true);
                                    snack_aggiorna.show();
                                }
                            }
                        }
                    }
                }
                if (action.equals(getString(R.string.intent_ele_aperte_completo)))
                {
                    String dati = intent.getStringExtra("dati");
                    // Expected shape is [shipments, assignments]. A parse failure leaves the array
                    // empty, so both optJSONArray calls return null and the early return below
                    // runs.
                    JSONArray Spedizioni = new JSONArray();
                    try
                    {
                        Spedizioni = new JSONArray(dati);
                    }
                    catch (JSONException e)
                    {
                        dxLog.e(context, "refreshElencoAperte", "Dati elenco aperte non validi", e);
                    }
                    // SpedizioniAperte is cleared before the shape check, but the displayed
                    // spedizioni list is left as it was when the response is incomplete.
                    SpedizioniAperte.clear();
                    JSONArray sped_aperte, affidi;
                    sped_aperte = Spedizioni.optJSONArray(0);
                    affidi = Spedizioni.optJSONArray(1);
                    if (sped_aperte == null || affidi == null)
                    {
                        dxLog.e(context, "refreshElencoAperte", "Elenco aperte incompleto");
                        swipeLayout.setRefreshing(false);
                        attendiBar.setVisibility(View.GONE);
                        return;
                    }
                    int num_sped_aperte = sped_aperte.length();
                    for (int i = 0; i < num_sped_aperte; i++)
                    {
                        // Each shipment entry is itself an array whose first element holds the
                        // record imported by importByJSONArray.
                        JSONArray sp = sped_aperte.optJSONArray(i);
                        crtSpedizione spedizione = new crtSpedizione();
                        spedizione.importByJSONArray(sp.optJSONArray(0));
                        SpedizioniAperte.add(spedizione);
                    }
                    swipeLayout.setRefreshing(false);
                    // With assignments pending and the plate check enabled, the plate dialog
                    // opens, and the list is loaded later by setTarga or the intent_set_targa
                    // broadcast, not here.
                    if (affidi.length() > 0 && dxSetup.getSwCheckTarga(context))
                    {
                        dxLog.i(context, "refreshElencoAperte", "CheckTarga " + affidi.length());
                        ApriScegliTarga(affidi);
                    }
                    else
                    {
                        LoadSpedizioni();
                    }
                }
                if (action.equals(getString(R.string.intent_set_targa)))
                {
                    boolean esito = intent.getBooleanExtra("result", false);
                    String dati = intent.getStringExtra("dati");
                    JSONArray affidiFatti = new JSONArray();
                    try
                    {
                        affidiFatti = new JSONArray(dati);
                    }
                    catch (JSONException ignored)
                    { }
                    // Both outcomes reload the list. A failure also shows the plate snackbar and
                    // logs the first value of "dati", which defaults to 0.
                    if (esito)
                    {
                        LoadSpedizioni();
                    }
                    else
                    {
                        int n_affidi = affidiFatti.optInt(0, 0);
                        snack_err_targa.show();
                        dxLog.i(context,"ELENCOAPERTE","diff_n_affidi: "+n_affidi);
                        LoadSpedizioni();
                    }
                }
                if (action.equals(getString(R.string.ret_set_esito_sped)))
                {
                    boolean values = intent.getBooleanExtra("result", false);
                    // Here the id arrives as a string extra, while the activity-result path reads
                    // an int extra.
                    String aInt = intent.getStringExtra("id");
                    if (aInt != null)
                    {
                        EsitoFinito(values, Integer.parseInt(aInt));
                    }
                }
                if (action.equals(getString(R.string.errore_trasmissione)))
                {
                    snack_err_trasmissione.show();
                    // Passing 0 closes the outcome dialog and shows the save-error snackbar
                    // without removing any shipment.
                    EsitoFinito(false,0); // Solo per resettare
                }
                if (action.equals(getString(R.string.barcode_trovati)))
                {
                    String barcode = intent.getStringExtra("barcode");
                    boolean trovata = false;
                    if (barcode != null)
                    {
                        for (crtSpedizione sped : spedizioni)
                        {
                            // A match stops the camera and returns to the search bar; a miss
                            // clears that shipment's found flag.
                            if (sped.existBarcode(barcode.toLowerCase(Locale.getDefault())) || sped.ddt_n.toLowerCase(Locale.getDefault()).equals(barcode.toLowerCase(Locale.getDefault())))
                            {
                                trovata = true;
                                preview.stop();
                                CLScanner.setVisibility(View.GONE);
                                CLBarRicerca.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                sped.trovata = false;
                            }
                        }
                    }
                    if (trovata)
                    {
                        // Submitting the matched code filters the list and, with one row left, can
                        // open the outcome dialog through onQueryTextSubmit.
                        searchView.setQuery(barcode, true);
                    }
                    else
                    {
                        searchView.setQuery("", false);
                    }
                }
                if (action.equals(getString(R.string.qrcode_trovato)))
                {
                    String targa = null;
                    boolean campo_ok = false;
                    targa = intent.getStringExtra("barcode");
                    if (targa != null)
                    {
                        dxLog.e(context, "onReceive", "BARCODE: [" + targa + "] ");
                        // A plate is accepted only at exactly 7 characters. Example: a 7-character
                        // read fills the plate dialog and hides it, while an 8-character read only
                        // shows the "TARGA INCOERENTE" toast.
                        if (targa.length() == 7)
                        {
                            campo_ok = true;
                        }
                        else
                        {
                            Toast.makeText(context, "TARGA INCOERENTE", Toast.LENGTH_LONG).show();
                            dxLog.e(context, "dxFCM", "TARGA INCOERENTE");
                        }
                    }
                    if (campo_ok)
                    {
                        dlg_scegli.setTarga(targa);
                        dlg_scegli.nascondi();
                    }
                }
                // Valuto il barcode (direttamente dal tasto)
                if (dxSetup.getSwIntentBarcode(context) && intent.getAction().equals(getString(R.string.intent_SCANNER_RESULT)))
                {
                    String barcode = intent.getStringExtra("SCAN_BARCODE1");
                    if (barcode != null && !barcode.isEmpty())
                    {
                        // The submitted query filters and searches, the adapter is filtered again
                        // with the same code, and focus is then cleared so further scanner input
                        // does not go into a field.
                        searchView.setQuery(barcode, true); // AVVIA RICERCA
                        adpDX.filtra(barcode);
                        setFocus();
                        dxLog.e(context, "actElencoAperte", "barcode: " + barcode);
                    }
                }
            }
        }
    }
}
