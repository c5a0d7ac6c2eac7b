/*
 * Drives the card list. Returning a card clears its holder and shows its deliver button.
 * Delivering a card to a user chosen in a spinner shows that user as holder. An unknown badge code
 * is refused with a toast and the dialog stays open. With no active network, a return leaves the
 * holder unchanged once the progress bar hides.
 */
package it.dx.crtras.gestione.activity.liste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.crtProva;

public class actElencoCarteTest extends crtProva {

    private actElencoCarte carte;
    private ListView lista;

    // dal pulsante del menu: le due carte del seme, la seconda a Giulia Neri
    private void apriCarte() {
        accedi("carte", "S001");
        actMenu menu = apri(actMenu.class);
        menu.findViewById(R.id.btn_list_carte).performClick();
        carte = Robolectric.buildActivity(actElencoCarte.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        lista = carte.findViewById(R.id.listViewCarte);
        // Waits for the adapter and its two cards before any row is used.
        attendi(() -> lista.getAdapter() != null && lista.getAdapter().getCount() == 2);
    }

    private View riga(int pos) {
        // Builds a fresh row view on every call, so each check reads the adapter's current data.
        return lista.getAdapter().getView(pos, null, lista);
    }

    private String titolare(int pos) {
        return ((TextView) riga(pos).findViewById(R.id.carta_stato)).getText().toString();
    }

    @Test
    public void cartaRientrataEConsegnata() {
        apriCarte();
        assertEquals("Giulia Neri", titolare(1));
        riga(1).findViewById(R.id.btn_carta_rientra).performClick();
        // Waits for both the empty holder and the visible deliver button.
        attendi(() -> titolare(1).isEmpty() && riga(1).findViewById(R.id.btn_carta_consegna).getVisibility() == View.VISIBLE);
        riga(0).findViewById(R.id.btn_carta_consegna).performClick();
        Dialog scegli = ShadowDialog.getLatestDialog();
        Spinner utenti = scegli.findViewById(R.id.sp_sce_utente);
        // Position 2 is Mario Rossi; selecting him and confirming should make him the holder of
        // card 0.
        assertEquals("Mario Rossi", utenti.getItemAtPosition(2));
        utenti.setSelection(2);
        scegli.findViewById(R.id.btn_ok_sce_utente).performClick();
        attendi(() -> "Mario Rossi".equals(titolare(0)));
        assertTrue(!scegli.isShowing());
    }

    @Test
    public void utenteSconosciutoESenzaRete() {
        apriCarte();
        riga(0).findViewById(R.id.btn_carta_consegna).performClick();
        Dialog scegli = ShadowDialog.getLatestDialog();
        EditText badge = scegli.findViewById(R.id.txtQRcode_scelta_utente);
        badge.setText("U99");
        // Enter on the badge field submits the code without pressing a button.
        badge.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("Utente non trovato!", ShadowToast.getTextOfLatestToast());
        assertTrue(scegli.isShowing());
        // A null active network makes the device look offline; the hidden progress bar marks the
        // end of the attempt.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        riga(1).findViewById(R.id.btn_carta_rientra).performClick();
        attendi(() -> carte.attendiBar.getVisibility() == View.GONE);
        assertEquals("Giulia Neri", titolare(1));
    }
}
