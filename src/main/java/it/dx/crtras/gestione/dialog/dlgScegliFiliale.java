/*
 * Dialog that picks branch codes in one of two modes fixed at construction. With mittDest true it
 * lists the first element of every entry in the app's FILIALI. It shows sender and destination
 * spinners, and on OK it writes both codes and a title into the host actTrasferimento. With
 * mittDest false it lists the codes passed by the caller, hides the second spinner, and sets the
 * host's branch through setFiliale and RefreshLayout. Spinners show labels built by nomeFiliale,
 * and their positions index straight back into Filiali.
 */
package it.dx.crtras.gestione.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.spedizioni.actTrasferimento;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;

import java.util.ArrayList;

public class dlgScegliFiliale extends Dialog {

    private final crtActivity contesto;
    /**
     * When true, the host must be an actTrasferimento, because the OK handler casts contesto to
     * that class.
     */
    private final boolean mittDest;
    /**
     * Branch codes kept in the same order as the spinner labels, so a selected position maps
     * directly to a code.
     */
    ArrayList<String> Filiali;
    Spinner spMitt, spDest;
    Button BOk;

    public dlgScegliFiliale(@NonNull crtActivity context, boolean mittDest) {
        // Passes a null list, so this constructor only suits mittDest true; the false branch calls
        // addAll on the list and needs it to be non-null.
        this(context, mittDest, null);
    }

    public dlgScegliFiliale(@NonNull crtActivity context, boolean mittDest, ArrayList<String> filiali) {
        super(context);
        contesto = context;
        this.mittDest = mittDest;
        Filiali = new ArrayList<>();
        if (mittDest) {
            // trasferimento: tutte le filiali
            for (ArrayList<String> filiale : context.getApp().FILIALI) Filiali.add(filiale.get(0));
        } else {
            // Precondition: filiali must not be null here, because addAll(null) throws
            // NullPointerException.
            Filiali.addAll(filiali);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_scegli_filiali);

        ArrayList<String> nomi = new ArrayList<>();
        for (String codice : Filiali) nomi.add(nomeFiliale(codice));

        spMitt = findViewById(R.id.sp_sce_fil_mitt);
        spDest = findViewById(R.id.sp_sce_fil_dest);
        TextView txtMitt = findViewById(R.id.text_scegli_fil_mitt);
        TextView txtDest = findViewById(R.id.text_scegli_fil_dest);
        // Each spinner gets its own adapter over the same label list, so their selections move
        // independently.
        for (Spinner sp : new Spinner[]{spMitt, spDest}) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(contesto, R.layout.spinner_corriere, nomi);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_corriere);
            sp.setAdapter(adapter);
        }
        // indexOf returns -1 when the current branch is not in the list, and the sender spinner
        // then stays on its default first item.
        int attuale = Filiali.indexOf(contesto.getFiliale());
        if (attuale >= 0) spMitt.setSelection(attuale);

        if (mittDest) {
            txtMitt.setText("Filiale mittente");
            txtDest.setText("Filiale destinataria");
            // Picks a destination different from the sender when possible. If the sender is at 0
            // and there are three branches, the destination is 1. If the sender is at 2, or the
            // branch was not found (-1), the destination is 0. With one branch both stay at 0, and
            // OK refuses.
            spDest.setSelection(attuale == 0 && Filiali.size() > 1 ? 1 : 0);
        } else {
            txtMitt.setText("Filiale");
            txtDest.setVisibility(View.GONE);
            spDest.setVisibility(View.GONE);
        }

        BOk = findViewById(R.id.btn_ok_sce_filiali);
        BOk.setOnClickListener(v -> {
            int mitt = spMitt.getSelectedItemPosition();
            // An empty spinner reports -1, and the dialog then closes without changing anything.
            if (mitt < 0) {
                nascondi();
                return;
            }
            if (mittDest) {
                int dest = spDest.getSelectedItemPosition();
                // The same position means the same entry, so the dialog stays open with a toast
                // until the user changes one of the spinners.
                if (dest == mitt) {
                    Toast.makeText(contesto, "Mittente e destinatario devono essere diversi!", Toast.LENGTH_LONG).show();
                    return;
                }
                actTrasferimento act = (actTrasferimento) contesto;
                act.mittente = Filiali.get(mitt);
                act.destinatario = Filiali.get(dest);
                act.setTitle("Trasferimento " + act.mittente + " > " + act.destinatario);
                // The dialog is closed first, and only then does the host rebuild its adapter and
                // take focus.
                nascondi();
                act.Aggiorna_Adapter();
                act.setFocus();
            } else {
                contesto.setFiliale(Filiali.get(mitt));
                nascondi();
                contesto.RefreshLayout();
            }
        });
    }

    /**
     * Linear scan of FILIALI for the code, returning the code, a space and the entry's second
     * element. A code not found is returned unchanged.
     */
    private String nomeFiliale(String codice) {
        for (ArrayList<String> filiale : contesto.getApp().FILIALI)
            if (filiale.get(0).equals(codice)) return codice + " " + filiale.get(1);
        return codice;
    }

    public void mostra() {
        show();
    }

    public void nascondi() {
        // cancel runs only while the dialog is showing, so repeated calls do nothing, and a
        // NullPointerException is absorbed.
        try {
            if (isShowing()) {
                cancel();
            }
        } catch (NullPointerException ignored) {
        }
    }
}
