/*
 * Offers three ways to register incoming goods, one per button. The first opens a free list in
 * actElencoSpedAffido with entrata set. The second goes on to dlgScegliFDV. The third opens
 * actCheckEntrata in client mode with cliente set. Each choice starts its target from the given
 * context and then hides this dialog rather than cancelling it.
 */
package it.dx.crtras.gestione.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.liste.actCheckEntrata;
import it.dx.crtras.gestione.activity.liste.actElencoSpedAffido;

public class dlgScegliEMerci extends Dialog {

    private final Context contesto;

    public dlgScegliEMerci(@NonNull Context context) {
        super(context);

        contesto = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_scegli_emerci);

        setTitle("Scegli il tipo");

        setCancelable(true);

        Window window = getWindow();
        if (window != null) {
            // Wraps to its content, unlike the full-width login dialog, and can be dismissed with
            // Back.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }

        Button btnLibera = findViewById(R.id.btn_emerci_libera);
        Button btnFDV = findViewById(R.id.btn_emerci_fdv);
        Button btnCliente = findViewById(R.id.btn_emerci_cliente);

        btnLibera.setOnClickListener(v -> {
            Intent intent = new Intent(contesto, actElencoSpedAffido.class);

            intent.putExtra("entrata", true);
            contesto.startActivity(intent);
            hide();
        });

        btnFDV.setOnClickListener(v -> {
            // Opens the FDV barcode dialog on the same context before this one is hidden.
            new dlgScegliFDV(contesto).mostra();
            hide();
        });

        btnCliente.setOnClickListener(v -> {
            Intent intent = new Intent(contesto, actCheckEntrata.class);

            intent.putExtra("cliente", true);
            contesto.startActivity(intent);
            hide();
        });
    }
}
