/*
 * Runs a whole delivery with signature as the driver. From the menu it opens the open-shipments
 * list, searches a parcel code, records a delivered outcome and takes the actFirma request that
 * the outcome dialog starts for a result. On actFirma it checks that save is refused twice, first
 * with no surname and then with no drawing. It then draws a stroke on the pad, saves, and hands
 * the result back to the list, which must drop one row. Last, it asks the HTTPS server for the
 * stored signature image.
 */
package it.dx.crtras.gestione.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.crtApplicationProva;
import it.dx.crtras.gestione.crtProva;
import it.dx.crtras.gestione.activity.liste.actElencoAperte;
import it.dx.crtras.gestione.librerie.db.crtDBHash;

public class actFirmaTest extends crtProva {

    @Test
    public void firmaConsegnaCR111A() throws Exception {
        accedi("autista", "S001");
        attendi(() -> new crtDBHash(app).existNOME("clienti"));
        actMenu menu = apri(actMenu.class);
        menu.findViewById(R.id.btn_sped_aperte).performClick();
        actElencoAperte aperte = Robolectric.buildActivity(actElencoAperte.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ListView lista = aperte.findViewById(R.id.listViewAperte);
        // Waits until the adapter exists and holds four rows, since calling getCount before the
        // adapter is set would throw.
        attendi(() -> lista.getAdapter() != null && lista.getAdapter().getCount() == 4);
        // il lettore a tastiera scrive il collo nella ricerca e invia: la spedizione è letta, l'esito si sblocca
        ((SearchView) aperte.findViewById(R.id.searchAperte)).setQuery("CR111A", true);
        // Row 0 is read after the search, so it is expected to be the searched shipment.
        lista.getAdapter().getView(0, null, lista).findViewById(R.id.Btn_Cons_Ape).performClick();
        // Drains the main looper so the outcome dialog is shown before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog esito = ShadowDialog.getLatestDialog();
        ((Spinner) esito.findViewById(R.id.sp_tipo_esiti_sped_dlg)).setSelection(1);
        // Idling after setSelection lets the spinner's selection listener update the dialog before
        // OK is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        esito.findViewById(R.id.btnOK_Esito_dlg).performClick();

        // Keeps the very intent that aperte started for a result, so receiveResult below matches
        // that request.
        Intent richiesta = shadowOf(aperte).getNextStartedActivityForResult().intent;
        actFirma firma = Robolectric.buildActivity(actFirma.class, richiesta).setup().get();
        EditText cognome = firma.findViewById(R.id.editCognome);
        View salva = firma.findViewById(R.id.save_firma);
        // First save with an empty surname is expected to put the required-field error on
        // editCognome.
        salva.performClick();
        assertEquals(firma.getText(R.string.err_richiesto), cognome.getError());
        cognome.setText("Bianchi");
        // Surname filled but the pad untouched: the expected result is an alert saying the
        // recipient has not signed.
        salva.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Il destinatario non ha firmato!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        View pad = firma.findViewById(R.id.ViewFirma);
        // A stroke goes down at (20,20), moves to (200,120) and lifts at (300,60), giving the pad
        // a drawing so the third save is accepted.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 120, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 300, 60, 0));
        salva.performClick();
        // The activity finishing marks that the save went through.
        attendi(firma::isFinishing);

        // firma was built on its own, so its result code and intent are delivered to aperte by
        // hand. After that the list is expected to go from 4 rows to 3.
        shadowOf(aperte).receiveResult(richiesta, shadowOf(firma).getResultCode(), shadowOf(firma).getResultIntent());
        assertEquals(3, lista.getAdapter().getCount());
        assertEquals(4, stato("CR111A"));
        // Checks that the server serves the signature file with an image/png content type.
        HttpURLConnection png = (HttpURLConnection) new URL("https://localhost:" + crtApplicationProva.server.portaHttps + "/Public/Firme/111.png").openConnection();
        assertEquals("image/png", png.getContentType());
    }
}
