/*
 * Backs both the open and the closed shipment lists with a filterable view. all_spedizioni keeps
 * every shipment, while spedizioni holds the visible subset, and getCount and getItem read that
 * subset, not the superclass list. filtra rebuilds the subset from the stored filter text.
 * cancSped, setSelected and setSbloccaAll change the full list and then reapply that filter, so
 * the rows stay in step. Each row shows the sender or the destination depending on isRitiro,
 * colours its header by state, and offers map and dial buttons. Open lists also get an outcome
 * button that hands the shipment to the activity, or shows ErroreConnessione when offline.
 */
package it.dx.crtras.gestione.adapter.spedizioni;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.liste.actElencoAperte;
import it.dx.crtras.gestione.activity.liste.actElencoChiuse;
import it.dx.crtras.gestione.librerie.db.crtDBClienti;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.gestione.librerie.oggetti.crtCliente;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <p>Adapter per la lista delle spedizioni aperte
 */
public class AdpElencoAperte extends ArrayAdapter<crtSpedizione> {
    /**
     * The visible subset, rebuilt by filtra. With several filter terms, rows come grouped by the
     * first term they matched.
     */
    private final ArrayList<crtSpedizione> spedizioni = new ArrayList<>();

    // Copia della lista di spedizioni
    private final ArrayList<crtSpedizione> all_spedizioni = new ArrayList<>();

    /**
     * <p>
     * Tiene l'activity per accedere a funzioni esterne all'adapter
     */
    @SuppressWarnings("rawtypes")
    crtActivity activity;
    /**
     * Set to true only by the actElencoAperte constructor. Outcome buttons are wired only when it
     * is true, and their handlers cast activity to actElencoAperte.
     */
    boolean aperte;
    /**
     * The last filter text, reapplied after every change. An empty string shows every shipment.
     */
    String filtro;

    private final LayoutInflater _inflater;

    /**
     * <p>Inizializza l'adapter
     *
     * @param act Attività
     * @param rId Id della vista
     * @param lst Lista delle spedizioni
     */
    public AdpElencoAperte(actElencoAperte act, int rId, List<crtSpedizione> lst) {
        // Both internal lists receive lst's elements. Later additions to or removals from lst
        // therefore do not change the visible rows, although the superclass still holds lst.
        super(act.getApplicationContext(), rId, lst);
        _inflater = LayoutInflater.from(act);
        activity = act;
        all_spedizioni.addAll(lst);
        spedizioni.addAll(lst);
        aperte = true;
        filtro = "";
    }
    /**
     * This constructor matches the one above but marks the list as closed, so rows get no outcome
     * button.
     */
    public AdpElencoAperte(actElencoChiuse act, int rId, List<crtSpedizione> lst) {
        super(act.getApplicationContext(), rId, lst);
        _inflater = LayoutInflater.from(act);
        activity = act;
        all_spedizioni.addAll(lst);
        spedizioni.addAll(lst);
        aperte = false;
        filtro = "";
    }


    @Override
    public int getCount() {
        // Counting the filtered subset keeps the list view's size consistent with what getItem
        // returns.
        return spedizioni.size();
    }

    @Override
    public crtSpedizione getItem(int position) {
         // The position indexes the filtered subset, not the list passed to the constructor.
         return spedizioni.get(position);
    }

    /**
     * <p>Crea la risposta da visualizzare
     *
     * @param convertView View generata
     * @param parent Parent View della vista
     * @param position Posizione della vista
     * @return View in risposta
     */
    @SuppressWarnings("NullableProblems")
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi;
        if (convertView == null) {
            LayoutInflater vi1 = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = vi1.inflate(R.layout.row_sped_aperte, parent, false);
        } else {
            vi = _inflater.inflate(R.layout.row_sped_aperte, parent, false);
        }
        final crtSpedizione spedizione = getItem(position);
        if (spedizione != null) {
            TextView data = (TextView) vi.findViewById(R.id.data_el_ap);
            TextView barcode = (TextView) vi.findViewById(R.id.ldv_el_ap);
            TextView mittente = (TextView) vi.findViewById(R.id.mitt_el_ap);
            TextView nome = (TextView) vi.findViewById(R.id.nome_el_ap);
            TextView colli = (TextView) vi.findViewById(R.id.colli_el_ap);
            TextView indirizzo = (TextView) vi.findViewById(R.id.indirizzo_el_ap);
            TextView citta = (TextView) vi.findViewById(R.id.citta_el_ap);
            TextView prov = (TextView) vi.findViewById(R.id.prov_el_ap);
            TextView tel = (TextView) vi.findViewById(R.id.telefono_el_ap);
            TextView contrassegno = (TextView) vi.findViewById(R.id.contrassegno_el_ap);

            mittente.setRotation(-90);

            data.setText(spedizione.getDataString());
            // segnacolli must already be non-null and non-empty here; its first code is shown.
            barcode.setText(spedizione.segnacolli.get(0));
            String nomemittente = spedizione.mitt_nome;
            // When a customer record matches id_cliente, its short name replaces the sender name.
            // Only the first match is used.
            int cod = spedizione.id_cliente;
                crtDBClienti db = new crtDBClienti(vi.getContext());
                ArrayList<crtCliente> clienti = db.getByCod(cod);
                if(!clienti.isEmpty())
                    nomemittente = clienti.get(0).nome_breve;
            // Names longer than 15 characters are cut. For example, a 20-character name shows only
            // its first 15.
            mittente.setText(nomemittente.length()>15?nomemittente.substring(0,15):nomemittente);

            ConstraintLayout cl = (ConstraintLayout) vi.findViewById(R.id.LLData);

            // Pickup rows get a fixed header colour and show the sender's details.
            if(spedizione.isRitiro())
            {
                cl.setBackgroundColor(Color.parseColor("#FFAA66CC"));

                nome.setText(spedizione.mitt_nome);
                indirizzo.setText(spedizione.mitt_ind);
                citta.setText(spedizione.mitt_citta);
                prov.setText(spedizione.mitt_prov);
                tel.setText(spedizione.mitt_tel);
            }
            else
            {
                // Found or no-scan shipments get one colour. Customer id 176 is checked
                // afterwards, so its colour wins when both apply.
                if(spedizione.trovata || spedizione.isNoSparoBarcode(activity)) {
                    cl.setBackgroundColor(Color.parseColor("#68b79c"));
                }
                if(spedizione.id_cliente == 176) {
                    cl.setBackgroundColor(Color.parseColor("#EACF49"));
                }

                nome.setText(spedizione.dest_nome);
                indirizzo.setText(spedizione.dest_ind);
                citta.setText(spedizione.dest_citta);
                prov.setText(spedizione.dest_prov);
                tel.setText(spedizione.dest_tel);
            }
            colli.setText(spedizione.colli);
            contrassegno.setText("\u20AC " + spedizione.contr_imp);

            ProgressBar attendi = (ProgressBar) vi.findViewById(R.id.attendi_row_aperta);
            // A selected shipment has had its outcome started. Its row shows the spinner and gets
            // no button listeners, because each row is newly inflated.
            if(spedizione.isSelected()) {
                attendi.setVisibility(View.VISIBLE);
            } else {
                attendi.setVisibility(View.INVISIBLE);

                ImageButton btn_map = (ImageButton) vi.findViewById(R.id.Btn_Map_Ind);
                btn_map.setOnClickListener(v -> {
                    String name_ind  = spedizione.isRitiro()
                            ? spedizione.mitt_ind + ", " + spedizione.mitt_citta
                            : spedizione.dest_ind + ", " + spedizione.dest_citta;
                    // The address goes in as the query of a geo URI centred on 0,0, so the maps
                    // app searches for that text. The intent is limited to the package set on it.
                    Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + name_ind);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    // FLAG_ACTIVITY_NEW_TASK is set because the view's context may not be an
                    // activity.
                    mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(mapIntent);
                });

                ImageButton btn_call = (ImageButton) vi.findViewById(R.id.Btn_Call_Ape);
                btn_call.setOnClickListener(v -> {
                    // The number is taken from the sender for pickups and from the destination
                    // otherwise, then placed in a tel: URI for ACTION_DIAL.
                    String tel1 = "" + (spedizione.isRitiro() ? spedizione.mitt_tel : spedizione.dest_tel);
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel1));
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(dialIntent);
                });

                // The outcome button is wired only for open lists and only while
                // dxSetup.isDaAggiornare is false.
                if(aperte && !dxSetup.isDaAggiornare(getContext())) {
                    // Both branches do the same thing apart from EsitaSpedizione's second
                    // argument. It is false for found, pickup or no-scan shipments and true for
                    // all others.
                    if (spedizione.trovata || spedizione.isRitiro() || spedizione.isNoSparoBarcode(activity)) {
                        Button btn_eser = vi.findViewById(R.id.Btn_Cons_Ape);
                        btn_eser.setOnClickListener(v -> {
                            // When offline, only the error dialog appears and the shipment stays
                            // unselected.
                            if(dxServer.isOffline(v.getContext())) {
                                AdpElencoAperte.ErroreConnessione di = new AdpElencoAperte.ErroreConnessione();
                                di.show(activity.getSupportFragmentManager(), "ErroreConnessione");
                            } else {
                                // Marking the shipment before the callback makes its next redraw
                                // show the spinner instead of buttons.
                                spedizione.setSelected(true);
                                ((actElencoAperte) activity).EsitaSpedizione(spedizione, false);
                            }
                        });

                    } else {
                        Button btn_eser = vi.findViewById(R.id.Btn_Cons_Ape);
                        btn_eser.setOnClickListener(v -> {
                            if(dxServer.isOffline(v.getContext())) {
                                AdpElencoAperte.ErroreConnessione di = new AdpElencoAperte.ErroreConnessione();
                                di.show(activity.getSupportFragmentManager(), "ErroreConnessione");
                            } else {
                                spedizione.setSelected(true);
                                ((actElencoAperte) activity).EsitaSpedizione(spedizione, true);
                            }
                        });
                    }
                }
            }
        }
        return vi;
    }

    public static class ErroreConnessione extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            return new AlertDialog.Builder(getActivity())
                    .setMessage("Non hai connessione internet!")
                    .setPositiveButton("Ok", null).create();
        }
    }

    /**
     * <p>Filtra la lista secondo i parametri passati
     *
     * @param filtro Filtro da applicare alla lista
     */
    public void filtra(String filtro) {
        this.filtro = filtro;
        spedizioni.clear();
        if (filtro.isEmpty()) {
            spedizioni.addAll(all_spedizioni);
        } else {
            // Terms are separated by commas, lowercased with the default locale, and combined with
            // OR. For example, "roma,123" keeps a shipment whose destination city holds "roma" or
            // whose barcode holds "123".
            String[] filti = filtro.toLowerCase(Locale.getDefault()).split(",");
            for(String filt : filti) {
                for (crtSpedizione spedizione : all_spedizioni) {
                    // Skipping shipments already added keeps one entry per shipment when several
                    // terms match it.
                    if (spedizioni.contains(spedizione)) continue;
                    // The barcode is checked first, then ddt_n. After that, pickups are matched on
                    // sender name or city, and other shipments on destination name, city or
                    // address.
                    if (spedizione.barcode.toLowerCase(Locale.getDefault()).contains(filt))
                        spedizioni.add(spedizione);

                    else if (spedizione.ddt_n.toLowerCase(Locale.getDefault()).contains(filt))
                        spedizioni.add(spedizione);

                    else if (spedizione.isRitiro()) {
                        if (spedizione.mitt_nome.toLowerCase(Locale.getDefault()).contains(filt) ||
                                spedizione.mitt_citta.toLowerCase(Locale.getDefault()).contains(filt))
                            spedizioni.add(spedizione);
                    } else {
                        if (spedizione.dest_nome.toLowerCase(Locale.getDefault()).contains(filt) ||
                                spedizione.dest_citta.toLowerCase(Locale.getDefault()).contains(filt) ||
                                spedizione.dest_ind.toLowerCase(Locale.getDefault()).contains(filt))
                            spedizioni.add(spedizione);

                    }
                }
            }
        }
        // Notifying the adapter makes the list view read the new getCount and getItem results.
        notifyDataSetChanged();
    }

    /**
     * Removes the first shipment with a matching id from the full list only. With no match nothing
     * is removed, but the filter is still reapplied.
     */
    public void cancSped(int id){
        for(int i = 0;i<all_spedizioni.size();i++) {
            if(all_spedizioni.get(i).id == id) {
                all_spedizioni.remove(i);
                break;
            }
        }
        filtra(filtro);
    }
    /**
     * Sets the flag on the first shipment with a matching id, then refilters, which also triggers
     * the redraw that shows or hides that row's spinner.
     */
    public void setSelected(int id, boolean selected) {
        for(int i = 0;i<all_spedizioni.size();i++) {
            crtSpedizione removeSped = all_spedizioni.get(i);
            if(removeSped.id == id) {
                removeSped.setSelected(selected);
                break;
            }
        }
        filtra(filtro);
    }
    /**
     * Sets trovata on every shipment in the full list and then refilters. Every delivery row then
     * takes the found colour and the found branch of the outcome button.
     */
    public void setSbloccaAll(boolean selected) {
        for(int i = 0;i<all_spedizioni.size();i++) {
            all_spedizioni.get(i).trovata = true;
        }
        filtra(filtro);
    }
}
