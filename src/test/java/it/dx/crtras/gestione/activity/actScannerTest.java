/*
 * Opens the two camera scanner screens from the menu and feeds recognised strings straight into
 * the camera source's processor, so no real camera is needed. On each screen it checks the
 * snackbar for missing input. It then checks a successful submission that clears the barcode field
 * and leaves the shipment at the expected stato.
 */
package it.dx.crtras.gestione.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.crtProva;
import it.dx.liveScanner.CameraSourcePreview;

public class actScannerTest extends crtProva {

    /**
     * Logs in as the given user, clicks the given menu button and builds the activity from the
     * intent the menu started. The caller must pass the class that matches the button.
     */
    private <T extends Activity> T daMenu(String utente, int pulsante, Class<T> classe) {
        accedi(utente, "S001");
        actMenu menu = apri(actMenu.class);
        menu.findViewById(pulsante).performClick();
        return Robolectric.buildActivity(classe, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    // la fotocamera legge prima il codice, poi il testo
    private static void leggi(Activity act, int anteprima, String... letti) {
        // Looks up the preview for every string and passes it to processa in the order given.
        for (String letto : letti) ((CameraSourcePreview) act.findViewById(anteprima)).getCameraSource().getProcessore().processa(letto);
    }

    private static String testo(Activity act, int id) {
        // Returns the current text of a TextView as a String, for equality checks.
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void scannerSfmCreaSpedizione() {
        actScannerSofarma sfm = daMenu("autista", R.id.btn_scanner, actScannerSofarma.class);
        Spinner dest = sfm.findViewById(R.id.sp_veicoli);
        // The destination spinner fills asynchronously, so the test waits for its two entries
        // before using it.
        attendi(() -> dest.getCount() == 2);
        sfm.findViewById(R.id.btn_agg_log_ok).performClick();
        // Pressing confirm with nothing read yet is expected to give the missing barcode or
        // destination message.
        assertEquals("Mancano barcode o destinazione!", snack(sfm));
        sfm.findViewById(R.id.btn_Scan1).performClick();
        leggi(sfm, R.id.preview_view_assi, "SFM900", "DDT 77 Farmacia");
        // After both reads the scanner panel is expected to be hidden and the text field filled.
        assertEquals(View.GONE, sfm.findViewById(R.id.CLScannerAssi).getVisibility());
        assertEquals("DDT 77 Farmacia", testo(sfm, R.id.txtTestoSofarma));
        // Runs between two snackbar checks, so the next snack call reads the new message.
        scadeSnack();
        sfm.findViewById(R.id.btn_agg_log_ok).performClick();
        assertEquals("Spedizione SFM inviata!", snack(sfm));
        // A successful submission clears the barcode field.
        assertEquals("", testo(sfm, R.id.txtBarcodeSofarma));
        attendi(() -> stato("SFM900") == 0);
    }

    @Test
    public void ritiroPhotosiAggiunto() {
        actScannerPhotosi ph = daMenu("photosi", R.id.btn_scanner_photosi, actScannerPhotosi.class);
        ph.findViewById(R.id.btn_agg_rit_photosi).performClick();
        // Adding with no reading is refused first; after the reading, adding without a type is
        // refused; choosing rBtnReso lets the third attempt through.
        assertEquals("Nessun Barcode!", snack(ph));
        leggi(ph, R.id.preview_view_photosi, "PH500", "Album 30x30");
        scadeSnack();
        ph.findViewById(R.id.btn_agg_rit_photosi).performClick();
        assertEquals("Scegli il tipo!", snack(ph));
        ph.findViewById(R.id.rBtnReso).performClick();
        scadeSnack();
        ph.findViewById(R.id.btn_agg_rit_photosi).performClick();
        // The barcode field empties once the pickup is added, so it is used as the completion
        // signal.
        attendi(() -> testo(ph, R.id.txtBarcodePhotosi).isEmpty());
        assertEquals("Ritiro Photosi aggiunto!", snack(ph));
        assertEquals(0, stato("PH500"));
    }
}
