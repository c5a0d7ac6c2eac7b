/*
 * Wraps the system LocationManager to forward position updates to dxServer and to read last known
 * positions. The constructor builds one AscoltoPosizione listener for each of the GPS, network and
 * passive providers. InAscolto registers those listeners, each fix is sent on with an indoor flag
 * read from the app, and FineAscolto unregisters all three. getLocation reads stored fixes in the
 * order GPS, network, passive. Without the coarse location permission, nothing is registered and
 * the last-fix readers return null.
 */
package it.dx.crtras.gestione.librerie;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.librerie.dxLog;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.content.Context.LOCATION_SERVICE;

public class dxLocationManager {

    /**
     * Passed to requestLocationUpdates as the minimum movement in metres, so the distance
     * condition is 1000 m.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 1000;
    /**
     * 1000 * 60 * 10 = 600000 ms, so updates arrive at most about every ten minutes.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 10;

    final String GPS_PROVIDER = LocationManager.GPS_PROVIDER;
    final String NETWORK_PROVIDER = LocationManager.NETWORK_PROVIDER;
    final String PASSIVE_PROVIDER = LocationManager.PASSIVE_PROVIDER;

    private final LocationManager Manager;

    private AscoltoPosizione ascoltoGPS;
    private AscoltoPosizione ascoltoNETWORK;
    private AscoltoPosizione ascoltoPASSIVE;

    public dxLocationManager(Context mContext) {

        Manager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);

        initProvider(mContext);

    }

    /**
     * Each listener keeps its provider name so that onLocationChanged can tell how precise the fix
     * that reached it is.
     */
    private void initProvider(Context mContext) {
        ascoltoGPS = new AscoltoPosizione(mContext, GPS_PROVIDER);
        ascoltoNETWORK = new AscoltoPosizione(mContext, NETWORK_PROVIDER);
        ascoltoPASSIVE = new AscoltoPosizione(mContext, PASSIVE_PROVIDER);
    }

    @SuppressWarnings("MissingPermission")
    public void InAscolto(Context mContext) {

        int risultato;
        risultato = ActivityCompat.checkSelfPermission(mContext, ACCESS_COARSE_LOCATION);

        if (risultato == PackageManager.PERMISSION_GRANTED ) {

            // Only providers the device reports are registered, and any provider other than these
            // three is skipped. Calling this again with a listener that is already registered
            // updates its registration rather than adding a second one.
            for (String provider : Manager.getAllProviders()) {
                switch (provider) {
                    case GPS_PROVIDER:
                        Manager.requestLocationUpdates(GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES,
                                ascoltoGPS);

                        break;

                    case NETWORK_PROVIDER:
                        Manager.requestLocationUpdates(NETWORK_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES,
                                ascoltoNETWORK);
                        break;

                    case PASSIVE_PROVIDER:
                        Manager.requestLocationUpdates(PASSIVE_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES,
                                ascoltoPASSIVE);

                        break;
                }
            }
        }
    }

    /**
     * Removing a listener that was never registered, for example when permission was missing, has
     * no effect, so this is always safe to call after construction.
     */
    public void FineAscolto() {
        Manager.removeUpdates(ascoltoGPS);
        Manager.removeUpdates(ascoltoNETWORK);
        Manager.removeUpdates(ascoltoPASSIVE);
    }

    class AscoltoPosizione implements LocationListener {

        final Context contesto;
        final String provider;

        double latitudine;
        double longitudine;

        AscoltoPosizione(Context mContext, String Provider) {
            contesto = mContext;
            provider = Provider;
        }

        @Override
        public void onLocationChanged(Location location) {
            boolean Indoor_Mode = false;
            try {
                // The cast fails when the listener was built with a context that is not a
                // crtActivity, such as a service. The exception is caught and logged, and the fix
                // is then sent as not indoor.
                Indoor_Mode = ((crtActivity) contesto).getApp().isInInterno;
            } catch (Exception noActivity) {
                dxLog.e(contesto, provider, "mosso, activity non riconosciuta");

            }

            latitudine = location.getLatitude();
            longitudine = location.getLongitude();

            // Latitude and longitude are kept in this listener, but the full Location goes to the
            // server together with the indoor flag.
            dxServer.setPosizione(contesto, location, Indoor_Mode);

            // a fix from a more precise provider stops the less precise ones
            if (provider.equals(GPS_PROVIDER)) {
                Manager.removeUpdates(ascoltoNETWORK);
                Manager.removeUpdates(ascoltoPASSIVE);
            } else if (provider.equals(NETWORK_PROVIDER)) {
                Manager.removeUpdates(ascoltoPASSIVE);
            }

            // Calls InAscolto again with this listener's context, which registers listeners for
            // every provider the device reports.
            InAscolto(contesto);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {
            // Only the loss of GPS shows a dialog. When the network or passive provider is turned
            // off, nothing is shown.
            if (provider.equals(GPS_PROVIDER)) {
                dxDialog dialog = new dxDialog(contesto);
                dialog.GPSOff.mostra(dxDialog.clickEXIT);
            }
        }
    }

    public boolean GPSisEnabled() {
        return Manager.isProviderEnabled(GPS_PROVIDER);
    }

    public boolean NETWORKisEnabled() {
        return Manager.isProviderEnabled(NETWORK_PROVIDER);
    }

    public boolean PASSIVEisEnabled() {
        return Manager.isProviderEnabled(PASSIVE_PROVIDER);
    }

    /**
     * Returns the passive provider when neither of the other two is enabled, without checking
     * whether passive itself is enabled.
     */
    public String getBestProvider() {
        if (GPSisEnabled()) {
            return GPS_PROVIDER;
        } else if (NETWORKisEnabled()) {
            return NETWORK_PROVIDER;
        } else {
            return PASSIVE_PROVIDER;
        }
    }

    /**
     * Returns null when permission is missing, and also when the provider has no stored fix, so
     * callers cannot tell these two cases apart.
     */
    @SuppressWarnings("MissingPermission")
    public Location getLocationGPS(Context mContext) {
        int risultato;
        risultato = ActivityCompat.checkSelfPermission(mContext, ACCESS_COARSE_LOCATION);

        if (risultato == PackageManager.PERMISSION_GRANTED ) {
            return Manager.getLastKnownLocation(GPS_PROVIDER);
        }
        return null;
    }

    @SuppressWarnings("MissingPermission")
    public Location getLocationNetwork(Context mContext) {
        int risultato;
        risultato = ActivityCompat.checkSelfPermission(mContext, ACCESS_COARSE_LOCATION);

        if (risultato == PackageManager.PERMISSION_GRANTED ) {
            return Manager.getLastKnownLocation(NETWORK_PROVIDER);
        }
        return null;
    }

    @SuppressWarnings("MissingPermission")
    public Location getLocationPassive(Context mContext) {
        int risultato;
        risultato = ActivityCompat.checkSelfPermission(mContext, ACCESS_COARSE_LOCATION);

        if (risultato == PackageManager.PERMISSION_GRANTED ) {
            return Manager.getLastKnownLocation(PASSIVE_PROVIDER);
        }
        return null;
    }

    // a latitude of exactly 0 is treated as no fix
    public Location getLocation(Context mContext) {

        Location locazione;

        if (GPSisEnabled()) {
            locazione = getLocationGPS(mContext);
            if (locazione != null) {
                if (locazione.getLatitude() == 0.00) locazione = null;
            }

        } else {
            locazione = null;
        }

        if (locazione == null) {
            if (NETWORKisEnabled()) {
                locazione = getLocationNetwork(mContext);
                if (locazione != null) {
                    if (locazione.getLatitude() == 0.0) locazione = null;
                }
            }
        }

        if (locazione == null) {
            if (PASSIVEisEnabled()) {
                locazione = getLocationPassive(mContext);
                if (locazione != null) {
                    if (locazione.getLatitude() == 0.0) locazione = null;
                }
            }
        }

        return locazione;
    }


}
