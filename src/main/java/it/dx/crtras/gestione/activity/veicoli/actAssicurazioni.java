/*
 * Shows insurance documents per vehicle and month. Picking a vehicle resets the month list and the
 * web view, then asks dxServer for that vehicle's months. The months arrive as a JSON array in a
 * broadcast and fill the month spinner. Picking a month asks for the document, and the returned
 * url is loaded in the web view. The targa field and the mesi list tie a month choice to the
 * current vehicle, and each reply hides the progress bar.
 */
package it.dx.crtras.gestione.activity.veicoli;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtVeicolo;
import it.dx.crtras.service.crtApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class actAssicurazioni extends crtActivity {
    private Spinner sp_veicoli, sp_mese;
    private WebView webView;
    private ProgressBar attendiBar;
    private ArrayList<crtVeicolo> veicoli;
    /**
     * Filled from the months broadcast and read by position when a month is picked. It is cleared
     * on every vehicle change.
     */
    private final ArrayList<String> mesi = new ArrayList<>();
    /**
     * The plate of the selected vehicle, sent along with every month request.
     */
    private String targa = "";
    View base_view;
    Snackbar snack_err_trasmissione;
    private final BroadcastReceiver aggiornamento = new BrodcastDX();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApp((crtApplication) getApplication());
        setContentView(R.layout.act_assicurazioni);
        base_view = findViewById(R.id.ask_manut_layout);
        setTitle(" Assicurazioni");

        snack_err_trasmissione = Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_LONG)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FF0000"))
                .setAction("Action", null);

        sp_veicoli = findViewById(R.id.sp_veicoli);
        sp_mese = findViewById(R.id.sp_mese);
        webView = findViewById(R.id.webViewAssi);
        attendiBar = findViewById(R.id.attendiBarAssi);

        veicoli = dxServer.getVeicoli(this);
        ArrayAdapter<crtVeicolo> adapter = new ArrayAdapter<>(this, R.layout.spinner_corriere, veicoli);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_corriere);
        sp_veicoli.setAdapter(adapter);
        sp_veicoli.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                targa = veicoli.get(position).targa;
                // The old months and document are cleared and the empty list rebound before the
                // request, so nothing from the previous vehicle can be picked.
                mesi.clear();
                webView.loadUrl("about:blank");
                LoadMesi();
                attendiBar.setVisibility(View.VISIBLE);
                dxServer.askMesi(actAssicurazioni.this, targa);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sp_mese.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                attendiBar.setVisibility(View.VISIBLE);
                // The position indexes mesi, the same list that backs the adapter built in
                // LoadMesi.
                dxServer.askAssicurazione(actAssicurazioni.this, targa, mesi.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.intent_get_lista_mesi));
        filter.addAction(getString(R.string.intent_get_assicurazione));
        filter.addAction(getString(R.string.errore_trasmissione));
        LocalBroadcastManager.getInstance(this).registerReceiver(aggiornamento, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(aggiornamento);
        } catch (Exception ignored) {
        }
    }

    /**
     * A new adapter each time, bound to the current contents of mesi.
     */
    public void LoadMesi() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_corriere, mesi);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_corriere);
        sp_mese.setAdapter(adapter);
    }

    private class BrodcastDX extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                String action = intent.getAction();
                if (action.equals(getString(R.string.intent_get_lista_mesi))) {
                    attendiBar.setVisibility(View.GONE);
                    // Starts empty so a parse failure leaves no months instead of stopping the
                    // handler.
                    JSONArray dati = new JSONArray();
                    try {
                        dati = new JSONArray(intent.getStringExtra("dati"));
                    } catch (JSONException ignored) {
                    }
                    mesi.clear();
                    // optString turns each element into text. An array of three items gives three
                    // months in the order received.
                    for (int i = 0; i < dati.length(); i++) mesi.add(dati.optString(i));
                    LoadMesi();
                }
                if (action.equals(getString(R.string.intent_get_assicurazione))) {
                    attendiBar.setVisibility(View.GONE);
                    String url = intent.getStringExtra("url");
                    // Only a non-empty url is loaded. Otherwise the blank page from the vehicle
                    // change stays.
                    if (url != null && !url.isEmpty()) webView.loadUrl(url);
                }
                if (action.equals(getString(R.string.errore_trasmissione))) {
                    // Every reply, including an error, hides the progress bar so it never stays
                    // visible after an answer.
                    attendiBar.setVisibility(View.GONE);
                    snack_err_trasmissione.show();
                }
            }
        }
    }
}
