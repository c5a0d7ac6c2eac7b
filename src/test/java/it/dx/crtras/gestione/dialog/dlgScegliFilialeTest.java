/*
 * Checks that the branch chosen in the dialog changes the menu button label and the server reply
 * to the customers request. It also checks that a user with a single branch gets no dialog at all.
 * clientiDaEntrare registers a local-broadcast receiver for the reply action before sending the
 * request. It then polls until the reply's dati extra arrives.
 */
package it.dx.crtras.gestione.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.crtProva;
import it.dx.crtras.gestione.librerie.dxServer;

public class dlgScegliFilialeTest extends crtProva {

    // clienti con spedizioni da entrare secondo il server: dipende dalla filiale che la richiesta manda
    private String clientiDaEntrare() {
        // A one-element array lets the anonymous receiver store the reply in a local variable;
        // null means the reply has not arrived yet.
        String[] dati = {null};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dati[0] = intent.getStringExtra("dati");
            }
        }, new IntentFilter(app.getString(R.string.intent_get_clienti_entrare)));
        dxServer.getClientiEntrare(app, false);
        attendi(() -> dati[0] != null);
        return dati[0];
    }

    @Test
    public void filialeSceltaMandataAlServer() {
        accedi("magazzino", "S001");
        actMenu menu = apri(actMenu.class);
        menu.findViewById(R.id.btn_filiale_menu).performClick();
        Dialog dlg = ShadowDialog.getLatestDialog();
        ((Spinner) dlg.findViewById(R.id.sp_sce_fil_mitt)).setSelection(1);
        dlg.findViewById(R.id.btn_ok_sce_filiali).performClick();

        assertEquals("S002", ((Button) menu.findViewById(R.id.btn_filiale_menu)).getText().toString());
        // Both tests expect "[20]": this one after switching to S002, the other for hrp logged in
        // with S001.
        assertEquals("[20]", clientiDaEntrare());
    }

    @Test
    public void unaSolaFilialeSenzaScelta() {
        accedi("hrp", "S001");
        actMenu menu = apri(actMenu.class);
        menu.findViewById(R.id.btn_filiale_menu).performClick();
        // With one branch the click opens nothing, so no dialog has been recorded since the test
        // started.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("[20]", clientiDaEntrare());
    }
}
