/*
 * Robolectric tests of GPS handling started by MainActivity. The fix helper stores the
 * sw_sincro_gps setting, logs in, starts MainActivity and feeds one simulated fix, after which the
 * position must be in the offline store. With sync on, a ret_pos request must also be answered by
 * the server; with sync off, none is queued. Destroying MainActivity must leave no location
 * listener registered.
 */
package it.dx.crtras.gestione.librerie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import it.dx.crtras.gestione.MainActivity;
import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.crtProva;
import it.dx.crtras.gestione.librerie.db.crtDBWorks;
import it.dx.crtras.service.crtWork;

public class dxLocationManagerTest extends crtProva {

    // MainActivity, con i permessi concessi, mette in ascolto il GPS; il telefono riceve un fix
    private ActivityController<MainActivity> fix(boolean sincroGps) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.sw_sincro_gps), sincroGps).commit();
        accedi("autista", "S001");
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Location posizione = new Location(LocationManager.GPS_PROVIDER);
        posizione.setLatitude(45.4642);
        posizione.setLongitude(9.19);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(posizione);
        shadowOf(Looper.getMainLooper()).idle();
        // The position is saved as a JSON array of latitude then longitude, whatever the sync
        // setting.
        assertEquals("[45.4642,9.19]", dxServer.getOffline(app).getString("Posizione", ""));
        return main;
    }

    private List<crtWork> retPos() {
        List<crtWork> l = new ArrayList<>();
        for (crtWork w : new crtDBWorks(app).getAll()) if (w.richiesta.startsWith("[\"ret_pos\"")) l.add(w);
        return l;
    }

    @Test
    public void posizioneSalvataEInviata() {
        fix(true);
        attendi(() -> retPos().size() == 1 && retPos().get(0).esito);
        // The request carries the ANDROID_ID that crtApplicationProva sets, then the user, then
        // the coordinates as strings.
        assertEquals("[\"ret_pos\",\"c0ffee0123456789\",\"autista\",\"45.4642\",\"9.19\"]", retPos().get(0).richiesta);
    }

    @Test
    public void posizioneSoloSalvataSenzaSincro() {
        fix(false);
        assertEquals(0, retPos().size());
    }

    // chiusa MainActivity (uscita dall'app), il GPS non resta in ascolto
    @Test
    public void chiusaFineAscolto() {
        fix(false).pause().stop().destroy();
        assertEquals(0, shadowOf(app.getSystemService(LocationManager.class)).getLocationUpdateListeners().size());
    }
}
