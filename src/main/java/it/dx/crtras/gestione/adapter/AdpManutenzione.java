package it.dx.crtras.gestione.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.veicoli.actElencoManut;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.oggetti.crtManutenzione;

import java.util.ArrayList;

/**
 * Gestisce la visualizzazione delle manutenzioni in actElencoManut
 */
public class AdpManutenzione extends ArrayAdapter<crtManutenzione> {
    /**
     * Maintenance list adapter. Manutenzioni is the same list given to super, not a copy, so
     * changes made through it are seen by both.
     */
    private final LayoutInflater inflater;
    public ArrayList<crtManutenzione> Manutenzioni;
    private final actElencoManut activity;
    public String username, password;

    public AdpManutenzione(Context context, int resource, ArrayList<crtManutenzione> objects, actElencoManut _act) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        activity = _act;
        Manutenzioni = objects;
        // The credentials are read once, so later changes on the activity are not picked up here.
        username = activity.username;
        password = activity.password;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused. Every field and button state below must be set on each call, or it
            // would keep the values of an earlier row.
            convertView = inflater.inflate(R.layout.row_manut_multi, parent, false);
        }
        final crtManutenzione manut = getItem(position);
        if (manut != null) {
            TextView DataManut = convertView.findViewById(R.id.data_el_manut);
            TextView InterventoManut = convertView.findViewById(R.id.intervento_el_manut);
            TextView CiclistaManut = convertView.findViewById(R.id.targa_el_manut);
            TextView OfficinaManut = convertView.findViewById(R.id.manutentore_el_manut);
            TextView NoteManut = convertView.findViewById(R.id.note_el_manut);

            DataManut.setText(manut.data);
            InterventoManut.setText(manut.settore + " " + manut.intervento);
            CiclistaManut.setText(manut.km + " km  " + manut.targa);
            OfficinaManut.setText(manut.manutentore);
            NoteManut.setText(manut.note);

            Button btn_accetta = convertView.findViewById(R.id.btn_el_manut_accetta);
            Button btn_programmata = convertView.findViewById(R.id.btn_el_manut_programmata);
            Button btn_lavorazione = convertView.findViewById(R.id.btn_el_manut_lavorazione);
            Button btn_chiudi = convertView.findViewById(R.id.btn_el_manut_chiusa);

            // abilita / disabilita i pulsanti a seconda dello stato di manutenzione attuale
            btn_accetta.setVisibility(View.VISIBLE);
            btn_programmata.setVisibility(View.VISIBLE);
            btn_lavorazione.setVisibility(View.VISIBLE);
            // Only the button for the current state is hidden. INVISIBLE keeps its space, so the
            // other buttons do not move. Any stato other than 1 to 3 shows all three. The close
            // button is always shown.
            switch (manut.stato) {
                case 1:
                    btn_accetta.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    btn_programmata.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    btn_lavorazione.setVisibility(View.INVISIBLE);
                    break;
            }

            /** se l'utente accetta, fa richiesta a server di segnare come accettata l'intervento di manutenzione
             */
            btn_accetta.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The codes match the buttons: 1 accepted, 2 scheduled, 3 in progress, 4
                    // closed.
                    dxServer.modManut(activity, String.valueOf(manut.id), "1", "");
                }
            });

            /** se l'utente dice che ha programmato il lavoro da officina, fa richiesta a server di segnare come programmata la manutenzione
             */
            btn_programmata.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dxServer.modManut(activity, String.valueOf(manut.id), "2", "");
                }
            });

            /** se l'utente dice che l'officina ha iniziato il lavoro, fa richiesta a server di segnare come in lavorazione la manutenzione
             */
            btn_lavorazione.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dxServer.modManut(activity, String.valueOf(manut.id), "3", "");
                }
            });

            /** se l'utente dice che il lavoro è finito, fa richiesta a server di segnare come chiusa la manutenzione
             */
            btn_chiudi.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dxServer.modManut(activity, String.valueOf(manut.id), "4", "");
                }
            });
        }
        return convertView;
    }

    @Override
    public crtManutenzione getItem(int i) {
        // Reads from the same list given to super, which therefore must not be replaced without
        // also updating super.
        return Manutenzioni.get(i);
    }
}
