package it.dx.crtras.gestione.activity.liste;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.crtProva;

public class actElencoPreAffidiTest extends crtProva {

    /**
     * Logs in, waits for the registries and presses the given menu button; the screen is built
     * from the intent that the menu started, so the button must start one.
     */
    private actElencoPreAffidi preAffidi(String utente, int pulsante) {
        accedi(utente, "S001");
        attendiAnagrafiche();
        actMenu menu = apri(actMenu.class);
        View b = menu.findViewById(pulsante);
        // The button may still be hidden right after the menu opens, so the test waits before
        // clicking it.
        attendi(() -> b.getVisibility() == View.VISIBLE);
        b.performClick();
        return Robolectric.buildActivity(actElencoPreAffidi.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    // legge dal campo e attende l'esito: le spedizioni tolte o il messaggio
    private String leggi(actElencoPreAffidi a, String codice) {
        TextView n = a.findViewById(R.id.txtNSpedizioni), ultimo = a.findViewById(R.id.txtLastBarcode);
        String prima = n.getText().toString();
        EditText e = a.findViewById(R.id.eBarcodePreAffido);
        e.setText(codice);
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // A refused code leaves the counter unchanged, so only a message in the last-barcode field
        // ends the wait. That field is not cleared between reads.
        attendi(() -> !n.getText().toString().equals(prima) || ultimo.getText().length() > 0);
        // A message takes precedence over the counter.
        return ultimo.getText().length() > 0 ? ultimo.getText().toString() : n.getText().toString();
    }

    @Test
    public void preAffidiConferma() {
        actElencoPreAffidi a = preAffidi("vettore", R.id.btn_pre_affidi);
        TextView spedizioni = a.findViewById(R.id.txtNPreSpedizioni);
        // Both pre-assigned shipments must be loaded before any code is read.
        attendi(() -> spedizioni.getText().toString().equals("2"));
        assertEquals("1", leggi(a, "CR109A"));
        assertEquals("2", leggi(a, "CR110A"));
        assertEquals("Già tolta!", leggi(a, "CR110A"));
        ListView l = a.findViewById(R.id.listViewPreAffido);
        // Deleting the first row lowers the pre-assignment count from 2 to 1, as the summary that
        // follows reports.
        l.getAdapter().getView(0, null, l).findViewById(R.id.Btn_Canc_Cons_Aff).performClick();
        assertEquals("1", spedizioni.getText().toString());
        a.findViewById(R.id.btn_conferma_affidi).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The summary reports 1 pre-assignment left, 2 codes read and 1 removed.
        assertEquals("Pre Affidi:1\nConfermate:2\nTolte:1\nSicuro?", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The result dialog replaces the confirmation, so the wait lasts until the latest dialog
        // is a different one.
        attendi(() -> ShadowAlertDialog.getLatestAlertDialog() != d);
        assertEquals("Finito, 1/1 tolte, n preAffidi: 1 !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, stato("CR109A"));
        assertEquals(3, stato("CR110A"));
    }

    // il magazzino sceglie l'autista: le spedizioni d'altri, non affidate, in consegna, chiuse o già tolte sono rifiutate
    @Test
    public void preAffidiRifiuta() {
        actElencoPreAffidi a = preAffidi("magazzino", R.id.btn_pre_affidi2);
        Dialog d = ShadowDialog.getLatestDialog();
        Spinner sp = d.findViewById(R.id.sp_sce_vett_aff);
        // Selects the driver by the name shown. If no item matches, the selection stays where it
        // was.
        for (int i = 0; i < sp.getCount(); i++) if (sp.getItemAtPosition(i).equals("Mario Rossi")) sp.setSelection(i);
        d.findViewById(R.id.btn_ok_sce_vett_affido).performClick();
        // The chosen driver has no pre-assignments, so every code read below is refused.
        attendi(() -> ((TextView) a.findViewById(R.id.txtNPreAffidi)).getText().toString().equals("0"));
        assertEquals("Non associata a te!", leggi(a, "CR109A"));
        assertEquals("Spedizione non Affidata!", leggi(a, "CR105A"));
        assertEquals("Spedizione IN CONSEGNA!", leggi(a, "CR114A"));
        assertEquals("Spedizione CHIUSA!", leggi(a, "CR115A"));
        assertEquals("Spedizione non esistente!", leggi(a, "XX999"));
    }
}
