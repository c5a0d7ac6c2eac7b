package it.dx.crtras.gestione;

import android.provider.Settings;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import it.dx.crtras.gestione.librerie.db.dxDBHelper;
import it.dx.crtras.server.crtServer;
import it.dx.crtras.service.crtApplication;

// Il telefono delle prove: prima che l'app parta avvia il server sostitutivo e vi punta le impostazioni.
public class crtApplicationProva extends crtApplication {

    public static crtServer server;

    @Override
    public void onCreate() {
        try {
            // le risposte e i lavori ancora in corso della prova precedente finiscono prima (scriverebbero nel DB nuovo)
            attendiQuiete();
            // dxDBHelper è un singleton: il telefono nuovo ha il suo DB, non quello della prova precedente
            Field db = dxDBHelper.class.getDeclaredField("sInstance");
            db.setAccessible(true);
            db.set(null, new dxDBHelper(this, "DBCRTRAS"));
            if (server != null) server.ferma();
            server = crtServer.avvia(0, 0, new File("target/server.p12"), new File("stubs/server/seed.json"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(getString(R.string.ed_pref_ip_interno), "127.0.0.1:" + server.portaHttps)
                .putString(getString(R.string.ed_pref_url_server1), "localhost:" + server.portaHttps)
                .putString(getString(R.string.ed_pref_url_server2), "localhost:" + server.portaHttps)
                .commit();
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "c0ffee0123456789");
        // Android avvia i provider del manifest prima dell'Application (Robolectric solo al primo uso): FirebaseInitProvider
        getContentResolver().acquireContentProviderClient(getPackageName() + ".firebaseinitprovider").close();
        super.onCreate();
    }

    static void attendiQuiete() throws InterruptedException {
        for (int quieti = 0, i = 0; quieti < 2 && i < 100; i++, quieti = occupata() ? 0 : quieti + 1) Thread.sleep(100);
    }

    // un thread esegue codice dell'app e non è fermo ad attendere messaggi nel suo Looper
    private static boolean occupata() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (t.getKey() == Thread.currentThread()) continue;
            boolean app = false, inAttesa = false;
            for (StackTraceElement e : t.getValue()) {
                app |= e.getClassName().startsWith("it.dx.crtras.gestione") || e.getClassName().startsWith("it.dx.crtras.service");
                inAttesa |= e.getClassName().equals("android.os.MessageQueue") && e.getMethodName().equals("next");
            }
            if (app && !inAttesa) return true;
        }
        return false;
    }
}
