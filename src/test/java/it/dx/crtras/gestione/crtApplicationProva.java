package it.dx.crtras.gestione;

import android.provider.Settings;

import androidx.preference.PreferenceManager;

import java.io.File;

import it.dx.crtras.server.crtServer;
import it.dx.crtras.service.crtApplication;

// Il telefono delle prove: prima che l'app parta avvia il server sostitutivo e vi punta le impostazioni.
public class crtApplicationProva extends crtApplication {

    public static crtServer server;

    @Override
    public void onCreate() {
        try {
            if (server != null) server.ferma();
            server = crtServer.avvia(0, 0, new File("target/server.p12"), new File("stubs/server/seed.json"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(getString(R.string.ed_pref_ip_interno), "127.0.0.1:" + server.portaHttp)
                .putString(getString(R.string.ed_pref_url_server1), "localhost:" + server.portaHttps)
                .putString(getString(R.string.ed_pref_url_server2), "localhost:" + server.portaHttps)
                .commit();
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "c0ffee0123456789");
        // Android avvia i provider del manifest prima dell'Application (Robolectric solo al primo uso): FirebaseInitProvider
        getContentResolver().acquireContentProviderClient(getPackageName() + ".firebaseinitprovider").close();
        super.onCreate();
    }
}
