/*
 * Wraps the app's exchanges with a remote backend and keeps the data it returns on the device.
 * Request methods mostly pass an action name and string arguments to dxAPI.chiedi, some only after
 * isOffline reports a connection. Reply methods take JSONArray payloads and either store them in
 * the private "offline" SharedPreferences or clear a local table and hand the JSON text to a
 * dxAppBack job on the thread pool. Results reach the UI as LocalBroadcastManager intents named by
 * string resources. A per-dataset hash in crtDBHash goes out with each start request, and the
 * reply is unpacked by position in setStart and setDatiAfterLogin. The shared state is that
 * preferences file, the local database tables and the UtentiArrivati flag on crtApplication.
 */
package it.dx.crtras.gestione.librerie;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.db.crtDBAutisti;
import it.dx.crtras.gestione.librerie.db.crtDBClienti;
import it.dx.crtras.gestione.librerie.db.crtDBDestPre;
import it.dx.crtras.gestione.librerie.db.crtDBDestSFM;
import it.dx.crtras.gestione.librerie.db.crtDBGiri;
import it.dx.crtras.gestione.librerie.db.crtDBHash;
import it.dx.crtras.gestione.librerie.db.crtDBSpedizioni;
import it.dx.crtras.gestione.librerie.db.crtDBUtenti;
import it.dx.crtras.gestione.librerie.db.crtDBVettori;
import it.dx.crtras.gestione.librerie.db.crtDBZone;
import it.dx.crtras.gestione.librerie.oggetti.crtAutista;
import it.dx.crtras.gestione.librerie.oggetti.crtManutenzione;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.crtras.gestione.librerie.oggetti.crtVeicolo;
import it.dx.crtras.gestione.librerie.oggetti.crtVettore;
import it.dx.crtras.service.crtApplication;
import it.dx.librerie.dxFileUpload;
import it.dx.librerie.dxLog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Every member is static and the class keeps no fields, so callers pass a Context each time and
 * all lasting state lives in preferences, database helpers or the application object.
 */
public class dxServer {

    ////////////////////////// OFFLINE /////////////////////////////////////////////////////////////

    public static SharedPreferences getOffline(Context ctx){
        // Taken from the application context, so every caller in the process reads and writes the
        // same "offline" preferences file whatever Context it holds. The flags, version, position,
        // vehicle and maintenance lists below all use this file.
        return ctx.getApplicationContext().getSharedPreferences("offline",Context.MODE_PRIVATE);
    }

    ////////////////////////// WORKS ///////////////////////////////////////////////////////////////

    public static boolean isTopActivity(Context ctx,String cls) {

        ComponentName componentInfo;

        // Only tasks owned by this app are listed here, and only the first one's top activity is
        // compared.
        ActivityManager manager = (ActivityManager) ctx.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        // With no tasks componentInfo stays null, and the method then returns false.
        if(!tasks.isEmpty()){
            componentInfo = tasks.get(0).getTaskInfo().topActivity;
        } else {
            componentInfo = null;
        }
        if(componentInfo != null) {
            // getClassName is the fully qualified class name, so cls must include the package; a
            // simple class name never matches.
            return componentInfo.getClassName().equals(cls);
        } else {
            return false;
        }
    }

    public static boolean isOffline(Context ctx) {
        // Only checks that an active network is connected. It does not show that the backend can
        // be reached, so a request can still fail after this returns false.
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return !(info != null && info.isConnected());
    }

    public static boolean InEsecuzione(Context ctx){
        // The flag is stored as the text "true" or "false". A missing key falls back to "false",
        // so the answer is false until setInEsecuzione(ctx, true) has been committed.
        return Objects.requireNonNull(getOffline(ctx).getString("OrdineInEsecuzione", "false")).equals("true");
    }

    public static boolean setInEsecuzione(Context ctx,boolean esec){
        SharedPreferences.Editor temp = getOffline(ctx).edit();
        temp.putString("OrdineInEsecuzione",String.valueOf(esec));
        // commit writes synchronously and returns whether the write succeeded, unlike the apply
        // calls elsewhere, so the caller learns if the flag was saved.
        return temp.commit();
    }

    public static String getOrdineStart(Context ctx){
        // Gives an empty string until setOrdineStart has stored a value.
        return getOffline(ctx).getString("OrdineStart", "");
    }

    public static boolean setOrdineStart(Context ctx,String ordine){
        SharedPreferences.Editor temp = getOffline(ctx).edit();
        temp.putString("OrdineStart",ordine);
        return temp.commit();
    }

    ////////////////////////// WORKS ///////////////////////////////////////////////////////////////

    public static void eseguiWorks(Context ctx) {
        // executeOnExecutor with THREAD_POOL_EXECUTOR lets this job run alongside other dxAppBack
        // jobs instead of waiting in the default serial queue.
        new dxAppBack().crea(ctx).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "eseguiWorks");
    }

    public static void loadFileLog(Context ctx) {
        // Plain execute() uses AsyncTask's default serial executor, so this job waits behind any
        // other serial AsyncTask.
        new dxAppBack().crea(ctx).execute("loadFileLog");
    }

    ////////////////////////// START ///////////////////////////////////////////////////////////////

    public static void askStart(Context ctx, String imei, boolean addopt) {
        // Only an online device clears UtentiArrivati and sends the request. The flag stays false
        // until setUserApp handles the user list in the reply.
        if (!isOffline(ctx)) {

            ((crtApplication)ctx.getApplicationContext()).UtentiArrivati = false;

            crtDBHash dbHash = new crtDBHash(ctx);

            // Each dataset contributes its stored hash, or an empty string when crtDBHash has no
            // row of that name.
            String HUtenti    = dbHash.existNOME("utenti") ? dbHash.getByNome("utenti") : "";
            String HClienti   = dbHash.existNOME("clienti") ? dbHash.getByNome("clienti") : "";
            String HAutisti   = dbHash.existNOME("autisti") ? dbHash.getByNome("autisti") : "";
            String HVettori   = dbHash.existNOME("vettori") ? dbHash.getByNome("vettori") : "";
            String HVeicoli   = dbHash.existNOME("veicoli") ? dbHash.getByNome("veicoli") : "";
            String HSFM       = dbHash.existNOME("sfm") ? dbHash.getByNome("sfm") : "";
            String HGiacenze  = dbHash.existNOME("giacenze") ? dbHash.getByNome("giacenze") : "";
            String HDestPre   = dbHash.existNOME("destpre") ? dbHash.getByNome("destpre") : "";
            String HZone      = dbHash.existNOME("zone") ? dbHash.getByNome("zone") : "";
            String HGiri      = dbHash.existNOME("giri") ? dbHash.getByNome("giri") : "";

            // The ten hashes follow the imei in the order utenti, clienti, autisti, vettori,
            // veicoli, sfm, giacenze, destpre, zone, giri. setStart reads the reply's dataset
            // pairs in the same order.
            new dxAPI(ctx).chiedi("get_start_dati", imei,
                    HUtenti,HClienti,HAutisti,HVettori,HVeicoli,HSFM,HGiacenze,HDestPre,HZone,HGiri);

        } else {
            // When offline nothing is requested. The error is logged and the errore_trasmissione
            // intent is broadcast instead.
            dxLog.e(ctx, "BackgroundDX", "Non connesso ad internet");
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent(ctx.getString(R.string.errore_trasmissione)));
        }
    }

    public static void askSemaforo(Context ctx,String imei) {
        // The short form never drops the stored hashes.
        askSemaforo(ctx,imei,false);
    }

    public static void askSemaforo(Context ctx, String imei, boolean dropHashES) {
        if(!isOffline(ctx)) {

            // Dropping and recreating the hash table first means the lookups below run against the
            // fresh table rather than the old hashes.
            if(dropHashES) {

                // Listeners get intent_inizio_agg_db before the request goes out, in both branches
                // that send one.
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent(ctx.getString(R.string.intent_inizio_agg_db)));

                ((crtApplication)ctx.getApplicationContext()).UtentiArrivati = false;

                crtDBHash dbHash = new crtDBHash(ctx);
                dbHash.dropTabella();
                dbHash.creaTabella();

                dbHash = new crtDBHash(ctx);

                String HUtenti    = dbHash.existNOME("utenti") ? dbHash.getByNome("utenti") : "";
                String HClienti   = dbHash.existNOME("clienti") ? dbHash.getByNome("clienti") : "";
                String HAutisti   = dbHash.existNOME("autisti") ? dbHash.getByNome("autisti") : "";
                String HVettori   = dbHash.existNOME("vettori") ? dbHash.getByNome("vettori") : "";
                String HVeicoli   = dbHash.existNOME("veicoli") ? dbHash.getByNome("veicoli") : "";
                String HSFM       = dbHash.existNOME("sfm") ? dbHash.getByNome("sfm") : "";

                // Only the first six hashes are sent. The giacenze, destpre, zone and giri slots
                // are passed as empty strings, unlike askStart, which sends all ten.
                new dxAPI(ctx).chiedi("get_start_dati", imei,
                        HUtenti,HClienti,HAutisti,HVettori,HVeicoli,HSFM,"","","","");

            } else {

                // Without a drop, the request is sent only when dxSetup reports no update in
                // progress. Otherwise no start intent is broadcast and no request is made.
                if (!dxSetup.getInAggiornamento(ctx.getApplicationContext())) {

                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent(ctx.getString(R.string.intent_inizio_agg_db)));

                    ((crtApplication)ctx.getApplicationContext()).UtentiArrivati = false;

                    crtDBHash dbHash = new crtDBHash(ctx);

                    String HUtenti    = dbHash.existNOME("utenti") ? dbHash.getByNome("utenti") : "";
                    String HClienti   = dbHash.existNOME("clienti") ? dbHash.getByNome("clienti") : "";
                    String HAutisti   = dbHash.existNOME("autisti") ? dbHash.getByNome("autisti") : "";
                    String HVettori   = dbHash.existNOME("vettori") ? dbHash.getByNome("vettori") : "";
                    String HVeicoli   = dbHash.existNOME("veicoli") ? dbHash.getByNome("veicoli") : "";
                    String HSFM       = dbHash.existNOME("sfm") ? dbHash.getByNome("sfm") : "";

                    new dxAPI(ctx).chiedi("get_start_dati", imei,
                            HUtenti,HClienti,HAutisti,HVettori,HVeicoli,HSFM,"","","","");
                }

            }

            // Built after both branches whenever the device is online, even when the in-progress
            // check skipped the request.
            new dxSetup(ctx);
        } else {
            dxLog.e(ctx, "BackgroundDX", "Non connesso ad internet");
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent(ctx.getString(R.string.errore_trasmissione)));
        }
    }

    /**
     * Pack layout: element 0 is an array of [version code, apk url], and element 1 is not read
     * here. Elements 2 to 21 are ten pairs of data array then hash. For example, pack[4] holds
     * clienti and pack[5] its hash, and pack[20] and pack[21] hold giri.
     */
    public static void setStart(Context ctx, JSONArray pack){
        JSONArray temp;

        temp = pack.optJSONArray(0);
        // A missing version code becomes 0 and a missing url becomes the url_apk resource.
        setLastVers(ctx, temp.optInt(0,0),temp.optString(1,ctx.getText(R.string.url_apk).toString()));

        // intent_agg_imei is broadcast after the version has been stored and before any dataset is
        // applied.
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent(ctx.getString(R.string.intent_agg_imei)));

        temp = pack.optJSONArray(2);
        String hash;
        // optString returns an empty string for a missing index, never null, so a pair is skipped
        // only when its array is absent. A missing hash is passed on as an empty string.
        if (temp != null && (hash = pack.optString(3)) != null) {
            setUserApp(ctx,temp, hash);
        }

        temp = pack.optJSONArray(4);
        if (temp != null && (hash = pack.optString(5)) != null) {
            setClienti(ctx,temp, hash);
        }

        temp = pack.optJSONArray(6);
        if (temp != null && (hash = pack.optString(7)) != null) {
            setAutisti(ctx,temp, hash);
        }

        temp = pack.optJSONArray(8);
        if (temp != null && (hash = pack.optString(9)) != null) {
            setVettori(ctx,temp, hash);
        }

        temp = pack.optJSONArray(10);
        if (temp != null && (hash = pack.optString(11)) != null) {
            setVeicoli(ctx,temp, hash);
        }

        temp = pack.optJSONArray(12);
        if (temp != null && (hash = pack.optString(13)) != null) {
            setDestSFM(ctx,temp, hash);
        }

        temp = pack.optJSONArray(14);
        if (temp != null && (hash = pack.optString(15)) != null) {
            setTipiGiacenza(ctx,temp, hash);
        }

        temp = pack.optJSONArray(16);
        if (temp != null && (hash = pack.optString(17)) != null) {
            setDestPre(ctx,temp, hash);
        }

        temp = pack.optJSONArray(18);
        if (temp != null && (hash = pack.optString(19)) != null) {
            setZone(ctx,temp, hash);
        }

        temp = pack.optJSONArray(20);
        if (temp != null && (hash = pack.optString(21)) != null) {
            setGiri(ctx,temp, hash);
        }

        // Pattern letter D is the day of the year (1 to 366), not the day of the month, so the
        // 32nd day of a year is written as "32/" followed by the two-digit year and the time. The
        // value is saved under "SincroStart" with apply, which writes asynchronously.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("D/yy HH:mm:ss", Locale.ITALY);
        String date = simpleDateFormat.format(new Date());
        getOffline(ctx).edit().putString("SincroStart",date).apply();
    }

    public static void askDatiAfterLogin(Context ctx) {
        // When offline the request is skipped silently, with no log and no broadcast.
        if (!isOffline(ctx))
            new dxAPI(ctx).chiedi("get_dati_after_login");
    }

    /**
     * Data arrays arrive as JSON text at indexes 0 to 5, 7, 8 and 18. Their hashes sit at 10 to 17
     * and 19, and indexes 6 and 9 are not read. Trace: veicoli text is at 2 and its hash at 12,
     * vettori at 3 with hash 13, zone at 7 with hash 16, sfm at 18 with hash 19.
     */
    public static void setDatiAfterLogin(Context ctx, JSONArray pack) {
        try {
            // new JSONArray on the empty string that optString gives for a missing index throws
            // JSONException. All nine arrays are parsed before any set call, so one missing or
            // malformed entry applies nothing.
            JSONArray clienti  = new JSONArray(pack.optString(0));
            JSONArray autisti  = new JSONArray(pack.optString(1));
            JSONArray veicoli  = new JSONArray(pack.optString(2));
            JSONArray vettori  = new JSONArray(pack.optString(3));
            JSONArray giacenze = new JSONArray(pack.optString(4));
            JSONArray destpre  = new JSONArray(pack.optString(5));
            JSONArray zone     = new JSONArray(pack.optString(7));
            JSONArray giri     = new JSONArray(pack.optString(8));
            JSONArray destsfm  = new JSONArray(pack.optString(18));

            crtDBHash dbHash = new crtDBHash(ctx);

            // When the reply has no hash at that index, the hash already stored under the same
            // name is reused. getByNome runs for every dataset even when the reply supplies a
            // hash.
            String HClienti  = pack.optString(10,dbHash.getByNome("clienti"));
            String HAutisti  = pack.optString(11,dbHash.getByNome("autisti"));
            String HVettori  = pack.optString(13,dbHash.getByNome("vettori"));
            String HVeicoli  = pack.optString(12,dbHash.getByNome("veicoli"));
            String HGiacenze = pack.optString(14,dbHash.getByNome("giacenze"));
            String HDestPre  = pack.optString(15,dbHash.getByNome("destpre"));
            String HZone     = pack.optString(16,dbHash.getByNome("zone"));
            String HGiri     = pack.optString(17,dbHash.getByNome("giri"));
            String HSFM      = pack.optString(19,dbHash.getByNome("sfm"));

            // Each setter ignores a null or empty array, so an empty list from the server leaves
            // that dataset's local data as it was.
            setClienti(ctx, clienti, HClienti);
            setAutisti(ctx, autisti, HAutisti);
            setVettori(ctx, vettori, HVettori);
            setVeicoli(ctx, veicoli, HVeicoli);
            setTipiGiacenza(ctx, giacenze, HGiacenze);
            setDestPre(ctx, destpre, HDestPre);
            setDestSFM(ctx, destsfm, HSFM);

            // dxSetup is built after the first seven datasets are handed off and before zone and
            // giri. Its getSwOffline value then decides whether intent_fine_agg_db is broadcast.
            dxSetup setup = new dxSetup(ctx);

            setZone(ctx, zone, HZone);
            setGiri(ctx, giri, HGiri);

            if (setup.getSwOffline())
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent(ctx.getString(R.string.intent_fine_agg_db)));

        } catch (JSONException e) {
            // On a parse error only a log line is written and intent_fine_agg_db is not broadcast.
            dxLog.e(ctx, "dxServer", "setDatiAfterLogin Errore");
        }
    }

    /**
     * Both keys are removed and written again in one editor. apply updates the in-memory
     * preferences at once, so listeners of the broadcast below already read the new values with
     * getLastVers.
     */
    public static void setLastVers(Context ctx, int v, String url) {
        SharedPreferences.Editor temp = getOffline(ctx).edit();
        temp.remove("lastvers");
        temp.remove("urlvers");
        temp.putInt("lastvers", v);
        temp.putString("urlvers", url);
        temp.apply();
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent(ctx.getString(R.string.intent_agg_last_vers)));
    }

    public static Integer getLastVers(Context ctx){
        // Gives 0 until setLastVers has run; the int is boxed into the Integer return type.
        return getOffline(ctx).getInt("lastvers", 0);
    }

    public static int getAppVers(Context ctx) {
        int versionCode;
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            // The installed package's own version code is read. A lookup failure gives 0, the same
            // value getLastVers reports when nothing is stored.
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            dxLog.e(ctx, "dxServer", "Errore getAppVers"+e);
            versionCode = 0;
        }
        return versionCode;
    }

    public static void aggToken(Context ctx, String token) {
        // The token is sent first and then saved through dxSetup. The request is made without
        // checking connectivity.
        new dxAPI(ctx).chiedi("login_token",token);
        new dxSetup(ctx).setToken(token);
    }

    ////////////////////////// USER APP ////////////////////////////////////////////////////////////

    public static void askUserApp(Context ctx) {
        // Delegates with dropHash set to false.
        askUserApp(ctx,false);
    }

    public static void askUserApp(Context ctx, boolean dropHash) {
        // The request is sent without a connectivity check.
        new dxAPI(ctx).chiedi("lista_user");
    }

    /**
     * A null list logs an error and returns with no broadcast, leaving UtentiArrivati as it was. A
     * non-empty list is imported, then its hash replaces the stored one. An empty list replaces
     * only the hash and keeps the user table. Both non-null cases set UtentiArrivati to true and
     * broadcast intent_agg_el_userapp.
     */
    public static void setUserApp(Context ctx, JSONArray users, String hash) {
        dxLog.i(ctx, "dxServer", "setUserApp start");

        crtDBUtenti db = new crtDBUtenti(ctx);

        if (users == null) {
            dxLog.e(ctx, "ListaUser", "Impossibile ottere la lista Utenti !");
        } else {

            if(users.length() > 0) {
                // The import runs on the calling thread before the hash is replaced, so the new
                // hash is recorded only after importaListaUtenti returns.
                db.importaListaUtenti(users);

                crtDBHash dbHash = new crtDBHash(ctx);
                // delete followed by add replaces the "utenti" row, so the table holds one hash
                // per name.
                dbHash.delete("utenti");
                dbHash.add("utenti", hash);

                // (Utenti arrivati = true)
                ((crtApplication)ctx.getApplicationContext()).UtentiArrivati = true;
            } else {
                // nessun utente

                crtDBHash dbHash = new crtDBHash(ctx);
                // In this branch the user table is left unchanged while the hash is still replaced
                // with the server's.
                dbHash.delete("utenti");
                dbHash.add("utenti", hash);

                // (Utenti arrivati = true)
                ((crtApplication)ctx.getApplicationContext()).UtentiArrivati = true;
            }

            LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent(ctx.getString(R.string.intent_agg_el_userapp)));

            dxLog.i(ctx, "dxServer", "Intent inviato");
        }
    }

    public static void askUtenti(Context ctx) {
        new dxAPI(ctx).chiedi("lista_utenti");
    }

    /**
     * Nothing is stored. The list is forwarded as JSON text in the "utenti" extra, and a null or
     * empty list sends no intent.
     */
    public static void setUtenti(Context ctx, JSONArray users) {
        if (users == null) {
            dxLog.e(ctx, "ListaUser", "Impossibile ottere la lista Utenti !");
        } else {
            if(users.length() > 0){
                Intent temp = new Intent(ctx.getString(R.string.intent_agg_el_utenti));
                temp.putExtra("utenti", users.toString());
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(temp);
            }
        }
    }

    ////////////////////////// CLIENTI /////////////////////////////////////////////////////////////

    public static void cancClienti(Context ctx) {
        // Drops the whole clients table; the callers below refill it afterwards.
        crtDBClienti db = new crtDBClienti(ctx);
        db.dropTabella();
    }

    public static void askClienti(Context ctx) {
        // The clients request defaults to sector "0", while autisti and vettori default to "2".
        askClienti(ctx,"0");
    }

    public static void askClienti(Context ctx, String settore) {
        if (!isOffline(ctx)) {
            // When offline the request is skipped silently.
            new dxAPI(ctx).chiedi("lista_clienti",settore);
        }
    }

    public static void setClienti(Context ctx, JSONArray clienti, String hash) {
        if (clienti != null && clienti.length() > 0) {
            // The table is dropped on the calling thread before the import job is queued. Until
            // the job finishes, readers see no clients, and a null or empty array leaves the old
            // data in place.
            cancClienti(ctx);
            // The job receives the JSON text of the array and the hash as plain string arguments
            // after its name.
            new dxAppBack().crea(ctx).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "setClienti", clienti.toString(), hash);
        }
    }

    public static void getClientiEntrare(Context ctx, boolean dropHash) {
        new dxAPI(ctx).chiedi("get_clienti_entrare");
    }

    ////////////////////////// AUTISTI /////////////////////////////////////////////////////////////

    public static void cancAutisti(Context ctx) {
        // Clears both the "autisti" preference key and the drivers table, so no older copy
        // survives in either store.
        SharedPreferences.Editor temp = getOffline(ctx).edit();
        temp.remove("autisti");
        temp.apply();
        crtDBAutisti.dropTabella(ctx);
    }

    public static void askAutisti(Context ctx) {
        askAutisti(ctx,"2");
    }

    public static void askAutisti(Context ctx, String settore) {
        if (!isOffline(ctx)) {
            new dxAPI(ctx).chiedi("lista_autisti",settore);
        }
    }

    public static void setAutisti(Context ctx, JSONArray autisti, String hash) {
        if (autisti != null && autisti.length() > 0) {
            cancAutisti(ctx);
            // Same order as setClienti: clear synchronously, then import with the hash on the
            // thread pool.
            new dxAppBack().crea(ctx).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "setAutisti", autisti.toString(), hash);
        }
    }

    public static ArrayList<crtAutista> getAutisti(Context ctx) {
        // Reads straight from the drivers table, so the result is empty while a setAutisti import
        // is still running after its clear.
        return new crtDBAutisti(ctx).getAll();
    }

    public static ArrayList<crtAutista> getAutisti(Context ctx, Integer stato) {
        // Filters the drivers table by stato; the stato values themselves are defined outside this
        // class.
        return new crtDBAutisti(ctx).getByStato(stato);
    }

    ////////////////////////// VETTORI /////////////////////////////////////////////////////////////

    public static void cancVettori(Context ctx) {
        // Like cancAutisti, clears the "vettori" preference key and drops the carriers table.
        SharedPreferences.Editor temp = getOffline(ctx).edit();
        temp.remove("vettori");
        temp.apply();
        crtDBVettori.dropTabella(ctx);
    }

    public static void askVettori(Context ctx) {
        askVettori(ctx,"2");
    }

    public static void askVettori(Context ctx, String settore){
        if (!isOffline(ctx)) {
            new dxAPI(ctx).chiedi("lista_vettori",settore);
        }
    }

    public static void setVettori(Context ctx, JSONArray vettori, String hash) {
        if (vettori != null && vettori.length() > 0 ) {
            cancVettori(ctx);
            // Carriers go through the same clear-then-queue sequence, with a null or empty array
            // changing nothing.
            new dxAppBack().crea(ctx).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "setVettori", vettori.toString(), hash);
        }
    }

    public static ArrayList<crtVettore> getVettori(Context ctx) {
        // Reads the carriers table directly; a setVettori import still running after its clear
        // yields an empty list here.
        return new crtDBVettori(ctx).getAll();
    }

    public static ArrayList<crtVettore> getVettori(Context ctx, Integer stato) {
        return new crtDBVettori(ctx).getByStato(stato);
    }

    ////////////////////////// ZONE ////////////////////////////////////////////////////////////////

    public static void cancZone(Context ctx) {
        // Drops the zones table; setZone calls it before queuing the import.
        new crtDBZone(ctx,false).dropTabella();
    }

    public static void setZone(Context ctx, JSONArray zone, String hash){
        if (zone != null && zone.length() > 0) {
            cancZone(ctx);
            new dxAppBack().crea(ctx).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "setZone", zone.toString(), hash);
        }
    }

    ////////////////////////// GIRI ////////////////////////////////////////////////////////////////

    public static void cancGiri(Context ctx) {
        // Drops the giri table; setGiri calls it before queuing the import.
        new crtDBGiri(ctx).dropTabella();
    }

    public static void setGiri(Context ctx, JSONArray giri, String hash){
        if (giri != null && giri.length() > 0) {
            cancGiri(ctx);
            new dxAppBack().crea(ctx).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "setGiri", giri.toString(), hash);
        }
    }

    ////////////////////////// TIPI GIACENZA ///////////////////////////////////////////////////////

    public static void cancTipiGiacenza(Context ctx) {
        // Only the "tipi_giacenza" preference key is removed, the same key getTipiGiacenza reads.
        SharedPreferences.Editor temp = getOffline(ctx).edit();
        temp.remove("tipi_giacenza");
        temp.apply();
    }

    public static void setTipiGiacenza(Context ctx, JSONArray tipi, String hash) {
        if (tipi != null && tipi.length() > 0) {
            cancTipiGiacenza(ctx);
            new dxAppBack().crea(ctx).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "setTipiGiacenza", tipi.toString(), hash);
        }
    }

    public static ArrayList<String> getTipiGiacenza(Context ctx) {
        ArrayList<String> ret = new ArrayList<>();
        try {
            // The default is the text "[]", so with nothing stored the loop runs zero times and an
            // empty list comes back.
            String called = getOffline(ctx).getString("tipi_giacenza", new JSONArray().toString());
            // Only this constructor can throw here, because optString never throws. Malformed
            // stored text therefore gives an empty list plus a log line.
            JSONArray tipi = new JSONArray(called);
            int tot = tipi.length();
            for (int i = 0; i < tot ; i++) {
                ret.add(tipi.optString(i));
            }
        } catch (JSONException e) {
            dxLog.e(ctx, "getTipiGiacenza", "Errore nei dati ricevuti!", e);
        }
        return ret;
    }

    ////////////////////////// DEST PRE ////////////////////////////////////////////////////////////

    public static void cancDestPre(Context ctx) {
        crtDBDestPre db = new crtDBDestPre(ctx);
        db.dropTabella();
    }

    public static void setDestPre(Context ctx, JSONArray pre, String hash){
        if (pre != null && pre.length() > 0) {
            cancDestPre(ctx);
            new dxAppBack().crea(ctx).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "setDestPre", pre.toString(), hash);
        }
    }

    ////////////////////////// DEST SFM ////////////////////////////////////////////////////////////

    public static void cancDestSFM(Context ctx) {
        crtDBDestSFM db = new crtDBDestSFM(ctx);
        db.dropTabella();
    }

    public static void setDestSFM(Context ctx, JSONArray sfm, String hash){
        if (sfm != null && sfm.length() > 0) {
            cancDestSFM(ctx);
            new dxAppBack().crea(ctx).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "setDestSFM", sfm.toString(), hash);
        }
    }

    ////////////////////////// POSIZIONE GPS ///////////////////////////////////////////////////////

    public static void setPosizione(Context ctx, Location dp, boolean addOpt) {

        // When no position is stored, getPosizione gives a Location at 0,0, so the first real fix
        // counts as changed unless a coordinate rounds to 0.0000.
        Location op = getPosizione(ctx);

        // Both coordinates are rounded to four decimals, about 11 m of latitude, before comparing.
        // The new and old values go through the same formatter, so the locale's decimal separator
        // affects both sides alike.
        DecimalFormat df = new DecimalFormat("0.0000");

        if (dp != null) {

            Double aDouble1 = dp.getLatitude();
            Double aDouble2 = dp.getLongitude();

            String nuova1 = df.format(aDouble1);
            String nuova2 = df.format(aDouble2);

            String old1 = df.format(op.getLatitude());
            String old2 = df.format(op.getLongitude());

            // A position is stored only when latitude and longitude have both changed after
            // rounding. For example, old 45.1234, 9.5678 and new 45.1234, 9.5690 keep equal
            // latitude strings, so nothing is saved or sent.
            if (!nuova1.equals(old1) && !nuova2.equals(old2)) {
                JSONArray temp = new JSONArray();
                try {
                    // The raw doubles, not the rounded strings, are stored. put(double) throws
                    // JSONException for NaN or infinite values, and the finally block still writes
                    // whatever temp holds.
                    temp.put(aDouble1);
                    temp.put(aDouble2);
                } catch (Exception e) {
                    dxLog.e(ctx, "setPosizione", "Errore JSON!", e);
                } finally {
                    SharedPreferences.Editor teditor = getOffline(ctx).edit();
                    teditor.putString("Posizione", temp.toString());
                    teditor.apply();

                    dxSetup setup = new dxSetup(ctx);

                    // The position goes to the server only when dxSetup's GPS sync switch is on.
                    // temp.get throws if either value is missing, which is caught and logged here.
                    if (setup.getSwSincroGps()) {
                        try {
                            new dxAPI(ctx).chiedi("ret_pos", setup.getDevID(), setup.getUsernameLogin(), String.valueOf(temp.get(0)), String.valueOf(temp.get(1)));
                        } catch (Exception e) {
                            dxLog.e(ctx, "ret_pos", "Errore JSON!", e);
                        }
                    }
                }
            }
        } else {
            dxLog.e(ctx, "setPosizione", "posizione NULL");
        }
    }

    public static Location getPosizione(Context ctx) {
        // Any failure, including nothing stored (the empty string does not parse), ends in a
        // Location at latitude and longitude 0.
        Location ret = new Location("");
        try {
            String string = getOffline(ctx).getString("Posizione", "");
            JSONArray temp = new JSONArray(string);
            ret.setLatitude(temp.getDouble(0));
            ret.setLongitude(temp.getDouble(1));
        } catch (Exception e) {
            dxLog.e(ctx, "getPosizione", "Errore JSON!", e);
            // A fresh object is needed because a failure on the longitude would otherwise leave
            // the latitude already set; the reset returns a consistent 0,0.
            ret = new Location("");
        }
        return ret;
    }

    ////////////////////////// VEICOLI ////////////////////////////////////////////////////////////

    public static boolean equalVeicoli(Context ctx, JSONArray veicoli) {
        // Returns true only when the stored and incoming lists have the same length and each
        // position matches on id, targa and modello (JSON elements 0, 1, 2). The same vehicles in
        // another order count as different.
        boolean ret = false;
        ArrayList<crtVeicolo> veicolia = getVeicoli(ctx);

        int jlen = veicoli.length();
        int vlen = veicolia.size();

        if (jlen == vlen) {
            for (int i = 0; i < vlen; i++) {
                crtVeicolo a = veicolia.get(i);
                JSONArray b = veicoli.optJSONArray(i);

                // The fields are compared as strings, so the JSON elements are read with optString
                // and a missing element becomes an empty string.
                if (!a.id.equals(b.optString(0)) || !a.targa.equals(b.optString(1)) || !a.modello.equals(b.optString(2)) ) {
                    return false;
                }
            }
            ret = true;
        }
        return ret;
    }

    public static void cancVeicoli(Context ctx) {
        // Only the "veicoli" preference key is removed; getVeicoli reads the same key.
        SharedPreferences.Editor temp = getOffline(ctx).edit();
        temp.remove("veicoli");
        temp.apply();
    }

    public static void askVeicoli(Context ctx) {
        if (!isOffline(ctx))
            new dxAPI(ctx).chiedi("lista_veicoli");
    }

    public static void setVeicoli(Context ctx, JSONArray veicoli, String hash) {
        if (veicoli != null && veicoli.length() > 0) {
            // When the incoming list equals the stored one, nothing is cleared and no job runs, so
            // the hash passed in is not handed on.
            if (!equalVeicoli(ctx, veicoli)) {
                dxLog.e(ctx, "BACKGROUND", "Veicoli non EQUAL");
                cancVeicoli(ctx);
                new dxAppBack().crea(ctx).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, "setVeicoli", veicoli.toString(), hash);
            }
        }
    }

    public static ArrayList<crtVeicolo> getVeicoli(Context ctx) {
        ArrayList<crtVeicolo> ret = new ArrayList<>();
        try {
            // Each stored element is read back as text and parsed again, so an element can be a
            // nested array or a JSON string holding one. A bad element ends the loop, and the
            // vehicles parsed before it are returned.
            String string = getOffline(ctx).getString("veicoli", new JSONArray().toString());
            JSONArray temp = new JSONArray(string);
            int tot = temp.length();

            for (int i = 0; i < tot ; i++) {
                crtVeicolo a = new crtVeicolo();
                a.importByJSONArray(new JSONArray(temp.getString(i)));
                ret.add(a);
            }
        } catch (JSONException e) {
            dxLog.e(ctx, "getVeicoli", "Errore nei dati ricevuti!", e);
        }
        return ret;
    }

    ////////////////////////// PUNTO E  ////////////////////////////////////////////////////////////

    public static void askCarte(Context ctx) {
        new dxAPI(ctx).chiedi("lista_carte");
    }

    public static void setCartaConsegnata(Context ctx, String carta, String data) {
        new dxAPI(ctx).chiedi("set_carta_consegnata", carta, data);
    }

    public static void setCartaRientrata(Context ctx, String carta) {
        new dxAPI(ctx).chiedi("set_carta_rientrata", carta);
    }

    ////////////////////////// MANUTENZIONI ////////////////////////////////////////////////////////

    public static void askManuenzioni(Context ctx) {
        new dxAPI(ctx).chiedi("lista_manut");
    }

    public static void setManutenzioni(Context ctx, JSONArray vettori) {
        JSONArray man = new JSONArray();

        // Each entry is imported on its own. A failing entry is skipped silently, and entries with
        // stato 4 are left out of the stored list.
        int a = vettori.length();
        for (int i = 0; i < a; i++) {
            try {
                crtManutenzione temp = new crtManutenzione(ctx);
                temp.importByJSONArray(vettori.getJSONArray(i));
                if (temp.stato != 4) {
                    JSONArray temp2 = temp.esporta();
                    man.put(temp2);
                }
            } catch (Exception ignored) {}
        }

        SharedPreferences.Editor editor = getOffline(ctx).edit();
        // The whole "manutenzioni" list is replaced even when the new one is empty, and the
        // broadcast below is sent in every case.
        editor.remove("manutenzioni").putString("manutenzioni", man.toString());
        editor.apply();
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent(ctx.getString(R.string.intent_agg_el_manutenzioni)));

    }

    public static ArrayList<crtManutenzione> getManutenzioni(Context ctx) {
        ArrayList<crtManutenzione> ret = new ArrayList<>();
        try {
            // The stored list holds the exported form of each entry, read back with
            // importByJSONArray. A parse error stops the loop and returns what was read before it.
            String string = getOffline(ctx).getString("manutenzioni", new JSONArray().toString());
            JSONArray temp = new JSONArray(string);
            int tot = temp.length();

            for (int i = 0; i < tot ; i++) {
                crtManutenzione a = new crtManutenzione(ctx);
                a.importByJSONArray(new JSONArray(temp.getString(i)));
                ret.add(a);
            }
        } catch (JSONException e) {
            dxLog.e(ctx, "getManutenzioni", "Errore nei dati ricevuti!", e);
        }
        return ret;
    }

    ////////////////////////// MANUTENZIONI GENERALI ////////////////////////////////////////////////

    public static boolean equalManutGen(Context ctx, JSONArray live) {
        // Lists are equal when they have the same length and the same strings in the same order.
        // Two empty lists compare as equal.
        boolean ret = true;
        List<String> lista = getManutGen(ctx);
        int jlen = lista.size();
        int dlen = live.length();
        if (jlen == dlen) {
            for (int i = 0; i < jlen; i++) {
                if (!lista.get(i).equals(live.optString(i))) {
                    ret = false;
                    break;
                }
            }
        } else {
            ret = false;
        }
        return ret;
    }

    public static void askManutGen(Context ctx) {
        new dxAPI(ctx).chiedi("lista_manut_gen");
    }

    /**
     * A null or empty array leaves the stored list and listeners untouched. Only a list that
     * differs from the stored one is written as strings (optString) and announced with
     * intent_agg_manut_gen.
     */
    @SuppressWarnings("ConstantConditions")
    public static void setManutGen(Context ctx, JSONArray manutGen) {
        if (manutGen != null) {
            JSONArray temp = new JSONArray();
            int tot = manutGen.length();

            if (tot > 0) {
                if (!equalManutGen(ctx, manutGen)) {
                    for (int i = 0; i < tot; i++)
                        temp.put(manutGen.optString(i));
                    SharedPreferences.Editor editor = getOffline(ctx).edit();
                    editor.remove("manutgen").putString("manutgen", temp.toString());
                    editor.apply();
                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent(ctx.getString(R.string.intent_agg_manut_gen)));
                }
            }
        }
    }

    /**
     * Reads "manutgen" with an empty-array default. A parse error returns the strings read so far.
     */
    public static ArrayList<String> getManutGen(Context ctx) {
        ArrayList<String> ret = new ArrayList<>();
        try {
            String string = getOffline(ctx).getString("manutgen", new JSONArray().toString());
            JSONArray temp = new JSONArray(string);
            int tot = temp.length();

            for (int i = 0; i < tot ; i++) {
                ret.add(temp.getString(i));
            }
        } catch (JSONException e) {
            dxLog.e(ctx, "getManutGen", "Errore nei dati ricevuti!", e);
        }
        return ret;
    }

    ////////////////////////// MANUTENZIONI INTERVENTI /////////////////////////////////////////////

    public static boolean equalManutInter(Context ctx, JSONArray live) {
        // Compares row by row, then item by item as strings. A length mismatch at either level, or
        // any differing item, gives false, and two empty lists give true.
        boolean ret = true;
        ArrayList<ArrayList<String>> lista = getManutInter(ctx);
        int jlen = lista.size();
        int dlen = live.length();

        if (jlen == dlen) {
            for (int i = 0; i < jlen; i++) {
                ArrayList<String> tmp = lista.get(i);
                JSONArray livet = live.optJSONArray(i);

                int tmpL = tmp.size();
                int livetL = livet.length();

                if (tmpL == livetL) {
                    for (int u = 0; u < tmpL; u++) {
                        if (!tmp.get(u).equals(livet.optString(u))) {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            }

        } else {
            ret = false;
        }
        return ret;
    }

    public static void askManutInter(Context ctx) {
        new dxAPI(ctx).chiedi("lista_manut_inter");
    }

    /**
     * As in setManutGen, a null or empty array changes nothing, and a list equal to the stored
     * rows is neither rewritten nor broadcast.
     */
    public static void setManutInter(Context ctx, JSONArray manInt) {
        JSONArray temp = new JSONArray();
        if (manInt != null) {
            int tot = manInt.length();
            if (tot > 0) {
                if (!equalManutInter(ctx, manInt)) {
                    for (int i = 0; i < tot; i++)
                        temp.put(manInt.optJSONArray(i));
                    SharedPreferences.Editor editor = getOffline(ctx).edit();
                    editor.remove("manutint").putString("manutint", temp.toString());
                    editor.apply();
                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent(ctx.getString(R.string.intent_agg_manut_int)));
                }
            }
        }
    }

    /**
     * Each stored element must be an array. getJSONArray throws otherwise, and the catch outside
     * the loop returns the rows collected so far.
     */
    public static ArrayList<ArrayList<String>> getManutInter(Context ctx) {
        ArrayList<ArrayList<String>> ret = new ArrayList<>();
        try {
            String string = getOffline(ctx).getString("manutint", new JSONArray().toString());
            JSONArray temp = new JSONArray(string);
            int tot = temp.length();

            for (int i = 0; i < tot ; i++) {
                JSONArray a = temp.getJSONArray(i);
                ArrayList<String> olt = new ArrayList<>();

                int subt = a.length();
                for(int u = 0; u < subt; u++)
                    olt.add(a.getString(u));
                ret.add(olt);
            }
        } catch (JSONException e) {
            dxLog.e(ctx, "getManutInt", "Errore nei dati ricevuti!", e);
        }
        return ret;
    }

    public static void askLastManut(Context ctx, String targa) {
        // Like the other request methods below, this sends the action name and arguments in the
        // given order, with no connectivity check.
        new dxAPI(ctx).chiedi("get_last_manut", targa);
    }

    public static void addManut(Context ctx, String manutGen, String manutInt, String targa, String dRich, String note) {
        new dxAPI(ctx).chiedi("agg_manut", manutGen, manutInt, targa, dRich, note);
    }

    public static void modManut(Context ctx, String id, String note, String dataU) {
        new dxAPI(ctx).chiedi("mod_manut", id, note, dataU);
    }

    public static void askMesi(Context ctx, String targa) {
        // The plate is sent alone; the reply is handled outside this class.
        new dxAPI(ctx).chiedi("lista_mesi_assicurazioni", targa);
    }

    public static void askAssicurazione(Context ctx, String targa, String mesi) {
        new dxAPI(ctx).chiedi("get_assicurazione", targa, mesi);
    }

    ////////////////////////// UPLOAD & DOWNLOAD ///////////////////////////////////////////////////

    public static boolean uploadFile(Context ctx, String path, String fileDestinazione) {
        // Delegates with debug logging off.
        return uploadFile(ctx,path,fileDestinazione,false);
    }

    public static boolean uploadFile(Context ctx, String path, String fileDestinazione, boolean debug) {

        try {
            File uploadFile1 = new File(path);

            // With no URL from dxSetup the method returns false at once, before any network work
            // and without a broadcast.
            String url = new dxSetup(ctx).getURLMigliore();
            if(url == null)
                return false;

            // Uploads go over HTTPS to the JFile.php script on the host dxSetup chose.
            String requestURL = "https://" + url + "/Android/JFile.php";

            if (debug) {
                dxLog.e(ctx, "dxServer", "path: "+path);
                dxLog.e(ctx, "dxServer", "uploadFile1: "+uploadFile1);
                dxLog.e(ctx, "dxServer", "requestURL: "+requestURL);
            }

            String charset = "UTF-8";

            dxFileUpload multipart = new dxFileUpload(requestURL, charset);

            // The destination path travels as a "dest_path" form field, and the file as the
            // "uploadedfile" part.
            multipart.addFormField("dest_path",fileDestinazione);

            multipart.addFilePart("uploadedfile", uploadFile1);

            // finish completes the request and returns the reply lines. Any exception up to here
            // makes the method return false, and no end-of-upload intent is sent.
            List<String> response = multipart.finish();

            if (debug) {
                dxLog.e(ctx, "dxServer", "Response: "+response);
            }

            dxLog.i(ctx, "rht", "SERVER REPLIED:");
            // The reply lines are only logged, not checked, so any reply that finish returns
            // without an exception counts as success.
            for (String line : response) {
                if (debug) {
                    dxLog.e(ctx, "dxServer", "Line : "+line);
                }
                else {
                    dxLog.i(ctx, "dxUpload", "Response: "+response);
                    dxLog.i(ctx, "rht", "Line : "+line);
                }
            }
        }
        catch (Exception e) {
            dxLog.e(ctx, "rht", "ERRORE CHATCH");
            return false;
        }

        // The intent is sent only on success, with "esito" always true and "file" set to the
        // destination path, so listeners learn of failures only through the false return value.
        Intent upok = new Intent(ctx.getString(R.string.intent_end_upload_ftp));
        upok.putExtra("esito", true);
        upok.putExtra("file", fileDestinazione);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(upok);

        if(debug) {
            dxLog.e(ctx, "dxServer", "Upload FTP: "+path+" - "+fileDestinazione);
        }

        return true;
    }

    ////////////////////////// LISTA SPEDIZIONI ////////////////////////////////////////////////////

    public static void getElencoAperte(Context ctx, String data) {
        // The date string is sent as is; listing replies are handled outside this class.
        new dxAPI(ctx).chiedi("elenco_aperte",data);
    }

    public static void getElencoDaEntrare(Context ctx, boolean giri, String data) {
        // Only the date is sent for this listing.
        new dxAPI(ctx).chiedi("elenco_da_entrare",data);
    }

    public static void getElencoChiuse(Context ctx, String data) {
        new dxAPI(ctx).chiedi("elenco_chiuse",data);
    }

    ////////////////////////// INOLTRO SPEDIZIONI //////////////////////////////////////////////////

    public static void setSpedizioneConsegnata(Context ctx, String sped, String data, String ora,
                                               String ncollirit, String contrassegno, String documento, String firm, String note) {
        // The eight delivery fields are sent in this exact order after the action name.
        new dxAPI(ctx).chiedi("set_sped_consegnata",
                sped, data, ora, ncollirit, contrassegno, documento, firm, note);
    }

    public static void setSpedizioneEntrata(Context ctx, boolean forzaturaOffline, String sped) {
        // Only the shipment is sent to the server.
        new dxAPI(ctx).chiedi("set_sped_entrata", sped);
    }

    public static void setSpedizioneNoEntrata(Context ctx, boolean forzaturaOffline, String sped, String note) {
        new dxAPI(ctx).chiedi("set_sped_no_entrata", sped, note);
    }

    public static void setSpedizioneStato(Context ctx, String sped, String stato) {
        new dxAPI(ctx).chiedi("sped_set_stato", sped, stato);
    }

    public static void CambioZona(Context ctx, String sped, String zona) {
        new dxAPI(ctx).chiedi("cambio_zona", sped, zona);
    }

    public static void getDettSped(Context ctx, String barcode) {
        new dxAPI(ctx).chiedi("get_dett_sped", barcode);
    }

    public static void retDettSped(Context ctx, JSONArray spedizioni) {
        // Each element is imported into a crtSpedizione, saved with agg_dett and its id collected.
        // Listeners receive the ids as a String array in the "sped" extra.
        ArrayList<String> ret = new ArrayList<>();
        crtDBSpedizioni db = new crtDBSpedizioni(ctx);

        // An empty array still broadcasts, with an empty id array.
        int tot = spedizioni.length();

        for(int i = 0; i < tot; i++) {
            crtSpedizione temp = new crtSpedizione();
            temp.importByJSONArray(spedizioni.optJSONArray(i));
            ret.add(String.valueOf(temp.id));
            db.agg_dett(temp);
        }

        Intent intent = new Intent(ctx.getString(R.string.intent_ret_dett_sped));
        // ret is copied into a presized array because the extra must be a String array, not a
        // list.
        String[] arr = new String[ret.size()];
        ret.toArray(arr);
        intent.putExtra("sped", arr);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    public static void SvuotaDBSpedizioni(Context ctx) {
        // Drops the whole shipments table that agg_dett writes to.
        crtDBSpedizioni db = new crtDBSpedizioni(ctx);
        db.dropTabella();
    }

    public static void getSpedByBarcode(Context ctx, String barcode) {
        new dxAPI(ctx).chiedi("get_sped_by_barcode", barcode);
    }

    public static void getSvincolaGiacenza(Context ctx, String sped, Integer print) {
        // print is turned into text with String.valueOf, so a null Integer is sent as "null".
        new dxAPI(ctx).chiedi("svincolagiacenza_by_barcode", sped, String.valueOf(print));
    }

    public static void insRitPre(Context ctx, String sped, String dest) {
        new dxAPI(ctx).chiedi("ins_rit_pre", sped, dest);
    }

    public static void retSpedByBarcode(Context ctx, JSONArray spedizioni) {
        // Unlike retDettSped, nothing is written to the database. Whole objects are sent, which
        // putParcelableArrayListExtra allows only because crtSpedizione is Parcelable.
        ArrayList<crtSpedizione> ret = new ArrayList<>();

        int tot = spedizioni.length();

        for(int i = 0; i < tot; i++) {
            crtSpedizione temp = new crtSpedizione();
            temp.importByJSONArray(spedizioni.optJSONArray(i));
            ret.add(temp);
        }

        Intent intent = new Intent(ctx.getString(R.string.intent_ret_sped_by_barcode));
        intent.putParcelableArrayListExtra("sped", ret);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    public static void getTrackingByBarcode(Context ctx, String sped) {
        new dxAPI(ctx).chiedi("get_tracking_by_barcode", sped);
    }

    public static void AcquisisciSpedizione(Context ctx, String sped, String zona) {
        new dxAPI(ctx).chiedi("acquisisci_sped", sped, zona);
    }

    public static void askFogliRientro(Context ctx, boolean ventotto, String data) {
        // Only the date is sent for the return sheets.
        new dxAPI(ctx).chiedi("fogli_rientro", data);
    }

    public static void getDettFDR(Context ctx, String id) {
        // Delegates with forzatura set to false.
        getDettFDR(ctx,id,false);
    }

    public static void getDettFDR(Context ctx, String id, boolean forzatura) {
        new dxAPI(ctx).chiedi("get_dett_fdr", id);
    }

    public static void getRientraGiac(Context ctx, String s, String c, boolean fogli, boolean forzatura) {
            // fogli is sent as the text "true" or "false" after s and c.
            new dxAPI(ctx).chiedi("get_rientra_giacenza", s, c, String.valueOf(fogli));

    }

    public static void rientraFDR(Context ctx, String codice) {
        new dxAPI(ctx).chiedi("rientra_fdr", codice);
    }

    public static void inviaFDR(Context ctx, String codice) {
        new dxAPI(ctx).chiedi("invia_fdr", codice);
    }

    public static void scaricaFDR(Context ctx, String codice) {
        new dxAPI(ctx).chiedi("scarica_fdr", codice);
    }

    public static void retSvincolaGiacenza(Context ctx, boolean success, JSONArray raw) {
        Intent i = new Intent(ctx.getString(R.string.ret_svincolo_giacenza));
        // Element 0 becomes the "sped" extra and element 1 the "testo" extra; missing elements
        // give empty strings.
        String tmps = raw.optString(0);
        i.putExtra("sped", tmps);
        boolean error = success;
        // The "result" extra carries success unchanged, despite the local variable's name.
        i.putExtra("result", error);
        i.putExtra("testo", raw.optString(1));
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(i);
    }

    public static void retDettFDR(Context ctx, boolean success, JSONArray raw) {
        Intent i = new Intent(ctx.getString(R.string.intent_ret_dett_fdr));
        // The whole reply goes to listeners as JSON text in "fdr", together with the success flag.
        String tmps = raw.toString();
        i.putExtra("fdr", tmps);
        boolean error = success;
        i.putExtra("result", error);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(i);
    }

    public static void retRientraGiac(Context ctx, boolean success) {
        // Only the success flag is sent, in the "result" extra.
        Intent i = new Intent(ctx.getString(R.string.intent_ret_rientra_giac));
        boolean error = success;
        i.putExtra("result", error);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(i);
    }

    public static void retRientraFDR(Context ctx, boolean success) {
        // Same shape as retRientraGiac, on the intent_ret_rientra_fdr action.
        Intent i = new Intent(ctx.getString(R.string.intent_ret_rientra_fdr));
        boolean error = success;
        i.putExtra("result", error);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(i);
    }

    public static void ArrivoFDV(Context ctx, String codice) {
        new dxAPI(ctx).chiedi("arrivo_fdv", codice);
    }

    public static void askPreAffidi(Context ctx, boolean list28, String s) {
        // Only s is sent for the pre-assignment listing.
        new dxAPI(ctx).chiedi("elenco_pre_affidi", s);
    }

    public static void ConfermaPreAffidi(Context ctx, String c, String s) {
        new dxAPI(ctx).chiedi("conferma_pre_affidi", c, s);
    }

    public static void TogliConfermaPreAffidi(Context ctx, String targa, String s) {
        new dxAPI(ctx).chiedi("toglie_e_conferma_pre_affidi", targa, s);
    }

    public static void CreaAffido(Context ctx, boolean boolean1, String targa, String data, String note) {
        // Plate, date and note are sent, in that order.
        new dxAPI(ctx).chiedi("crea_affido", targa, data, note);
    }

    public static void CreaAffidoHRP(Context ctx, String targa, String ordine) {
        new dxAPI(ctx).chiedi("crea_affido_hrp", targa, ordine);
    }

    public static void CreaBordero(Context ctx, boolean save28, String targa, String data, String barcodes) {
        // The barcodes go as one string argument after plate and date.
        new dxAPI(ctx).chiedi("crea_bordero", targa, data, barcodes);
    }

    public static void CreaInventario(Context ctx, String deposito) {
        new dxAPI(ctx).chiedi("crea_inventario", deposito);
    }

    public static void CreaTrasferimento(Context ctx, String new_tipo_deposito, String new_deposito, String barcodes) {
        // Deposit type, deposit and barcodes are sent in that order.
        new dxAPI(ctx).chiedi("crea_trasferimento", new_tipo_deposito, new_deposito, barcodes);
    }

    public static void AggiornaAffido(Context ctx, boolean save28, String codice, String targa, String data, String note) {
        new dxAPI(ctx).chiedi("agg_affido", codice, targa, data, note);
    }

    public static void AggiornaBordero(Context ctx, boolean save28, String codice, String targa, String data, String note) {
        new dxAPI(ctx).chiedi("agg_affido", codice, targa, data, note);
    }

    public static void setTargaAffBord(Context ctx, JSONArray targhe, String docId) {
        // The plate array is serialised to JSON text and sent before the document id.
        new dxAPI(ctx).chiedi("targa_affbord", targhe.toString(), docId);
    }

    public static void setEpalSadap(Context ctx, String spedizione, String numero) {
        // Shipment and number are sent as given.
        new dxAPI(ctx).chiedi("epal_sadap", spedizione, numero);
    }

    public static void CheRobaE(Context ctx, String barcode) {
        // The barcode is the only argument.
        new dxAPI(ctx).chiedi("che_roba_e", barcode);
    }
}
