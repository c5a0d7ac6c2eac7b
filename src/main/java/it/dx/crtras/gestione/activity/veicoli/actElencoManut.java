/*
 * Shows a list of maintenance records and keeps it current. onCreate fills the ListView from
 * whatever dxServer.getManutenzioni returns and then asks the server for fresh data. While the
 * activity is started, a local broadcast receiver either reloads the list or shows a
 * transmission-error snackbar. retManutSalvata reports the outcome of a save and either requests
 * the list again or shows a save-error snackbar.
 */
package it.dx.crtras.gestione.activity.veicoli;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.adapter.AdpManutenzione;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtManutenzione;
import it.dx.crtras.service.crtApplication;

import java.util.ArrayList;

public class actElencoManut extends crtActivity {
    /**
     * Filled from dxSetup in onCreate and empty until then; this class does not read them again.
     */
    public String username = "", password = "";
    private ListView listView;
    /**
     * LoadManutenzioni replaces this list as a whole, and a new adapter is built around the new
     * list each time.
     */
    private ArrayList<crtManutenzione> manutenzioni = new ArrayList<>();
    View base_view;
    Snackbar snack_err_trasmissione;
    Snackbar snack_err_salva;
    /**
     * A single receiver instance, so the object unregistered in onStop is the same one registered
     * in onStart.
     */
    private final BroadcastReceiver aggiornamento = new BrodcastDX();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApp((crtApplication) getApplication());
        setContentView(R.layout.act_elenco_manut);
        // base_view must be set before the snackbars below, because Snackbar.make anchors each
        // snackbar to this view.
        base_view = findViewById(R.id.elenco_manut_layout);
        setTitle(" Elenco Manutenzioni");

        dxSetup setup = new dxSetup(this);
        username = setup.getUsernameLogin();
        password = setup.getPasswordLogin();

        // Both snackbars are built once here and reused, so every error calls show() on the same
        // object.
        snack_err_trasmissione = Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_LONG)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FF0000"))
                .setAction("Action", null);
        snack_err_salva = Snackbar.make(base_view, "Errore! Manutenzione non salvata.", Snackbar.LENGTH_LONG)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FF0000"))
                .setAction("Action", null);

        // listView must be assigned before LoadManutenzioni, which sets its adapter.
        listView = findViewById(R.id.viewElencoManutenzioni);
        // The list first shows the data already held, then asks for fresh data; a later
        // intent_agg_el_manutenzioni broadcast redraws it.
        LoadManutenzioni();
        askManutenzioni();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // LocalBroadcastManager does not queue broadcasts, so updates sent while the activity is
        // stopped are never delivered here.
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.intent_agg_el_manutenzioni));
        filter.addAction(getString(R.string.errore_trasmissione));
        LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, and the
        // catch absorbs it.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
        } catch (Exception ignored) {
        }
    }

    public void askManutenzioni() {
        dxServer.askManuenzioni(this);
    }

    public void LoadManutenzioni() {
        // This touches the ListView, so it must run on the main thread; LocalBroadcastManager
        // delivers onReceive on the main looper.
        manutenzioni = dxServer.getManutenzioni(this);
        listView.setAdapter(new AdpManutenzione(this, android.R.layout.simple_list_item_1, manutenzioni, this));
    }

    // esito di mod_manut (chiamato da dxAPI fuori dal thread principale)
    public void retManutSalvata(int cod) {
        // Only cod 1 counts as success and triggers a new fetch; any other value, for example 0 or
        // -1, shows snack_err_salva.
        runOnUiThread(() -> {
            if (cod == 1) askManutenzioni();
            else snack_err_salva.show();
        });
    }

    private class BrodcastDX extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action is ignored. The two checks are separate ifs, and an action that
            // matches neither string does nothing.
            if (intent.getAction() != null) {
                if (intent.getAction().equals(getString(R.string.intent_agg_el_manutenzioni))) {
                    LoadManutenzioni();
                }
                if (intent.getAction().equals(getString(R.string.errore_trasmissione))) {
                    snack_err_trasmissione.show();
                }
            }
        }
    }
}
