/*
 * Lists shipments that share a scanned code. Each row shows the shipment id and date and, once
 * details are loaded, the destination. The ArrayAdapter superclass holds the list and supplies
 * getItem and getCount. getView builds every row from row_sped_multi and hides its button panel,
 * so these rows only display data.
 */
package it.dx.crtras.gestione.adapter.spedizioni;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;

import java.util.List;

public class AdpBarcodeDoppi extends ArrayAdapter<crtSpedizione> {
    private final LayoutInflater _inflater;

    public AdpBarcodeDoppi(Context context, int textViewResourceId, List<crtSpedizione> objects) {
        super(context, textViewResourceId, objects);
        _inflater = LayoutInflater.from(context);
    }

    @SuppressWarnings("NullableProblems")
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi;
        if (convertView == null) {
            LayoutInflater vi1 = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = vi1.inflate(R.layout.row_sped_multi, parent, false);
        } else {
            vi = _inflater.inflate(R.layout.row_sped_multi, parent, false);
        }

        // The item comes from the list given to the constructor and held by ArrayAdapter.
        crtSpedizione spedizione = getItem(position);
        if (spedizione != null) {
            TextView barcode = (TextView) vi.findViewById(R.id.ldv);
            TextView data = (TextView) vi.findViewById(R.id.data);

            // The ldv view shows the shipment id, not its barcode, turned into text by
            // String.valueOf.
            barcode.setText(String.valueOf(spedizione.id));
            data.setText(spedizione.getDataString());

            // The waiting indicator is shown first and is hidden only when isDettaglio is true.
            // Otherwise the destination views keep their layout text.
            vi.findViewById(R.id.attendi_dettagli).setVisibility(View.VISIBLE);
            if (spedizione.isDettaglio()) {
                vi.findViewById(R.id.attendi_dettagli).setVisibility(View.GONE);

                TextView dest_nome = (TextView) vi.findViewById(R.id.nome);
                TextView dest_citta = (TextView) vi.findViewById(R.id.citta);
                TextView dest_prov = (TextView) vi.findViewById(R.id.prov);

                dest_nome.setText(spedizione.dest_nome);
                dest_citta.setText(spedizione.dest_citta);
                dest_prov.setText(spedizione.dest_prov);
            }

            // The null check lets a layout without LLPulsanti pass. When the panel exists it is
            // hidden, so no manual buttons appear.
            ConstraintLayout LLmanuale = (ConstraintLayout) vi.findViewById(R.id.LLPulsanti);
            if (LLmanuale != null) {
                LLmanuale.setVisibility(View.GONE);
            }
        }
        return vi;
    }
}
