/*
 * Binds closed shipments to list rows and lets the user acquire one again. The constructor copies
 * the incoming list three times. all_spedizioni is the working set that cancSped and setSelected
 * edit. spedizioni is the filtered view that getCount, getItem and getView read. orig_spedizioni
 * stays fixed, so a shipment's position in it indexes the parallel Chiuse table of status and
 * outcome. filtra rebuilds spedizioni from all_spedizioni and notifies the list, and cancSped and
 * setSelected both end by running it again with the stored filter text, so the visible rows follow
 * the last search.
 */
package it.dx.crtras.gestione.adapter.spedizioni;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.liste.actElencoChiuse;
import it.dx.crtras.gestione.librerie.db.crtDBClienti;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtCliente;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdpElencoChiuse extends ArrayAdapter<crtSpedizione> {

    private final LayoutInflater _inflater;
    /**
     * Working set: rows removed by cancSped disappear from here but stay in orig_spedizioni.
     */
    private final ArrayList<crtSpedizione> all_spedizioni = new ArrayList<crtSpedizione>();
    private final ArrayList<crtSpedizione> spedizioni = new ArrayList<crtSpedizione>();
    /**
     * Never changed after the constructor, so indexOf on it keeps matching the row order of Chiuse
     * even after removals.
     */
    private final ArrayList<crtSpedizione> orig_spedizioni = new ArrayList<crtSpedizione>();
    /**
     * One inner list per shipment, in the same order as the list given to the constructor; entry 0
     * must parse as an int status and entry 1 is the outcome text shown in the row.
     */
    ArrayList<ArrayList<String>> Chiuse;
    crtActivity activity;
    /**
     * Last search text, applied again after each edit so that removals and selection changes keep
     * the current search.
     */
    private String filtro;


    public AdpElencoChiuse(actElencoChiuse activity, int textViewResourceId, List<crtSpedizione> spedList, ArrayList<ArrayList<String>> chiuse) {
        super(activity.getApplicationContext(), textViewResourceId, spedList);
        this._inflater = LayoutInflater.from(activity);
        this.activity = activity;

        all_spedizioni.addAll(spedList);
        spedizioni.addAll(spedList);
        orig_spedizioni.addAll(spedList);
        this.Chiuse = chiuse;
        this.filtro = "";
    }

    @Override
    public int getCount() {
        // Counts the filtered list rather than the list handed to the superclass, so filtering
        // changes how many rows the list shows.
        return spedizioni.size();
    }

    @Override
    public crtSpedizione getItem(int i) {
        return spedizioni.get(i);
    }

    @SuppressLint({"ResourceAsColor", "UseCompatLoadingForDrawables", "ClickableViewAccessibility"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // Both branches inflate a new row and the recycled view is not reused, so every listener
        // and visibility below is set on a fresh view.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            rowView = inflater.inflate(R.layout.row_sped_chiuse, parent, false);
        } else {
            rowView = _inflater.inflate(R.layout.row_sped_chiuse, parent, false);
        }

        final crtSpedizione item = getItem(position);

        if (item != null) {
            //Elementi della lista
            TextView data = rowView.findViewById(R.id.data_el_ch);
            TextView ldv = rowView.findViewById(R.id.ldv_el_ch);
            TextView mitt = rowView.findViewById(R.id.mitt_el_ch);
            TextView dest = rowView.findViewById(R.id.nome_el_ch);
            TextView colli = rowView.findViewById(R.id.colli_el_ch);
            TextView indirizzo = rowView.findViewById(R.id.indirizzo_el_ch);
            TextView comune = rowView.findViewById(R.id.citta_el_ch);
            TextView prov = rowView.findViewById(R.id.prov_el_ch);
            TextView contrassegno = rowView.findViewById(R.id.contrassegno_el_ch);
            TextView esito = rowView.findViewById(R.id.esito_el_ch);

            mitt.setRotation(-90);

            data.setText(item.getDataString());
            // Shows the first label, so segnacolli must hold at least one entry.
            ldv.setText(item.segnacolli.get(0));

            String mit_nome = item.mitt_nome;
            int id_cliente = item.id_cliente;
            // Looks up the client by id each time a row is bound; when a match exists, its short
            // name replaces mitt_nome.
            crtDBClienti dbC = new crtDBClienti(rowView.getContext());
            ArrayList<crtCliente> arrClienti = dbC.getByCod(id_cliente);
            if (!arrClienti.isEmpty()) {
                mit_nome = arrClienti.get(0).nome_breve;
            }
            // Caps the sender label at 15 characters: a 20-character name shows its first 15, and
            // a 10-character name shows in full.
            mitt.setText(mit_nome.length() > 15 ? mit_nome.substring(0, 15) : mit_nome);
            ConstraintLayout LayoutData = rowView.findViewById(R.id.LLData);
            // The item must be present in orig_spedizioni, because an indexOf result of -1 would
            // make Chiuse.get throw.
            int idx = orig_spedizioni.indexOf(item);
            int stato = Integer.parseInt(Chiuse.get(idx).get(0));
            String Esito = Chiuse.get(idx).get(1);
            // States 4 and 5 set errore, which later leaves the acquire button without a listener.
            // States 6 and 7 only tint the row. Any other status keeps the layout's own
            // background.
            boolean errore = false;

            //colore della riga in base allo stato
            switch (stato) {
                case 4:
                case 5:
                    LayoutData.setBackgroundColor(Color.parseColor("#68b79c"));
                    errore = true;
                    break;
                case 6:
                case 7:
                    LayoutData.setBackgroundColor(Color.parseColor("#EAA149"));
                    break;
            }

            // Pickups show the sender's address and deliveries show the recipient's.
            if (item.isRitiro()) {
                dest.setText(item.mitt_nome);
                indirizzo.setText(item.mitt_ind);
                comune.setText(item.mitt_citta);
                prov.setText(item.mitt_prov);
            } else {
                dest.setText(item.dest_nome);
                indirizzo.setText(item.dest_ind);
                comune.setText(item.dest_citta);
                prov.setText(item.dest_prov);
            }
            colli.setText(item.colli);
            contrassegno.setText("€ " + item.contr_imp);
            esito.setText(Esito);

            ProgressBar attendi = rowView.findViewById(R.id.attendi_row_chiusa);
            // A selected shipment is being acquired: its row shows the progress bar and its button
            // gets no listener.
            if (item.isSelected()) {
                attendi.setVisibility(View.VISIBLE);
            } else {
                attendi.setVisibility(View.INVISIBLE);
                if (!errore) {
                    //pulsante di acquisizione
                    Button b = rowView.findViewById(R.id.Btn_Cons_Ch);
                    b.setOnClickListener(v -> {
                        // An offline device gets the connection dialog instead. Otherwise the item
                        // is flagged selected before the activity starts acquisition, so the next
                        // bind shows the progress bar.
                        if (dxServer.isOffline(v.getContext())) {
                            new ErroreConnessione().show(activity.getSupportFragmentManager(),
                                    "ErroreConnessione");
                        } else {
                            item.setSelected(true);
                            ((actElencoChiuse) activity).AcquisisciSpedizione(item);
                        }
                    });
                }
            }
        }

        return rowView;
    }

    /**
     * Empty text restores the whole working set. Otherwise the lowercased text is matched as a
     * substring of the barcode, and then of the name, city or address: the sender's for pickups,
     * the recipient's for deliveries. For example, "rom" keeps a delivery whose dest_citta is
     * "ROMA". testo must not be null.
     */
    public void filtra(String testo) {
        this.filtro = testo;
        spedizioni.clear();
        if (testo.isEmpty()) {
            spedizioni.addAll(all_spedizioni);
        } else {
            testo = testo.toLowerCase(Locale.getDefault());
            for (crtSpedizione spedizione : all_spedizioni) {
                if (spedizione.barcode.toLowerCase(Locale.getDefault()).contains(testo)) {
                    spedizioni.add(spedizione);
                    // A barcode match is added once and skips the address checks.
                    continue;
                }
                if (spedizione.isRitiro()) {
                    if (spedizione.mitt_nome.toLowerCase(Locale.getDefault()).contains(testo) ||
                            spedizione.mitt_citta.toLowerCase(Locale.getDefault()).contains(testo) ||
                            spedizione.mitt_ind.toLowerCase(Locale.getDefault()).contains(testo))
                        spedizioni.add(spedizione);
                } else {
                    if (spedizione.dest_nome.toLowerCase(Locale.getDefault()).contains(testo) ||
                            spedizione.dest_citta.toLowerCase(Locale.getDefault()).contains(testo) ||
                            spedizione.dest_ind.toLowerCase(Locale.getDefault()).contains(testo))
                        spedizioni.add(spedizione);
                }
            }
        }
        notifyDataSetChanged();
    }

    //cancella spedizione dall'arraylist
    public void cancSped(int id) {
        // Removes only the first shipment with that id, then applies the filter again so the
        // visible list drops it too; an unknown id changes nothing but still refreshes the list.
        int k = 0;
        for (k = 0; k < all_spedizioni.size(); k++) {
            if (all_spedizioni.get(k).id == id) {
                all_spedizioni.remove(k);
                break;
            }
        }
        filtra(this.filtro);
    }

    /**
     * Marks the first shipment with that id and refreshes through filtra, whose
     * notifyDataSetChanged makes getView show or hide the progress bar.
     */
    public void setSelected(int id, boolean selected) {
        int k = 0;
        for (k = 0; k < all_spedizioni.size(); k++) {
            crtSpedizione sped = all_spedizioni.get(k);
            if (sped.id == id) {
                sped.setSelected(selected);
                break;
            }
        }
        filtra(this.filtro);
    }

    /**
     * Static and built in onCreateDialog, so the fragment manager can recreate it without the
     * adapter.
     */
    public static class ErroreConnessione extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage("Non hai connessione internet!")
                    .setPositiveButton("Ok", null)
                    .create();
        }
    }
}
