/*
 * Robolectric test of the pickup insertion dialog opened from the menu. It rejects a client typed
 * by hand, then picks client and sender through the autocomplete drop-downs and confirms. It
 * finally checks the snackbar text and that the driver's open shipments list grows to five. The
 * helper scegli reaches the private mPopup field of AutoCompleteTextView by reflection, so it can
 * click the single proposed row as a user would.
 */
package it.dx.crtras.gestione.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.activity.liste.actElencoAperte;
import it.dx.crtras.gestione.crtProva;
import it.dx.crtras.gestione.librerie.db.crtDBHash;

public class dlgInsRitTest extends crtProva {

    // scrive l'inizio e tocca l'unica voce proposta nell'elenco a discesa
    private void scegli(AutoCompleteTextView campo, String inizio) throws Exception {
        campo.setText(inizio);
        // AutoCompleteTextView filtering runs asynchronously, hence the wait. Requiring exactly
        // one suggestion means the click on position 0 picks a known entry.
        attendi(() -> campo.getAdapter().getCount() == 1);
        campo.showDropDown();
        Field tendina = AutoCompleteTextView.class.getDeclaredField("mPopup");
        tendina.setAccessible(true);
        ListView voci = ((ListPopupWindow) tendina.get(campo)).getListView();
        // performItemClick goes through the list's item click listener, which is how
        // AutoCompleteTextView replaces the text with the chosen entry.
        voci.performItemClick(voci.getAdapter().getView(0, null, voci), 0, 0);
    }

    @Test
    public void inserisciRitiroDaMenu() throws Exception {
        accedi("autista", "S001");
        // Both lists must be stored locally before the dialog can offer any suggestion.
        attendi(() -> new crtDBHash(app).existNOME("clienti") && new crtDBHash(app).existNOME("destpre"));
        actMenu menu = apri(actMenu.class);
        menu.findViewById(R.id.btn_ins_rit).performClick();
        Dialog ritiro = ShadowDialog.getLatestDialog();
        AutoCompleteTextView cliente = ritiro.findViewById(R.id.sp_clienti_ricerca), mittente = ritiro.findViewById(R.id.sp_mitt_ricerca);
        View ok = ritiro.findViewById(R.id.btn_ins_rit);
        cliente.setText("Farmacia Bianchi");
        cliente.performValidation();
        assertEquals("Cliente non valido", cliente.getError());
        assertEquals(View.GONE, ok.getVisibility());
        scegli(cliente, "Farm");
        assertEquals("Farmacia Rossi", cliente.getText().toString());
        // solo il mittente del cliente 12, non quello del cliente 112
        scegli(mittente, "Magaz");
        assertEquals("Magazzino Rossi Milano", mittente.getText().toString());
        ok.performClick();
        attendi(() -> !ritiro.isShowing());
        TextView avviso = menu.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Ritiro Inserito!", avviso.getText().toString());
        // il nuovo ritiro è fra le aperte dell'autista
        menu.findViewById(R.id.btn_sped_aperte).performClick();
        ListView aperte = Robolectric.buildActivity(actElencoAperte.class, shadowOf(menu).getNextStartedActivity()).setup().get().findViewById(R.id.listViewAperte);
        // The adapter stays null until the list has loaded. The count of five includes the pickup
        // just inserted.
        attendi(() -> aperte.getAdapter() != null && aperte.getAdapter().getCount() == 5);
    }
}
