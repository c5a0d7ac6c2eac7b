/*
 * Shows a searchable list of cards and lets the user hand out a free card or take back an assigned
 * one. The constructor keeps two copies of the card list, a full one and a shown one, and selects
 * the users who may receive a card. filtra rebuilds the shown copy from the full one, and getCount
 * and getItem read only the shown copy. In each row, one button sends the card's return to
 * dxServer and the other opens dlgScegliUtente with the selected users.
 */
package it.dx.crtras.gestione.adapter;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.liste.actElencoCarte;
import it.dx.crtras.gestione.dialog.dlgScegliUtente;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.oggetti.crtCespite;
import it.dx.crtras.gestione.librerie.oggetti.crtUtente;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdpElencoCarte extends ArrayAdapter<crtCespite> {
    /**
     * Cards currently shown. getCount, getItem and getView read this list, and filtra rewrites it.
     */
    private final ArrayList<crtCespite> cespiti = new ArrayList<>();
    /**
     * All cards, filled once in the constructor and used as the source each time filtra runs.
     */
    private final ArrayList<crtCespite> all_cespiti = new ArrayList<>();
    /**
     * Users offered when a free card is handed out, selected in the constructor.
     */
    ArrayList<crtUtente> Utenti = new ArrayList<>();
    private final LayoutInflater _inflater;
    actElencoCarte activity;
    Button btn_consegna, btn_rientra;
    String filtro;

    /**
     * The cards are copied into this adapter's own lists, so later changes to the caller's list
     * are not seen by getCount or getItem.
     */
    public AdpElencoCarte(actElencoCarte act, int id, List<crtCespite> lista_carte, List<crtUtente> lista_utenti) {
        super(act.getApplicationContext(), id, lista_carte);
        this._inflater = LayoutInflater.from(act);
        activity = act;
        all_cespiti.addAll(lista_carte);
        cespiti.addAll(lista_carte);
        filtro = "";

        crtUtente _utente;
        for (int i = 0; i < lista_utenti.size(); i++) {
            _utente = lista_utenti.get(i);
            // Only users with stato 1 are kept. Among them, a user with an empty id_cliente is
            // kept directly, while one with an id_cliente also needs a non-empty id_vettore or
            // id_autista.
            if (_utente.stato == 1) {
                if (_utente.id_cliente.isEmpty()) {
                    Utenti.add(_utente);
                } else if (!_utente.id_vettore.isEmpty() || !_utente.id_autista.isEmpty()) {
                    Utenti.add(_utente);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return cespiti.size();
    }

    @Override
    public crtCespite getItem(int i) {
        return cespiti.get(i);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_carta, parent, false);
        } else {
            view = _inflater.inflate(R.layout.row_carta, parent, false);
        }
        crtCespite cespite = getItem(position);
        if (cespite != null) {
            TextView carta_nome_fornitore = view.findViewById(R.id.carta_nome_fornitore);
            TextView carta_nome_fornitore2 = view.findViewById(R.id.carta_nome_fornitore2);
            TextView carta_numero = view.findViewById(R.id.carta_numero);
            TextView carta_fattura = view.findViewById(R.id.carta_fattura);
            TextView carta_pin = view.findViewById(R.id.carta_pin);
            TextView carta_stato = view.findViewById(R.id.carta_stato);

            carta_nome_fornitore.setText(cespite.fornitore);
            carta_nome_fornitore2.setText(cespite.fornitore);
            carta_numero.setText(cespite.numero);
            carta_fattura.setText(cespite.azienda);
            carta_pin.setText(cespite.pin);

            btn_rientra = view.findViewById(R.id.btn_carta_rientra);
            // Both buttons start hidden so that each row ends up showing exactly one of them,
            // chosen by whether the card is free.
            btn_rientra.setVisibility(View.GONE);

            btn_consegna = view.findViewById(R.id.btn_carta_consegna);
            btn_consegna.setVisibility(View.GONE);


            String _stato = "";
            // An assigned card gets an orange background, shows its user's name in carta_stato and
            // offers only the return button. A free card leaves carta_stato empty.
            if (!cespite.libera) {
                ConstraintLayout LLData = view.findViewById(R.id.LLData);
                LLData.setBackgroundColor(Color.parseColor("#FFFF9800"));

                // imposto il nome dell'utente sulla carta
                if (!cespite.utente.isEmpty()) {
                    _stato = cespite.utente;
                }

                // imposto i parametri per rientrare la carta
                btn_rientra.setVisibility(View.VISIBLE);
                // The listener captures this row's cespite, so the id sent is that of the card in
                // this row, even though btn_rientra is overwritten by later rows.
                btn_rientra.setOnClickListener(v -> {
                    activity.attendiBar.setVisibility(View.VISIBLE);
                    dxServer.setCartaRientrata(activity, String.valueOf(cespite.id));
                });
            } else {
                // carta libera
                // imposto i parametri per consegnare la carta
                btn_consegna.setVisibility(View.VISIBLE);
                btn_consegna.setOnClickListener(v -> {
                    dlgScegliUtente sceglituente = new dlgScegliUtente(activity, cespite, Utenti);
                    sceglituente.mostra();
                });
            }

            carta_stato.setText(_stato);

        }

        return view;
    }

    /**
     * filtra i dati da mostrare
     *
     * @param query stringa da cercare
     */
    @SuppressLint("NotifyDataSetChanged")
    public void filtra(String query) {

        // The shown list is rebuilt from all_cespiti on every call, so successive filters do not
        // stack.
        cespiti.clear();
        if (query.isEmpty()) {
            cespiti.addAll(all_cespiti);
        } else {
            // The query is lower-cased and split on commas. A card matches if any term occurs in
            // its numero, nome, targa, fornitore, azienda or utente, so "ab,12" shows cards
            // containing "ab" or "12". Terms are not trimmed, so "ab, 12" searches for " 12" with
            // its space.
            String[] parole = query.toLowerCase(Locale.getDefault()).split(",");

            for (String parola : parole) {
                for (crtCespite c : all_cespiti) {
                    if (c.numero.toLowerCase(Locale.getDefault()).contains(parola)
                            || c.nome.toLowerCase(Locale.getDefault()).contains(parola)
                            || c.targa.toLowerCase(Locale.getDefault()).contains(parola)
                            || c.fornitore.toLowerCase(Locale.getDefault()).contains(parola)
                            || c.azienda.toLowerCase(Locale.getDefault()).contains(parola)
                            || c.utente.toLowerCase(Locale.getDefault()).contains(parola)) {
                        // A card matched by several terms is added only once. Results are grouped
                        // by the first term they matched, in all_cespiti order.
                        if (!cespiti.contains(c)) cespiti.add(c);
                    }
                }
            }

        }
        notifyDataSetChanged();
    }


    /**
     * Mostra un messaggio di Errore quando non c'è connessione internet
     */
    public static class ErroreConnessione extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A null listener on the Ok button means tapping it only dismisses the dialog.
            return new AlertDialog.Builder(getActivity()).setMessage("Non hai connessione internet!").setPositiveButton("Ok", null).create();
        }
    }

}
