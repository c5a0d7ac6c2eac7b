/*
 * Shows the shipments of the actElencoRientroFDR list. Each row has the parcel code, the parcel
 * count, the date and, once loaded, the destination. For pickup shipments, a double tap within 300
 * ms on the row button calls the activity's AvviaConferma with that row's position. The list lives
 * in the ArrayAdapter superclass. The nested ErroreConnessione fragment is a plain dialog saying
 * there is no internet connection.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.liste.actElencoRientroFDR;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;

import java.util.List;

/**
 * <p>
 * Adapter per Elenco Riconsegna alla partenza
 */
public class AdpConfGiac extends ArrayAdapter<crtSpedizione> {
    /**
     * Receives the AvviaConferma callbacks, which identify a row by its position.
     */
    actElencoRientroFDR activity;
    private final LayoutInflater _inflater;

    /**
     * <p>
     * Inizializza l'adapter
     *
     * @param act Activity
     * @param rId id della vista
     * @param lst ArrayList di spedizioni
     */
    public AdpConfGiac(actElencoRientroFDR act, int rId, List<crtSpedizione> lst) {
        // The superclass gets the application context, so getContext() in getView returns it. The
        // inflater field uses the activity instead.
        super(act.getApplicationContext(), rId, lst);
        _inflater = LayoutInflater.from(act);
        activity = act;
    }

    @SuppressWarnings("NullableProblems")
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi;
        if (convertView == null) {
            LayoutInflater vi1 = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
               vi = vi1.inflate(R.layout.row_sped_affido, parent, false);
        } else {
            vi = _inflater.inflate(R.layout.row_sped_affido, parent, false);
        }

        crtSpedizione spedizione = getItem(position);
        if (spedizione != null) {
            TextView barcode = (TextView) vi.findViewById(R.id.ldv);
            TextView colli = (TextView) vi.findViewById(R.id.colli);
            TextView data = (TextView) vi.findViewById(R.id.data);

            barcode.setText(String.valueOf(spedizione.getSegnacollo()));
            // The parcel-code list is built from the barcode only when it is still null, before
            // its size is read.
            if(spedizione.segnacolli == null) spedizione.BarcodeToSegnacolli();
            // When there are several parcel codes the count reads as "n di total". For example,
            // segnacollo 2 with colli 5 shows "2 di 5". A single code shows only colli.
            if(spedizione.segnacolli.size() > 1) {
                colli.setText(spedizione.segnacollo + " di " + spedizione.colli);
            } else {
                colli.setText(String.valueOf(spedizione.colli));
            }
            data.setText(spedizione.getDataString());

            // The waiting indicator stays visible until isDettaglio reports that details are
            // present.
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
            // Rows that are not pickups get no listener on this button.
            if (spedizione.ritiro) {
                Button btn = (Button) vi.findViewById(R.id.Btn_Canc_Cons_Aff);
                // This holds the last tap time for this row's button only. It starts at 0, so a
                // first tap never confirms.
                final long[] lastClickTime = {0};
                btn.setOnClickListener(v -> {
                    long currentTime = System.currentTimeMillis();
                    // Example: taps at 5000 ms and 5250 ms are 250 ms apart, so the second one
                    // starts the confirmation.
                    if ((currentTime - lastClickTime[0]) < 300) {
                        // The position is captured when the row is drawn, and the activity maps it
                        // against its own list.
                        activity.AvviaConferma(position);
                    }
                    lastClickTime[0] = currentTime;
                });
            }
        }

        return vi;
    }

    /**
     * A dialog whose only button, Ok, has no listener, so pressing it just closes the dialog.
     */
    public static class ErroreConnessione extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            return new AlertDialog.Builder(getActivity())
                    .setMessage("Non hai connessione internet!")
                    .setPositiveButton("Ok", null).create();
        }
    }
}
