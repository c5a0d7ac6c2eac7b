/*
 * Shows pre-assigned shipments, one row each, with a delete button that hands the shipment back to
 * the owning actElencoPreAffidi. The context must be that activity, because the constructor casts
 * it. Rows show a waiting spinner until the shipment reports its details, and then fill in the
 * recipient's name, city and province.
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
import it.dx.crtras.gestione.activity.liste.actElencoPreAffidi;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;

import java.util.ArrayList;

public class AdpPreAffido extends ArrayAdapter<crtSpedizione> {

    private final LayoutInflater _inflater;
    /**
     * Copy taken once in the constructor; getCount and getItem read it, so later changes to the
     * list passed in are not seen here.
     */
    private final ArrayList<crtSpedizione> spedizioni = new ArrayList<crtSpedizione>();
    Context contesto;
    actElencoPreAffidi activity;

    public AdpPreAffido(Context context, int textViewResourceId, ArrayList<crtSpedizione> spedList) {
        super(context, textViewResourceId, spedList);
        this.contesto = context;
        // Throws ClassCastException if the context is not an actElencoPreAffidi.
        this.activity = (actElencoPreAffidi) contesto;
        this._inflater = LayoutInflater.from(context);


        spedizioni.addAll(spedList);

    }

    @Override
    public int getCount() {
        return spedizioni.size();
    }

    @Override
    public crtSpedizione getItem(int i) {
        return spedizioni.get(i);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            rowView = inflater.inflate(R.layout.row_pre_affido, parent, false);
        } else {
            rowView = _inflater.inflate(R.layout.row_pre_affido, parent, false);
        }

        final crtSpedizione item = getItem(position);

        if (item != null) {
            //Elementi della lista
            TextView ldv = rowView.findViewById(R.id.ldv);
            TextView colli = rowView.findViewById(R.id.colli);
            // colli is cleared rather than filled, so the count column stays empty in these rows.
            colli.setText("");
            TextView data = rowView.findViewById(R.id.data);
            ldv.setText(String.valueOf(item.getPrimoBarcode()));
            data.setText(item.getDataString());
            View attendi = rowView.findViewById(R.id.attendi_dettagli);


            // The spinner starts visible and is hidden only once isDettaglio is true, which is
            // also when the recipient fields are written; until then those fields keep the
            // layout's defaults.
            attendi.setVisibility(View.VISIBLE);

            if (item.isDettaglio()) {

                attendi.setVisibility(View.GONE);
                TextView nome = rowView.findViewById(R.id.nome);
                TextView comune = rowView.findViewById(R.id.citta);
                TextView prov = rowView.findViewById(R.id.prov);
                nome.setText(item.dest_nome);
                comune.setText(item.dest_citta);
                prov.setText(item.dest_prov);
            }

            //smistamento
            ConstraintLayout LayoutSmistamento = rowView.findViewById(R.id.LLSmistamento);
            // findViewById returns null when the layout lacks this id, so the check lets the row
            // work without that section.
            if (LayoutSmistamento != null)
                LayoutSmistamento.setVisibility(View.VISIBLE);


            final Button cancella = rowView.findViewById(R.id.Btn_Canc_Cons_Aff);
            // Deletion is left to the activity; the adapter does not remove the row from its own
            // copy.
            cancella.setOnClickListener(v -> activity.CancSpedizione(item));

        }

        return rowView;
    }

}
