/*
 * Checks that a scan on the menu opens the shipment detail screen, filled from the server reply,
 * with one tracking row. The scan goes through the scanner broadcast, the intent the menu starts
 * is turned into actDettaglioSpedizione, and the header fields and the tracking list are checked
 * in turn.
 */
package it.dx.crtras.gestione.activity.spedizioni;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.crtProva;

public class actDettaglioSpedizioneTest extends crtProva {

    // aperto dal menu con la lettura del codice (che roba è)
    @Test
    public void dettaglioMostraSpedizioneETracking() {
        accedi("magazzino", "S001");
        attendiAnagrafiche();
        actMenu menu = apri(actMenu.class);
        scansiona("CR116A");
        // Peeking does not consume the intent, so the wait does not steal it from the
        // getNextStartedActivity call that follows.
        attendi(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent aperta = shadowOf(menu).getNextStartedActivity();
        actDettaglioSpedizione dett = Robolectric.buildActivity(actDettaglioSpedizione.class, aperta).setup().get();

        // The barcode field shows "116", not the scanned "CR116A".
        assertEquals("116", ((EditText) dett.findViewById(R.id.editBarcode)).getText().toString());
        assertEquals("In Giacenza", ((EditText) dett.findViewById(R.id.editstato)).getText().toString());
        assertEquals("Farmacia Rossi", ((EditText) dett.findViewById(R.id.editCliente)).getText().toString());
        assertEquals("Cliente 116", ((EditText) dett.findViewById(R.id.editnomeDest)).getText().toString());
        ListView track = dett.findViewById(R.id.listTrack);
        // The tracking adapter is set later, when its own reply arrives, so the test waits for it
        // and for exactly one row.
        attendi(() -> track.getAdapter() != null && track.getAdapter().getCount() == 1);
        dett.findViewById(R.id.togBtn_tracking).performClick();
        // The toggle swaps the notes field for the tracking list.
        assertEquals(View.VISIBLE, track.getVisibility());
        assertEquals(View.GONE, dett.findViewById(R.id.editNote).getVisibility());
        // The row is built through the adapter, since the list is not laid out in the test.
        View riga = track.getAdapter().getView(0, null, track);
        assertEquals("In Giacenza", ((TextView) riga.findViewById(R.id.descrizione)).getText().toString());
    }
}
