/*
 * Drives the FDR return screen end to end against the server set up by the test application.
 * scegliFDR logs in as the S001 warehouse user, opens the menu and submits a code in the FDR
 * dialog, keeping the menu in a field. rientro then builds actElencoRientroFDR from the intent
 * that click started, so it must follow scegliFDR. The happy path reads parcels with leggi and
 * confirms held ones with conferma, checking the remaining count, the server-side statuses and the
 * closing dialog. The refusal path covers an empty code and an FDR the server does not return.
 */
package it.dx.crtras.gestione.activity.liste;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.crtProva;
import it.dx.crtras.gestione.librerie.dxServer;

public class actElencoRientroFDRTest extends crtProva {

    private actMenu menu;

    private void scegliFDR(String codice) {
        accedi("magazzino", "S001");
        // Blocks until dxServer reports at least one stock type; attendi throws "Tempo scaduto" if
        // this never happens within its 300 rounds.
        attendi(() -> !dxServer.getTipiGiacenza(app).isEmpty());
        menu = apri(actMenu.class);
        menu.findViewById(R.id.btn_check_fdr).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.EBarcodeCaricaAffido)).setText(codice);
        d.findViewById(R.id.btn_ok_carica_affido).performClick();
    }

    private actElencoRientroFDR rientro() {
        // getNextStartedActivity removes the intent from the menu's queue, so each rientro call
        // needs its own click on the FDR dialog's OK button.
        return Robolectric.buildActivity(actElencoRientroFDR.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    private void leggi(actElencoRientroFDR a, String codice) {
        EditText e = a.findViewById(R.id.eBarcodeEntr);
        e.setText(codice);
        // Only an ACTION_DOWN ENTER event is sent; the screen reacts to it by reading the typed
        // code.
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    // la giacenza si conferma col dialogo che dice dove metterla
    private void conferma(actElencoRientroFDR a, String codice, String istruzioni, String restano) {
        leggi(a, codice);
        Dialog d = ShadowDialog.getLatestDialog();
        // The instruction text depends on the parcel, so each call passes the text it expects the
        // dialog to show.
        assertEquals(istruzioni, ((TextView) d.findViewById(R.id.txt_confgiac_istruzioni)).getText().toString());
        d.findViewById(R.id.btn_confgiac_ok).performClick();
        TextView n = a.findViewById(R.id.txtNSped_affido);
        // The count is polled because the confirmation reply comes back on another thread and
        // updates the view later.
        attendi(() -> n.getText().toString().equals(restano));
    }

    @Test
    public void rientroFDR() {
        scegliFDR("R5");
        actElencoRientroFDR a = rientro();
        TextView n = a.findViewById(R.id.txtNSped_affido);
        // R5 starts with 2 parcels to return, and scanning must not begin until they are listed.
        attendi(() -> n.getText().toString().equals("2"));
        leggi(a, "CR105A");
        // A parcel outside this FDR is refused with a message, and the count stays at 2.
        assertEquals("Non è da rientrare!", ((TextView) a.findViewById(R.id.txtLastBarcode)).getText().toString());
        // Each confirmation lowers the count by one: 2 becomes 1 here and 0 on the next line.
        conferma(a, "CR116A", "Rimettilo in consegna.", "1");
        conferma(a, "CR117A", "Lascialo in magazzino.", "0");
        // Each confirmed parcel ends in a different server status, matching the different
        // instruction shown for it.
        assertEquals(1, stato("CR116A"));
        assertEquals(7, stato("CR117A"));
        View fine = a.findViewById(R.id.fbRientra);
        // The close button is checked only after the count has reached 0.
        assertEquals(View.VISIBLE, fine.getVisibility());
        fine.performClick();
        attendi(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Chiusura Completata", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void rientroFDRRifiuta() {
        // An empty code produces only a toast and starts no activity, so the menu button is
        // clicked again for the second try.
        scegliFDR("");
        assertEquals("Nessun FDR!", ShadowToast.getTextOfLatestToast());
        menu.findViewById(R.id.btn_check_fdr).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.EBarcodeCaricaAffido)).setText("R99");
        d.findViewById(R.id.btn_ok_carica_affido).performClick();
        // The returned activity is not needed: it asks the server on its own and reports the
        // unknown FDR in an alert.
        rientro();
        attendi(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("FDR già Rientrato o non trovato!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
