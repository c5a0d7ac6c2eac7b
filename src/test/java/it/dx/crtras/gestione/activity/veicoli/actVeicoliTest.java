/*
 * Robolectric tests of the vehicle screens reached from the menu as the autista user: a
 * maintenance request, the state steps of a maintenance in the list, and the monthly insurance
 * documents. daMenu waits for the vehicle list, clicks a menu button and builds the started
 * activity from the captured Intent. It keeps that Intent so a result can later be handed back to
 * the menu. Assertions read both the screens and the test server's JSON store.
 */
package it.dx.crtras.gestione.activity.veicoli;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.crtApplicationProva;
import it.dx.crtras.gestione.crtProva;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.oggetti.crtManutenzione;

public class actVeicoliTest extends crtProva {

    private actMenu menu;
    private Intent avviata;

    // dal pulsante del menu
    private <T extends Activity> T daMenu(int pulsante, Class<T> classe) {
        accedi("autista", "S001");
        attendi(() -> !dxServer.getVeicoli(app).isEmpty());
        menu = apri(actMenu.class);
        menu.findViewById(pulsante).performClick();
        // The Intent is kept in avviata so that richiestaManutenzioneSalvata can return the result
        // to the menu with receiveResult against this same request.
        avviata = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(classe, avviata).setup().get();
    }

    private static void scegli(Activity act, int spinner, int pos) {
        ((Spinner) act.findViewById(spinner)).setSelection(pos);
        // Idling the main looper lets the spinner's selection listener, and anything it posts, run
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void richiestaManutenzioneSalvata() throws Exception {
        actAsk_Manut ask = daMenu(R.id.btn_ask_manut, actAsk_Manut.class);
        EditText km = ask.findViewById(R.id.editkm);
        Spinner inter = ask.findViewById(R.id.sp_manut_inter);
        // The hint 120000 and the two intervention items are what the screen loads at start.
        // Clicking OK while km is still empty must set the required-field error and save nothing.
        attendi(() -> "120000".contentEquals(km.getHint()) && inter.getCount() == 2);
        ask.findViewById(R.id.btn_agg_log_ok).performClick();
        assertEquals(ask.getString(R.string.err_richiesto), km.getError());
        scegli(ask, R.id.sp_manut_gen, 2);
        assertEquals("Cambio gomme", inter.getItemAtPosition(0));
        km.setText("121000");
        ask.findViewById(R.id.btn_agg_log_ok).performClick();
        attendi(ask::isFinishing);
        assertEquals("3", shadowOf(ask).getResultIntent().getStringExtra("id_manut"));
        // The returned id is 3, so the saved row is the third in manutenzioni. Elements 2 to 5 are
        // plate, km, general sector and intervention, in the order agg_manut writes them.
        JSONArray salvata = crtApplicationProva.server.db.getJSONArray("manutenzioni").getJSONArray(2);
        assertEquals("[\"AB123CD\",\"121000\",\"" + ((Spinner) ask.findViewById(R.id.sp_manut_gen)).getSelectedItem() + "\",\"Cambio gomme\"]",
                new JSONArray().put(salvata.get(2)).put(salvata.get(3)).put(salvata.get(4)).put(salvata.get(5)).toString());
        // Handing the result Intent back to the menu is what shows the toast. A fresh actAsk_Manut
        // must then show the just-saved 121000 as its hint instead of 120000.
        shadowOf(menu).receiveResult(avviata, Activity.RESULT_OK, shadowOf(ask).getResultIntent());
        assertEquals("Manutenzione richiesta!", ShadowToast.getTextOfLatestToast());
        EditText ultima = Robolectric.buildActivity(actAsk_Manut.class).setup().get().findViewById(R.id.editkm);
        attendi(() -> "121000".contentEquals(ultima.getHint()));
    }

    @Test
    public void manutenzioneAccettataFinoAChiusa() {
        ListView lista = daMenu(R.id.btn_ges_manut, actElencoManut.class).findViewById(R.id.viewElencoManutenzioni);
        attendi(() -> lista.getAdapter().getCount() == 2);
        // Each pass clicks the next state button on the second row and waits for stato to equal i
        // + 1: accetta gives 1, programmata 2 and lavorazione 3. It then expects that button to be
        // invisible. The row view is rebuilt with getView each time, so it reflects the current
        // item.
        int[] pulsanti = {R.id.btn_el_manut_accetta, R.id.btn_el_manut_programmata, R.id.btn_el_manut_lavorazione};
        for (int i = 0; i < 3; i++) {
            lista.getAdapter().getView(1, null, lista).findViewById(pulsanti[i]).performClick();
            // The lambda needs an effectively final copy of i + 1.
            int stato = i + 1;
            attendi(() -> ((crtManutenzione) lista.getAdapter().getItem(1)).stato == stato);
            assertEquals(View.INVISIBLE, lista.getAdapter().getView(1, null, lista).findViewById(pulsanti[i]).getVisibility());
        }
        // Closing the maintenance removes it from the list, so the count must drop from 2 to 1.
        lista.getAdapter().getView(1, null, lista).findViewById(R.id.btn_el_manut_chiusa).performClick();
        attendi(() -> lista.getAdapter().getCount() == 1);
    }

    @Test
    public void assicurazioneDelMese() throws Exception {
        actAssicurazioni assi = daMenu(R.id.btn_assicurazioni, actAssicurazioni.class);
        Spinner mesi = assi.findViewById(R.id.sp_mese);
        ShadowWebView web = shadowOf((WebView) assi.findViewById(R.id.webViewAssi));
        // String.valueOf turns a null last URL (before anything has loaded) into text, so endsWith
        // does not throw while waiting.
        attendi(() -> mesi.getCount() == 2 && String.valueOf(web.getLastLoadedUrl()).endsWith("/AB123CD_2025-05.html"));
        scegli(assi, R.id.sp_mese, 1);
        attendi(() -> web.getLastLoadedUrl().endsWith("/AB123CD_2025-06.html"));
        // Waiting for quiet lets every request of the previous selection finish before the server
        // data is changed underneath them.
        attendiQuiete();
        // il veicolo scelto non ha mesi: il documento del veicolo di prima non resta
        crtApplicationProva.server.db.getJSONArray("assicurazioni").remove(2);
        scegli(assi, R.id.sp_veicoli, 1);
        attendi(() -> mesi.getCount() == 0 && assi.findViewById(R.id.attendiBarAssi).getVisibility() == View.GONE);
        assertEquals("about:blank", web.getLastLoadedUrl());
    }
}
