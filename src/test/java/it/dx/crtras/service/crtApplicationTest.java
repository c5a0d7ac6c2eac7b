/*
 * Starts the real application with all three server addresses in preferences pointed at a port
 * nobody listens on. It then checks what startup queued and what failed. SenzaServer writes those
 * preferences before calling super.onCreate, so the startup requests carry the closed address. The
 * test reads back the works whose URL contains that address. It then drives the main looper until
 * two transmission-error broadcasts have arrived, or about 20 seconds have passed.
 */
package it.dx.crtras.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.db.crtDBWorks;

/**
 * The Config makes Robolectric create SenzaServer as the application before the test method runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = crtApplicationTest.SenzaServer.class)
public class crtApplicationTest {

    // il telefono senza server: le impostazioni puntano a una porta chiusa di questa macchina
    public static class SenzaServer extends crtApplication {
        /**
         * Static so the test can match stored works by URL; it is set on each application start.
         */
        static String server;

        @Override
        public void onCreate() {
            // Binding to port 0 obtains a free port from the OS. Closing the socket straight away
            // leaves that port unbound, so connections to it are refused.
            try (ServerSocket chiusa = new ServerSocket(0)) {
                server = "127.0.0.1:" + chiusa.getLocalPort();
            } catch (IOException e) {
                // Without a free port the environment itself is broken, so startup fails with an
                // IllegalStateException.
                throw new IllegalStateException(e);
            }
            // The same address goes into all three server settings, so whichever one the app picks
            // is the closed port.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getString(R.string.ed_pref_ip_interno), server)
                    .putString(getString(R.string.ed_pref_url_server1), server).putString(getString(R.string.ed_pref_url_server2), server).commit();
            // Called last: the works created during startup carry this address, which requires the
            // preferences to be written first.
            super.onCreate();
        }
    }

    // senza server raggiungibile l'app parte, chiede utenti e dati iniziali e segnala l'errore di trasmissione
    @Test
    public void avvioSenzaServer() throws Exception {
        crtApplication app = (crtApplication) RuntimeEnvironment.getApplication();
        List<String> errori = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                errori.add(intent.getStringExtra("comando"));
            }
        }, new IntentFilter(app.getString(R.string.errore_trasmissione)));

        List<String> comandi = new ArrayList<>();
        for (crtWork w : new crtDBWorks(app).getAll())
            if (w.url.contains(SenzaServer.server)) comandi.add(w.richiesta);
        assertEquals(2, comandi.size());
        assertTrue(comandi.get(0).contains("lista_user"));
        assertTrue(comandi.get(1).contains("get_start_dati"));

        // Up to 200 rounds, each with 100 ms of real sleep and 100 ms of looper time, about 20
        // seconds at most. The real sleep lets the network threads fail, and idleFor runs what
        // they post to the main thread.
        for (int i = 0; i < 200 && errori.size() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Two errors, one for each of the two commands queued against the closed address.
        assertEquals(2, errori.size());
    }
}
