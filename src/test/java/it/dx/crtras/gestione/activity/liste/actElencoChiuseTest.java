/*
 * Opens the closed-shipments list as the driver and tries to take back shipments from their rows.
 * CR115A is not accepted. CR116A asks whether to retry delivery and, once confirmed, is reported
 * as acquired with stato 3.
 */
package it.dx.crtras.gestione.activity.liste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.crtProva;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;

public class actElencoChiuseTest extends crtProva {

    private ListView lista;

    private boolean acquisisci(String barcode) {
        // Finds the row whose shipment holds the barcode and returns what performClick returns,
        // which is false when the button has no click listener. It throws an AssertionError when
        // no row matches.
        for (int i = 0; i < lista.getAdapter().getCount(); i++)
            if (((crtSpedizione) lista.getAdapter().getItem(i)).existBarcode(barcode))
                return lista.getAdapter().getView(i, null, lista).findViewById(R.id.Btn_Cons_Ch).performClick();
        throw new AssertionError(barcode);
    }

    @Test
    public void riconsegnaDallElencoChiuse() {
        accedi("autista", "S001");
        actMenu menu = apri(actMenu.class);
        menu.findViewById(R.id.btn_sped_chiuse).performClick();
        actElencoChiuse chiuse = Robolectric.buildActivity(actElencoChiuse.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        lista = chiuse.findViewById(R.id.listViewChiuse);
        attendi(() -> lista.getAdapter() != null && lista.getAdapter().getCount() == 4);
        assertFalse(acquisisci("CR115A"));
        acquisisci("CR116A");
        AlertDialog scelta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Vuoi ritentare la consegna?", shadowOf(scelta).getMessage());
        scelta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The reply is asynchronous, so the test waits for an alert other than the question.
        attendi(() -> ShadowAlertDialog.getLatestAlertDialog() != scelta);
        assertEquals("Spedizione Acquisita", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(3, stato("CR116A"));
    }
}
