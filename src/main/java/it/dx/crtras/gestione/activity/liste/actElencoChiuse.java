/*
 * Shows the closed shipments for the logged-in user's carrier id, or driver id when the carrier id
 * is empty, and lets the user ask for a new delivery attempt on one of them. onCreate resolves the
 * id and calls askSpedizioni, which shows the progress bar and passes the request to dxServer.
 * Replies come back as local broadcasts handled by BrodcastDX, which refills spedizioni and Chiuse
 * and rebuilds the list through LoadSpedizioni. The receiver is registered only between onStart
 * and onStop, so broadcasts sent while the activity is stopped are not handled here.
 */
package it.dx.crtras.gestione.activity.liste;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.adapter.spedizioni.AdpElencoChiuse;
import it.dx.crtras.gestione.librerie.db.crtDBUtenti;
import it.dx.crtras.gestione.librerie.dxDialog;
import it.dx.crtras.gestione.librerie.dxMenu;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.crtras.gestione.librerie.oggetti.crtUserApp;
import it.dx.crtras.service.crtApplication;
import it.dx.librerie.dxLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class actElencoChiuse extends crtActivity {
    String id_vettore = "";
    ArrayList<crtSpedizione> spedizioni;
    private ListView listView;
    /**
     * One row of four display strings per shipment, kept index-aligned with spedizioni: both are
     * cleared and filled in the same loop and handed together to AdpElencoChiuse.
     */
    ArrayList<ArrayList<String>> Chiuse = new ArrayList<ArrayList<String>>();
    private ProgressBar attendiBar;
    private dxDialog dxdialog;
    View base_view;
    Snackbar snack_err_trasmissione;
    private final BroadcastReceiver refreshElencoChiuse = new BrodcastDX();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApp((crtApplication) getApplication());
        setContentView(R.layout.act_elenco_chiuse);
        base_view = findViewById(R.id.content_ele_chiuse);

        String UserName = new dxSetup(this).getUsernameLogin();
        crtDBUtenti utenti = new crtDBUtenti(this);
        utenti.Carica();
        crtUserApp utente = utenti.get(UserName);
        id_vettore = utente.id_vettore;
        // A user record with no carrier id falls back to its driver id, so requests are then made
        // per driver.
        if (id_vettore.isEmpty())
            id_vettore = utente.id_autista;

        Toolbar toolbar = findViewById(R.id.toolbar_elenco_chiuse);
        setSupportActionBar(toolbar);
        this.setTitle(" Elenco Chiuse");

        // The snackbar is built once here and reused by the receiver each time a
        // transmission-error broadcast arrives.
        snack_err_trasmissione = Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_LONG)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FF0000"))
                .setAction("Action", null);

        dxdialog = new dxDialog(this);
        listView = findViewById(R.id.listViewChiuse);
        spedizioni = new ArrayList<crtSpedizione>();
        attendiBar = findViewById(R.id.attendiBarChiuse);
        askSpedizioni();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.intent_ele_chiuse));
        filter.addAction(getString(R.string.intent_acquisisci_sped));
        filter.addAction(getString(R.string.errore_trasmissione));
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshElencoChiuse, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Any exception from unregistering is ignored, so a stop without a matching
            // registration does not crash the activity.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshElencoChiuse);
        } catch (Exception E) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        new dxMenu(this).ItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    public void askSpedizioni() {
        attendiBar.setVisibility(View.VISIBLE);
        // Only starts the request; the list is filled later by the intent_ele_chiuse branch of the
        // receiver, which also hides the bar again through LoadSpedizioni.
        dxServer.getElencoChiuse(this, id_vettore);
    }

    public void LoadSpedizioni() {
        attendiBar.setVisibility(View.GONE);
        Aggiorna_Adapter();
    }

    public void Aggiorna_Adapter() {
        if (spedizioni != null) {
            // A new adapter is built on each call from the current contents of both lists, so the
            // view always shows the latest broadcast.
            AdpElencoChiuse adp = new AdpElencoChiuse(this, android.R.layout.simple_list_item_1, spedizioni, Chiuse);
            listView.setAdapter(adp);
        }
    }

    public void AcquisisciSpedizione(final crtSpedizione sped) {
        // Clears the trovata flag on every loaded shipment before handling the chosen one.
        for (crtSpedizione spedizione : spedizioni) spedizione.trovata = false;
        JSONArray barcode = null;
        try {
            // If the barcode text is not a JSON array the parse error is swallowed and barcode
            // stays null, which selects the error branch below.
            barcode = new JSONArray(sped.barcode);
        } catch (JSONException ignore) {}

        if (barcode != null) {
            dxdialog.Scelta.mostra("Riconsegna", "Vuoi ritentare la consegna?", (dialog, which) -> {
                // The server call runs only when the user confirms; its outcome comes back as an
                // intent_acquisisci_sped broadcast.
                dxServer.AcquisisciSpedizione(this, String.valueOf(sped.id), id_vettore);
            }, (dialog, which) -> {});
        } else {
            dxLog.e(this, "ELENCO APERTE", "SPEDIZIONE NON TROVATA");
            actElencoAperte.ErroreSpedNoTrovata miErrore = new actElencoAperte.ErroreSpedNoTrovata();
            miErrore.show(this.getSupportFragmentManager(), "ErroreSpedMancante");
        }
    }

    private class BrodcastDX extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent i) {
            if (i.getAction() != null) {

                if (i.getAction().equals(getString(R.string.intent_ele_chiuse))) {
                    String response = i.getStringExtra("dati");
                    JSONArray Dati = new JSONArray();
                    try {
                        // On a parse failure Dati stays an empty array, so both lists end up
                        // cleared and an empty list is shown.
                        Dati = new JSONArray(response);
                    } catch (JSONException ignore) {}
                    ArrayList jDati;
                    Chiuse.clear();
                    spedizioni.clear();
                    // Each element is itself an array: y stays 0, so position 0 holds the nested
                    // shipment array and positions 1 to 4 become the row's four strings.
                    for (int z = 0, c1 = Dati.length(), y = 0; z < c1; z++) {
                        JSONArray elemento = Dati.optJSONArray(z);
                        jDati = new ArrayList<String>();
                        crtSpedizione sped = new crtSpedizione();
                        sped.importByJSONArray(elemento.optJSONArray(y));
                        spedizioni.add(sped);
                        jDati.add(elemento.optString(1));
                        jDati.add(elemento.optString(2));
                        jDati.add(elemento.optString(3));
                        jDati.add(elemento.optString(4));
                        Chiuse.add(jDati);
                    }
                    LoadSpedizioni();
                }

                if (i.getAction().equals(getString(R.string.intent_acquisisci_sped))) {
                    boolean result = i.getBooleanExtra("result", false);
                    String data = i.getStringExtra("dati");
                    JSONArray dati = new JSONArray();
                    try {
                        dati = new JSONArray(data);
                    } catch (JSONException e) {
                    }
                    // optString returns an empty string when position 1 is missing, so a failure
                    // with no text shows an empty error message.
                    String txt = dati.optString(1);
                    if (result) {
                        dxdialog.Msg.mostra("", "Spedizione Acquisita");
                    } else {
                        dxdialog.Msg.mostra("ERRORE", txt);
                    }
                }

                if (i.getAction().equals(getResources().getString(R.string.errore_trasmissione))) {
                    snack_err_trasmissione.show();
                }


            }
        }
    }
}
