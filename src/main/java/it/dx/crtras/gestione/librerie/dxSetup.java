/*
 * Stores and reads the app's persistent state: preference timers, two user records, privacy
 * consent flags, device ID and token, app switches, server URLs, camera choices, the pending
 * assignment and inventory shipment lists, and update flags. Almost everything lives in
 * SharedPreferences: the "userdetails" and "appdetails" files, or the default preferences, whose
 * keys partly come from string resources. An instance holds the Context it was built with and
 * reads timers once at construction. Other values are fetched fresh on every call. Shipment lists
 * are saved as JSON arrays of ids and rebuilt through crtDBSpedizioni.
 */
package it.dx.crtras.gestione.librerie;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import androidx.preference.PreferenceManager;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.db.crtDBSpedizioni;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.crtras.gestione.librerie.oggetti.crtUserApp;
import it.dx.librerie.dxLog;
import it.dx.librerie.dxPing;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public class dxSetup {


    /**
     * Read once in the constructor and final, so later changes to the preference are not seen by
     * an existing instance; a new dxSetup must be built to pick them up.
     */
    public final int timer_ordini;
    public final int timer_sincro;
    /**
     * Held in the stored unit times 1000 (see constructor) and, unlike the timers, may be
     * reassigned by callers after construction.
     */
    public int timeout_server;

    private final Context contesto;

    /**
     * Each preference key is a string resource, and its fallback is another string resource used
     * when the key is absent. Integer.parseInt throws NumberFormatException if the stored or
     * fallback text is not a whole number, so a bad value in settings fails construction.
     */
    public dxSetup(Context contesto) {
        this.contesto = contesto;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(contesto);
        timer_ordini = Integer.parseInt(Objects.requireNonNull(pref.getString(contesto.getResources().getString(R.string.ed_timer_ordini), contesto.getResources().getString(R.string.TIMER_ORDINI))));
        timer_sincro = Integer.parseInt(Objects.requireNonNull(pref.getString(contesto.getResources().getString(R.string.ed_timer_sincro), contesto.getResources().getString(R.string.TIMER_SINCRO))));
        // The stored value is scaled by 1000, e.g. a preference of "15" gives timeout_server =
        // 15000.
        timeout_server = Integer.parseInt(Objects.requireNonNull(pref.getString(contesto.getResources().getString(R.string.ed_timeout), contesto.getResources().getString(R.string.TIMEOUT_SERVER)))) * 1000;
    }

    /**
     * Writes the user under the plain keys, with no "_login" suffix, in one editor. Filiali are
     * stored as the JSON text from getStringFiliali, which getUserApp later parses back. commit()
     * writes synchronously and its boolean tells the caller whether the write reached disk.
     */
    public boolean SalvaUser(crtUserApp userApp, String filiale) {
        SharedPreferences.Editor prefUser = contesto.getSharedPreferences("userdetails", Context.MODE_PRIVATE).edit();
        prefUser.putInt("n_user", userApp.n_user);
        prefUser.putString("username", userApp.username);
        prefUser.putString("password", userApp.password);
        prefUser.putInt("livello", userApp.livello);
        prefUser.putInt("autista", userApp.autista);
        prefUser.putString("tokenFCM", userApp.tokenFCM);
        prefUser.putString("id_autista", userApp.id_autista);
        prefUser.putString("id_vettore", userApp.id_vettore);
        prefUser.putString("filiali", userApp.getStringFiliali());
        prefUser.putString("filiale", filiale);

        return prefUser.commit();
    }

    /**
     * Removes exactly the keys SalvaUser writes, including "filiale". apply() is asynchronous, so
     * a read in the same moment may still see old values in memory only until the edit lands, and
     * no failure is reported.
     */
    public void CancellaUser() {
        SharedPreferences.Editor prefUser = contesto.getSharedPreferences("userdetails", Context.MODE_PRIVATE).edit();
        prefUser.remove("n_user");
        prefUser.remove("username");
        prefUser.remove("password");
        prefUser.remove("livello");
        prefUser.remove("autista");
        prefUser.remove("tokenFCM");
        prefUser.remove("id_autista");
        prefUser.remove("id_vettore");
        prefUser.remove("filiali");
        prefUser.remove("filiale");

        prefUser.apply();
    }

    /**
     * Rebuilds a crtUserApp from the plain keys; absent keys give 0 or "". The "_login" keys
     * written by LogIn are not read here.
     */
    public crtUserApp getUserApp() {
        SharedPreferences pSharedPref = contesto.getApplicationContext().getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        crtUserApp userApp = new crtUserApp(contesto);

        userApp.n_user = pSharedPref.getInt("n_user", 0);
        userApp.username = pSharedPref.getString("username", "");
        userApp.password = pSharedPref.getString("password", "");
        userApp.livello = pSharedPref.getInt("livello", 0);
        userApp.autista = pSharedPref.getInt("autista", 0);
        userApp.tokenFCM = pSharedPref.getString("tokenFCM", "");
        userApp.id_autista = pSharedPref.getString("id_autista", "");
        userApp.id_vettore = pSharedPref.getString("id_vettore", "");

        // The default "[]" parses to an empty array, so a user saved without filiali yields no
        // entries rather than an exception.
        String filiali = pSharedPref.getString("filiali", "[]");
        // If the stored text is not a JSON array the constructor throws before any add, the
        // exception is swallowed, and the user is returned with no filiali appended.
        try {
            JSONArray jFiliali = new JSONArray(filiali);
            for (int i = 0; i < jFiliali.length(); i++) {
                userApp.filiali.add(jFiliali.optString(i));
            }
        } catch (JSONException ignored) {
        }

        return userApp;
    }

    /**
     * These four getters read the same plain keys as getUserApp, each opening the preferences file
     * again rather than caching.
     */
    public String getUsername() {
        SharedPreferences pSharedPref = contesto.getApplicationContext().getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        return pSharedPref.getString("username", "");
    }

    public String getPassword() {
        SharedPreferences pSharedPref = contesto.getApplicationContext().getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        return pSharedPref.getString("password", "");
    }

    public int getLivello() {
        SharedPreferences pSharedPref = contesto.getApplicationContext().getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        return pSharedPref.getInt("livello", 0);
    }

    /**
     * "filiale" is written by SalvaUser, LogIn and setFilialeLogin, but LogOut does not remove it;
     * only CancellaUser does, so after a logout this still returns the last chosen value.
     */
    public String getFiliale() {
        SharedPreferences pSharedPref = contesto.getApplicationContext().getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        return pSharedPref.getString("filiale", "");
    }

    //PRIVACY
    public boolean getAUT_DEVID() {
        // Consent flags live in the default preferences and read false until the matching setter
        // has stored true.
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean("aut_devid", false);
    }

    /**
     * The setters take a boxed Boolean and save with apply(), so no success value is returned;
     * unboxing a null argument throws NullPointerException.
     */
    public void setAUT_DEVID(Boolean b) {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.putBoolean("aut_devid", b);
        pref.apply();
    }

    public boolean getAUT_GPS() {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean("aut_gps", false);
    }

    public void setAUT_GPS(Boolean b) {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.putBoolean("aut_gps", b);
        pref.apply();
    }

    public boolean getAUT_PASSIVE() {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean("aut_passive", false);
    }
    public void setAUT_PASSIVE(Boolean b) {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.putBoolean("aut_passive", b );
        pref.apply();
    }

    public boolean getAUT_CAMERA() {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean("aut_camera", false);
    }

    public void setAUT_CAMERA(Boolean b) {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.putBoolean("aut_camera", b );
        pref.apply();
    }

    public boolean getAUT_WRITE() {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean("aut_write", false);
    }

    public void setAUT_WRITE(Boolean b) {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.putBoolean("aut_write", b );
        pref.apply();
    }

    public boolean getAUT_CALL() {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean("aut_call", false);
    }

    public void setAUT_CALL(Boolean b) {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.putBoolean("aut_call", b );
        pref.apply();
    }

    public boolean getAUT_BLUETOOTH() {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean("aut_bluetooth", false);
    }

    public void setAUT_BLUETOOTH(Boolean b) {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.putBoolean("aut_bluetooth", b );
        pref.apply();
    }

    public boolean getAUT_INSTALLAZIONE() {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean("aut_installazione", false);
    }

    public void setAUT_INSTALLAZIONE(Boolean b) {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.putBoolean("aut_installazione", b );
        pref.apply();
    }
    //end PRIVACY


    public String getDevID() {
        // Returns the literal "_errore_" when no ID has been stored, so callers can detect a
        // missing ID by comparing against that text instead of null or empty.
        SharedPreferences prefToken = contesto.getSharedPreferences("appdetails", Context.MODE_PRIVATE);
        return prefToken.getString("DEV_ID", "_errore_");
    }

    public void cancDevID() {
        SharedPreferences.Editor prefToken = contesto.getSharedPreferences("appdetails", Context.MODE_PRIVATE).edit();
        prefToken.remove("DEV_ID");
        prefToken.apply();
    }

    public void setDevID(String DEV_ID) {
        SharedPreferences prefToken = contesto.getSharedPreferences("appdetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefToken.edit();
        edit.putString("DEV_ID", DEV_ID);
        // The "IMEI" key is removed in the same edit that stores the new ID, so both changes are
        // applied together.
        edit.remove("IMEI");
        edit.apply();
    }

    public String getToken() {
        SharedPreferences prefToken = contesto.getSharedPreferences("appdetails", Context.MODE_PRIVATE);
        // Uses the same "_errore_" sentinel as getDevID when no token has been stored.
        return prefToken.getString("token", "_errore_");
    }

    public void cancToken() {
        SharedPreferences.Editor prefToken = contesto.getSharedPreferences("appdetails", Context.MODE_PRIVATE).edit();
        prefToken.remove("token");
        prefToken.apply();
    }

    public void setToken(String Token) {
        SharedPreferences prefToken = contesto.getSharedPreferences("appdetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefToken.edit();
        edit.putString("token", Token);
        edit.apply();
    }


    //NEW LOGIN
    public boolean isLogin() {
        SharedPreferences pSharedPref = contesto.getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        // A missing key is logged as an error but still treated as logged out; the log
        // distinguishes never-set from explicitly false only in the log, not in the return value.
        if (!pSharedPref.contains("is_login"))
            dxLog.e(contesto, "dxSETUP", "LOGIN NON IMPOSTATO");
        return pSharedPref.getBoolean("is_login", false);
    }

    /**
     * The "_login" getters read the session written by LogIn and cleared by LogOut, independent of
     * the record saved by SalvaUser.
     */
    public String getUsernameLogin() {
        SharedPreferences pSharedPref = contesto.getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        return pSharedPref.getString("username_login", "");
    }

    public String getPasswordLogin() {
        SharedPreferences pSharedPref = contesto.getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        return pSharedPref.getString("password_login", "");
    }

    public int getLivelloLogin() {
        SharedPreferences pSharedPref = contesto.getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        return pSharedPref.getInt("livello_login", 0);
    }

    public String getFilialeLogin() {
        SharedPreferences pSharedPref = contesto.getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        return pSharedPref.getString("filiale_login", "");
    }

    /**
     * Updates both the session key and the plain "filiale" key in one commit, so getFiliale and
     * getFilialeLogin agree afterwards.
     */
    public boolean setFilialeLogin(String filiale) {
        SharedPreferences.Editor prefUser = contesto.getSharedPreferences("userdetails", Context.MODE_PRIVATE).edit();
        prefUser.putString("filiale_login", filiale);
        prefUser.putString("filiale", filiale);
        return prefUser.commit();
    }

    /**
     * Copies every user field under a "_login" suffix, stores the chosen filiale under both the
     * session key and the plain "filiale" key, and marks the session active, all in one
     * synchronous commit.
     */
    public boolean LogIn(crtUserApp userApp, String filiale) {
        SharedPreferences.Editor prefUser = contesto.getSharedPreferences("userdetails", Context.MODE_PRIVATE).edit();
        prefUser.putInt("n_user_login", userApp.n_user);
        prefUser.putString("username_login", userApp.username);
        prefUser.putString("password_login", userApp.password);
        prefUser.putInt("livello_login", userApp.livello);
        prefUser.putInt("autista_login", userApp.autista);
        prefUser.putString("tokenFCM_login", userApp.tokenFCM);
        prefUser.putString("id_autista_login", userApp.id_autista);
        prefUser.putString("id_vettore_login", userApp.id_vettore);
        prefUser.putString("filiali_login", userApp.getStringFiliali());
        prefUser.putString("filiale_login", filiale);
        prefUser.putString("filiale", filiale);
        // Setting is_login in the same commit as the user fields means isLogin never reports true
        // before the session data is on disk.
        prefUser.putBoolean("is_login", true);
        return prefUser.commit();
    }

    /**
     * Removes every "_login" key and is_login, so isLogin afterwards logs the missing key and
     * returns false; the plain "filiale" key is left in place.
     */
    public boolean LogOut() {
        SharedPreferences.Editor prefUser = contesto.getSharedPreferences("userdetails", Context.MODE_PRIVATE).edit();
        prefUser.remove("n_user_login");
        prefUser.remove("username_login");
        prefUser.remove("password_login");
        prefUser.remove("livello_login");
        prefUser.remove("filiale_login");
        prefUser.remove("autista_login");
        prefUser.remove("tokenFCM_login");
        prefUser.remove("id_autista_login");
        prefUser.remove("id_vettore_login");
        prefUser.remove("filiali_login");
        prefUser.remove("is_login");

        return prefUser.commit();
    }

    // Decodes the login level as a bit mask of 8 permissions (bit 7 = 128 ... bit 0 = 1)
    public boolean[] getPermessiLogin() {
        // Index p of the result corresponds to bit value 2^p; the loop walks thresholds 128, 64,
        // ... 1 and subtracts each one that fits.
        boolean[] permessi = new boolean[8];
        Arrays.fill(permessi, false);

        int livello = getLivelloLogin();
        int soglia = 128;
        // Example: level 37 sets p=5 (37-32=5), p=2 (5-4=1), p=0 (1-1=0), the rest false. Level 0
        // or negative gives all false; 255 gives all true, and larger values also end with all
        // eight true because each threshold still fits.
        for (int p = 7; p >= 0; p--) {
            if (livello >= soglia) {
                permessi[p] = true;
                livello -= soglia;
            }
            soglia /= 2;
        }
        return permessi;
    }
    //end NEW LOGIN

    //SETTING APP
    public boolean getSwLogin() {
        // Switch keys come from string resources and defaults from boolean resources, so an unset
        // switch follows the build's configured default.
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean(contesto.getResources().getString(R.string.sw_salta_login), contesto.getResources().getBoolean(R.bool.SALTA_LOGIN));
    }

    public boolean setSwLogin(boolean b) {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.putBoolean(contesto.getResources().getString(R.string.sw_salta_login), b);
        return pref.commit();
    }

    public boolean getSwSalvaLog() {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean(contesto.getResources().getString(R.string.sw_salva_log), contesto.getResources().getBoolean(R.bool.SALVA_LOG));
    }

    /**
     * Static twin of the instance getter, reading the same key and default, for callers that have
     * a Context but no dxSetup instance.
     */
    public static boolean getSwSalvaLog(Context contesto) {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean(contesto.getResources().getString(R.string.sw_salva_log), contesto.getResources().getBoolean(R.bool.SALVA_LOG));
    }

    public boolean getSwOffline() {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean(contesto.getResources().getString(R.string.sw_offline), contesto.getResources().getBoolean(R.bool.SERVIZIO_OFFLINE));
    }

    public boolean getSwSincroGps() {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean(contesto.getResources().getString(R.string.sw_sincro_gps), contesto.getResources().getBoolean(R.bool.SINCRO_GPS));
    }

    /**
     * These static switch readers need only a Context and each reads one default-preferences
     * boolean with a resource default.
     */
    public static boolean getSwUpdate(Context contesto) {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean(contesto.getResources().getString(R.string.sw_update), contesto.getResources().getBoolean(R.bool.UPDATE));
    }

    public static boolean getSwPreAffidi(Context contesto) {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean(contesto.getResources().getString(R.string.sw_pre_affidi), contesto.getResources().getBoolean(R.bool.USA_PRE_AFFIDI));
    }

    public static boolean getSwIntentBarcode(Context contesto) {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean(contesto.getResources().getString(R.string.sw_intent_barcode), contesto.getResources().getBoolean(R.bool.USA_INTENT_BARCODE));
    }

    public static boolean getSwUsaFiliali(Context contesto) {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean(contesto.getResources().getString(R.string.sw_filiali), contesto.getResources().getBoolean(R.bool.USA_FILIALI));
    }
    public static boolean getSwAutoEsito(Context contesto) {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean(contesto.getResources().getString(R.string.sw_auto_esito), contesto.getResources().getBoolean(R.bool.USA_AUTO_ESITO));
    }
    public static boolean getSwCheckTarga(Context contesto) {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean(contesto.getResources().getString(R.string.sw_check_targa), contesto.getResources().getBoolean(R.bool.USA_CHECK_TARGA));
    }
    public static boolean getSwEntrataRapida(Context contesto) {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean(contesto.getResources().getString(R.string.sw_entrata_rapida), contesto.getResources().getBoolean(R.bool.USA_AUTO_ESITO));
    }
    //end SETTING APP


    // Pings both servers and returns the faster one; on a tie or equal results server 1 is preferred
    public String checkUrlMigliore() {
        // Fetching the URLs can rewrite stored preferences, since both getters replace certain
        // stored values with their fallback before returning.
        String urlServer2 = getURLServer2();
        String urlServer1 = getURLServer1();

        int ping_url1, ping_url2;
        try {
            ping_url1 = dxPing.Ping(new URL("http://" + urlServer2), contesto);
            ping_url2 = dxPing.Ping(new URL("http://" + urlServer1), contesto);
        } catch (MalformedURLException e) {
            dxLog.e(contesto, "dxSetup", "checkUrlMigliore Exception " + e);
            // A URL that cannot be built makes the method return null, so callers of this and
            // getURLMigliore must handle null.
            return null;
        }

        // When both results are equal and above 2000000, server 1 is returned before the general
        // comparison.
        if (ping_url1 == ping_url2 && ping_url1 > 2000000) {
            return urlServer1;
        }

        // Server 2 wins only when its ping result is strictly smaller; e.g. 120 against 120 or 300
        // against 150 both return server 1.
        if (ping_url1 < ping_url2) {
            return urlServer2;
        } else {
            return urlServer1;
        }
    }

    public String getURLServer1() {
        // If the stored value equals either of the two resource defaults checked here, it is
        // replaced by the server-1 fallback resource and that replacement is saved, so the next
        // read returns the fallback directly.
        String urlServer1 = PreferenceManager.getDefaultSharedPreferences(contesto).getString(contesto.getResources().getString(R.string.ed_pref_url_server1), contesto.getResources().getString(R.string.URL_VODAFONE_DEFAULT));
        if (urlServer1.equals(contesto.getResources().getString(R.string.URL_ESTERNO_DEFAULT)) || urlServer1.equals(contesto.getResources().getString(R.string.URL_INTERNO_DEFAULT))) {
            urlServer1 = contesto.getResources().getString(R.string.URL_VODAFONE_DEFAULT);
            setURLServer1(contesto.getResources().getString(R.string.URL_VODAFONE_DEFAULT));
        }
        return urlServer1;
    }

    /**
     * After removal getURLServer1 returns its fallback resource again.
     */
    public void cancURLServer1() {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.remove(contesto.getResources().getString(R.string.ed_pref_url_server1));
        pref.apply();
    }

    public void setURLServer1(String URL) {
        SharedPreferences.Editor pref1 = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref1.putString(contesto.getResources().getString(R.string.ed_pref_url_server1), URL);
        pref1.apply();
    }

    /**
     * Same substitution rule as server 1, but with the server-2 fallback resource.
     */
    public String getURLServer2() {
        String urlServer2 = PreferenceManager.getDefaultSharedPreferences(contesto).getString(contesto.getResources().getString(R.string.ed_pref_url_server2), contesto.getResources().getString(R.string.URL_EOLO_DEFAULT));
        if (urlServer2.equals(contesto.getResources().getString(R.string.URL_ESTERNO_DEFAULT)) || urlServer2.equals(contesto.getResources().getString(R.string.URL_INTERNO_DEFAULT))) {
            urlServer2 = contesto.getResources().getString(R.string.URL_EOLO_DEFAULT);
            setURLServer2(contesto.getResources().getString(R.string.URL_EOLO_DEFAULT));
        }
        return urlServer2;
    }

    public void cancURLServer2() {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.remove(contesto.getResources().getString(R.string.ed_pref_url_server2));
        pref.apply();
    }

    public void setURLServer2(String URL) {
        SharedPreferences.Editor pref1 = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref1.putString(contesto.getResources().getString(R.string.ed_pref_url_server2), URL);
        pref1.apply();
    }

    /**
     * Returns the stored value or the resource default, without the substitution applied to the
     * two server URLs.
     */
    public String getIPInterno() {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getString(contesto.getResources().getString(R.string.ed_pref_ip_interno), contesto.getResources().getString(R.string.IP_INTERNO_DEFAULT));
    }

    /**
     * Runs the full ping comparison on every call; nothing is cached, so each call blocks for both
     * pings.
     */
    public String getURLMigliore() {
        return checkUrlMigliore();
    }

    public Boolean isWiFi(){
        ConnectivityManager connManager = (ConnectivityManager) contesto.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checks every known network, not only the active one, and returns true as soon as any
        // reports type Wi-Fi; a null NetworkInfo is skipped.
        Network[] networks = connManager.getAllNetworks();
        for (Network net : networks) {
            NetworkInfo networkInfo = connManager.getNetworkInfo(net);
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                return true;
        }

        return false;
    }


    /**
     * Camera indexes are stored as strings; the default "-1" parses to -1 when none is chosen, and
     * a non-numeric stored string throws NumberFormatException.
     */
    public int getCameraBase(){ return Integer.parseInt(getCameraBaseString());}
    public String getCameraBaseString() {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getString(contesto.getResources().getString(R.string.ls_camera_base), "-1");
    }
    /**
     * The int overload converts to text and delegates, so both overloads write the same string key
     * with a synchronous commit.
     */
    public boolean setCameraBase(int camera){return setCameraBase(String.valueOf(camera));}
    public boolean setCameraBase(String camera) {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.putString(contesto.getResources().getString(R.string.ls_camera_base), camera);
        return pref.commit();
    }


    /**
     * Same storage scheme and "-1" default as the base camera, under its own resource key.
     */
    public int getCameraBarcode(){ return Integer.parseInt(getCameraBarcodeString());}
    public String getCameraBarcodeString() {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getString(contesto.getResources().getString(R.string.ls_camera_barcode), "-1");
    }
    public boolean setCameraBarcode(int camera){return setCameraBarcode(String.valueOf(camera));}
    public boolean setCameraBarcode(String camera) {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.putString(contesto.getResources().getString(R.string.ls_camera_barcode), camera);
        return pref.commit();
    }


    /**
     * An empty string means no assignment is pending; existAffido relies on this.
     */
    public String getIdAffido() {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getString("id_affido", "");
    }

    public boolean setIdAffido( String idAffido) {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.putString("id_affido", idAffido);
        return pref.commit();
    }

    /**
     * Removes only "id_affido"; the shipment and carrier lists for the new assignment are cleared
     * by their own methods.
     */
    public boolean cancIdAffidoAffido() {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.remove("id_affido");
        return pref.commit();
    }

    /**
     * True for any non-empty stored id, including whitespace.
     */
    public boolean existAffido() {
        return !getIdAffido().isEmpty();
    }


    /**
     * A null list returns false without touching storage; an empty list stores "[]". Only each
     * shipment's id is persisted, so other field values are not preserved and are reloaded from
     * the database on read.
     */
    public boolean setSpedNewAffido(ArrayList<crtSpedizione> arrSpedNewAffido) {
        if (arrSpedNewAffido == null)
            return false;

        JSONArray jSpedNewAffido = new JSONArray();
        for (int i = 0; i < arrSpedNewAffido.size(); i++) {
            jSpedNewAffido.put(arrSpedNewAffido.get(i).id);
        }
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        // The remove and put target the same key in one editor, so after commit the key holds the
        // new JSON text.
        pref.remove("sped_new_affido");
        pref.putString("sped_new_affido", jSpedNewAffido.toString());
        return pref.commit();
    }

    /**
     * Rebuilds the list in stored order. Ids found in the database come back with their first
     * barcode set as segnacollo; missing ids still produce an entry, so the result always has one
     * item per stored id.
     */
    public ArrayList<crtSpedizione> getSpedNewAffido() {
        JSONArray jSpedNewAffido = getJSONSpedNewAffido();
        ArrayList<crtSpedizione> arrSpedNewAffido = new ArrayList<>();
        crtSpedizione sped;
        crtDBSpedizioni dbSped = new crtDBSpedizioni(contesto);
        for (int i = 0; i < jSpedNewAffido.length(); i++) {
            sped = dbSped.getById(jSpedNewAffido.optString(i));
            if (sped != null) {
                sped.set1Segnacollo(sped.getPrimoBarcode());
                arrSpedNewAffido.add(sped);
            } else {
                // Placeholder for an id not in the database: only id is set and dettaglio is
                // false, letting callers tell it apart from a full record.
                sped = new crtSpedizione();
                // optInt reads the id as a number; an entry that is not numeric yields 0.
                sped.id = jSpedNewAffido.optInt(i);
                sped.dettaglio = false;
                arrSpedNewAffido.add(sped);
            }
        }
        return arrSpedNewAffido;
    }

    /**
     * Returns an empty array when the key is absent, empty or holds text that is not a JSON array,
     * so callers never receive null.
     */
    public JSONArray getJSONSpedNewAffido() {
        JSONArray jSpedNewAffido = new JSONArray();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(contesto);

        try {
            String newAffido = pref.getString("sped_new_affido", "");
            if (!newAffido.isEmpty())
                return new JSONArray(newAffido);
        } catch (JSONException ignored) {
        }

        return jSpedNewAffido;
    }

    public boolean cancSpedNewAffido() {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.remove("sped_new_affido");
        return pref.commit();
    }

    public String getVettNewAffido() {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getString("vett_new_affido", "");
    }

    public boolean setVettNewAffido(String s_id_autista) {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.remove("vett_new_affido");
        pref.putString("vett_new_affido", s_id_autista);
        return pref.commit();
    }
    public boolean cancVettNewAffido() {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.remove("vett_new_affido");
        return pref.commit();
    }


    /**
     * Same id-only JSON storage as setSpedNewAffido, under the inventory key; null returns false.
     */
    public boolean setSpedInventario(ArrayList<crtSpedizione> arrSpedInv) {
        if (arrSpedInv == null)
            return false;

        JSONArray jSpedInv = new JSONArray();
        for (int i = 0; i < arrSpedInv.size(); i++) {
            jSpedInv.put(arrSpedInv.get(i).id);
        }
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.remove("sped_inventario");
        pref.putString("sped_inventario", jSpedInv.toString());
        return pref.commit();
    }

    /**
     * Unlike getSpedNewAffido, ids not found in the database are dropped, so the result can be
     * shorter than the stored list.
     */
    public ArrayList<crtSpedizione> getSpedInventario() {
        JSONArray jSpedInv = getJSONSpedInventario();
        ArrayList<crtSpedizione> arrSpedInv = new ArrayList<>();
        crtSpedizione sped;
        crtDBSpedizioni dbSped = new crtDBSpedizioni(contesto);
        for (int i = 0; i < jSpedInv.length(); i++) {
            sped = dbSped.getById(jSpedInv.optString(i));
            if (sped != null) {
                sped.set1Segnacollo(sped.getPrimoBarcode());
                arrSpedInv.add(sped);
            }
        }
        return arrSpedInv;
    }

    /**
     * Empty array on absent, empty or unparsable data, mirroring getJSONSpedNewAffido.
     */
    public JSONArray getJSONSpedInventario() {
        JSONArray jSpedInv = new JSONArray();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(contesto);

        try {
            String spedInv = pref.getString("sped_inventario", "");
            if (!spedInv.isEmpty())
                return new JSONArray(spedInv);
        } catch (JSONException ignored) {
        }

        return jSpedInv;
    }

    public boolean cancSpedInventario() {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.remove("sped_inventario");
        return pref.commit();
    }


    /**
     * Instance and static versions read and write the same "in_aggiornamento" key, so a flag set
     * through one is seen by the other.
     */
    public boolean getInAggiornamento() {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean("in_aggiornamento", false);
    }
    static public boolean getInAggiornamento(Context contesto) {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean("in_aggiornamento", false);
    }

    public boolean setInAggiornamento(boolean b) {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.putBoolean("in_aggiornamento", b);
        return pref.commit();
    }
    /**
     * Synchronous commit, so the flag is on disk when this returns true.
     */
    static public boolean setInAggiornamento(Context contesto, boolean b) {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.putBoolean("in_aggiornamento", b);
        return pref.commit();
    }

    /**
     * Separate "da_aggiornare" flag, only reachable through static methods; it defaults to false
     * until set.
     */
    static public boolean isDaAggiornare(Context contesto) {
        return PreferenceManager.getDefaultSharedPreferences(contesto).getBoolean("da_aggiornare", false);
    }
    static public boolean setDaAggiornare(Context contesto, boolean b) {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
        pref.putBoolean("da_aggiornare", b);
        return pref.commit();
    }


}
