/*
 * Shows shipments in a read-only list: each row gives the id, date and recipient and hides the
 * button bar. It relies on ArrayAdapter's own list for the count and the items.
 */
package it.dx.crtras.gestione.adapter.spedizioni;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;

import java.util.List;

public class AdpSped extends ArrayAdapter<crtSpedizione> {

    private final LayoutInflater _inflater;

    public AdpSped(Context context, int textViewResourceId, List<crtSpedizione> spedList) {
        super(context, textViewResourceId, spedList);
        this._inflater = LayoutInflater.from(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            rowView = inflater.inflate(R.layout.row_sped_multi, parent, false);
        } else {
            rowView = _inflater.inflate(R.layout.row_sped_multi, parent, false);
        }

        final crtSpedizione item = getItem(position);

        if (item != null) {
            //Elementi della lista
            ProgressBar attesa = rowView.findViewById(R.id.attendi_dettagli);
            attesa.setIndeterminate(true);
            // An empty recipient name keeps the indeterminate spinner visible, and a non-empty one
            // hides it; dest_nome must not be null.
            if (!item.dest_nome.isEmpty()) {
                attesa.setVisibility(View.GONE);
            }
            TextView ldv = rowView.findViewById(R.id.ldv);
            TextView data = rowView.findViewById(R.id.data);
            TextView nome = rowView.findViewById(R.id.nome);
            TextView comune = rowView.findViewById(R.id.citta);
            TextView prov = rowView.findViewById(R.id.prov);
            // The label column shows the numeric id, not a barcode.
            ldv.setText(String.valueOf(item.id));
            data.setText(item.getDataString());
            nome.setText(item.dest_nome);
            comune.setText(item.dest_citta);
            prov.setText(item.dest_prov);

            //nascondi il layout con i pulsanti
            ConstraintLayout layTemp = rowView.findViewById(R.id.LLPulsanti);
            // The shared row layout has a button section, and this adapter hides it on every bind.
            layTemp.setVisibility(View.GONE);
        }

        return rowView;
    }

}
