package it.dx.crtras.gestione.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.crtProva;
import it.dx.crtras.gestione.librerie.dxOrdini;

public class actOfflineTest extends crtProva {

    private static String dato(ListView lista, int pos) {
        return ((TextView) lista.getAdapter().getView(pos, null, lista).findViewById(R.id.dato_offline)).getText().toString();
    }

    @Test
    public void ordiniElencatiECancellati() {
        accedi("autista", "S001");
        // come la risposta a get_ordini: un blocco con due ordini
        new dxOrdini(app).setOrdiniSito(1, new JSONArray().put(new JSONArray().put("7").put("").put("")
                .put("<ordini><ordine><cmd>getVersion</cmd></ordine><ordine><cmd>mod_timer</cmd><arg0>60000</arg0></ordine></ordini>")));
        assertEquals("60000", PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.ed_timer_ordini), ""));
        actMenu menu = apri(actMenu.class);
        shadowOf(menu).clickMenuItem(R.id.action_Ordini);
        actOffline offline = Robolectric.buildActivity(actOffline.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ListView lista = offline.findViewById(R.id.listOffline);
        assertEquals(2, lista.getAdapter().getCount());
        assertTrue(dato(lista, 0).contains("mod_timer"));
        lista.getAdapter().getView(0, null, lista).findViewById(R.id.FAB_delete_ordine).performClick();
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals("([\"ret_ordine\",7,\"modificato\"])", dato(lista, 0));
        assertEquals(1, (int) new dxOrdini(app).getNOrdini());
    }
}
