/*
 * Small dialog that asks for two pallet counts in two text fields. Once both fields hold text, OK
 * passes both strings with the stored context to dxServer.setEpalSadap and closes the dialog;
 * otherwise the tap does nothing and the dialog stays open.
 */
package it.dx.crtras.gestione.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.dxServer;

public class dlgContaPallets extends Dialog
{
    EditText ePalBord;
    EditText ePalReali;
    Button   BOk;

    /**
     * Context supplied by the caller; the OK handler hands this one to dxServer.
     */
    private final Context contesto;

    public dlgContaPallets(Context a_contesto)
    {
        super(a_contesto);
        this.contesto = a_contesto;
    }

    @Override
    protected void onCreate(Bundle a_salvataggi)
    {
        super.onCreate(a_salvataggi);
        setContentView(R.layout.dlg_conta_pallets);
        ePalBord = (EditText) findViewById(R.id.ePal_Bord);
        ePalReali= (EditText) findViewById(R.id.ePal_Reali);
        BOk= (Button) findViewById(R.id.btn_ok_sce_cliente);

        BOk.setOnClickListener(view -> {
            // Only emptiness is checked: the text is sent as typed, with no numeric parsing or
            // range check.
            if((!ePalBord.getText().toString().isEmpty())
                    &&
                    (!ePalReali.getText().toString().isEmpty())) {
                dxServer.setEpalSadap(contesto, ePalBord.getText().toString(), ePalReali.getText().toString());
                nascondi();
            }
        });
    }

    public void mostra()
    {
        this.show();
    }

    public void nascondi()
    {
        try
        {
            // Cancelling only while shown makes repeated calls harmless.
            if (isShowing())
            {
                this.cancel();
            }
        }
        catch(java.lang.NullPointerException err)
        {}
    }
}
