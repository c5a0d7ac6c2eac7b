/*
 * Covers actElencoSpedAffido in two modes: free goods-in, opened by entrata through the goods-in
 * dialog, and handover creation, opened by affido after the registries are loaded. Codes arrive
 * either typed and confirmed with ENTER (leggi) or through the external scanner broadcast
 * (scansiona). Both wait until either the parcel count changes or txtLastBarcode shows a message,
 * then return whichever changed. The schermo field holds the live controller, so riapri can
 * destroy the previous screen and rebuild it from the same intent; this is how resuming a draft is
 * tested. conferma accepts the latest alert and waits for the result alert that replaces it.
 */
package it.dx.crtras.gestione.activity.liste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.crtApplicationProva;
import it.dx.crtras.gestione.crtProva;
import it.dx.crtras.gestione.dialog.dlgScegliVettorePre;

public class actElencoSpedAffidoTest extends crtProva {

    private actElencoSpedAffido entrata() {
        accedi("magazzino", "S001");
        actMenu menu = apri(actMenu.class);
        menu.findViewById(R.id.btn_emerci).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_emerci_libera).performClick();
        Intent i = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(actElencoSpedAffido.class, i).setup().get();
    }

    // legge dal campo e attende l'esito: il numero di spedizioni o il messaggio
    private String leggi(actElencoSpedAffido a, String codice) {
        TextView n = a.findViewById(R.id.txtNSped_affido), ultimo = a.findViewById(R.id.txtLastBarcode);
        // The count before the read lets the wait tell a real change from the old value.
        String prima = n.getText().toString();
        a.EBarcode.setText(codice);
        a.EBarcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        attendi(() -> !n.getText().toString().equals(prima) || ultimo.getText().length() > 0);
        // The message takes priority over the count: a refused code leaves the count as it was and
        // returns the refusal text instead.
        return ultimo.getText().length() > 0 ? ultimo.getText().toString() : n.getText().toString();
    }

    private void conferma() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until a different alert is the latest one, meaning the server's result alert has
        // replaced the confirmation.
        attendi(() -> ShadowAlertDialog.getLatestAlertDialog() != d);
    }

    private ActivityController<actElencoSpedAffido> schermo;

    private actElencoSpedAffido affido() {
        accedi("magazzino", "S001");
        attendiAnagrafiche();
        actMenu menu = apri(actMenu.class);
        menu.findViewById(R.id.btn_crea_affido).performClick();
        return riapri(shadowOf(menu).getNextStartedActivity());
    }

    private actElencoSpedAffido riapri(Intent i) {
        // The previous instance goes through pause, stop and destroy before a new one is built,
        // which mimics leaving the screen and entering it again.
        if (schermo != null) schermo.pause().stop().destroy();
        return (schermo = Robolectric.buildActivity(actElencoSpedAffido.class, i).setup()).get();
    }

    private void scegli(String nome) {
        dlgScegliVettorePre d = (dlgScegliVettorePre) ShadowDialog.getLatestDialog();
        // Selects by label: if several entries match, the last one wins; if none matches, the
        // spinner keeps its default entry.
        for (int i = 0; i < d.spVettore.getCount(); i++) if (d.spVettore.getItemAtPosition(i).equals(nome)) d.spVettore.setSelection(i);
        d.findViewById(R.id.btn_ok_sce_vett_filiale).performClick();
    }

    // lo scanner esterno legge il collo; attende l'esito
    private String scansiona(actElencoSpedAffido a, String codice) {
        TextView n = a.findViewById(R.id.txtNSped_affido), ultimo = a.findViewById(R.id.txtLastBarcode);
        String prima = n.getText().toString();
        // The old message is cleared first, so a message left by an earlier scan cannot satisfy
        // the wait straight away.
        ultimo.setText("");
        // Delegates to crtProva.scansiona, which turns on the barcode-intent preference and sends
        // the scanner broadcast.
        scansiona(codice);
        attendi(() -> !n.getText().toString().equals(prima) || ultimo.getText().length() > 0);
        return ultimo.getText().length() > 0 ? ultimo.getText().toString() : n.getText().toString();
    }

    @Test
    public void creaAffidoRiprendeBozza() {
        actElencoSpedAffido a = affido();
        scegli("Trasporti Bianchi");
        assertEquals("1", scansiona(a, "CR105A"));
        // Reopening with the same intent finds the unsaved handover and asks whether to resume it.
        a = riapri(a.getIntent());
        assertEquals("Trovato Affido", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work queued by accepting the draft before the next scan.
        shadowOf(Looper.getMainLooper()).idle();
        // The resumed draft already holds CR105A, so one more parcel brings the count from 1 to 2.
        assertEquals("2", scansiona(a, "CR106B"));
        a.findViewById(R.id.btn_salva_entrata).performClick();
        conferma();
        // With this carrier the save creates a handover; in creaBordero, choosing "Mario Rossi"
        // creates a borderò instead.
        assertEquals("Affido Creato n. C7", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The saved parcel's status on the server changes once the handover exists.
        assertEquals(3, stato("CR105A"));
    }

    // dopo il borderò il prossimo affido parte senza bozza
    @Test
    public void creaBordero() {
        actElencoSpedAffido a = affido();
        scegli("Mario Rossi");
        assertEquals("1", scansiona(a, "CR107A"));
        a.findViewById(R.id.btn_salva_entrata).performClick();
        conferma();
        assertEquals("Bordero Creato n. D7", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(3, stato("CR107A"));
        riapri(a.getIntent());
        // After a borderò there is no draft to resume, so reopening goes straight to the carrier
        // dialog with no "Trovato Affido" alert.
        assertTrue(ShadowDialog.getLatestDialog() instanceof dlgScegliVettorePre);
    }

    @Test
    public void creaAffidoRifiuta() throws Exception {
        actElencoSpedAffido a = affido();
        scegli("Trasporti Bianchi");
        // Each refusal is a different server check: no goods-in, already on another handover,
        // shipment closed.
        assertEquals("Spedizione senza Entrata Merci!", scansiona(a, "CR102A"));
        assertEquals("Già su altro affido!", scansiona(a, "CR109A"));
        assertEquals("Spedizione CHIUSA!", scansiona(a, "CR115A"));
        assertEquals("1", scansiona(a, "CR105A"));
        // Scanning the same code twice is refused locally, and the count stays at 1.
        assertEquals("Barcode già aggiunto!", scansiona(a, "CR105A"));
        // un altro palmare affida la spedizione prima: il server rifiuta l'affido e lo schermo lo dice
        JSONArray spedizioni = crtApplicationProva.server.db.getJSONArray("spedizioni");
        for (int i = 0; i < spedizioni.length(); i++)
            if (spedizioni.getJSONObject(i).getJSONArray("barcode").toString().contains("CR105A")) spedizioni.getJSONObject(i).put("stato", 3);
        a.findViewById(R.id.btn_salva_entrata).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        attendi(() -> snack(a).equals("Errore Trasmissione Riprova!"));
        // After the failure the progress bar is hidden again, so the user can retry.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.BarAttendiAffido).getVisibility());
    }

    @Test
    public void entrataLiberaSalva() {
        actElencoSpedAffido a = entrata();
        assertEquals("1", leggi(a, "CR102A"));
        // Free goods-in counts each accepted parcel: 1 after CR102A, 2 after CR105A.
        assertEquals("2", leggi(a, "CR105A"));
        a.findViewById(R.id.btn_salva_entrata).performClick();
        conferma();
        assertEquals("Tutto Ok", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, stato("CR102A"));
    }

    @Test
    public void entrataLiberaRifiuta() {
        actElencoSpedAffido a = entrata();
        assertEquals("Spedizione non esistente!", leggi(a, "XX999"));
        assertEquals("1", leggi(a, "CR104A"));
        assertEquals("Barcode già aggiunto!", leggi(a, "CR104A"));
        // The last code already has goods-in recorded on the server, so it is refused with its own
        // message.
        assertEquals("Spedizione già con Entrata Merci!", leggi(a, "CR109A"));
    }
}
