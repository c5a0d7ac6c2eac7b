/*
 * Requests maintenance for a vehicle. The user picks the vehicle, a sector and an intervention
 * from cascading spinners, enters the km and sends the request through dxServer. The lists are
 * first filled from what dxServer already holds, then dxServer is asked for fresh ones, and their
 * broadcasts rebind the spinners. Picking a vehicle asks for its last maintenance, and the reply
 * fills the km hint. When the confirmation broadcast arrives, the new maintenance id goes back to
 * the caller and the activity finishes.
 */
package it.dx.crtras.gestione.activity.veicoli;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtVeicolo;
import it.dx.crtras.service.crtApplication;

import java.util.ArrayList;

public class actAsk_Manut extends crtActivity {
    private Spinner sp_veicoli, sp_manut_gen, sp_manut_inter;
    private EditText editKm, editNote;
    private ArrayList<crtVeicolo> veicoli;
    /**
     * Holds one list of interventions per sector, in the same order as the sector spinner. It
     * starts empty so LoadInterventi works before any data arrives.
     */
    private ArrayList<ArrayList<String>> manutInter = new ArrayList<>();
    View base_view;
    Snackbar snack_err_trasmissione;
    private final BroadcastReceiver aggiornamento = new BrodcastDX();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApp((crtApplication) getApplication());
        setContentView(R.layout.act_ask_manut);
        base_view = findViewById(R.id.ask_manut_layout);
        setTitle(" Richiesta Manutenzione");

        snack_err_trasmissione = Snackbar.make(base_view, "Errore Trasmissione Riprova!", Snackbar.LENGTH_LONG)
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setBackgroundTint(Color.parseColor("#FF0000"))
                .setAction("Action", null);

        sp_veicoli = findViewById(R.id.sp_veicoli);
        sp_manut_gen = findViewById(R.id.sp_manut_gen);
        sp_manut_inter = findViewById(R.id.sp_manut_inter);
        editKm = findViewById(R.id.editkm);
        editNote = findViewById(R.id.editNote);

        veicoli = dxServer.getVeicoli(this);
        ArrayAdapter<crtVeicolo> adapter = new ArrayAdapter<>(this, R.layout.spinner_corriere, veicoli);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_corriere);
        sp_veicoli.setAdapter(adapter);
        sp_veicoli.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The hint is cleared at once so the previous vehicle's km is not shown while the
                // new request is pending.
                editKm.setHint("");
                dxServer.askLastManut(actAsk_Manut.this, veicoli.get(position).targa);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sp_manut_gen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Rebinds the intervention spinner for the sector at this position.
                LoadInterventi(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Button okBtn = findViewById(R.id.btn_agg_log_ok);
        okBtn.setOnClickListener(v -> Richiedi());

        // Binds the stored lists first so the form can be used at once, then asks for updates. The
        // two ask calls run only after all listeners are set.
        LoadManutGen();
        dxServer.askManutGen(this);
        dxServer.askManutInter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.intent_agg_manut_gen));
        filter.addAction(getString(R.string.intent_agg_manut_int));
        filter.addAction(getString(R.string.intent_get_last_manut));
        filter.addAction(getString(R.string.intent_agg_manut));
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

    public void LoadManutGen() {
        // Sectors are rebound from dxServer's current list. The interventions are reloaded right
        // after, so the two spinners stay matched by position.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_corriere, dxServer.getManutGen(this));
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_corriere);
        sp_manut_gen.setAdapter(adapter);
        LoadManutInter();
    }

    public void LoadManutInter() {
        manutInter = dxServer.getManutInter(this);
        // getSelectedItemPosition gives -1 when nothing is selected, and Math.max turns that into
        // sector 0.
        int pos = sp_manut_gen.getSelectedItemPosition();
        LoadInterventi(Math.max(pos, 0));
    }

    // interventi del settore scelto: una lista per settore, nello stesso ordine
    public void LoadInterventi(int settore) {
        // A sector with no matching list gets an empty spinner. For example, 3 sectors with 2
        // lists gives sector 2 no interventions, and then Richiedi refuses to send.
        ArrayList<String> interventi = settore < manutInter.size() ? manutInter.get(settore) : new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_corriere, interventi);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_corriere);
        sp_manut_inter.setAdapter(adapter);
    }

    public void Richiedi() {
        crtVeicolo veicolo = (crtVeicolo) sp_veicoli.getSelectedItem();
        Object settore = sp_manut_gen.getSelectedItem();
        Object intervento = sp_manut_inter.getSelectedItem();
        String km = editKm.getText().toString();
        // A selection is required in all three spinners. Empty lists yield null and show the
        // message instead of sending.
        if (veicolo == null || settore == null || intervento == null) {
            Snackbar.make(base_view, "Scegli veicolo e intervento!", Snackbar.LENGTH_LONG).show();
            return;
        }
        // km is only checked for being non-empty. The error is set on the field itself and the
        // request is not sent.
        if (km.isEmpty()) {
            editKm.setError(getString(R.string.err_richiesto));
            return;
        }
        // Only sends the request. The activity closes later, when the intent_agg_manut broadcast
        // arrives.
        dxServer.addManut(this, veicolo.targa, km, settore.toString(), intervento.toString(), editNote.getText().toString());
    }

    private class BrodcastDX extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                String action = intent.getAction();
                if (action.equals(getString(R.string.intent_agg_manut_gen))) {
                    LoadManutGen();
                }
                if (action.equals(getString(R.string.intent_agg_manut_int))) {
                    LoadManutInter();
                }
                if (action.equals(getString(R.string.intent_get_last_manut))) {
                    crtVeicolo veicolo = (crtVeicolo) sp_veicoli.getSelectedItem();
                    String targa = intent.getStringExtra("targa");
                    // The reply is applied only if its targa matches the vehicle selected now. A
                    // late answer for a vehicle the user has since left is ignored.
                    if (veicolo != null && veicolo.targa.equals(targa)) {
                        editKm.setHint(intent.getStringExtra("km"));
                        Snackbar.make(base_view, "Ultima: " + intent.getStringExtra("data") + " "
                                + intent.getStringExtra("settore") + " " + intent.getStringExtra("intervento"), Snackbar.LENGTH_LONG).show();
                    }
                }
                if (action.equals(getString(R.string.intent_agg_manut))) {
                    // Returns the id_manut extra to the calling activity with RESULT_OK before
                    // closing.
                    Intent ret = new Intent();
                    ret.putExtra("id_manut", intent.getStringExtra("id_manut"));
                    actAsk_Manut.this.setResult(RESULT_OK, ret);
                    finish();
                }
                if (action.equals(getString(R.string.errore_trasmissione))) {
                    snack_err_trasmissione.show();
                }
            }
        }
    }
}
