/*
 * Runs one action, chosen by the first string parameter, on a background thread. Each set* action
 * parses the second parameter as a JSON array and stores its rows, either through a crtDB* table
 * class or as a JSON string in the offline SharedPreferences from dxServer.getOffline. It then
 * replaces that dataset's stored hash with the third parameter and sends a local broadcast.
 * eseguiWorks hands open works to dxAPI, and loadFileLog reads a log file from the external cache
 * dir. doInBackground returns a JSON array as text, and onPostExecute passes its second element to
 * the context cast to actLog when the first is true. crea must be called before execute, because
 * every step uses contesto.
 */
package it.dx.crtras.gestione.librerie;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.actLog;
import it.dx.crtras.gestione.librerie.db.crtDBAutisti;
import it.dx.crtras.gestione.librerie.db.crtDBClienti;
import it.dx.crtras.gestione.librerie.db.crtDBDestPre;
import it.dx.crtras.gestione.librerie.db.crtDBDestSFM;
import it.dx.crtras.gestione.librerie.db.crtDBGiri;
import it.dx.crtras.gestione.librerie.db.crtDBHash;
import it.dx.crtras.gestione.librerie.db.crtDBVettori;
import it.dx.crtras.gestione.librerie.db.crtDBWorks;
import it.dx.crtras.gestione.librerie.db.crtDBZone;
import it.dx.crtras.gestione.librerie.oggetti.crtVeicolo;
import it.dx.crtras.service.crtWork;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class dxAppBack extends AsyncTask<String, Integer, StringBuilder> {

    /**
     * Context used for the DB classes, the preferences, the string resources and the broadcasts.
     * It is set only by crea, so it is null until crea runs. For loadFileLog it must be an actLog,
     * because onPostExecute casts it.
     */
    private Context contesto;

    /**
     * Stores the context and returns this, so a call can chain as new
     * dxAppBack().crea(ctx).execute(...).
     */
    public dxAppBack crea(Context contesto) {
        this.contesto = contesto;
        return this;
    }

    /**
     * r_Params[0] is the action name; set actions also read [1] as JSON array text and [2] as the
     * hash, while eseguiWorks and loadFileLog read only [0]. The action names are distinct, so at
     * most one branch runs. Only loadFileLog puts anything into retJSON, so every other action
     * returns "[]".
     */
    @Override
    protected  StringBuilder doInBackground(String... r_Params) {
        JSONArray rifJSON;
        StringBuilder asValori = new StringBuilder();
        JSONArray retJSON = new JSONArray();

        String action = r_Params[0];

        if (action.equals("setClienti")) {
            try {
                // If r_Params[1] is not a valid JSON array, the JSONException is swallowed before
                // setClienti runs, so no rows are written and the previously stored hash stays in
                // place; the same holds for every set branch below.
                rifJSON = new JSONArray(r_Params[1]);
                setClienti(rifJSON, r_Params[2]);
            } catch (JSONException e) {}
        }
        if (action.equals("setAutisti")) {
            try {
                rifJSON = new JSONArray(r_Params[1]);
                setAutisti(rifJSON, r_Params[2]);
            } catch (JSONException e) {}
        }
        if (action.equals("setVeicoli")) {
            try {
                rifJSON = new JSONArray(r_Params[1]);
                setVeicoli(rifJSON, r_Params[2]);
            } catch (JSONException e) {}
        }
        if (action.equals("setVettori")) {
            try {
                rifJSON = new JSONArray(r_Params[1]);
                setVettori(rifJSON, r_Params[2]);
            } catch (JSONException e) {}
        }
        if (action.equals("setTipiGiacenza")) {
            try {
                rifJSON = new JSONArray(r_Params[1]);
                setTipiGiacenza(rifJSON, r_Params[2]);
            } catch (JSONException e) {}
        }
        if (action.equals("setDestPre")) {
            try {
                rifJSON = new JSONArray(r_Params[1]);
                setDestPre(rifJSON, r_Params[2]);
            } catch (JSONException e) {}
        }
        if (action.equals("setDestSFM")) {
            try {
                rifJSON = new JSONArray(r_Params[1]);
                setDestSFM(rifJSON, r_Params[2]);
            } catch (JSONException e) {}
        }
        if (action.equals("setZone")) {
            try {
                rifJSON = new JSONArray(r_Params[1]);
                setZone(rifJSON, r_Params[2]);
            } catch (JSONException e) {}
        }
        if (action.equals("setGiri")) {
            try {
                rifJSON = new JSONArray(r_Params[1]);
                setGiri(rifJSON, r_Params[2]);
            } catch (JSONException e) {}
        }
        // Runs synchronously on this background thread and adds nothing to the result.
        if (action.equals("eseguiWorks")) {
            eseguiWorks();
        }
        if (action.equals("loadFileLog")) {
            StringBuilder content = new StringBuilder();
            BufferedReader bufferedReader = null;
            try {
                // If the file cannot be opened, the catch below puts [true, error text] and
                // bufferedReader stays null, so the block at the null check is skipped and the
                // result has exactly two elements.
                bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(contesto.getExternalCacheDir() + "/DXGestioneLog.txt")));
                String text;

                while ((text = bufferedReader.readLine()) != null) {
                    // Every line, including the last, gets a trailing '\n', so a file "a\nb"
                    // without a final newline comes back as "a\nb\n".
                    content.append(text).append('\n');
                }
            } catch (IOException e) {
                // When opening succeeded but a later read failed, this pair is followed by the
                // pair from the block below, giving four elements. onPostExecute reads only index
                // 1, so it shows this error text.
                retJSON.put(true);
                retJSON.put("ERRORE LETTURA FILE LOG!");
            }

            if (null != bufferedReader) {
                try {
                    retJSON.put(true);
                    // The StringBuilder goes in as an object; JSONArray serializes it through its
                    // toString as a quoted string, so getString(1) later returns the plain text.
                    retJSON.put(content);
                    bufferedReader.close();
                } catch (IOException e) {
                    retJSON.put(true);
                    retJSON.put("ERRORE LETTURA FILE LOG!");
                }
            }
        }
        // The returned text is never empty: at minimum it is "[]".
        return asValori.append(retJSON);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        ; // Metodo non implementato.
    }

    /**
     * Runs on the UI thread. Only JSONException is caught, so a context that is not an actLog
     * fails at the cast once the first element is true.
     */
    @Override
    public void onPostExecute(StringBuilder result) {
        JSONArray rifJSON;

        if (result.length() > 0) {
            try {
                rifJSON = new JSONArray(result.toString());

                // For "[]" optBoolean falls back to false, so set actions and eseguiWorks cause no
                // UI call.
                if (rifJSON.optBoolean(0, false)) {
                    String contenutoLog = rifJSON.getString(1);
                    ((actLog) contesto).load(contenutoLog);
                }
            } catch (JSONException e) {

            }
        }
    }

    /*+++++++++++++++++++++++++ Gestione Clienti ++++++++++++++++++++++++++++++++++++*/

    public void setClienti(JSONArray rifJSON, String hash) {
        // Rows are written before the hash is replaced, and both run on the calling thread. The
        // same pairing is used by every set* method below.
        _setClienti(rifJSON);
        _setHashClienti(hash);
    }

    /**
     * Only elements that are themselves JSON arrays reach crtDBClienti.aggiungi. For
     * [[1,"a"],"x",[2,"b"]] there are two calls, and "x" is skipped. The broadcast is sent even
     * when no element is added.
     */
    public void _setClienti(JSONArray rifJSON) {
        int i, limite;
        JSONArray valori;
        crtDBClienti dbClienti;

        limite = rifJSON.length();

        dbClienti = new crtDBClienti(contesto);

        for (i = 0; i < limite; i++) {
            valori = rifJSON.optJSONArray(i);
            if (valori != null) {
                dbClienti.aggiungi(valori);
            }
        }
        // The intent action comes from a string resource; only receivers registered with
        // LocalBroadcastManager in this process get it.
        LocalBroadcastManager.getInstance(contesto).sendBroadcast(new Intent(contesto.getString(R.string.intent_agg_el_clienti)));
    }

    public void _setHashClienti(String hash) {
        crtDBHash dbHash;

        dbHash = new crtDBHash(contesto);
        // Deleting before adding leaves the key "clienti" with only the newest hash.
        dbHash.delete("clienti");
        dbHash.add("clienti", hash);
    }

	/*++++++++++++++++++++++++ Gestione Autisti +++++++++++++++++++++++++++++++++++*/

    public void setAutisti(JSONArray rifJSON, String hash) {
        setDatiAutisti(rifJSON);
        setHashAutisti(hash);
    }

    /**
     * Same row filter as _setClienti: non-array elements are skipped and the rest go to
     * crtDBAutisti.
     */
    public void setDatiAutisti(JSONArray rifJSON) {
        int i, limite;
        JSONArray valori;
        crtDBAutisti dbAutisti;

        limite = rifJSON.length();

        dbAutisti = new crtDBAutisti(contesto);

        for (i = 0; i < limite; i++) {
            valori = rifJSON.optJSONArray(i);
            if (valori != null) {
                dbAutisti.aggiungi(valori);
            }
        }
        LocalBroadcastManager.getInstance(contesto).sendBroadcast(new Intent(contesto.getString(R.string.intent_agg_el_autisti)));
    }

    public void setHashAutisti(String hash) {
        crtDBHash dbHash;

        dbHash = new crtDBHash(contesto);
        dbHash.delete("autisti");
        dbHash.add("autisti", hash);
    }

	/* +++++++++++++++++++++ Gestione Veicoli +++++++++++++++++++++++++++++++++++++ */

    public void setVeicoli(JSONArray rifJSON, String hash) {
        setDatiVeicoli(rifJSON);
        setHashVeicoli(hash);
    }

    /**
     * Unlike the table-backed datasets, vehicles are stored as a single JSON string in the offline
     * preferences, replacing the whole previous list.
     */
    public void setDatiVeicoli(JSONArray rifJSON) {
        int i;
        crtVeicolo veicolo;
        JSONArray offline = new JSONArray();
        ArrayList<crtVeicolo> veicoli = new ArrayList<>();

        int count = rifJSON.length();

        for (i = 0; i < count; i++) {
            try {
                veicolo = new crtVeicolo();
                // Any exception while reading or importing an element drops only that vehicle.
                // With three elements where the second is not an array, the stored list holds two
                // entries.
                veicolo.importByJSONArray(rifJSON.getJSONArray(i));
                veicoli.add(veicolo);
            } catch (Exception e) {}
        }

        // The editor is opened only after parsing, so nothing is written while elements are still
        // being imported.
        SharedPreferences.Editor editor = dxServer.getOffline(contesto).edit();
        for (crtVeicolo v: veicoli) {
            // The stored form is what esporta returns, not the incoming element, so the saved
            // layout follows crtVeicolo rather than the server data.
            offline.put(v.esporta());
        }

        editor.remove("veicoli");
        editor.putString("veicoli", offline.toString());
        // apply commits asynchronously, so the broadcast below can be sent before the value
        // reaches disk; the in-memory preferences already hold the new value.
        editor.apply();

        LocalBroadcastManager.getInstance(contesto).sendBroadcast(new Intent(contesto.getString(R.string.intent_agg_el_veicoli)));
    }

    public void setHashVeicoli(String hash) {
        crtDBHash dbHash;

        dbHash = new crtDBHash(contesto);
        dbHash.delete("veicoli");
        dbHash.add("veicoli", hash);
    }

	/* +++++++++++++++++++++++++ Gestione Vettori ++++++++++++++++++++++++++++++++++ */

    public void setVettori(JSONArray rifJSON, String hash) {
        setDatiVettori(rifJSON);
        setHashVettori(hash);
    }

    public void setDatiVettori(JSONArray rifJSON) {
        int i, limite;
        JSONArray valori;
        crtDBVettori dbVettori;

        limite = rifJSON.length();

        dbVettori = new crtDBVettori(contesto);

        for (i = 0; i < limite; i++) {
            valori = rifJSON.optJSONArray(i);
            if (valori != null) {
                dbVettori.aggiungi(valori);
            }
        }
        LocalBroadcastManager.getInstance(contesto).sendBroadcast(new Intent(contesto.getString(R.string.intent_agg_el_vettori)));
    }

    public void setHashVettori(String hash) {
        crtDBHash dbHash;

        dbHash = new crtDBHash(contesto);
        dbHash.delete("vettori");
        dbHash.add("vettori", hash);
    }

	/* ++++++++++++++++++++++++ Gestione Tipi Giacenze ++++++++++++++++++++++++++++++++ */

    public void setTipiGiacenza(JSONArray rifJSON, String hash) {
        setDatiTipiGiacenza(rifJSON);
        setHashTipiGiacenza(hash);
    }

    public void setDatiTipiGiacenza(JSONArray rifJSON){
        int i;
        JSONArray offline = new JSONArray();

        int count = rifJSON.length();

        for (i = 0; i < count; i++) {
            // Each element is stored as text through optString, so a number 5 is saved as "5"; the
            // result replaces the whole "tipi_giacenza" entry.
            offline.put(rifJSON.optString(i));
        }

        SharedPreferences.Editor editor = dxServer.getOffline(contesto).edit();

        editor.remove("tipi_giacenza");
        editor.putString("tipi_giacenza", offline.toString());
        editor.apply();

        LocalBroadcastManager.getInstance(contesto).sendBroadcast(new Intent(contesto.getString(R.string.intent_agg_el_giacenze)));
    }

    public void setHashTipiGiacenza(String hash) {
        crtDBHash dbHash;

        dbHash = new crtDBHash(contesto);
        // The hash key here is "giacenze", not the preferences key "tipi_giacenza"; code that
        // reads this hash must use this key.
        dbHash.delete("giacenze");
        dbHash.add("giacenze", hash);
    }

	/* ++++++++++++++++++++++++ Gestione Destinazioni Precaricate ++++++++++++++++++++++++++*/

    public void setDestPre(JSONArray rifJSON, String hash) {
        setDatiDestPre(rifJSON);
        setHashDestPre(hash);
    }

    public void setDatiDestPre(JSONArray rifJSON) {
        int i, limite;
        JSONArray valori;
        crtDBDestPre dbDestPre;

        limite = rifJSON.length();

        dbDestPre = new crtDBDestPre(contesto);

        for (i = 0; i < limite; i++) {
            valori = rifJSON.optJSONArray(i);
            if (valori != null) {
                dbDestPre.aggiungi(valori);
            }
        }
        LocalBroadcastManager.getInstance(contesto).sendBroadcast(new Intent(contesto.getString(R.string.intent_agg_el_precaricate)));
    }

    public void setHashDestPre(String hash) {
        crtDBHash dbHash;

        dbHash = new crtDBHash(contesto);
        // Each dataset keeps its hash under its own fixed key; "destpre" must match whatever reads
        // it back from crtDBHash.
        dbHash.delete("destpre");
        dbHash.add("destpre", hash);
    }

	/* +++++++++++++++++++++++ Gestione Zone ++++++++++++++++++++++++++++++++++++++ */

    public void setZone(JSONArray rifJSON, String hash) {
        setDatiZone(rifJSON);
        setHashZone(hash);
    }

    public void setDatiZone(JSONArray rifJSON) {
        int i, limite;
        JSONArray valori;
        crtDBZone dbZone;

        limite = rifJSON.length();

        // Rows go through crtDBZone built with a second argument of false; elements that are not
        // arrays are skipped as in the other tables.
        dbZone = new crtDBZone(contesto, false);

        for (i = 0; i < limite; i++) {
            valori = rifJSON.optJSONArray(i);
            if (valori != null) {
                dbZone.aggiungi(valori);
            }
        }
        LocalBroadcastManager.getInstance(contesto).sendBroadcast(new Intent(contesto.getString(R.string.intent_agg_el_zone)));
    }

    public void setHashZone(String hash) {
        crtDBHash dbHash;

        dbHash = new crtDBHash(contesto);
        dbHash.delete("zone");
        dbHash.add("zone", hash);
    }

	/* +++++++++++++++++++++++ Gestione Giri ++++++++++++++++++++++++++++++++++++++ */

    public void setGiri(JSONArray rifJSON, String hash) {
        setDatiGiri(rifJSON);
        setHashGiri(hash);
    }

    public void setDatiGiri(JSONArray rifJSON) {
        int i, limite;
        JSONArray valori;
        crtDBGiri dbGiri;

        limite = rifJSON.length();

        // Same filter as the other tables: only array elements reach crtDBGiri.aggiungi.
        dbGiri = new crtDBGiri(contesto);

        for (i = 0; i < limite; i++) {
            valori = rifJSON.optJSONArray(i);
            if (valori != null) {
                dbGiri.aggiungi(valori);
            }
        }
        LocalBroadcastManager.getInstance(contesto).sendBroadcast(new Intent(contesto.getString(R.string.intent_agg_el_giri)));
    }

    public void setHashGiri(String hash) {
        crtDBHash dbHash;

        dbHash = new crtDBHash(contesto);
        dbHash.delete("giri");
        dbHash.add("giri", hash);
    }

	/* +++++++++++++++++++++++ Gestione Destinazioni SFM +++++++++++++++++++++++ */

    public void setDestSFM(JSONArray rifJSON, String hash) {
        setDatiDestSFM(rifJSON);
        setHashDestSFM(hash);
    }

    public void setDatiDestSFM(JSONArray rifJSON) {
        int i, limite;
        JSONArray valori;
        crtDBDestSFM dbDestSFM;

        limite = rifJSON.length();

        // Array elements are added through crtDBDestSFM, and the broadcast is sent whether or not
        // any row was added.
        dbDestSFM = new crtDBDestSFM(contesto);

        for (i = 0; i < limite; i++) {
            valori = rifJSON.optJSONArray(i);
            if (valori != null) {
                dbDestSFM.aggiungi(valori);
            }
        }
        LocalBroadcastManager.getInstance(contesto).sendBroadcast(new Intent(contesto.getString(R.string.intent_agg_el_dest_sfm)));
    }

    public void setHashDestSFM(String hash) {
        crtDBHash dbHash;

        dbHash = new crtDBHash(contesto);
        // The hash for this dataset is kept under the key "sfm".
        dbHash.delete("sfm");
        dbHash.add("sfm", hash);
    }

	/* +++++++++++++++++++++++++++ Gestione Work ++++++++++++++++++++++++++++++++++ */

    public void eseguiWorks() {
        // Open works are handled in the order getAllAperti returns them. A "jQuery" work sends its
        // stored richiesta through a dxAPI built with the work id. "jSped" and any other command
        // do nothing here, and the works are not changed by this loop.
        crtDBWorks works = new crtDBWorks(contesto);
        ArrayList<crtWork> worksDaEseguire = works.getAllAperti();

        for (crtWork single : worksDaEseguire) {
            switch (single.comando) {
                case "jSped":
                    break;
                case "jQuery":
                    String richiesta = single.richiesta;
                    dxAPI api = new dxAPI(contesto, single.id);
                    api.chiedi(richiesta);
                    break;
            }

        }
    }
}
