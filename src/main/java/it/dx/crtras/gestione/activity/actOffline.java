/*
 * Lists the pending orders held by dxOrdini. Aggiorna rebuilds the list from scratch on creation
 * and whenever an AGGIORNA_ELENCO_ORDINI local broadcast arrives. The receiver is registered in
 * onStart and removed in onStop, so it only hears broadcasts sent between those two calls.
 */
package it.dx.crtras.gestione.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.adapter.AdpOffline;
import it.dx.crtras.gestione.librerie.dxOrdini;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.service.crtApplication;

import java.util.ArrayList;

public class actOffline extends crtActivity {
    private ListView listView;
    private final BroadcastReceiver aggiornamento = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Aggiorna();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApp((crtApplication) getApplication());
        setContentView(R.layout.act_offline);
        setTitle("Ordini in sospeso");
        listView = findViewById(R.id.listOffline);
        Aggiorna();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento, new IntentFilter("AGGIORNA_ELENCO_ORDINI"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
    }

    /**
     * Reads a fresh dxOrdini each time, so the rows match the current store and not a cached copy.
     */
    public void Aggiorna() {
        dxOrdini ordini = new dxOrdini(this);
        ArrayList<AdpOffline.str_offline> elenco = new ArrayList<>();
        // Orders are numbered from 1 up to getNOrdini inclusive. With 3 orders the rows are
        // "Ordine 1" to "Ordine 3", each showing that order's toString. With zero orders the loop
        // is skipped and an empty adapter is set.
        for (int i = 1, n = ordini.getNOrdini(); i <= n; i++) {
            elenco.add(new AdpOffline.str_offline("Ordine " + i, ordini.getOrdine(i).toString()));
        }
        // A new adapter on every refresh replaces the old rows entirely.
        listView.setAdapter(new AdpOffline(this, R.layout.row_offline, elenco));
    }
}
