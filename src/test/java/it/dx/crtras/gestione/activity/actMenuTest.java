/*
 * Robolectric tests of the menu screen. Each test logs in, opens actMenu and then drives a scan, a
 * broadcast from an external reader or a button. It then checks either the activity started next
 * or how many requests of a command the works table holds. The helper richieste counts requests by
 * the start of their JSON text. The assertions therefore rely on each request being stored as a
 * JSON array whose first element is the command name.
 */
package it.dx.crtras.gestione.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.TimerTask;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.spedizioni.actDettaglioSpedizione;
import it.dx.crtras.gestione.crtProva;
import it.dx.crtras.gestione.librerie.db.crtDBWorks;
import it.dx.crtras.service.crtWork;

public class actMenuTest extends crtProva {

    private actMenu menu;

    private void apriMenu() {
        accedi("magazzino", "S001");
        menu = apri(actMenu.class);
    }

    // richieste del comando nel registro dei lavori; risposte = quelle a cui il server ha già risposto
    private int richieste(String comando, boolean risposte) {
        int n = 0;
        // The prefix includes the closing quote, so counting che_roba_e does not also count a
        // command whose name only begins with it. With risposte true, a work counts only once its
        // esito is set.
        for (crtWork w : new crtDBWorks(app).getAll())
            if (w.richiesta.startsWith("[\"" + comando + "\"") && (w.esito || !risposte)) n++;
        return n;
    }

    // chiuso il menu, il timer che ne aggiorna la schermata è fermo
    @Test
    public void chiusoFermaAggiornamento() {
        accedi("magazzino", "S001");
        // The activity is taken through its whole lifecycle down to destroy. Scheduling a
        // brand-new TimerTask throws IllegalStateException only when the timer is cancelled or its
        // thread has ended, so the assertion shows that destroying the menu stops
        // TimerRefreshLayout.
        menu = Robolectric.buildActivity(actMenu.class).setup().pause().stop().destroy().get();
        assertThrows(IllegalStateException.class, () -> menu.TimerRefreshLayout.schedule(new TimerTask() {
            public void run() {
            }
        }, 1));
    }

    @Test
    public void cheRobaEApreDettaglio() {
        apriMenu();
        scansiona("CR105A");
        attendi(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent aperta = shadowOf(menu).getNextStartedActivity();
        assertEquals(actDettaglioSpedizione.class.getName(), aperta.getComponent().getClassName());
        assertTrue(aperta.getStringExtra("sped").contains("CR105A"));
    }

    @Test
    public void codiceNonSpedizioneNonApreNulla() {
        apriMenu();
        scansiona("ZZ999");
        // Waiting for the answered request before idling the main looper lets the reply be handled
        // first. Without it, the null check would pass merely because no reply had arrived yet.
        attendi(() -> richieste("che_roba_e", true) == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    // due letture, la seconda consegnata due volte dal lettore: allo schermo arrivano due codici
    @Test
    public void scannerEsternoSenzaDoppioni() {
        apriMenu();
        scansiona("CR105A");
        // The count is traced as follows: the scan of CR105A gives 1, the first broadcast of
        // CR106A gives 2, and the repeated broadcast must add nothing, so the expected total is 2.
        Intent lettura = new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "CR106A")
                .putExtra("scan_result_one", new Bundle());
        app.sendBroadcast(lettura);
        app.sendBroadcast(lettura);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, richieste("che_roba_e", false));
    }

    @Test
    public void scannerEsternoIgnoratoSenzaImpostazione() {
        apriMenu();
        // dxMenuTest shows that the barcode-intent setting starts off. With it off, a reader
        // broadcast must queue no request at all.
        app.sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "CR105A"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, richieste("che_roba_e", false));
    }

    @Test
    public void scansioneConFoglioRientroApertoCercaIlFoglio() {
        apriMenu();
        // Once the fdr button has been clicked, a scanned R5 must become a get_dett_fdr request
        // instead of che_roba_e. Both counts include requests not yet answered.
        menu.findViewById(R.id.btn_check_fdr).performClick();
        scansiona("R5");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, richieste("get_dett_fdr", false));
        assertEquals(0, richieste("che_roba_e", false));
    }
}
