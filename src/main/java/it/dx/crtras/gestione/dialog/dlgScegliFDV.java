/*
 * Asks for an FDV code, then asks for confirmation before acting on it. Enter on the field, or OK
 * with a non-empty code, swaps the input views for a confirmation text with two buttons. One
 * button just closes the dialog. The other opens actCheckEntrata in a waiting client mode and
 * sends the code to dxServer.ArrivoFDV.
 */
package it.dx.crtras.gestione.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.liste.actCheckEntrata;
import it.dx.crtras.gestione.librerie.dxServer;

public class dlgScegliFDV extends Dialog {

    private final Context contesto;
    Button BOk, BCiPenso, BSicuro;
    public EditText EBarcode;
    TextView txtIns, txtSicuro;

    public dlgScegliFDV(@NonNull Context context) {
        super(context);

        contesto = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dlg_scegli_fdv);

        txtIns = findViewById(R.id.txtInsFDV);

        EBarcode = findViewById(R.id.EBarcodeCaricaFdv);
        // The listener uses txtSicuro, BCiPenso and BSicuro, which are assigned further down. This
        // works because key events only arrive after onCreate has returned. Only the Enter
        // key-down is handled, and false is returned so the field keeps its default handling.
        EBarcode.setOnKeyListener((v, keyCode, event) -> {

            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                if(keyCode == KeyEvent.KEYCODE_ENTER) {
                    String codice = EBarcode.getText().toString();

                    if (!codice.isEmpty()) {
                        txtIns.setVisibility(View.GONE);
                        EBarcode.setVisibility(View.GONE);
                        BOk.setVisibility(View.GONE);
                        txtSicuro.setVisibility(View.VISIBLE);
                        BCiPenso.setVisibility(View.VISIBLE);
                        BSicuro.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(v.getContext(), "Nessun FDV!", Toast.LENGTH_LONG).show();
                    }
                }
            }
            return false;
        });

        BOk = findViewById(R.id.btn_ok_carica_fdv);
        // Same swap as the Enter path; an empty field shows a toast and leaves the input views in
        // place.
        BOk.setOnClickListener(v -> {
            if(!EBarcode.getText().toString().isEmpty()) {
                txtIns.setVisibility(View.GONE);
                EBarcode.setVisibility(View.GONE);
                BOk.setVisibility(View.GONE);
                txtSicuro.setVisibility(View.VISIBLE);
                BCiPenso.setVisibility(View.VISIBLE);
                BSicuro.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(v.getContext(), "Nessun FDV!", Toast.LENGTH_LONG).show();
            }
        });

        txtSicuro = findViewById(R.id.txtSicuroFDV);

        BCiPenso = findViewById(R.id.btnCiPenso);
        // Closes the dialog without sending the code anywhere.
        BCiPenso.setOnClickListener(v -> nascondi());

        BSicuro = findViewById(R.id.btnSicuroFDV);
        // The extras open actCheckEntrata in client mode with id_cliente 15 and attendi set. The
        // code is still read from EBarcode, which was only hidden, so its text is kept.
        BSicuro.setOnClickListener(v -> {
            Intent intent = new Intent(contesto, actCheckEntrata.class);
            intent.putExtra("cliente", true);
            intent.putExtra("id_cliente", 15);
            intent.putExtra("attendi", true);

            contesto.startActivity(intent);

            dxServer.ArrivoFDV(contesto, EBarcode.getText().toString());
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

}
