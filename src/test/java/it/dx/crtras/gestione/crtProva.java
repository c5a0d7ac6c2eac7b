package it.dx.crtras.gestione;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import it.dx.crtras.gestione.librerie.db.crtDBUtenti;
import it.dx.crtras.gestione.librerie.db.dxDBHelper;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.dxSetup;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.crtras.gestione.librerie.oggetti.crtUserApp;
import it.dx.crtras.service.crtApplication;

// Base delle prove: l'app parte contro il server sostitutivo, con i permessi concessi come farebbe l'utente.
@RunWith(RobolectricTestRunner.class)
@Config(application = crtApplicationProva.class)
public abstract class crtProva {

    protected crtApplication app;

    @Before
    public void preparaTelefono() throws Exception {
        app = (crtApplication) RuntimeEnvironment.getApplication();
        // Points the shared instance at this test's app before the first receiver is registered.
        campoBroadcast("mAppContext").set(LocalBroadcastManager.getInstance(app), app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tests log in from the local user list, so wait until the list has arrived and at least
        // one user is saved.
        attendi(() -> app.UtentiArrivati && app.getSharedPreferences("dxUtenti", 0).getInt("n_utenti", 0) > 0);
    }

    // LocalBroadcastManager è un singleton: i ricevitori della prova precedente vanno tolti, e il suo contesto
    // (ricreato magari da una risposta tardiva della prova precedente) deve essere l'app di questa prova
    @After
    public void azzeraBroadcast() throws Exception {
        // With the instance cleared, the next getInstance builds a fresh one with no receivers.
        campoBroadcast("mInstance").set(null, null);
        // anche la coda delle snackbar è un singleton: una snackbar senza scadenza bloccherebbe quelle della prova dopo
        Field snackbar = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbar.setAccessible(true);
        snackbar.set(null, null);
        // ogni prova è un processo nuovo: il gestore dei crash installato da uno schermo della prova finisce con lei
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private static Field campoBroadcast(String nome) throws Exception {
        Field campo = LocalBroadcastManager.class.getDeclaredField(nome);
        campo.setAccessible(true);
        return campo;
    }

    // fa scorrere il tempo finché la condizione vale (le risposte del server arrivano su altri thread)
    protected void attendi(BooleanSupplier condizione) {
        // Each round sleeps 20 ms of real time and advances the main looper 100 ms. At most 300
        // rounds: about 6 s real, 30 s of looper time.
        for (int i = 0; i < 300 && !condizione.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checked again after the loop, so a condition met on the last round still passes.
        if (!condizione.getAsBoolean()) throw new AssertionError("Tempo scaduto");
    }

    // attende che le risposte del server e i lavori che queste avviano siano finiti
    protected void attendiQuiete() {
        try {
            // An interrupt only shortens the wait; the main looper is still drained below.
            crtApplicationProva.attendiQuiete();
        } catch (InterruptedException ignored) {
        }
        // Once background threads are quiet, run what they posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // accesso come dlgLogin dopo il controllo della password
    protected crtUserApp accedi(String username, String filiale) {
        crtDBUtenti utenti = new crtDBUtenti(app);
        utenti.Carica();
        crtUserApp utente = utenti.get(username);
        // Same state dlgLogin sets, but with no password check; the user must exist in the saved
        // list.
        new dxSetup(app).LogIn(utente, filiale);
        app.UtenteLogOn = utente;
        app.setFiliale(filiale);
        return utente;
    }

    // attende che la sincronizzazione d'avvio abbia riempito le anagrafiche (clienti, autisti, vettori, zone, giri del seme)
    protected void attendiAnagrafiche() {
        dxDBHelper db = dxDBHelper.getInstance(app, "DBCRTRAS");
        attendi(() -> {
            try {
                // Counts are the seed's rows. An SQLiteException, e.g. a table not created yet,
                // means not ready.
                return db.count("clienti") == 6 && db.count("autisti") == 3 && db.count("vettori") == 2 && db.count("zone") == 2 && db.count("giri") == 2;
            } catch (SQLiteException e) {
                return false;
            }
        });
    }

    // stato della spedizione secondo il server (seconda richiesta, come fa la lettura di un barcode)
    protected int stato(String barcode) {
        // -1 means no answer yet; the receiver stores an empty or missing list as 100.
        int[] stato = {-1};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ArrayList<crtSpedizione> l = intent.getParcelableArrayListExtra("sped");
                stato[0] = l == null || l.isEmpty() ? 100 : l.get(0).stato;
                // Removes itself, so repeated calls don't pile up receivers.
                LocalBroadcastManager.getInstance(app).unregisterReceiver(this);
            }
        }, new IntentFilter(app.getString(R.string.intent_ret_sped_by_barcode)));
        dxServer.getSpedByBarcode(app, barcode);
        attendi(() -> stato[0] >= 0);
        return stato[0];
    }

    // lettura dello scanner esterno (broadcast del lettore NLS)
    protected void scansiona(String codice) {
        // Committed before the broadcast, so the switch is already on when the scan arrives.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.sw_intent_barcode), true).commit();
        app.sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", codice));
    }

    // testo dell'ultima snackbar mostrata nello schermo
    protected String snack(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView t = a.findViewById(com.google.android.material.R.id.snackbar_text);
        // Gives an empty string when no snackbar is shown.
        return t == null ? "" : t.getText().toString();
    }

    // lascia scadere la snackbar mostrata (comparsa, 2,75 s, scomparsa): una nuova, in coda dietro a lei, il
    // SnackbarManager la tiene solo con un riferimento debole, e il GC la può perdere prima che tocchi a lei
    protected void scadeSnack() {
        // 4 s covers the 2.75 s display plus the show and hide animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    protected <T extends Activity> T apri(Class<T> classe) {
        // setup takes the activity through create, start and resume to visible.
        return Robolectric.buildActivity(classe).setup().get();
    }
}
