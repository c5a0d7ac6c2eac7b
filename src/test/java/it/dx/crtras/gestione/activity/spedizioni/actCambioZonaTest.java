/*
 * Tests the zone-change screen. apriCambioZona logs in, waits for the registries, opens
 * actCambioZona from the menu and picks the "Luca Verdi" entry in the dialog it shows; the screen
 * title then becomes "Zona Luca". leggi types a code, presses ENTER and returns the refusal
 * message if one appears, otherwise the new count. One test saves two parcels, and the other runs
 * the unknown, closed and duplicate refusals.
 */
package it.dx.crtras.gestione.activity.spedizioni;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.crtProva;

public class actCambioZonaTest extends crtProva {

    private actCambioZona apriCambioZona() {
        accedi("magazzino", "S001");
        // The driver choice dialog is filled from the registries, so they must be loaded before
        // the screen opens.
        attendiAnagrafiche();
        actMenu menu = apri(actMenu.class);
        menu.findViewById(R.id.btn_cambio_zona).performClick();
        actCambioZona a = Robolectric.buildActivity(actCambioZona.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        Spinner sp = d.findViewById(R.id.sp_sce_vett_aff);
        // The entry is picked by label; if no entry matches, the dialog keeps its default
        // selection.
        for (int i = 0; i < sp.getCount(); i++) if (sp.getItemAtPosition(i).equals("Luca Verdi")) sp.setSelection(i);
        d.findViewById(R.id.btn_ok_sce_vett_affido).performClick();
        return a;
    }

    private String leggi(actCambioZona a, String codice) {
        TextView n = a.findViewById(R.id.txtNSped_affido), ultimo = a.findViewById(R.id.txtLastBarcode);
        String prima = n.getText().toString();
        EditText e = a.findViewById(R.id.eBarcodeEntr);
        e.setText(codice);
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The wait ends on either outcome because the server reply arrives on another thread.
        attendi(() -> !n.getText().toString().equals(prima) || ultimo.getText().length() > 0);
        return ultimo.getText().length() > 0 ? ultimo.getText().toString() : n.getText().toString();
    }

    @Test
    public void cambioZona() {
        actCambioZona a = apriCambioZona();
        assertEquals("Zona Luca", a.getTitle().toString());
        assertEquals("1", leggi(a, "CR105A"));
        assertEquals("2", leggi(a, "CR114A"));
        a.findViewById(R.id.btn_salva_entrata).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the result alert to replace the confirmation before reading its message.
        attendi(() -> ShadowAlertDialog.getLatestAlertDialog() != d);
        assertEquals("Zona Cambiata!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void cambioZonaRifiuta() {
        actCambioZona a = apriCambioZona();
        assertEquals("Spedizione non esistente!", leggi(a, "XX999"));
        assertEquals("Spedizione CHIUSA!", leggi(a, "CR115A"));
        // After three refusals the first accepted code still gives a count of 1, because refused
        // codes are not added.
        assertEquals("1", leggi(a, "CR105A"));
        // The duplicate is caught on the device, so the count stays at 1.
        assertEquals("Barcode già aggiunto!", leggi(a, "CR105A"));
    }
}
