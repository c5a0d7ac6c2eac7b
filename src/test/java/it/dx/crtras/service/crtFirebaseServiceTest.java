/*
 * Hands FCM messages straight to the app's messaging service and checks the effect on screen. A
 * text message for the logged-in user shows a dialog, in actMenu or in MainActivity. One addressed
 * to another user shows nothing. A command message makes the open list request its data again and
 * report it with a snackbar. Two payload forms are used: title and body, with sender and text
 * split by ### in the body, or separate mitt, dest and testo keys.
 */
package it.dx.crtras.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import it.dx.crtras.gestione.MainActivity;
import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.activity.liste.actElencoAperte;
import it.dx.crtras.gestione.crtProva;
import it.dx.crtras.gestione.librerie.db.crtDBWorks;

public class crtFirebaseServiceTest extends crtProva {

    // il messaggio FCM consegnato al servizio dell'app: coppie chiave, valore
    private void ricevi(String... dati) {
        RemoteMessage.Builder messaggio = new RemoteMessage.Builder("server@fcm.googleapis.com");
        // Arguments are read two at a time, so an odd count fails with an index-out-of-bounds
        // error.
        for (int i = 0; i < dati.length; i += 2) messaggio.addData(dati[i], dati[i + 1]);
        // onMessageReceived is called directly on a service built by Robolectric, without Firebase
        // delivery. The idle then runs whatever the service posted to the main thread.
        Robolectric.setupService(crtFirebaseService.class).onMessageReceived(messaggio.build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int richiesteAperte() {
        int n = 0;
        // Counts stored elenco_aperte requests; each load of the open list adds one.
        for (crtWork w : new crtDBWorks(app).getAll()) if (w.richiesta.startsWith("[\"elenco_aperte\"")) n++;
        return n;
    }

    private void mostrato(String titolo, String testo) {
        AlertDialog msg = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(titolo, shadowOf(msg).getTitle().toString());
        assertEquals(testo, shadowOf(msg).getMessage().toString());
    }

    @Test
    public void messaggioMostratoNelMenu() {
        accedi("autista", "S001");
        apri(actMenu.class);
        // The body splits at ### into sender magazzino and text Passa in ufficio. The title
        // autista matches the logged-in user.
        ricevi("title", "autista", "body", "magazzino###Passa in ufficio");
        mostrato("Messaggio da magazzino", "Passa in ufficio");
    }

    @Test
    public void messaggioMostratoInMainActivity() {
        accedi("autista", "S001");
        // As in dxLocationManagerTest, MainActivity needs this permission state to start normally.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        apri(MainActivity.class);
        // The same kind of message in the mitt, dest and testo form.
        ricevi("mitt", "magazzino", "dest", "autista", "testo", "Ritiro urgente");
        mostrato("Messaggio da magazzino", "Ritiro urgente");
    }

    @Test
    public void messaggioPerAltroUtenteIgnorato() {
        accedi("autista", "S001");
        apri(actMenu.class);
        ricevi("title", "vettore", "body", "magazzino###Passa in ufficio");
        // No dialog at all, because the title vettore differs from the logged-in autista.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void comandoRicaricaAperte() {
        accedi("autista", "S001");
        attendiAnagrafiche();
        actMenu menu = apri(actMenu.class);
        menu.findViewById(R.id.btn_sped_aperte).performClick();
        actElencoAperte aperte = Robolectric.buildActivity(actElencoAperte.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ListView lista = aperte.findViewById(R.id.listViewAperte);
        attendi(() -> lista.getAdapter() != null && lista.getAdapter().getCount() == 4);
        // Opening the screen sent the first request.
        assertEquals(1, richiesteAperte());
        // A comando message whose body after ### is elenco_aperte makes the open screen ask for
        // the list again, so the request count goes from 1 to 2.
        ricevi("title", "comando", "body", "comando###elenco_aperte");
        assertEquals("Ci sono novità! Ho aggiornato l'elenco.", snack(aperte));
        assertEquals(2, richiesteAperte());
        // The reload returns the same four rows.
        attendi(() -> lista.getAdapter().getCount() == 4);
    }
}
