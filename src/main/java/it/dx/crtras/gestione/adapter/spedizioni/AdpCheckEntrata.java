/*
 * Draws the goods-entry checklist. Each row shows a barcode, a date, the destination once details
 * exist, and a route name reached through the shipment's zone. When tipo is 1, a double tap within
 * 300 ms on a row's check button calls the activity's SpedizioneTrovata with the barcode, but only
 * for three customer ids. A long press asks for confirmation and then calls SpedizioneNonEntrata.
 * getView opens zone and route database helpers for every row it draws.
 */
package it.dx.crtras.gestione.adapter.spedizioni;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.liste.actCheckEntrata;
import it.dx.crtras.gestione.librerie.db.crtDBGiri;
import it.dx.crtras.gestione.librerie.db.crtDBZone;
import it.dx.crtras.gestione.librerie.dxDialog;
import it.dx.crtras.gestione.librerie.oggetti.crtGiro;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.crtras.gestione.librerie.oggetti.crtZona;
import it.dx.librerie.dxLog;

import java.util.ArrayList;

/**
 * <p>
 * Adapter per Elenco Checklist Entrata
 */
public class AdpCheckEntrata extends ArrayAdapter<crtSpedizione> {

    /**
     * A single dialog helper, built in the constructor, serves the long-press handler of every
     * row.
     */
    dxDialog dxdialog;
    private final LayoutInflater _inflater;
    private final actCheckEntrata activity;
    /**
     * Mode flag. Only the value 1 attaches the check-button listeners; for any other value the
     * button gets no listener here.
     */
    private final int tipo;

    /**
     * <p>
     * Inizializza l'adapter
     *
     * @param act activity
     * @param rId id della vista
     * @param lst ArrayList di spedizioni
     */
    public AdpCheckEntrata(actCheckEntrata act, int rId, ArrayList<crtSpedizione> lst, int tipo) {
        super(act, rId, lst);
        _inflater = LayoutInflater.from(act);
        activity = act;
        this.tipo = tipo;
        dxdialog = new dxDialog(act);
    }

    @SuppressWarnings("NullableProblems")
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi;
        if (convertView == null) {
            LayoutInflater vi1 = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = vi1.inflate(R.layout.row_sped_entr, parent, false);
        } else {
            vi = _inflater.inflate(R.layout.row_sped_entr, parent, false);
        }

        final crtSpedizione spedizione = getItem(position);
        if (spedizione != null) {
            TextView barcode = (TextView) vi.findViewById(R.id.ldv);
            TextView colli = (TextView) vi.findViewById(R.id.colli);
            TextView data = (TextView) vi.findViewById(R.id.data);

            barcode.setText(String.valueOf(spedizione.barcode));
            // The parcel count is always left blank in this list.
            colli.setText("");
            data.setText(spedizione.getDataString());

            if (spedizione.isDettaglio()) {
                TextView dest_nome = (TextView) vi.findViewById(R.id.nome);
                TextView dest_citta = (TextView) vi.findViewById(R.id.citta);
                TextView dest_prov = (TextView) vi.findViewById(R.id.prov);
                dest_nome.setText(spedizione.dest_nome);
                dest_citta.setText(spedizione.dest_citta);
                dest_prov.setText(spedizione.dest_prov);
            }

            ConstraintLayout LLmanuale = (ConstraintLayout) vi.findViewById(R.id.LLSmistamento);
            if (LLmanuale != null) {
                // The sorting panel is shown when the layout has one.
                LLmanuale.setVisibility(View.VISIBLE);
            }

            if (tipo == 1) {
                Button btn_check = (Button) vi.findViewById(R.id.btn_check_man);
                // A one-element array lets the lambda update the last tap time, because captured
                // locals must be effectively final. It belongs to a single row, so each new row
                // starts at 0.
                final long[] last_click_time = {0};
                btn_check.setOnClickListener(v -> {
                    long currentTime = System.currentTimeMillis();

                    // Example: taps at 1000 ms and 1200 ms are 200 ms apart, below 300, so the
                    // second tap counts. A first tap is measured against 0 and never counts.
                    if ((currentTime - last_click_time[0]) < 300) {
                        dxLog.e(v.getContext(),"CheckEntrata","double Click Check "+spedizione.barcode);
                        // A double tap on any other customer is logged and does nothing more.
                        if((spedizione.id_cliente == 59) || (spedizione.id_cliente == 123) || (spedizione.id_cliente == 196))  activity.SpedizioneTrovata(spedizione.barcode);
                    }
                    last_click_time[0] = currentTime;
                });
                btn_check.setOnLongClickListener(v -> {
                    // Confirming calls SpedizioneNonEntrata with this row's barcode. The empty
                    // second lambda makes cancelling do nothing.
                    dxdialog.Scelta.mostra("Anomalia Entrata Merci", "Vuoi segnalare questo collo come mancante?", (dialog, which) -> activity.SpedizioneNonEntrata(spedizione.barcode), (dialog, which) -> {});
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                });
            }

            // The lookup runs zone code, then the first matching zone, then the value for this
            // customer, then the first route with that code, then the route name. Each step that
            // fails writes its own message, together with the zone code, in place of the name.
            crtDBZone dbz = new crtDBZone(vi.getContext(),false);
            ArrayList<crtZona> zone = dbz.getByCodice(spedizione.zona);
            TextView txtZona = (TextView) vi.findViewById(R.id.txtZona);


            if(zone.isEmpty()) {
                txtZona.setText("Nessuna Zona "+spedizione.zona);
            } else {
                // Only the first zone found is used, and the customer id is passed as a string.
                String dato = zone.get(0).getDatoByCliente(String.valueOf(spedizione.id_cliente));
                if(dato.isEmpty()) {
                    txtZona.setText("Giro Non valido "+spedizione.zona);

                } else {
                    crtDBGiri dbg = new crtDBGiri(vi.getContext());
                    ArrayList<crtGiro> giri = dbg.getByCodice(dato);
                    if(giri.isEmpty()) {
                        txtZona.setText("Nessun Giro "+spedizione.zona);
                    } else {
                        crtGiro giro = giri.get(0);
                        String nome = giro.nome;
                        // An empty route name is replaced by the route code and a "name not found"
                        // note.
                        if(nome.isEmpty()) {
                            txtZona.setText(giro.codice+" (Nome Non Trovato)");
                        } else {
                            txtZona.setText(nome);
                        }
                    }
                }
            }
        }

        return vi;
    }

}
