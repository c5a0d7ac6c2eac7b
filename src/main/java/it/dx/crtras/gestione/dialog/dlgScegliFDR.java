/*
 * Reads an FDR code from a barcode field, fetches its details through dxServer and opens
 * actElencoRientroFDR with the code as id_fdr. There are two entry paths: Enter on the field, and
 * the OK button, which goes through setBarcode. With an empty code, either path closes the dialog
 * and shows a toast instead.
 */
package it.dx.crtras.gestione.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.activity.liste.actElencoRientroFDR;
import it.dx.crtras.gestione.librerie.dxServer;

public class dlgScegliFDR extends Dialog {

    private final Context contesto;
    Button BOk;
    public EditText EBarcode;

    public dlgScegliFDR(@NonNull Context context) {
        super(context);

        contesto = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dlg_scegli_fdr);

        EBarcode = findViewById(R.id.EBarcodeCaricaAffido);
        // Acts only on the Enter key-down, so the key-up does not repeat the action, and returns
        // false so the field still handles the key normally. This path starts the activity before
        // calling getDettFDR and uses the two-argument call, without the in_interno flag.
        EBarcode.setOnKeyListener((v, keyCode, event) -> {

            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    String codice = EBarcode.getText().toString();

                    if (!codice.isEmpty()) {
                        Intent j = new Intent(v.getContext(), actElencoRientroFDR.class);
                        j.putExtra("id_fdr", codice);
                        contesto.startActivity(j);

                        dxServer.getDettFDR(v.getContext(), EBarcode.getText().toString());
                        nascondi();
                    } else {
                        nascondi();
                        Toast.makeText(v.getContext(), "Nessun FDR!", Toast.LENGTH_LONG).show();
                    }
                }
            }
            return false;
        });

        BOk = findViewById(R.id.btn_ok_carica_affido);
        BOk.setOnClickListener(v -> setBarcode(EBarcode.getText().toString()));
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

    public void setBarcode(String codice) {
        // in_interno is true only when the context's class is exactly actMenu and that menu's app
        // has isInInterno set. The check compares class names, so subclasses do not match. Because
        // it runs first, the cast is never tried on another context.
        boolean in_interno = contesto.getClass().getName().equals("it.dx.crtras.gestione.activity.actMenu") && ((actMenu)contesto).getApp().isInInterno;

        if(!codice.isEmpty()) {
            dxServer.getDettFDR(contesto, codice, in_interno);
            nascondi();

            Intent j = new Intent(contesto, actElencoRientroFDR.class);
            j.putExtra("id_fdr", codice);
            contesto.startActivity(j);
        } else {
            nascondi();
            Toast.makeText(contesto, "Nessun FDR!", Toast.LENGTH_LONG).show();
        }
    }
}
