/*
 * Lets the user pick one client from a list supplied by the host activity and passes the choice
 * back to it. setClienti must be called before the dialog is first shown, because onCreate builds
 * the spinner from Clienti once and spinner positions must match list indexes. OK hands the chosen
 * client to the host's chiediSpedizioni and closes the dialog; Back finishes the host activity.
 */
package it.dx.crtras.gestione.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.liste.actCheckEntrata;
import it.dx.crtras.gestione.librerie.oggetti.crtCliente;
import it.dx.librerie.oggetti.dxActivity;

import java.util.ArrayList;

public class dlgScegliCliente extends Dialog {

    private final dxActivity contesto;
    public Spinner spClienti;
    Button BOk;
    ArrayList<crtCliente> Clienti;
    crtCliente cliente = null;

    public dlgScegliCliente(@NonNull dxActivity context) {
        super(context);

        contesto = context;
        Clienti = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_scegli_cliente);

        spClienti = findViewById(R.id.sp_sce_cliente);

        ArrayList<String> sClienti = new ArrayList<>();
        for(crtCliente cli : Clienti) {
            sClienti.add(cli.nome_breve);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(contesto, R.layout.spinner_corriere, sClienti);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_corriere);
        spClienti.setAdapter(adapter);

        spClienti.setOnKeyListener((v, keyCode, event) -> {
            return false;
        });

        // Returns true for every key, so the dialog consumes all key events. Only Back acts: it
        // finishes the host activity and then closes the dialog.
        setOnKeyListener((dialog, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                contesto.finish();
                nascondi();
            }
            return true;
        });

        BOk = findViewById(R.id.btn_ok_sce_cliente);
        BOk.setOnClickListener(v -> {
            // Position -1 (no selection, e.g. an empty list) or an index past the end of Clienti
            // leaves the dialog open and does nothing.
            int cpos = spClienti.getSelectedItemPosition();
            if (cpos < 0 || cpos >= Clienti.size()) {
                return;
            }
            cliente = Clienti.get(cpos);
            chiediSpedizioni(cliente);
            nascondi();
        });
    }

    public void mostra() {
        show();
    }

    public void nascondi() {
        try {
            if (isShowing()) {
                cancel();
            }
        } catch (NullPointerException ignored) {
        }
    }

    public void setClienti(ArrayList<crtCliente> clienti) {
        Clienti = clienti;
    }

    /**
     * The host must be an actCheckEntrata or the casts fail. Its cliente field is set only after
     * chiediSpedizioni has been called.
     */
    public void chiediSpedizioni(crtCliente cliente) {
        ((actCheckEntrata)contesto).chiediSpedizioni(cliente);
        ((actCheckEntrata)contesto).cliente = cliente;
    }
}
