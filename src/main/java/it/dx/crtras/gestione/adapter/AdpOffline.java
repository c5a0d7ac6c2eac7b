/*
 * Lists offline entries as rows holding a name and a value, each row with a delete button.
 * Deleting removes an order through dxOrdini and then asks the hosting actOffline to refresh the
 * list.
 */
package it.dx.crtras.gestione.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actOffline;
import it.dx.crtras.gestione.librerie.dxOrdini;

import java.util.List;

public class AdpOffline extends ArrayAdapter<AdpOffline.str_offline> {
    private final LayoutInflater _inflater;
    /**
     * Kept so the delete listener can reach the host. The cast to actOffline there requires the
     * adapter to be built with that activity as its context.
     */
    private final Context contesto;

    public AdpOffline(Context contesto, int id, List<str_offline> lista) {
        super(contesto, id, lista);
        this._inflater = LayoutInflater.from(contesto);
        this.contesto = contesto;
    }


    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        View view;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_offline, parent, false);
        } else {
            view = _inflater.inflate(R.layout.row_offline, parent, false);
        }
        str_offline item = getItem(position);
        if (item != null) {
            TextView nome = view.findViewById(R.id.nome_offline);
            nome.setText(item.nome);
            TextView dato = view.findViewById(R.id.dato_offline);
            dato.setText(item.dato);
        }

        FloatingActionButton fab_del = view.findViewById(R.id.FAB_delete_ordine);
        fab_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dxOrdini dbOrdini = new dxOrdini(getContext());
                // The row index is passed plus one, so the first row deletes order 1 and the fifth
                // row deletes order 5.
                dbOrdini.delOrdine(position + 1);
                ((actOffline) contesto).Aggiorna();
            }
        });


        return view;
    }


    /**
     * Holds one row's pair of strings. Its private fields are read by getView through the
     * enclosing class.
     */
    public static final class str_offline {
        private final String nome;
        private final String dato;

        public str_offline(String nome, String dato) {
            this.nome = nome;
            this.dato = dato;
        }

    }


}
