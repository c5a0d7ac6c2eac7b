/*
 * Shows shipments being assigned, one row per parcel label. For shipments with several parcels,
 * the colli column reads "n di total". Rows show a spinner until the shipment has its details. The
 * adapter relies on ArrayAdapter's own list; the constructor passes the application context up and
 * keeps the activity for inflating.
 */
package it.dx.crtras.gestione.adapter.spedizioni;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;

import java.util.List;

public class AdpSpedAffido extends ArrayAdapter<crtSpedizione> {

    private final LayoutInflater _inflater;
    crtActivity activity;

    public AdpSpedAffido(crtActivity activity, int textViewResourceId, List<crtSpedizione> spedList) {
        // The superclass gets the application context, so getContext in getView returns that
        // context, while _inflater uses the activity.
        super(activity.getApplicationContext(), textViewResourceId, spedList);
        this._inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            rowView = inflater.inflate(R.layout.row_sped_affido, parent, false);
        } else {
            rowView = _inflater.inflate(R.layout.row_sped_affido, parent, false);
        }

        final crtSpedizione item = getItem(position);

        if (item != null) {
            //Elementi della lista
            TextView ldv = rowView.findViewById(R.id.ldv);
            TextView colli = rowView.findViewById(R.id.colli);
            TextView data = rowView.findViewById(R.id.data);
            ldv.setText(String.valueOf(item.getSegnacollo()));

            // segnacolli is built from the barcode on the first bind, before its size is read
            // below; later binds reuse it.
            if (item.segnacolli == null) {
                item.BarcodeToSegnacolli();
            }

            // More than one label shows position over total, so segnacollo 2 with colli 3 gives "2
            // di 3"; a single label shows just colli.
            if (item.segnacolli.size() > 1) {
                colli.setText(item.segnacollo + " di " + item.colli);
            } else {
                colli.setText(String.valueOf(item.colli));
            }
            data.setText(item.getDataString());
            View attendi = rowView.findViewById(R.id.attendi_dettagli);
            // Stays visible until isDettaglio is true; the recipient fields are written only then.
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
        }

        return rowView;

    }

    /**
     * Same connection message dialog as in AdpElencoChiuse, static so the fragment manager can
     * recreate it.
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
