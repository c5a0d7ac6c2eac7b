/*
 * Binds return sheets to expandable rows with send and share actions, and filters them by id.
 * all_fogli keeps every sheet, and fogli is the filtered list that getCount, getItem and getView
 * read; filtra rebuilds fogli from all_fogli. The expanded state lives on each sheet's visibile
 * flag, so it survives rows being rebuilt.
 */
package it.dx.crtras.gestione.adapter.spedizioni;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.oggetti.crtFoglioRientro;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdpFogliRientro extends ArrayAdapter<crtFoglioRientro> {

    private final LayoutInflater _inflater;
    /**
     * Full set; filtra always rebuilds fogli from it.
     */
    private final ArrayList<crtFoglioRientro> all_fogli = new ArrayList<crtFoglioRientro>();
    private final ArrayList<crtFoglioRientro> fogli = new ArrayList<crtFoglioRientro>();
    Context contesto;

    public AdpFogliRientro(Context context, int textViewResourceId, List<crtFoglioRientro> fogliList) {
        super(context, textViewResourceId, fogliList);

        this.contesto = context;
        this._inflater = LayoutInflater.from(context);

        all_fogli.addAll(fogliList);
        fogli.addAll(fogliList);

    }

    @Override
    public int getCount() {
        return fogli.size();
    }

    @Override
    public crtFoglioRientro getItem(int i) {
        return fogli.get(i);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            rowView = inflater.inflate(R.layout.row_foglio_rientro, parent, false);
        } else {
            rowView = _inflater.inflate(R.layout.row_foglio_rientro, parent, false);
        }

        final crtFoglioRientro item = getItem(position);
        if(item != null) {
            final ConstraintLayout layDataFDR = rowView.findViewById(R.id.lay_data_foglio_rientro);
            final ConstraintLayout layDatiFDR = rowView.findViewById(R.id.lay_dati_foglio_rientro);
            final ProgressBar attendi = rowView.findViewById(R.id.attendi_row_fdr);

            final TextView data = rowView.findViewById(R.id.data_foglio_rientro);
            final TextView id = rowView.findViewById(R.id.id_foglio_rientro);
            final TextView totConsegnate = rowView.findViewById(R.id.nsped_cons_foglio_rientro);
            final TextView totGiacenze = rowView.findViewById(R.id.nsped_giac_foglio_rientro);
            final TextView totDDT = rowView.findViewById(R.id.nddt_foglio_rientro);
            final TextView contr = rowView.findViewById(R.id.contr_foglio_rientro);

            data.setText(item.data);
            id.setText(item.id);
            totConsegnate.setText(String.valueOf(item.totCons));
            totGiacenze.setText(String.valueOf(item.totGiac));
            totDDT.setText(String.valueOf(item.totDDT));
            contr.setText(String.valueOf(item.contr));

            // Tapping the header flips visibile on the sheet and shows or hides the details at
            // once, without a list refresh; the flag is read again below whenever the row is
            // rebuilt.
            layDataFDR.setOnClickListener(v -> {
                item.visibile = !item.visibile;
                if (item.visibile) {
                    layDatiFDR.setVisibility(View.VISIBLE);
                } else {
                    layDatiFDR.setVisibility(View.GONE);
                }
            });

            if (item.visibile) {
                layDatiFDR.setVisibility(View.VISIBLE);
            } else {
                layDatiFDR.setVisibility(View.GONE);
            }

            final Button BtnInvia = rowView.findViewById(R.id.btn_invia_fdr);
            // Only sheets with stato below 1 offer sending: stato 0 shows the button and stato 1
            // hides it.
            if (item.stato < 1) {
                BtnInvia.setVisibility(View.VISIBLE);
            } else {
                BtnInvia.setVisibility(View.GONE);
            }

            BtnInvia.setOnClickListener(v -> {
                attendi.setVisibility(View.VISIBLE);
                // The progress bar shown here is hidden again by the GONE at the end of getView
                // the next time this row is bound.
                dxServer.inviaFDR(contesto, item.id);
            });

            final Button BtnCondividi = rowView.findViewById(R.id.btn_condividi_fdr);
            BtnCondividi.setOnClickListener(v -> {
                attendi.setVisibility(View.VISIBLE);
                // Downloads only when the adapter's context is exactly the actElencoFogliRientro
                // class, compared by name; from any other context the tap only shows the progress
                // bar.
                if (contesto.getClass().getName().equals("it.dx.crtras.gestione.activity.liste.actElencoFogliRientro")) {
                    dxServer.scaricaFDR(contesto, item.id);
                }
            });





            // Each bind leaves the progress bar hidden, whatever a click set on an earlier view.
            attendi.setVisibility(View.GONE);
        }

        return rowView;
    }

    /**
     * Matches the lowercased text as a substring of the sheet id only, so "12" keeps the ids "A12"
     * and "120"; empty text restores every sheet. The text is not stored.
     */
    public void filtra(String testo) {
        fogli.clear();
        if (testo.isEmpty()) {
            fogli.addAll(all_fogli);
        } else {
            testo = testo.toLowerCase(Locale.getDefault());
            for (crtFoglioRientro foglio : all_fogli)
                if (foglio.id.toLowerCase(Locale.getDefault()).contains(testo))
                    fogli.add(foglio);
        }
        notifyDataSetChanged();
    }

}
