/*
 * Robolectric tests of actMenu's options menu: settings, log, erasing the local database or the
 * works table, reloading start data, the update check from Info, the Info fields and logout. The
 * menu helper opens actMenu as magazzino and clicks one item, and rispondiSi confirms the latest
 * alert. anagrafiche counts the local rows of every master list. ricaricateUnaVolta waits for
 * loading to end and compares those counts and the hash rows with the seed data.
 */
package it.dx.crtras.gestione.librerie;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import it.dx.crtras.gestione.MainActivity;
import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actImpostazioni;
import it.dx.crtras.gestione.activity.actLog;
import it.dx.crtras.gestione.activity.actMenu;
import it.dx.crtras.gestione.crtApplicationProva;
import it.dx.crtras.gestione.crtProva;
import it.dx.crtras.gestione.librerie.db.crtDBHash;
import it.dx.crtras.gestione.librerie.db.dxDBHelper;
import it.dx.crtras.gestione.librerie.db.crtDBWorks;

public class dxMenuTest extends crtProva {

    private actMenu menu(int voce) {
        accedi("magazzino", "S001");
        actMenu act = apri(actMenu.class);
        shadowOf(act).clickMenuItem(voce);
        return act;
    }

    // il tocco su SI esegue la risposta e basta: le risposte del server arrivano almeno 50 ms dopo
    private void rispondiSi() {
        // idle lets the alert appear. After the click, runOneTask runs a single queued task
        // instead of draining the queue.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    // righe di ogni anagrafica locale: tabelle del DB, veicoli e tipi giacenza
    private int[] anagrafiche() {
        dxDBHelper db = dxDBHelper.getInstance(app, "DBCRTRAS");
        // Slots 0 to 5 follow the tabelle array, slot 6 is vehicles and slot 7 is giacenza types.
        // A table whose count throws is taken as 0.
        int[] n = new int[8];
        String[] tabelle = {"clienti", "autisti", "vettori", "dest_pre", "zone", "giri"};
        for (int i = 0; i < tabelle.length; i++)
            try {
                n[i] = db.count(tabelle[i]);
            } catch (RuntimeException tabellaAssente) {
                n[i] = 0;
            }
        n[6] = dxServer.getVeicoli(app).size();
        n[7] = dxServer.getTipiGiacenza(app).size();
        return n;
    }

    // finita la risposta a get_start_dati e i lavori che avvia, le anagrafiche sono ricaricate una volta sola: le righe del seme
    // (clienti, autisti, vettori, dest pre, zone, giri, veicoli, tipi giacenza) e i loro hash
    private void ricaricateUnaVolta(int hash) {
        attendi(() -> app.UtentiArrivati);
        attendiQuiete();
        // The expected counts, in anagrafiche order, are 6 clienti, 3 autisti, 2 vettori, 3
        // dest_pre, 2 zone, 2 giri, 2 vehicles and 11 giacenza types. The hash table must hold
        // exactly the number of rows passed in.
        assertArrayEquals(new int[]{6, 3, 2, 3, 2, 2, 2, 11}, anagrafiche());
        assertEquals(hash, new crtDBHash(app).count());
    }

    private boolean piene() {
        for (int n : anagrafiche()) if (n == 0) return false;
        return true;
    }

    @Test
    public void impostazioniCambianoSetup() {
        Intent avviata = shadowOf(menu(R.id.action_settings)).getNextStartedActivity();
        assertEquals(actImpostazioni.class.getName(), avviata.getComponent().getClassName());
        actImpostazioni imp = Robolectric.buildActivity(actImpostazioni.class, avviata).setup().get();
        PreferenceFragmentCompat frag = (PreferenceFragmentCompat) imp.getSupportFragmentManager().findFragmentById(R.id.settings_container);

        assertFalse(dxSetup.getSwIntentBarcode(app));
        // Clicking the preference toggles the switch. The value is then read back through dxSetup,
        // so the preference key and that getter must agree.
        frag.findPreference(app.getString(R.string.sw_intent_barcode)).performClick();
        assertTrue(dxSetup.getSwIntentBarcode(app));
    }

    @Test
    public void logMostraIlFile() {
        Intent avviata = shadowOf(menu(R.id.action_Log)).getNextStartedActivity();
        actLog log = Robolectric.buildActivity(actLog.class, avviata).setup().get();
        TextView testo = log.findViewById(R.id.LogView);
        // The log screen must show the get_start_dati call made at start once it has read the
        // file.
        attendi(() -> testo.getText().toString().contains("get_start_dati"));
    }

    @Test
    public void cancellaDataBaseSvuotaERicarica() {
        // Before the erase, all eight lists must be non-empty and 10 hash rows present, so the
        // zero counts that follow are caused by the erase itself.
        attendi(() -> piene() && new crtDBHash(app).count() == 10);
        menu(R.id.action_Invalid_DB);
        assertEquals("Cancello TUTTO il DataBase ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        rispondiSi();

        // new int[8] is all zeros, so every list must be empty right after the answer.
        assertArrayEquals(new int[8], anagrafiche());
        assertEquals(0, new crtDBHash(app).count());
        ricaricateUnaVolta(10);
    }

    @Test
    public void aggiornaDatiIniziali() {
        // Loading and all pending work must be over before the reload starts, so it compares
        // against fully saved data.
        attendiAnagrafiche();
        attendiQuiete();
        menu(R.id.action_Aggiorna_Inizio);
        rispondiSi();

        // Right after confirming, UtentiArrivati must be false again and the hash table empty.
        // ricaricateUnaVolta then waits for the flag to turn true.
        assertFalse(app.UtentiArrivati);
        assertEquals(0, new crtDBHash(app).count());
        // i veicoli, uguali a quelli salvati, non si riscrivono e il loro hash non torna
        ricaricateUnaVolta(9);
        assertFalse(new crtDBHash(app).existNOME("veicoli"));
    }

    @Test
    public void cancellaLavori() {
        menu(R.id.action_Invalid_Works);
        // The table must hold works before the answer; otherwise an empty table afterwards would
        // prove nothing.
        assertTrue(new crtDBWorks(app).count() > 0);
        rispondiSi();
        assertEquals(0, new crtDBWorks(app).count());
    }

    // Info → Aggiorna: il feed del server dell'app; la risposta è l'ultimo dialogo col titolo atteso
    private AlertDialog aggiorna(int titolo) {
        menu(R.id.action_info);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_aggiorna).performClick();
        // The wait also matches the title, because an earlier alert may still be the latest one
        // until the reply arrives.
        attendi(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && app.getString(titolo).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void infoAggiornaScaricaLaVersioneNuova() throws Exception {
        // Setting latestVersionCode to 2 in the server store makes the feed report a newer
        // version. The expected download URL is the https base of the request followed by the
        // stored relative path, as versione builds it.
        crtApplicationProva.server.db.getJSONObject("versione").put("latestVersionCode", 2);
        aggiorna(R.string.appupdater_update_available).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDownloadManager download = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, download.getRequestCount());
        assertEquals("https://localhost:" + crtApplicationProva.server.portaHttps + "/Android/gestione.apk",
                shadowOf(download.getRequest(0)).getUri().toString());
    }

    @Test
    public void infoAggiornaSenzaVersioneNuova() {
        // With the seed version unchanged, the only check is that the dialog title says no update
        // is available.
        aggiorna(R.string.appupdater_update_not_available);
    }

    @Test
    public void infoMostraDati() {
        menu(R.id.action_info);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("magazzino", ((EditText) info.findViewById(R.id.ed_username_info)).getText().toString());
        assertEquals(new dxSetup(app).getDevID(), ((EditText) info.findViewById(R.id.ed_imei_info)).getText().toString());
        assertEquals("0", ((EditText) info.findViewById(R.id.ed_dbsped_info)).getText().toString());
        assertEquals(String.valueOf(new crtDBWorks(app).countAperti()), ((EditText) info.findViewById(R.id.ed_works_info)).getText().toString());
        assertTrue(((EditText) info.findViewById(R.id.ed_versione_info)).getText().toString().startsWith("v"));
    }

    @Test
    public void logoutTornaAlLogin() {
        actMenu act = menu(R.id.action_Logout);
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
        assertFalse(new dxSetup(app).isLogin());
    }
}
