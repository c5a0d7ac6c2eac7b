/*
 * Exercises the driver's open-shipments list: search filtering, map links, pull to refresh, and
 * the plate dialog. It also covers outcomes for a delivery and a pickup, an outcome locked when no
 * parcel was read, and a camera read with the automatic outcome. Each test opens the list from the
 * menu once customers are stored, then waits for four rows. The helpers riga, esita and scegli
 * find a row by barcode, open its outcome dialog and set a spinner with the looper drained.
 */
package it.dx.crtras.gestione.activity.liste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.preference.PreferenceManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.crtProva;
import it.dx.crtras.gestione.dialog.dlgScegliTarga;
import it.dx.crtras.gestione.librerie.db.crtDBHash;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.liveScanner.CameraSourcePreview;

public class actElencoAperteTest extends crtProva {

    private actElencoAperte aperte;
    private ListView lista;

    // dal pulsante del menu, con i clienti già scaricati
    private void apriAperte() {
        // Waiting for the clienti entry in crtDBHash ensures customers are stored before the list
        // opens.
        accedi("autista", "S001");
        attendi(() -> new crtDBHash(app).existNOME("clienti"));
        actMenu menu = apri(actMenu.class);
        menu.findViewById(R.id.btn_sped_aperte).performClick();
        aperte = Robolectric.buildActivity(actElencoAperte.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        lista = aperte.findViewById(R.id.listViewAperte);
    }

    private int righe() {
        // Returns -1 when there is no adapter yet, so waits such as righe() == 4 poll instead of
        // throwing.
        return lista.getAdapter() == null ? -1 : lista.getAdapter().getCount();
    }

    @Test
    public void elencoAperteCercaEAggiorna() throws Exception {
        apriAperte();
        attendi(() -> righe() == 4);
        SearchView cerca = aperte.findViewById(R.id.searchAperte);
        // Each query is expected to filter at once. "112" gives one row, "cliente 113" gives one
        // row, and the two comma-separated codes give two rows.
        cerca.setQuery("112", false);
        assertEquals(1, righe());
        cerca.setQuery("cliente 113", false);
        assertEquals(1, righe());
        cerca.setQuery("CR111A,DDT112", false);
        assertEquals(2, righe());
        // The map button of the first filtered row starts a geo: URI with that shipment's address;
        // it is read from the app's started activities.
        lista.getAdapter().getView(0, null, lista).findViewById(R.id.Btn_Map_Ind).performClick();
        assertEquals("geo:0,0?q=Via Milano 111, Milano", shadowOf(app).getNextStartedActivity().getData().toString());
        // un ritiro mostra il mittente: la mappa apre il suo indirizzo
        cerca.setQuery("RIT121", false);
        lista.getAdapter().getView(0, null, lista).findViewById(R.id.Btn_Map_Ind).performClick();
        assertEquals("geo:0,0?q=Via Po 3, Milano", shadowOf(app).getNextStartedActivity().getData().toString());
        SwipeRefreshLayout swipe = aperte.findViewById(R.id.elenco_aperte_layout);
        // After the refresh, both four rows and the end of the spinner are awaited.
        trascina(swipe);
        attendi(() -> righe() == 4 && !swipe.isRefreshing());
    }

    @Test
    public void targaAffidoScrittaEInquadrata() throws Exception {
        // With sw_check_targa on, opening the list first asks for the vehicle plate.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.sw_check_targa), true).commit();
        apriAperte();
        attendi(() -> ShadowDialog.getLatestDialog() instanceof dlgScegliTarga);
        Dialog targa = ShadowDialog.getLatestDialog();
        ((EditText) targa.findViewById(R.id.txtQRcode_scelta_targa)).setText("AB12");
        targa.findViewById(R.id.btn_ok_sce_targa).performClick();
        assertEquals("TARGA INCOERENTE", ShadowToast.getTextOfLatestToast());
        targa.findViewById(R.id.btn_Scan_Targa).performClick();
        ((CameraSourcePreview) targa.findViewById(R.id.preview_view_targa)).getCameraSource().getProcessore().processa("AB123CD");
        attendi(() -> !targa.isShowing() && righe() == 4);
        SwipeRefreshLayout swipe = aperte.findViewById(R.id.elenco_aperte_layout);
        trascina(swipe);
        // After a refresh the plate dialog must stay closed.
        attendi(() -> !swipe.isRefreshing());
        assertFalse(targa.isShowing());
    }

    @Test
    public void esitoConsegnatoERitirato() {
        apriAperte();
        attendi(() -> righe() == 4);
        Dialog esito = esita("CR113A");
        // Position 1 delivers CR113A and the list goes from 4 to 3 rows. RIT121 is a pickup, whose
        // position 1 reads Ritirato, and the list goes to 2 rows. Both shipments end at stato 4.
        scegli(esito, R.id.sp_tipo_esiti_sped_dlg, 1);
        esito.findViewById(R.id.btnOK_Esito_dlg).performClick();
        attendi(() -> righe() == 3 && !esito.isShowing());
        Dialog ritiro = esita("RIT121");
        assertEquals("Ritirato", ((Spinner) ritiro.findViewById(R.id.sp_tipo_esiti_sped_dlg)).getItemAtPosition(1));
        scegli(ritiro, R.id.sp_tipo_esiti_sped_dlg, 1);
        ritiro.findViewById(R.id.btnOK_Esito_dlg).performClick();
        attendi(() -> righe() == 2);
        assertEquals(4, stato("CR113A"));
        assertEquals(4, stato("RIT121"));
    }

    @Test
    public void esitoBloccatoSenzaLettura() {
        apriAperte();
        attendi(() -> righe() == 4);
        Dialog esito = esita("CR111A");
        Spinner tipo = esito.findViewById(R.id.sp_tipo_esiti_sped_dlg);
        // With no reading, the outcome type is locked at position 2 and the reason starts at
        // position 10. Reason 0 hides OK, and reason 1 allows it, ending at stato 6.
        assertFalse(tipo.isEnabled());
        assertEquals(2, tipo.getSelectedItemPosition());
        assertEquals(10, ((Spinner) esito.findViewById(R.id.sp_tipi_giac_dlg)).getSelectedItemPosition());
        scegli(esito, R.id.sp_tipi_giac_dlg, 0);
        assertEquals(View.GONE, esito.findViewById(R.id.btnOK_Esito_dlg).getVisibility());
        scegli(esito, R.id.sp_tipi_giac_dlg, 1);
        esito.findViewById(R.id.btnOK_Esito_dlg).performClick();
        attendi(() -> righe() == 3);
        assertEquals(6, stato("CR111A"));
    }

    @Test
    public void fotocameraTrovaEContrassegno() {
        // With sw_auto_esito on, a camera read of CR112A hides the scanner and shows the
        // signed-DDT reminder. Accepting the reminder opens the outcome dialog.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.sw_auto_esito), true).commit();
        apriAperte();
        attendi(() -> righe() == 4);
        aperte.findViewById(R.id.btn_Scan_Aperte).performClick();
        ((CameraSourcePreview) aperte.findViewById(R.id.preview_view)).getCameraSource().getProcessore().processa("CR112A");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, aperte.findViewById(R.id.CLScanner).getVisibility());
        AlertDialog ddt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Devi riportare il DDT firmato.", shadowOf(ddt).getMessage());
        ddt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog esito = ShadowDialog.getLatestDialog();
        scegli(esito, R.id.sp_tipo_esiti_sped_dlg, 1);
        Spinner incasso = esito.findViewById(R.id.sp_tipi_incasso_dlg);
        // OK with no payment type keeps the placeholder prompt selected; choosing payment type 1
        // lets it through.
        esito.findViewById(R.id.btnOK_Esito_dlg).performClick();
        assertEquals("scegli il tipo di pagamento", ((TextView) incasso.getSelectedView()).getText().toString());
        scegli(esito, R.id.sp_tipi_incasso_dlg, 1);
        esito.findViewById(R.id.btnOK_Esito_dlg).performClick();
        attendi(() -> righe() == 3);
        assertEquals(4, stato("CR112A"));
    }

    private View riga(String barcode) {
        // Walks only the rows of the current filter and builds the view of the first shipment
        // holding the barcode. It throws an AssertionError naming the barcode when none does.
        for (int i = 0; i < righe(); i++)
            if (((crtSpedizione) lista.getAdapter().getItem(i)).existBarcode(barcode)) return lista.getAdapter().getView(i, null, lista);
        throw new AssertionError(barcode);
    }

    private Dialog esita(String barcode) {
        riga(barcode).findViewById(R.id.Btn_Cons_Ape).performClick();
        // Drains the looper so the outcome dialog is showing before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void scegli(Dialog d, int spinner, int posizione) {
        ((Spinner) d.findViewById(spinner)).setSelection(posizione);
        // Idling lets the spinner's listener update the dialog before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // lo scorrimento del dito: SwipeRefreshLayout chiama il suo OnRefreshListener
    static void trascina(SwipeRefreshLayout swipe) throws Exception {
        // Reads the private mListener field by reflection and calls it the way a finger swipe
        // would. This relies on that field name inside SwipeRefreshLayout. isRefreshing being true
        // right after shows the listener started a reload.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        assertTrue(swipe.isRefreshing());
    }
}
