/*
 * Checks inventory. Scanned parcels raise a counter, and an inventory in progress survives closing
 * and reopening the screen. Saving reports the number of the created inventory. Repeated or
 * unknown codes are refused with a message in the last-barcode field.
 */
package it.dx.crtras.gestione.activity.liste;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.crtProva;

public class actElencoInventarioTest extends crtProva {

    /**
     * Holds the controller of the current screen so riapri can tear it down before building
     * another.
     */
    private ActivityController<actElencoInventario> schermo;

    private actElencoInventario inventario() {
        accedi("magazzino", "S001");
        actMenu menu = apri(actMenu.class);
        menu.findViewById(R.id.btn_inventario).performClick();
        return riapri(shadowOf(menu).getNextStartedActivity());
    }

    private actElencoInventario riapri(Intent i) {
        // Pauses, stops and destroys the previous instance first, so reopening goes through a full
        // restart.
        if (schermo != null) schermo.pause().stop().destroy();
        return (schermo = Robolectric.buildActivity(actElencoInventario.class, i).setup()).get();
    }

    // lo scanner esterno legge il collo; attende l'esito
    private String scansiona(actElencoInventario a, String codice) {
        // Waits until the counter changes or a message appears. It returns the message when there
        // is one and the new count otherwise. For example, the first CR105A gives "1" and a
        // repeated CR105A gives "Barcode già aggiunto!".
        TextView n = a.findViewById(R.id.txtNSped_affido), ultimo = a.findViewById(R.id.txtLastBarcode);
        String prima = n.getText().toString();
        // Clearing the message field first tells a new message apart from an old one.
        ultimo.setText("");
        scansiona(codice);
        attendi(() -> !n.getText().toString().equals(prima) || ultimo.getText().length() > 0);
        return ultimo.getText().length() > 0 ? ultimo.getText().toString() : n.getText().toString();
    }

    // qualunque spedizione entra; l'inventario iniziato si riprende dopo un riavvio
    @Test
    public void inventarioRiprendeBozza() {
        actElencoInventario a = inventario();
        assertEquals("1", scansiona(a, "CR105A"));
        assertEquals("2", scansiona(a, "CR115A"));
        a = riapri(a.getIntent());
        // On reopening, an alert asks to resume; accepting it restores the count of 2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) a.findViewById(R.id.txtNSped_affido)).getText().toString());
        a.findViewById(R.id.btn_salva_entrata).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the save; the created inventory number appears in the next alert.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        attendi(() -> ShadowAlertDialog.getLatestAlertDialog() != d);
        assertEquals("Inventario Creato n. I7", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void inventarioRifiuta() {
        actElencoInventario a = inventario();
        assertEquals("Spedizione non esistente!", scansiona(a, "XX999"));
        assertEquals("1", scansiona(a, "CR105A"));
        assertEquals("Barcode già aggiunto!", scansiona(a, "CR105A"));
    }
}
