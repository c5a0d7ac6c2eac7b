/*
 * Covers goods-in through actCheckEntrata: entry by customer, entry by an FDV code, and the pallet
 * count asked for one customer. Every path clicks the goods-in button on the menu and then a kind
 * button in the dialog that appears. The activity is built from the intent the menu started.
 * Parcels are then scanned, the tab titles report the count of each list, and saving must raise a
 * new alert before its message is checked.
 */
package it.dx.crtras.gestione.activity.liste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.crtProva;
import it.dx.crtras.gestione.dialog.dlgContaPallets;
import it.dx.crtras.gestione.dialog.dlgScegliCliente;

public class actCheckEntrataTest extends crtProva {

    private actMenu menu;

    private void scegliEntrata(int pulsante) {
        // The master data must be loaded before the menu opens; the kind dialog is then the latest
        // dialog.
        accedi("magazzino", "S001");
        attendiAnagrafiche();
        menu = apri(actMenu.class);
        menu.findViewById(R.id.btn_emerci).performClick();
        ShadowDialog.getLatestDialog().findViewById(pulsante).performClick();
    }

    // entrata per cliente: sceglie il cliente e attende le spedizioni da confermare
    private actCheckEntrata cliente(String nome, int colli) {
        scegliEntrata(R.id.btn_emerci_cliente);
        actCheckEntrata a = Robolectric.buildActivity(actCheckEntrata.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // The customer dialog appears after setup, so it is awaited rather than read at once.
        attendi(() -> ShadowDialog.getLatestDialog() instanceof dlgScegliCliente);
        Dialog d = ShadowDialog.getLatestDialog();
        Spinner sp = d.findViewById(R.id.sp_sce_cliente);
        // Selects the entry whose text equals nome; with no match the spinner keeps its default
        // selection.
        for (int i = 0; i < sp.getCount(); i++) if (sp.getItemAtPosition(i).equals(nome)) sp.setSelection(i);
        d.findViewById(R.id.btn_ok_sce_cliente).performClick();
        // colli is the number of shipments expected to confirm for that customer, for example 3
        // for Farmacia Rossi.
        attendi(() -> a.sped_daconfermare.size() == colli);
        return a;
    }

    private String schede(actCheckEntrata a) {
        // Idles first so the tab titles show the latest counts.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout t = a.findViewById(R.id.tabs);
        return t.getTabAt(0).getText() + " " + t.getTabAt(1).getText() + " " + t.getTabAt(2).getText();
    }

    private void salva(actCheckEntrata a) {
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the alert shown before saving, so the wait can notice when a different one
        // appears.
        AlertDialog prima = ShadowAlertDialog.getLatestAlertDialog();
        a.findViewById(R.id.fab).performClick();
        attendi(() -> ShadowAlertDialog.getLatestAlertDialog() != prima);
    }

    @Test
    public void entrataCliente() {
        actCheckEntrata a = cliente("Farmacia Rossi", 3);
        scansiona("CR101A");
        scansiona("CR102A");
        ListView l = a.findViewById(R.id.listViewSpedEntrataTab);
        shadowOf(Looper.getMainLooper()).idle();
        // Of the three shipments, two are scanned and row 0 is handled by a long click on its
        // manual check button, confirmed in the alert. The expected split is 0 to confirm, 2
        // confirmed and 1 anomaly with barcode CR101B.
        l.getAdapter().getView(0, null, l).findViewById(R.id.btn_check_man).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Da confermare [0] Confermate [2] Anomalie [1]", schede(a));
        assertEquals("CR101B", a.sped_anomalie.get(0).barcode);
        salva(a);
        assertEquals("Entrata Merci Completata", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, stato("CR101A"));
        assertEquals(1, stato("CR102A"));
    }

    @Test
    public void entrataClienteRifiuta() {
        actCheckEntrata a = cliente("Farmacia Rossi", 3);
        scadeSnack();
        // Saving while shipments are still to confirm is refused with a snackbar.
        a.findViewById(R.id.fab).performClick();
        assertEquals("Devi gestire tutte le spedizione!", snack(a));
        // CR105A is not in this customer's list. A second scan of CR102A is reported as already
        // entered, and both messages appear in the toolbar title.
        scansiona("CR105A");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Spedizione non in elenco!", a.toolbar.getTitle().toString());
        scansiona("CR102A");
        scansiona("CR102A");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Spedizione già entrata!", a.toolbar.getTitle().toString());
    }

    @Test
    public void arrivoFDV() {
        scegliEntrata(R.id.btn_emerci_fdv);
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty code is refused with a toast. T4 is then typed, submitted and confirmed with
        // the sure button.
        d.findViewById(R.id.btn_ok_carica_fdv).performClick();
        assertEquals("Nessun FDV!", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.EBarcodeCaricaFdv)).setText("T4");
        d.findViewById(R.id.btn_ok_carica_fdv).performClick();
        d.findViewById(R.id.btnSicuroFDV).performClick();
        actCheckEntrata a = Robolectric.buildActivity(actCheckEntrata.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // The FDV T4 is expected to bring exactly one shipment, CR119A.
        attendi(() -> a.sped_daconfermare.size() == 1);
        scansiona("CR119A");
        salva(a);
        assertEquals("Entrata Merci Completata", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, stato("CR119A"));
    }

    // per SADAP si contano i pallet: senza entrambi i numeri il dialogo resta aperto
    @Test
    public void contaPallets() {
        cliente("SADAP", 1);
        // For SADAP the pallet dialog is the latest dialog once its one shipment has loaded.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof dlgContaPallets);
        ((EditText) d.findViewById(R.id.ePal_Bord)).setText("4");
        // The pallet dialog's confirm button has the id btn_ok_sce_cliente.
        d.findViewById(R.id.btn_ok_sce_cliente).performClick();
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.ePal_Reali)).setText("3");
        d.findViewById(R.id.btn_ok_sce_cliente).performClick();
        assertFalse(d.isShowing());
    }
}
