/*
 * Binds each message to a chat-bubble row. Messages sent by the logged-in user use the right-side
 * layout and show the recipient; other messages use the left-side layout and show the sender. The
 * message's data field is parsed as milliseconds and shown as a time if it falls on today's date,
 * or as a short date otherwise.
 */
package it.dx.crtras.gestione.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actElencoMessaggi;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.dxMessaggio;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Gestisce la visualizzazione della lista dei messaggi
 */
public class AdpMessaggio extends ArrayAdapter<dxMessaggio> {
    private final LayoutInflater inflater;
    /**
     * This is the same list passed to the superclass, and getItem reads it directly.
     */
    private final ArrayList<dxMessaggio> Messaggi;
    private final Context contesto;

    public AdpMessaggio(Context context, int resource, ArrayList<dxMessaggio> objects, actElencoMessaggi _act) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        contesto = context;
        Messaggi = objects;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) throws NumberFormatException {
        // The login username from dxSetup decides which side each bubble is drawn on.
        dxSetup setup = new dxSetup(contesto);
        dxMessaggio msg = getItem(position);

        if (msg != null) {
            TextView mitt, testo, data;
            // se l'utente è il mittente fa visualizzare il messaggio a destra
            if (msg.mittente.equals(setup.getUsernameLogin())) {
                // A new row is inflated on every call, because the two bubble layouts differ and a
                // recycled view may be of the other kind.
                convertView = inflater.inflate(R.layout.row_fumetto_dx, parent, false);
                mitt = convertView.findViewById(R.id.text_mitt_fum_dx);
                testo = convertView.findViewById(R.id.text_testo_fum_dx);
                data = convertView.findViewById(R.id.text_data_fum_dx);

                // On the user's own bubble the other party is the recipient, so that name is
                // shown.
                mitt.setText(msg.destinatario);
            } else {
                // se NON è il mittente fa visualizzare il messaggio a sinistra
                convertView = inflater.inflate(R.layout.row_fumetto_sx, parent, false);
                mitt = convertView.findViewById(R.id.text_mitt_fum_sx);
                testo = convertView.findViewById(R.id.text_testo_fum_sx);
                data = convertView.findViewById(R.id.text_data_fum_sx);

                mitt.setText(msg.mittente);
            }

            testo.setText(msg.testo);

            // converte il formato utilizzato per inviare le date in UNIX a un formato testo leggibile per l'utente
            // se il messaggio è stato inviato oggi, viene mostrata l'ora; altrimenti la data
            String dataStr = msg.data;

            try {
                // The value goes to Date.setTime, which takes milliseconds since the epoch.
                long dataUnix = Long.parseLong(dataStr);
                // A value of 0 skips formatting, so the row shows the text "0".
                if (dataUnix != 0) {

                    Date oggi = Calendar.getInstance().getTime();
                    Date ieri = Calendar.getInstance().getTime();
                    ieri.setTime(dataUnix);

                    DateFormat date_format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.ITALY);
                    DateFormat time_format = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.ITALY);

                    String data_oggi = date_format.format(oggi);
                    String data_ieri = date_format.format(ieri);

                    // Both dates use the Italian short date form, so equal strings mean the same
                    // calendar day. A message from today at 09:30 shows "09:30", while one from an
                    // earlier day shows its date.
                    if (data_oggi.equals(data_ieri)) {
                        dataStr = time_format.format(ieri);
                    } else {
                        dataStr = date_format.format(ieri);
                    }
                }
            } catch (NumberFormatException err) {
                // A non-numeric data value is shown as "err_data" rather than breaking the row.
                dataStr = "err_data";
            }
            data.setText(dataStr);
        }

        return convertView;
    }


    @Override
    public dxMessaggio getItem(int i) {
        return Messaggi.get(i);
    }
}
