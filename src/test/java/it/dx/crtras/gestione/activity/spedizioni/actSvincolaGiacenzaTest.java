/*
 * Tests releasing shipments held in stock from the actSvincolaGiacenza screen. ok presses OK and
 * returns the snackbar text once one appears. One release uses a code typed into EsitaLdv; the
 * other uses the scanner broadcast with the second release type, and the server status is checked
 * after each. The refusal test covers an empty field and a shipment that is not held.
 */
package it.dx.crtras.gestione.activity.spedizioni;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.crtProva;

public class actSvincolaGiacenzaTest extends crtProva {

    private actSvincolaGiacenza svincola() {
        accedi("magazzino", "S001");
        actMenu menu = apri(actMenu.class);
        menu.findViewById(R.id.btn_giacenze).performClick();
        return Robolectric.buildActivity(actSvincolaGiacenza.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    private String ok(actSvincolaGiacenza a) {
        // Lets the earlier snackbar expire first, so the wait below cannot be satisfied by the
        // previous press's message.
        scadeSnack();
        a.findViewById(R.id.btnOK_Esito).performClick();
        attendi(() -> !snack(a).isEmpty());
        return snack(a);
    }

    // riconsegna col codice scritto nel campo, reso con lo scanner esterno
    @Test
    public void svincolaGiacenza() {
        actSvincolaGiacenza a = svincola();
        ((EditText) a.findViewById(R.id.EsitaLdv)).setText("CR116A");
        assertEquals("Giacenza modificata con successo!", ok(a));
        assertEquals(1, stato("CR116A"));
        scansiona("CR117A");
        ((Spinner) a.findViewById(R.id.sp_tipo_svincolo)).setSelection(1);
        assertEquals("Giacenza modificata con successo!", ok(a));
        assertEquals(8, stato("CR117A"));
    }

    @Test
    public void svincolaGiacenzaRifiuta() {
        actSvincolaGiacenza a = svincola();
        // With the field still empty, the server finds no shipment.
        assertEquals("Errore! Spedizione non trovata", ok(a));
        ((EditText) a.findViewById(R.id.EsitaLdv)).setText("CR105A");
        assertEquals("Errore! Spedizione non in giacenza", ok(a));
    }
}
