/*
 * Tests transferring shipments from the user's branch to another. apriTrasferimento opens
 * actTrasferimento from the menu, and the screen shows a branch dialog that must be confirmed
 * before codes are accepted. leggi types a code with ENTER and returns either the message or the
 * new count. The happy path saves and confirms, then checks the result alert and the server
 * status. The refusal path first saves with no branches chosen, then checks the closed and
 * duplicate refusals.
 */
package it.dx.crtras.gestione.activity.spedizioni;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.crtProva;

public class actTrasferimentoTest extends crtProva {

    private actTrasferimento apriTrasferimento() {
        accedi("magazzino", "S001");
        actMenu menu = apri(actMenu.class);
        menu.findViewById(R.id.btn_trasferimento).performClick();
        return Robolectric.buildActivity(actTrasferimento.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    private String leggi(actTrasferimento a, String codice) {
        TextView n = a.findViewById(R.id.txtNSped_affido), ultimo = a.findViewById(R.id.txtLastBarcode);
        String prima = n.getText().toString();
        EditText e = a.findViewById(R.id.eBarcodeEntr);
        e.setText(codice);
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        attendi(() -> !n.getText().toString().equals(prima) || ultimo.getText().length() > 0);
        return ultimo.getText().length() > 0 ? ultimo.getText().toString() : n.getText().toString();
    }

    // le filiali proposte sono la propria come mittente e l'altra come destinataria
    @Test
    public void trasferimento() {
        actTrasferimento a = apriTrasferimento();
        // The proposed branches are accepted unchanged, which gives the title "Trasferimento S001
        // > S002".
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_sce_filiali).performClick();
        assertEquals("Trasferimento S001 > S002", a.getTitle().toString());
        assertEquals("1", leggi(a, "CR105A"));
        // The code is still added while the message is shown as a warning; the next line checks
        // that the count went from 1 to 2.
        assertEquals("Già in consegna!", leggi(a, "CR114A"));
        assertEquals("2", ((TextView) a.findViewById(R.id.txtNSped_affido)).getText().toString());
        a.findViewById(R.id.btn_salva_entrata).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        attendi(() -> ShadowAlertDialog.getLatestAlertDialog() != d);
        // Both parcels are transferred, including the one that raised the warning.
        assertEquals("Finito, 2 spedizioni trasferite!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(10, stato("CR105A"));
    }

    @Test
    public void trasferimentoRifiuta() {
        actTrasferimento a = apriTrasferimento();
        a.findViewById(R.id.btn_salva_entrata).performClick();
        // The screen has not checked branches at this point, so the save is stopped with a
        // snackbar before any dialog opens.
        assertEquals("Impossibile proseguire, mancano i dati delle filiali!", snack(a));
        // The branch dialog is still open after the refused save and is confirmed only now.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_sce_filiali).performClick();
        assertEquals("Spedizione CHIUSA!", leggi(a, "CR115A"));
        assertEquals("1", leggi(a, "CR105A"));
        assertEquals("Barcode già aggiunto!", leggi(a, "CR105A"));
    }
}
