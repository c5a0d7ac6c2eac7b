/*
 * Shows one row per shipment in the list handed to the constructor, with the destination name,
 * city and province. The adapter keeps that same list object, not a copy, and reads it at call
 * time, so edits the owner makes to it appear after the adapter is notified. getView builds a new
 * row from row_rit_ins on every call.
 */
package it.dx.crtras.gestione.adapter.ritiri;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;

import java.util.ArrayList;

/**
 * <p>
 * Adapter Elenco Richieste ritiro
 */
public class AdpRit_Ins extends BaseAdapter {
    /**
     * This is the caller's list itself, so entries the caller adds or removes change what getCount
     * and getView return.
     */
    public final ArrayList<crtSpedizione> spedizioni;
    private final Context contesto;
    private final LayoutInflater _inflater;

    public AdpRit_Ins(Context contesto, ArrayList<crtSpedizione> sped) {
        this.contesto = contesto;
        _inflater = LayoutInflater.from(contesto);
        spedizioni = sped;
    }

    @Override
    public int getCount() {
        // The size is read at each call, so the count follows the shared list as it changes.
        return spedizioni.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        if (convertView == null) {
            LayoutInflater vi1 = (LayoutInflater) contesto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = vi1.inflate(R.layout.row_rit_ins, parent, false);
        } else {
            vi = _inflater.inflate(R.layout.row_rit_ins, parent, false);
        }

        // The position must lie in 0..size-1. A null entry yields a row whose text views keep the
        // layout's own text.
        crtSpedizione spedizione = spedizioni.get(position);

        if (spedizione != null) {
            TextView num_r = (TextView) vi.findViewById(R.id.nome_I_R);
            TextView nome_r = (TextView) vi.findViewById(R.id.citta_I_R);
            TextView  ditta_r= (TextView) vi.findViewById(R.id.prov_I_R);

            // num_r receives the destination name, nome_r the city and ditta_r the province.
            num_r.setText(spedizione.dest_nome);
            nome_r.setText(spedizione.dest_citta);
            ditta_r.setText(spedizione.dest_prov);
        }

        return vi;
    }
}
