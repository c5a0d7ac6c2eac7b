/*
 * Sends commands from the app to a PHP HTTP API and routes each reply back into the app. A caller
 * creates a dxAPI with a Context, and optionally an existing work id, then calls chiedi with a
 * command name followed by positional string arguments. chiedi records or replays the call in
 * crtDBWorks, builds a JSON POST body and appends a command-specific path to the base URL.
 * inviaRichiesta sends the POST on a new thread through inviaAPI and hands the raw text to
 * elaboraRisposta, which parses the RESULT/DATI envelope and dispatches on the command name the
 * server returns. Results go out as local broadcasts, Toasts or dxServer/dxOrdini calls, and
 * connection and parsing failures broadcast errore_trasmissione with the current comando.
 */
package it.dx.crtras.gestione.librerie;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.activity.veicoli.actElencoManut;
import it.dx.crtras.gestione.librerie.db.crtDBHash;
import it.dx.crtras.gestione.librerie.db.crtDBWorks;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.service.crtWork;
import it.dx.librerie.dxLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance keeps a base URL, a work id and the last command name in fields that chiedi
 * changes and that the reply handler later reads on the worker thread.
 */
public class dxAPI {
    /**
     * Base endpoint ending in "/api/", or empty when the constructor found no host. chiedi appends
     * the command's sub-path (for example "fogli/") to this field before posting, so the field no
     * longer holds the bare base once a command has been sent.
     */
    private String url;
    private final Context contesto;
    /**
     * Static, so one value is shared by every dxAPI instance. inviaAPI broadcasts connection
     * failures only while it is true. chiedi sets it to false for get_start_dati (when more than
     * one parameter is given) and for ret_pos.
     */
    public static boolean visual_errori = true;
    /**
     * Command name of the current call, taken from the first chiedi argument. It stays "NULL"
     * until chiedi reaches its online branch. It is added to every errore_trasmissione broadcast
     * in this class and to the generic msgErrore texts.
     */
    private String comando = "NULL";

    /**
     * Row id in crtDBWorks for this call. -1 marks a fresh call, and chiedi then inserts a row and
     * stores its id here. Any other value marks a replay of a stored row, and elaboraRisposta
     * updates that row's attempt count and outcome.
     */
    int id_work;

    Boolean isActivity = false;
    crtActivity activity = null;

    /**
     * Constructor for a fresh call. Passing -1 makes chiedi record a new work row.
     */
    public dxAPI(Context contesto) {
        this(contesto, -1);
    }

    public dxAPI(Context ctx, int id_work) {
        this.contesto = ctx;
        this.id_work = id_work;

        dxSetup proprieta = new dxSetup(contesto);
        if (proprieta.isWiFi()) {
            url = "https://" + proprieta.getIPInterno() + "/api/";
        } else {
            // This local variable shadows the field, which is why the assignments below write
            // this.url explicitly.
            String url = proprieta.getURLMigliore();
            if (url == null) {
                this.url = "";
            } else {
                this.url = "https://" + url + "/api/";
            }
        }
    }


    ////////////////////////////////////////////////////
    //***************  API PHP  **************************//
    ////////////////////////////////////////////////////
    private void msgErrore(int err) {
        // Turns an error code into a long Toast. 1 is a permission message, 2 means not connected,
        // 3 means a bad API result. 0 and every other code except -1 get a generic text that
        // includes the code and comando. -1 means the server was unreachable, and only that case
        // is also written to the log.
        String messaggio;
        if (err != -1) {
            switch (err) {
                case 0:
                    messaggio = "Qualcosa è andato storto! (" + err + ")(" + comando + ")";
                    break;
                case 1:
                    messaggio = "Non hai i permessi per accedere al db!";
                    break;
                case 2:
                    messaggio = "Non sei connesso, impossibile sincronizzare i dati!";
                    break;
                case 3:
                    messaggio = "Errore nel risultato API!";
                    break;
                default:
                    messaggio = "Qualcosa è andato storto! (" + err + ")(" + comando + ")";
                    break;
            }
        } else {
            messaggio = "Jdb Errore: " + comando + " (Impossibile raggiungere il server)";
            dxLog.e(contesto, getClass().getSimpleName(), "DXErrore " + messaggio);
        }
        // The Toast is shown for every code. Callers on a worker thread therefore need a prepared
        // Looper, and inviaRichiesta provides one.
        Toast.makeText(contesto, messaggio, Toast.LENGTH_LONG).show();
    }

    // Copia del payload da scrivere nei log, con la password oscurata
    private static String perLog(String payload) {
        try {
            // Parses the payload only in order to mask it. Example: {"comando":"x","pass":"abc"}
            // is logged as {"comando":"x","pass":"***"}. Only a top-level "pass" key is replaced.
            // Text that is not a JSON object is returned unchanged by the catch.
            JSONObject dati = new JSONObject(payload);
            if (dati.has("pass")) dati.put("pass", "***");
            return dati.toString();
        } catch (Exception e) {
            return payload;
        }
    }

    /**
     * Sends one command. argomenti[0] is the command name and the rest are its positional
     * parameters, e.g. chiedi("lista_zone", branch). On a replay (id_work set), argomenti[0] is
     * instead the stored JSON array text. The request is asynchronous, so results arrive later
     * through elaboraRisposta. The returned builder only gets text on the failure paths below.
     */
    public StringBuilder chiedi(String... argomenti) {
        StringBuilder risposta = new StringBuilder();

        dxSetup proprieta = new dxSetup(contesto);
        // Login and branch are read from a new dxSetup on each call. An empty branch falls back to
        // "S001" before it is sent as "filiale".
        String user = proprieta.getUsernameLogin();
        String pass = proprieta.getPasswordLogin();
        String filiale = proprieta.getFilialeLogin();
        if (filiale.isEmpty()) filiale = "S001";

        crtDBWorks dbw = new crtDBWorks(contesto);

        // The whole argument list is serialised as one JSON array so it can be stored. Example:
        // {"lista_zone","S001"} becomes ["lista_zone","S001"]. If the conversion throws, the empty
        // array created above is used instead.
        JSONArray _arg = new JSONArray();
        try {
            _arg = new JSONArray(argomenti);
        } catch (JSONException ignored) {
        }

        // Fresh call: the request is recorded in crtDBWorks before anything is sent. The row holds
        // the current time in seconds, the user, the context's toString, "API", the base URL and
        // the serialised arguments. The new row id is kept so that elaboraRisposta updates the
        // same row.
        if (id_work == -1) {
            dbw.aggiungi(System.currentTimeMillis() / 1000, 0, user, contesto.toString(), "API", url, _arg.toString(), false);
            id_work = dbw.getLastId();
        } else {
            // Replay: the stored array text arrives as the first argument and is unpacked back
            // into argomenti. Example: {"[\"lista_zone\",\"S001\"]"} becomes
            // {"lista_zone","S001"}. If the first element is missing or is not JSON array text,
            // argomenti ends up with length 0.
            String _str = _arg.optString(0, new JSONArray().toString());
            JSONArray _arr = new JSONArray();
            try {
                _arr = new JSONArray(_str);
            } catch (JSONException ignored) {
            }

            argomenti = new String[_arr.length()];
            for (int h = 0; h < _arr.length(); h++) argomenti[h] = _arr.optString(h, "");
        }

        // An empty base URL means the constructor found no host, so the error is logged and
        // broadcast here. comando is assigned only further down, so at this point it still holds
        // "NULL" on a new instance, or the previous command on a reused one.
        if (url.isEmpty()) {
            dxLog.e(contesto, getClass().getSimpleName(), "Connessione Assente! [" + Arrays.toString(argomenti) + "]");
            risposta.append("Unable to resolve host");
            Intent t = new Intent(contesto.getString(R.string.errore_trasmissione));
            t.putExtra("comando", comando);
            LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
        }

        // dxServer.isOffline chooses between building and posting the request, and the final else
        // branch. That branch logs the arguments, appends "Unable to resolve host" and broadcasts
        // errore_trasmissione.
        if (!dxServer.isOffline(contesto)) {
            String json = "";
            // The first argument becomes comando and is removed, so arg holds only the parameters.
            // Example: {"lista_zone","S001"} gives comando "lista_zone", arg ["S001"] and
            // argsCount 1. argsCount guards the few commands with optional parameters. The other
            // commands index arg directly, and a missing parameter throws
            // IndexOutOfBoundsException, which the catch below turns into an error broadcast.
            this.comando = argomenti[0];
            ArrayList<String> arg = new ArrayList<>(Arrays.asList(argomenti));
            arg.remove(0);
            int argsCount = arg.size();

            // Every request carries the command, login, branch and app version. The switch then
            // adds the command's own keys and picks the URL sub-path. A command not listed in the
            // switch keeps only these keys and is posted to the bare base URL.
            JSONObject post_dati = new JSONObject();
            try {
                post_dati.put("comando", comando);
                post_dati.put("user", user);
                post_dati.put("pass", pass);
                post_dati.put("filiale", filiale);
                post_dati.put("vers", dxServer.getAppVers(contesto));
                switch (comando) {
                    // List parameters, here arg 0 sent as "sped", must be JSON array text. new
                    // JSONArray(...) parses them so they go out as real arrays, and malformed text
                    // throws JSONException into the catch below. arg 1 and arg 2 are sent as plain
                    // strings.
                    case "crea_affido":
                        url += "fogli/";
                        post_dati.put("sped", new JSONArray(arg.get(0)));
                        post_dati.put("id_vettore", arg.get(1));
                        post_dati.put("isPreAffido", arg.get(2));
                        break;
                    case "crea_affido_hrp":
                        url += "fogli/";
                        post_dati.put("sped", new JSONArray(arg.get(0)));
                        post_dati.put("id_vettore", arg.get(1));
                        break;
                    case "crea_bordero":
                        url += "fogli/";
                        post_dati.put("sped", new JSONArray(arg.get(0)));
                        post_dati.put("id_autista", arg.get(1));
                        post_dati.put("isPreAffido", arg.get(2));
                        break;
                    case "targa_affbord":
                        url += "fogli/";
                        post_dati.put("id_affbord", arg.get(0));
                        post_dati.put("targa", arg.get(1));
                        break;
                    // Both token commands post the same single "token" key. Without a parameter,
                    // neither the key nor the "anagrafica/" sub-path is added.
                    case "agg_token":
                    case "login_token":
                        if (argsCount > 0) {
                            url += "anagrafica/";
                            post_dati.put("token", arg.get(0));
                        }
                        break;
                    // Twelve positional parameters, mapped in order to the keys below. The caller
                    // must supply every one of them, up to "file" at index 11.
                    case "add_sfm":
                        url += "spedizioni/";
                        post_dati.put("barcode", arg.get(0));
                        post_dati.put("ddt_n", arg.get(1));
                        post_dati.put("ddt_data", arg.get(2));
                        post_dati.put("peso", arg.get(3));
                        post_dati.put("colli", arg.get(4));
                        post_dati.put("dest_nome", arg.get(5));
                        post_dati.put("dest_ind", arg.get(6));
                        post_dati.put("dest_cap", arg.get(7));
                        post_dati.put("dest_citta", arg.get(8));
                        post_dati.put("dest_prov", arg.get(9));
                        post_dati.put("note", arg.get(10));
                        post_dati.put("file", arg.get(11));
                        break;
                    case "add_rit_photosi":
                        url += "spedizioni/";
                        post_dati.put("barcode", arg.get(0));
                        post_dati.put("testo", arg.get(1));
                        post_dati.put("tipo", arg.get(2));
                        post_dati.put("note", arg.get(3));
                        post_dati.put("file", arg.get(4));
                        break;
                    case "get_sped_by_barcode":
                        url += "spedizioni/";
                        post_dati.put("sped", arg.get(0));
                        break;
                    case "ins_rit_pre":
                        url += "spedizioni/";
                        post_dati.put("cliente", arg.get(0));
                        post_dati.put("destpre", arg.get(1));
                        break;
                    // Two JSON array texts: arg 0 is sent as "sped" and arg 1 as "colli". Either
                    // one failing to parse aborts the request through the catch.
                    case "set_sped_no_entrata":
                        url += "spedizioni/";
                        JSONArray id_sped = new JSONArray(arg.get(0));
                        JSONArray rs_sped = new JSONArray(arg.get(1));
                        post_dati.put("sped", id_sped);
                        post_dati.put("colli", rs_sped);
                        break;
                    // Listing commands that send only the common keys, to the anagrafica/
                    // sub-path.
                    case "lista_dest_sfm":
                    case "lista_dest_pre":
                    case "lista_tipi_giacenza":
                    case "lista_user":
                    case "lista_utenti":
                        url += "anagrafica/";
                        break;
                    case "lista_autisti":
                    case "lista_vettori":
                    case "lista_clienti":
                        url += "anagrafica/";
                        post_dati.put("settore", arg.get(0));
                        break;
                    // arg 0 must be JSON array text, sent as "sped". The Log.e line writes the
                    // parsed array next to the raw text.
                    case "set_sped_entrata":
                    case "get_dett_sped":
                        url += "spedizioni/";
                        JSONArray _arr = new JSONArray(arg.get(0));
                        post_dati.put("sped", _arr);
                        Log.e("JCRT", "sped " + _arr + " arg " + arg.get(0));
                        break;
                    case "set_carta_rientrata":
                        url += "cespiti/";
                        post_dati.put("carta", arg.get(0));
                        break;

                    case "get_rientra_giacenza":
                        url += "fogli/";
                        post_dati.put("sped", arg.get(0));
                        post_dati.put("fdr", arg.get(1));
                        post_dati.put("svincola", arg.get(2));
                        break;
                    case "crea_inventario":
                        url += "fogli/";
                        post_dati.put("sped", new JSONArray(arg.get(0)));
                        break;
                    case "acquisisci_sped":
                        url += "spedizioni/";
                        post_dati.put("id", arg.get(0));
                        post_dati.put("id_vetaut", arg.get(1));
                        break;
                    case "arrivo_fdv":
                    case "rientra_fdr":
                    case "scarica_fdr":
                    case "get_dett_fdr":
                    case "invia_fdr":
                        url += "fogli/";
                        post_dati.put("id", arg.get(0));
                        break;
                    case "sped_set_stato":
                        url += "spedizioni/";
                        post_dati.put("sped", new JSONArray(arg.get(0)));
                        post_dati.put("stato", arg.get(1));
                        break;
                    case "elenco_da_entrare":
                        url += "spedizioni/";
                        post_dati.put("cliente", arg.get(0));
                        break;
                    case "conferma_pre_affidi":
                    case "toglie_e_conferma_pre_affidi":
                        url += "fogli/";
                        post_dati.put("sped", new JSONArray(arg.get(0)));
                        post_dati.put("id_vettore", arg.get(1));
                        break;
                    // Without a parameter the request goes out without "imei". No sub-path is
                    // appended for this command, so it posts to the base URL.
                    case "get_ordini":
                        if (argsCount > 0) post_dati.put("imei", arg.get(0));
                        break;
                    // When more than one parameter is given, this reads eleven of them: imei, then
                    // ten hash values at indices 1 to 10. Inside this guard, visual_errori is
                    // switched off, so inviaAPI stops broadcasting connection failures for this
                    // and later calls on any instance.
                    case "get_start_dati":
                        if (argsCount > 1) {
                            url += "anagrafica/";
                            post_dati.put("imei", arg.get(0));
                            post_dati.put("hash_utenti", arg.get(1));
                            post_dati.put("hash_clienti", arg.get(2));
                            post_dati.put("hash_autisti", arg.get(3));
                            post_dati.put("hash_vettori", arg.get(4));
                            post_dati.put("hash_veicoli", arg.get(5));
                            post_dati.put("hash_sfm", arg.get(6));
                            post_dati.put("hash_giacenze", arg.get(7));
                            post_dati.put("hash_destpre", arg.get(8));
                            post_dati.put("hash_zone", arg.get(9));
                            post_dati.put("hash_giri", arg.get(10));
                            this.visual_errori = false;
                        }
                        break;
                    // Cespiti commands that send only "targa" from arg 0. The cespiti listings
                    // that follow send no extra keys.
                    case "get_last_manut":
                    case "lista_mesi_assicurazioni":
                        url += "cespiti/";
                        post_dati.put("targa", arg.get(0));
                        break;
                    case "lista_manut":
                    case "lista_manut_gen":
                    case "lista_manut_inter":
                    case "lista_carte":
                    case "lista_veicoli":
                        url += "cespiti/";
                        break;
                    case "elenco_aperte":
                    case "elenco_chiuse":
                    case "fogli_rientro":
                    case "elenco_pre_affidi":
                        url += "fogli/";
                        post_dati.put("vettore", arg.get(0));
                        break;
                    // The three ret_ordine parameters are all or nothing: with fewer than three,
                    // only the common keys are sent. Like get_ordini, this command posts to the
                    // base URL with no sub-path.
                    case "ret_ordine":
                        if (argsCount > 2) {
                            post_dati.put("id", arg.get(0));
                            post_dati.put("eseguito", arg.get(1));
                            post_dati.put("risultato", arg.get(2));
                        }
                        break;
                    case "get_assicurazione":
                        url += "cespiti/";
                        post_dati.put("targa", arg.get(0));
                        post_dati.put("mese", arg.get(1));
                        break;
                    // This command uses an upper-case "IMEI" key, unlike the "imei" key in
                    // get_ordini and get_start_dati. visual_errori is cleared even when the
                    // position parameters are missing. elaboraRisposta does not report a null
                    // reply for ret_pos.
                    case "ret_pos":
                        if (argsCount > 3) {
                            url += "anagrafica/";
                            post_dati.put("IMEI", arg.get(0));
                            post_dati.put("nome", arg.get(1));
                            post_dati.put("lat", arg.get(2));
                            post_dati.put("lon", arg.get(3));
                        }
                        this.visual_errori = false;
                        break;
                    // Both commands send the same payload: arg 0 "id_affido", arg 1 JSON array
                    // text as "sped", arg 2 "id_autista" and arg 3 "isPreAffido".
                    case "agg_bordero":
                    case "agg_affido":
                        url += "fogli/";
                        post_dati.put("id_affido", arg.get(0));
                        post_dati.put("sped", new JSONArray(arg.get(1)));
                        post_dati.put("id_autista", arg.get(2));
                        post_dati.put("isPreAffido", arg.get(3));
                        break;
                    // No caller parameters are used. The payload holds the hash stored in
                    // crtDBHash for each named table (clienti, autisti, veicoli, vettori,
                    // giacenze, destpre, statosped, zone, giri, sfm), each under a key prefixed
                    // with "h".
                    case "get_dati_after_login":
                        url += "anagrafica/";
                        crtDBHash dbh = new crtDBHash(contesto);
                        post_dati.put("hclienti", dbh.getByNome("clienti"));
                        post_dati.put("hautisti", dbh.getByNome("autisti"));
                        post_dati.put("hveicoli", dbh.getByNome("veicoli"));
                        post_dati.put("hvettori", dbh.getByNome("vettori"));
                        post_dati.put("hgiacenze", dbh.getByNome("giacenze"));
                        post_dati.put("hdestpre", dbh.getByNome("destpre"));
                        post_dati.put("hstatosped", dbh.getByNome("statosped"));
                        post_dati.put("hzone", dbh.getByNome("zone"));
                        post_dati.put("hgiri", dbh.getByNome("giri"));
                        post_dati.put("hsfm", dbh.getByNome("sfm"));
                        break;
                    case "get_clienti_entrare":
                        url += "anagrafica/";
                        break;
                    // Posts to the nested sub-path spedizioni/tracking/, sending arg 0 as
                    // "barcode".
                    case "get_tracking_by_barcode":
                        url += "spedizioni/tracking/";
                        post_dati.put("barcode", arg.get(0));
                        break;
                    case "lista_zone":
                    case "lista_giri":
                        url += "anagrafica/";
                        post_dati.put("filiale", arg.get(0));
                        break;
                    case "che_roba_e":
                        url += "/";
                        post_dati.put("barcode", arg.get(0));
                        break;
                    // The five maintenance fields and the cespiti/ sub-path are added only when
                    // all five parameters are present. Otherwise the request goes to the base URL
                    // with only the common keys.
                    case "agg_manut":
                        if (argsCount > 4) {
                            url += "cespiti/";
                            post_dati.put("targa", arg.get(0));
                            post_dati.put("km", arg.get(1));
                            post_dati.put("settore", arg.get(2));
                            post_dati.put("inter", arg.get(3));
                            post_dati.put("note", arg.get(4));
                        }
                        break;
                    // Same all-or-nothing pattern as agg_manut: id, stato and note go to cespiti/
                    // only when three parameters are given.
                    case "mod_manut":
                        if (argsCount > 2) {
                            url += "cespiti/";
                            post_dati.put("id", arg.get(0));
                            post_dati.put("stato", arg.get(1));
                            post_dati.put("note", arg.get(2));
                        }
                        break;
                    case "epal_sadap":
                        url += "cespiti/";
                        post_dati.put("bordero", arg.get(0));
                        post_dati.put("reali", arg.get(1));
                        break;
                    case "svincolagiacenza_by_barcode":
                        url += "spedizioni/";
                        post_dati.put("sped", arg.get(0));
                        post_dati.put("tipo", arg.get(1));
                        break;
                    case "cambio_zona":
                        url += "fogli/";
                        post_dati.put("sped", new JSONArray(arg.get(0)));
                        post_dati.put("id_vettore", arg.get(1));
                        break;
                    case "set_carta_consegnata":
                        url += "cespiti/";
                        post_dati.put("carta", arg.get(0));
                        post_dati.put("utente", arg.get(1));
                        break;

                    // Eight positional parameters, sent in order under the keys below. "firma" and
                    // "gps" are passed through exactly as the caller gives them.
                    case "set_sped_consegnata":
                        url += "spedizioni/";
                        post_dati.put("id", arg.get(0));
                        post_dati.put("cons", arg.get(1));
                        post_dati.put("giac", arg.get(2));
                        post_dati.put("inca", arg.get(3));
                        post_dati.put("note", arg.get(4));
                        post_dati.put("cognome", arg.get(5));
                        post_dati.put("firma", arg.get(6));
                        post_dati.put("gps", arg.get(7));
                        break;

                    // arg 0 is JSON array text sent as "sped"; arg 1 and arg 2 fill "mittente" and
                    // "destinatario".
                    case "crea_trasferimento":
                        url += "fogli/";
                        post_dati.put("sped", new JSONArray(arg.get(0)));
                        post_dati.put("mittente", arg.get(1));
                        post_dati.put("destinatario", arg.get(2));
                        break;
                }
                // The body is serialised once and the same text is logged (masked) and posted. If
                // the switch throws, json is still empty when the catch logs it.
                json = post_dati.toString();

                dxLog.i(contesto, getClass().getSimpleName(), "API POST:" + perLog(json));
                // Returns at once, because the POST and the reply handling run on another thread.
                // The log line below therefore only records that the request was handed off.
                inviaRichiesta(url, json);
                dxLog.i(contesto, getClass().getSimpleName(), "dati inviati [" + url + "]:" + comando);
            } catch (Exception e) {
                dxLog.e(contesto, getClass().getSimpleName(), "Impossibile inviare il comando PHP! (payload: " + perLog(json) + ")", e);
                risposta.append(e);

                Intent t = new Intent(contesto.getString(R.string.errore_trasmissione));
                t.putExtra("comando", comando);
                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
            }
        } else {
            dxLog.e(contesto, getClass().getSimpleName(), "Connessione Assente! [" + Arrays.toString(argomenti) + "]");
            risposta.append("Unable to resolve host");

            Intent t = new Intent(contesto.getString(R.string.errore_trasmissione));
            t.putExtra("comando", comando);
            LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
        }

        // Holds no text when the request was handed off normally. Otherwise it holds "Unable to
        // resolve host", the exception text, or both when the URL was empty and a later step also
        // failed.
        return risposta;
    }

    private void inviaRichiesta(String url, String _payload) {
        // Runs the POST on a new thread so the caller's thread is not held by network I/O. That
        // thread prepares its own Looper and queues the work on a Handler bound to it, so the
        // Toasts shown by msgErrore and elaboraRisposta run on a thread that has a Looper.
        try {
            new Thread(() -> {

                Looper.prepare();
                Handler mainHandler = new Handler();
                // The task runs 50 ms later, once Looper.loop below is processing the queue.
                // inviaAPI returns null on failure, and StringBuilder.append of a null String adds
                // the text "null", which is what elaboraRisposta tests for.
                mainHandler.postDelayed(() -> {
                    StringBuilder risultato = new StringBuilder().append(inviaAPI(url, _payload));
                    elaboraRisposta(risultato);
                }, 50);
                // loop() processes this thread's queue and returns only if the Looper is quit.
                Looper.loop();

            }).start();
        } catch (Exception e) {
            // Catches only failures in creating or starting the thread. Exceptions thrown inside
            // the thread are not caught here.
            Log.e("ERROR =>", " " + e.getMessage());
        }
    }

    private HttpURLConnection getConnection(String _url) {
        URL url;
        // Builds a POST connection for the JSON API. A bad URL, a failure to open the connection
        // or a protocol error each return null instead of throwing, and inviaAPI treats null as
        // "cannot connect".
        try {
            url = new URL(_url);
        } catch (MalformedURLException e) {
            return null;
        }

        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            return null;
        }

        // setDoOutput(true) is what allows inviaAPI to obtain an output stream and write the
        // request body.
        connection.setDoInput(true);
        connection.setDoOutput(true);
        try {
            connection.setRequestMethod("POST");
        } catch (ProtocolException e) {
            return null;
        }
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        // Connect and read each time out after 7000 ms (7 s). A timeout surfaces as an IOException
        // subclass and is caught in inviaAPI.
        connection.setConnectTimeout(7000);
        connection.setReadTimeout(7000);
        // Every request carries the same fixed Authorization header value.
        connection.setRequestProperty("Authorization", "YOUR_API_KEY");

        return connection;
    }

    private String inviaAPI(String _url, String _rich) {
        try {
            // Returns the response body, or null when the connection cannot be built or any step
            // throws. An HTTP error status makes getInputStream throw, so that case also ends in
            // null and the error body is not read.
            HttpURLConnection conn = getConnection(_url);
            if (conn != null) {
                // The body is written as UTF-8 and the writer closed before getInputStream is
                // called. getInputStream then waits for the server's reply.
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream(), StandardCharsets.UTF_8);
                wr.write(_rich);
                wr.close();
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String inputLine;
                StringBuilder response = new StringBuilder();
                // Lines are joined without separators, so a multi-line reply becomes one string.
                // elaboraRisposta then checks its first six characters and parses the rest.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                conn.disconnect();
                return response.toString();
            } else {
                // Connection setup failed. The log entry is written either way, but the broadcast
                // is skipped while visual_errori is false.
                dxLog.e(contesto, getClass().getSimpleName(), "Impossibile connettersi :" + perLog(_rich));
                if (visual_errori) {
                    Intent t = new Intent(contesto.getString(R.string.errore_trasmissione));
                    t.putExtra("comando", comando);
                    LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                }
            }
        } catch (Exception e) {
            dxLog.e(contesto, getClass().getSimpleName(), "Impossibile inviare :" + perLog(_rich) + "(" + e.getMessage() + ")");
            if (visual_errori) {
                Intent t = new Intent(contesto.getString(R.string.errore_trasmissione));
                t.putExtra("comando", comando);
                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
            }
        }

        // Reached only on failure. inviaRichiesta turns this null into the text "null".
        return null;
    }

    /**
     * Handles one reply on the worker thread. The expected reply is "RESULT" followed by a JSON
     * object whose "RESULT" value is array text [code, message code, command] and whose "DATI"
     * value is array text or "NULL". Example: RESULT{"RESULT":"[1,0,\"lista_carte\"]","DATI":"[]"}
     * gives result_cod "1", result_msg "0" and result "lista_carte". The last line saves the work
     * row.
     */
    public void elaboraRisposta(StringBuilder risultato) {
        dxLog.i(contesto, getClass().getSimpleName(), "risposta PHP: " + risultato);

        crtDBWorks dbw = new crtDBWorks(contesto);
        // Loads the stored row for id_work. When no row is found, a new crtWork is used instead,
        // and that object is what the last line saves.
        ArrayList<crtWork> works = dbw.getById(id_work);
        crtWork work = new crtWork();
        if (!works.isEmpty()) work = works.get(0);

        // Counts this reply as one more attempt, whatever its outcome.
        work.tentativi += 1;

        // Defaults for a failed parse: result "NULL" sends the dispatch to its default branch, and
        // result_msg "0" makes that branch call msgErrore(0).
        String result = "NULL";
        String result_cod = "0";
        String result_msg = "0";
        String dati = "NULL";
        JSONObject risultatoJson = new JSONObject();
        JSONArray dati_json = new JSONArray();

        // Used in the final else so that a ret_pos call whose reply is null is neither broadcast
        // nor shown.
        boolean isRetPos = comando.equals("ret_pos");

        // The literal text "null" is what inviaRichiesta produces when inviaAPI failed.
        if (!risultato.toString().equals("null")) {
            String tipo_dati;
            dxOrdini ordini = new dxOrdini(contesto);

            // Replies of six characters or fewer cannot hold the "RESULT" prefix, so they are
            // treated as not connected (code 2). tipo_dati is left empty, so the not-RESULT branch
            // below then runs as well, adding a second broadcast and a code 3 message.
            if (risultato.length() > 6) {
                tipo_dati = risultato.substring(0, 6);
            } else {
                dxLog.e(contesto, getClass().getSimpleName(), "RESULT Offline?");
                Intent t = new Intent(contesto.getString(R.string.errore_trasmissione));
                t.putExtra("comando", comando);
                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                tipo_dati = "";
                msgErrore(2);
            }
            // A reply that contains "Unable to resolve host" anywhere is treated as a connection
            // failure (code 2), and nothing is parsed.
            if (risultato.indexOf("Unable to resolve host") > -1) {
                Intent t = new Intent(contesto.getString(R.string.errore_trasmissione));
                t.putExtra("comando", comando);
                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                msgErrore(2);
            } else {
                // Any reply that does not start with exactly "RESULT" is logged in full and shown
                // as an API result error (code 3).
                if (!tipo_dati.equals("RESULT")) {
                    dxLog.e(contesto, getClass().getSimpleName(), "RESULT: " + risultato);
                    Intent t = new Intent(contesto.getString(R.string.errore_trasmissione));
                    t.putExtra("comando", comando);
                    LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                    msgErrore(3);
                } else {
                    try {
                        // Strips the six-character prefix and then parses twice, because the
                        // "RESULT" value is itself JSON array text and so is "DATI". getInt on the
                        // first two entries requires numeric codes; a non-numeric code throws into
                        // the catch.
                        dati = risultato.substring(6);

                        risultatoJson = new JSONObject(dati);
                        JSONArray result_json = new JSONArray(risultatoJson.getString("RESULT"));
                        result_cod = result_json.getInt(0) + "";
                        result_msg = result_json.getInt(1) + "";
                        result = result_json.getString(2);
                        dati = risultatoJson.getString("DATI");
                        // The literal "NULL" in DATI leaves dati_json as an empty array, so the
                        // handlers below see zero items rather than null.
                        if (!dati.equals("NULL")) {
                            dati_json = new JSONArray(risultatoJson.getString("DATI"));
                        } else {
                            dxLog.e(contesto, getClass().getSimpleName(), "dati POST NULL:");
                        }
                    } catch (Exception e) {
                        // A malformed envelope shows the exception text, logs the partly parsed
                        // object and broadcasts errore_trasmissione. Processing then continues
                        // below with whatever had been parsed before the failure.
                        Toast.makeText(contesto, "JDX Errore (" + e.getMessage() + ") ", Toast.LENGTH_LONG).show();
                        dxLog.e(contesto, getClass().getSimpleName(), "Errore nei dati PHP ricevuti! (" + risultatoJson + ")", e);
                        Intent t = new Intent(contesto.getString(R.string.errore_trasmissione));
                        t.putExtra("comando", comando);
                        LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                    }

                    // A non-empty object means at least the outer JSON parsed. The work is then
                    // marked successful even if the server's code reports an error, and the reply
                    // is dispatched. If the outer parse failed, or returned an empty object,
                    // msgErrore(0) is shown instead.
                    if (risultatoJson.length() > 0) {
                        work.esito = true;
                        boolean esito;

                        // Dispatch uses the command name the server returned in the RESULT array,
                        // not the local comando. Many handlers derive success from result_cod ==
                        // 1, and many send a LocalBroadcastManager intent whose action comes from
                        // a string resource.
                        switch (result) {
                            case "acquisisci_sped":
                                esito = Integer.parseInt(result_cod) == 1;
                                Intent t = new Intent(contesto.getString(R.string.intent_acquisisci_sped));
                                t.putExtra("result", esito);
                                t.putExtra("dati", dati_json.toString());
                                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                break;
                            // Success needs code 1 and a true flag in every [id, flag] pair of
                            // DATI. Example: [["A",true],["B",false]] gives sped_id {"A","B"},
                            // sped_res {true,false} and result false.
                            case "set_sped_entrata":
                                esito = Integer.parseInt(result_cod) == 1;
                                String[] sp = new String[dati_json.length()];
                                boolean[] rs = new boolean[dati_json.length()];
                                for (int i = 0; i < dati_json.length(); i++) {
                                    JSONArray spd = dati_json.optJSONArray(i);
                                    sp[i] = spd.optString(0);
                                    rs[i] = spd.optBoolean(1);
                                    if (!spd.optBoolean(1)) esito = false;
                                }
                                t = new Intent(contesto.getString(R.string.ret_set_entrata_sped));
                                t.putExtra("result", esito);
                                t.putExtra("sped_id", sp);
                                t.putExtra("sped_res", rs);
                                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                break;
                            // Unlike set_sped_entrata, the server code is not read here. result is
                            // true only when every pair's flag is true, so an empty DATI gives
                            // true.
                            case "sped_set_stato":
                                esito = true;
                                String[] int_sp = new String[dati_json.length()];
                                boolean[] int_rs = new boolean[dati_json.length()];
                                for (int i = 0; i < dati_json.length(); i++) {
                                    JSONArray spd = dati_json.optJSONArray(i);
                                    int_sp[i] = spd.optString(0);
                                    int_rs[i] = spd.optBoolean(1);
                                    if (!spd.optBoolean(1)) esito = false;
                                }
                                t = new Intent(contesto.getString(R.string.intent_ret_set_stato));
                                t.putExtra("result", esito);
                                t.putExtra("sped_id", int_sp);
                                t.putExtra("sped_res", int_rs);
                                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                break;
                            case "get_dett_sped":
                                dxServer.retDettSped(contesto, dati_json);
                                break;
                            // DATI is [id_affido, new list, old list]. A missing list becomes an
                            // empty String[] rather than null, so this broadcast carries both
                            // arrays.
                            case "agg_affido":
                            case "agg_bordero":
                                esito = Integer.parseInt(result_cod) == 1;
                                String id_affido = dati_json.optString(0);
                                JSONArray sped_new = dati_json.optJSONArray(1);
                                JSONArray sped_old = dati_json.optJSONArray(2);

                                String[] sn_sp = new String[0];
                                String[] so_sp = new String[0];

                                if (sped_new != null) {
                                    sn_sp = new String[sped_new.length()];
                                    for (int i = 0; i < sped_new.length(); i++) sn_sp[i] = sped_new.optString(i);
                                }

                                if (sped_old != null) {
                                    so_sp = new String[sped_old.length()];
                                    for (int i = 0; i < sped_old.length(); i++) so_sp[i] = sped_old.optString(i);
                                }

                                t = new Intent(contesto.getString(R.string.intent_affido_modificato));
                                t.putExtra("result", esito);
                                t.putExtra("id_affido", id_affido);
                                t.putExtra("sped_new", sn_sp);
                                t.putExtra("sped_old", so_sp);
                                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                break;
                            // On code 1, DATI is [inventory id, shipment list], and both are
                            // broadcast. On any other code, the listener gets the server's message
                            // code as "errore".
                            case "crea_inventario":
                                if (Integer.parseInt(result_cod) == 1) {
                                    String idinventario = dati_json.optString(0);
                                    JSONArray sped = dati_json.optJSONArray(1);

                                    String[] sp_cr = new String[sped.length()];
                                    for (int i = 0; i < sped.length(); i++) sp_cr[i] = sped.optString(i);

                                    t = new Intent(contesto.getString(R.string.intent_inventario_creato));
                                    t.putExtra("result", true);
                                    t.putExtra("id_inventario", idinventario);
                                    t.putExtra("spedizioni", sp_cr);
                                    LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                } else {
                                    t = new Intent(contesto.getString(R.string.intent_inventario_non_creato));
                                    t.putExtra("errore", Integer.parseInt(result_msg));
                                    LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                }
                                break;
                            // DATI is [shipment list, count]. The count goes out as "n_sped" and
                            // is 0 when absent, which is the optInt default.
                            case "crea_trasferimento":
                                esito = Integer.parseInt(result_cod) == 1;
                                JSONArray sped_tr = dati_json.optJSONArray(0);

                                String[] sp_tr = new String[sped_tr.length()];
                                for (int i = 0; i < sped_tr.length(); i++) sp_tr[i] = sped_tr.optString(i);

                                t = new Intent(contesto.getString(R.string.intent_trasferimento));
                                t.putExtra("result", esito);
                                t.putExtra("spedizioni", sp_tr);
                                t.putExtra("n_sped", dati_json.optInt(1));
                                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                break;
                            // Both affido commands share this handler: on code 1, DATI is [id,
                            // shipment list]; otherwise the message code is broadcast as "errore".
                            case "crea_affido":
                            case "crea_affido_hrp":
                                if (Integer.parseInt(result_cod) == 1) {
                                    String idaffido = dati_json.optString(0);
                                    JSONArray sped = dati_json.optJSONArray(1);

                                    String[] sp_cr = new String[sped.length()];
                                    for (int i = 0; i < sped.length(); i++) sp_cr[i] = sped.optString(i);

                                    t = new Intent(contesto.getString(R.string.intent_affido_creato));
                                    t.putExtra("result", true);
                                    t.putExtra("id_affido", idaffido);
                                    t.putExtra("spedizioni", sp_cr);
                                    LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                } else {
                                    t = new Intent(contesto.getString(R.string.intent_affido_non_creato));
                                    t.putExtra("errore", Integer.parseInt(result_msg));
                                    LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                }
                                break;
                            case "crea_bordero":
                                if (Integer.parseInt(result_cod) == 1) {
                                    String idbordero = dati_json.optString(0);
                                    JSONArray sped = dati_json.optJSONArray(1);

                                    String[] sp_cr = new String[sped.length()];
                                    for (int i = 0; i < sped.length(); i++) sp_cr[i] = sped.optString(i);

                                    t = new Intent(contesto.getString(R.string.intent_bordero_creato));
                                    t.putExtra("result", true);
                                    t.putExtra("id_bordero", idbordero);
                                    t.putExtra("spedizioni", sp_cr);
                                    LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);

                                } else {
                                    t = new Intent(contesto.getString(R.string.intent_bordero_non_creato));
                                    t.putExtra("errore", Integer.parseInt(result_msg));
                                    LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                }
                                break;
                            case "epal_sadap":
                                break;
                            case "targa_affbord":
                                esito = Integer.parseInt(result_cod) == 1;
                                t = new Intent(contesto.getString(R.string.intent_set_targa));
                                t.putExtra("result", esito);
                                t.putExtra("dati", dati_json.toString());
                                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                break;
                            // This branch requires the context to be an actElencoManut, because it
                            // passes the server code straight to retManutSalvata. Any other
                            // context makes the cast throw ClassCastException.
                            case "mod_manut":
                                actElencoManut ac = (actElencoManut) contesto;
                                ac.retManutSalvata(Integer.parseInt(result_cod));
                                break;
                            // elenco_da_entrare and arrivo_fdv share one intent. Any code other
                            // than 1 shows only a Toast, with no broadcast.
                            case "elenco_da_entrare":
                            case "arrivo_fdv":
                                if (Integer.parseInt(result_cod) == 1) {
                                    t = new Intent(contesto.getString(R.string.intent_ele_da_entrare));
                                    t.putExtra("result", true);
                                    t.putExtra("dati", dati_json.toString());
                                    LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                } else {
                                    Toast.makeText(contesto, "Errore! Elenco Aperte non esistente.", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case "set_sped_consegnata":
                                esito = Integer.parseInt(result_cod) == 1;
                                String idspedcons = dati_json.optString(0);
                                t = new Intent(contesto.getString(R.string.ret_set_esito_sped));
                                t.putExtra("result", esito);
                                t.putExtra("id", idspedcons);
                                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                break;
                            case "set_sped_no_entrata":
                                break;
                            case "ins_rit_pre":
                                esito = Integer.parseInt(result_cod) == 1;
                                String ris_rit = dati_json.optString(0);

                                t = new Intent(contesto.getString(R.string.ret_ins_rit));
                                t.putExtra("result", esito);
                                t.putExtra("rit", ris_rit);
                                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                break;
                            case "add_sfm":
                                break;
                            // Reports true regardless of the code and forwards DATI as text under
                            // "sped".
                            case "che_roba_e_spedizione":
                                t = new Intent(contesto.getString(R.string.intent_che_roba_e_spedizione));
                                t.putExtra("result", true);
                                t.putExtra("sped", dati_json.toString());
                                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                break;
                            case "che_roba_e":
                                break;
                            // dxOrdini receives the raw code together with the list. ret_ordine
                            // below calls eseguito(1) without checking the code.
                            case "get_ordini":
                                ordini.setOrdiniSito(Integer.parseInt(result_cod), dati_json);
                                break;
                            case "ret_ordine":
                                ordini.eseguito(1);
                                break;
                            // Start data is applied through dxServer.setStart only on code 1;
                            // other codes are dropped silently.
                            case "get_start_dati":
                                esito = Integer.parseInt(result_cod) == 1;
                                if (esito) {
                                    dxServer.setStart(contesto, dati_json);
                                }
                                break;
                            // On code 1, DATI is [all shipments, accepted shipments, count]. Only
                            // the two list lengths and the count are broadcast, not the lists
                            // themselves.
                            case "conferma_pre_affidi":
                            case "toglie_e_conferma_pre_affidi":
                                if (Integer.parseInt(result_cod) == 1) {
                                    JSONArray sped = dati_json.optJSONArray(0);
                                    JSONArray result_ok = dati_json.optJSONArray(1);
                                    Integer count_affi = dati_json.optInt(2);

                                    t = new Intent(contesto.getString(R.string.intent_ele_pre_affidi_confermati));
                                    t.putExtra("result", true);
                                    t.putExtra("speds", sped.length());
                                    t.putExtra("speds_ok", result_ok.length());
                                    t.putExtra("count_affidi", count_affi);
                                    LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                } else {
                                    t = new Intent(contesto.getString(R.string.intent_ele_pre_affidi_errore));
                                    t.putExtra("errore", Integer.parseInt(result_msg));
                                    LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                }
                                break;
                            case "elenco_pre_affidi":
                                if (Integer.parseInt(result_cod) == 1) {
                                    t = new Intent(contesto.getString(R.string.intent_ele_pre_affidi_completo));
                                    t.putExtra("result", true);
                                    t.putExtra("dati", dati_json.toString());
                                    LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                } else {
                                    Toast.makeText(contesto, "Errore! Elenco Pre Affidi non esistente.", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case "elenco_aperte":
                                if (Integer.parseInt(result_cod) == 1) {
                                    t = new Intent(contesto.getString(R.string.intent_ele_aperte_completo));
                                    t.putExtra("result", true);
                                    t.putExtra("dati", dati_json.toString());
                                    LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                } else {
                                    Toast.makeText(contesto, "Errore! Elenco Aperte non esistente.", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case "elenco_chiuse":
                                if (Integer.parseInt(result_cod) == 1) {
                                    t = new Intent(contesto.getString(R.string.intent_ele_chiuse));
                                    t.putExtra("result", true);
                                    t.putExtra("dati", dati_json.toString());
                                    LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                } else {
                                    Toast.makeText(contesto, "Errore! Elenco Chiuse non esistente.", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case "get_clienti_entrare":
                                if (Integer.parseInt(result_cod) == 1) {
                                    t = new Intent(contesto.getString(R.string.intent_get_clienti_entrare));
                                    t.putExtra("result", true);
                                    t.putExtra("dati", dati_json.toString());
                                    LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                } else {
                                    Toast.makeText(contesto, "Errore! Clienti da Entrare.", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case "fogli_rientro":
                                if (Integer.parseInt(result_cod) == 1) {
                                    t = new Intent(contesto.getString(R.string.intent_fogli_rientro));
                                    t.putExtra("result", true);
                                    t.putExtra("dati", dati_json.toString());
                                    LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                } else {
                                    Toast.makeText(contesto, "Errore! Fogli Rientro non esistenti.", Toast.LENGTH_LONG).show();
                                }
                                break;
                            // DATI is one positional row, and its nine fields at indices 0 to 8
                            // are each forwarded as a string extra. A missing field becomes an
                            // empty string.
                            case "get_last_manut":
                                t = new Intent(contesto.getString(R.string.intent_get_last_manut));
                                t.putExtra("id", dati_json.optString(0));
                                t.putExtra("data", dati_json.optString(1));
                                t.putExtra("targa", dati_json.optString(2));
                                t.putExtra("km", dati_json.optString(3));
                                t.putExtra("settore", dati_json.optString(4));
                                t.putExtra("intervento", dati_json.optString(5));
                                t.putExtra("manutentore", dati_json.optString(6));
                                t.putExtra("stato", dati_json.optString(7));
                                t.putExtra("note", dati_json.optString(8));
                                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                break;
                            case "get_assicurazione":
                                t = new Intent(contesto.getString(R.string.intent_get_assicurazione));
                                t.putExtra("url", dati_json.optString(0));
                                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                break;
                            case "lista_mesi_assicurazioni":
                                t = new Intent(contesto.getString(R.string.intent_get_lista_mesi));
                                t.putExtra("dati", dati_json.toString());
                                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                break;
                            case "scarica_fdr":
                                t = new Intent(contesto.getString(R.string.intent_scarica_fdr));
                                t.putExtra("url", dati_json.optString(0));
                                t.putExtra("file", dati_json.optString(1));
                                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                break;
                            case "lista_manut_inter":
                                dxServer.setManutInter(contesto, Objects.requireNonNull(dati_json));
                                break;
                            case "lista_manut_gen":
                                dxServer.setManutGen(contesto, Objects.requireNonNull(dati_json));
                                break;
                            case "lista_manut":
                                dxServer.setManutenzioni(contesto, Objects.requireNonNull(dati_json));
                                break;
                            case "add_rit_photosi":
                                esito = Integer.parseInt(result_cod) == 1;
                                t = new Intent(contesto.getString(R.string.photosi_ritiro_aggiunto));
                                t.putExtra("result", esito);
                                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                break;
                            // Listing replies are passed to dxServer setters with the array and an
                            // empty string as third argument. No result code is checked for these.
                            case "lista_tipi_giacenza":
                                dxServer.setTipiGiacenza(contesto, dati_json, "");
                                break;
                            case "lista_autisti":
                                dxServer.setAutisti(contesto, dati_json, "");
                                break;
                            case "lista_vettori":
                                dxServer.setVettori(contesto, dati_json, "");
                                break;
                            case "lista_veicoli":
                                dxServer.setVeicoli(contesto, dati_json, "");
                                break;
                            case "lista_zone":
                                dxServer.setZone(contesto, dati_json, "");
                                break;
                            case "lista_clienti":
                                dxServer.setClienti(contesto, dati_json, "");
                                break;
                            case "lista_giri":
                                dxServer.setGiri(contesto, dati_json, "");
                                break;
                            case "get_sped_by_barcode":
                                dxServer.retSpedByBarcode(contesto, dati_json);
                                break;
                            case "agg_manut":
                                if (Integer.parseInt(result_cod) == 1) {
                                    t = new Intent(contesto.getString(R.string.intent_agg_manut));
                                    t.putExtra("id_manut", dati_json.optString(0, "0"));
                                    LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                } else {
                                    Toast.makeText(contesto, "Impossibile Inserire!", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // On code 1, DATI is [user array, sid], and both are passed to
                            // setUserApp.
                            case "lista_user":
                                if (Integer.parseInt(result_cod) == 1) {
                                    String sid = dati_json.optString(1);
                                    dxServer.setUserApp(contesto, dati_json.optJSONArray(0), sid);
                                }
                                break;
                            case "lista_utenti":
                                if (Integer.parseInt(result_cod) == 1) {
                                    dxServer.setUtenti(contesto, dati_json);
                                }
                                break;
                            // Only login_token notifies listeners on success. agg_token below only
                            // logs a failure.
                            case "login_token":
                                if (Integer.parseInt(result_cod) == 1) {
                                    t = new Intent(contesto.getString(R.string.intent_login_token));
                                    t.putExtra("result", true);
                                    t.putExtra("dati", dati_json.toString());
                                    LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                } else {
                                    dxLog.e(contesto, getClass().getSimpleName(), "FCM TOKEN Errore: Impossibile aggiornare FCM token!");
                                }
                                break;
                            case "agg_token":
                                if (Integer.parseInt(result_cod) != 1) {
                                    dxLog.e(contesto, getClass().getSimpleName(), "FCM TOKEN Errore: Impossibile aggiornare FCM token!");
                                }
                                break;
                            case "ret_pos":
                                break;
                            // Takes the shipment list from DATI element 1; element 0 is not read
                            // here.
                            case "cambio_zona":
                                esito = Integer.parseInt(result_cod) == 1;
                                JSONArray jsparr = dati_json.optJSONArray(1);
                                String[] sparr = new String[jsparr.length()];
                                for (int i = 0; i < jsparr.length(); i++) {
                                    sparr[i] = jsparr.optString(i);
                                }
                                t = new Intent(contesto.getString(R.string.intent_cambio_zona));
                                t.putExtra("result", esito);
                                t.putExtra("spedizioni", sparr);
                                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                break;
                            case "get_dett_fdr":
                                esito = Integer.parseInt(result_cod) == 1;
                                dxServer.retDettFDR(contesto, esito, dati_json);
                                break;
                            case "invia_fdr":
                                esito = Integer.parseInt(result_cod) == 1;
                                t = new Intent(contesto.getString(R.string.intent_invia_fdr));
                                t.putExtra("result", esito);
                                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                break;
                            case "rientra_fdr":
                                esito = Integer.parseInt(result_cod) == 1;
                                dxServer.retRientraFDR(contesto, esito);
                                break;
                            case "get_rientra_giacenza":
                                esito = Integer.parseInt(result_cod) == 1;
                                dxServer.retRientraGiac(contesto, esito);
                                break;
                            case "svincolagiacenza_by_barcode":
                                esito = Integer.parseInt(result_cod) == 1;
                                dxServer.retSvincolaGiacenza(contesto, esito, dati_json);
                                break;
                            case "lista_dest_sfm":
                                dxServer.setDestSFM(contesto, dati_json, "");
                                break;
                            case "lista_dest_pre":
                                dxServer.setDestPre(contesto, dati_json, "");
                                break;
                            case "lista_carte":
                                esito = Integer.parseInt(result_cod) == 1;
                                t = new Intent(contesto.getString(R.string.intent_ele_carte));
                                t.putExtra("result", esito);
                                t.putExtra("dati", dati_json.toString());
                                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                break;
                            case "get_dati_after_login":
                                if (Integer.parseInt(result_cod) == 1) {
                                    dxServer.setDatiAfterLogin(contesto, dati_json);
                                }
                                break;
                            // Several tracking reply names share one broadcast, which always
                            // reports true and carries DATI as text.
                            case "get_tracking_by_ddt":
                            case "get_tracking_by_barcode":
                            case "get_tracking_by_id":
                            case "get_tracking":
                            case "tracking":
                                t = new Intent(contesto.getString(R.string.intent_get_tracking));
                                t.putExtra("result", true);
                                t.putExtra("dati", dati_json.toString());
                                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                                break;
                            // Unknown reply names, including "NULL" after a failed inner parse,
                            // show the message for the server's message code. result_msg always
                            // holds digits here, because it is either the default "0" or the
                            // output of getInt.
                            default:
                                msgErrore(Integer.parseInt(result_msg));
                        }
                    } else {
                        // The envelope object is empty, so only the generic error is shown.
                        msgErrore(0);
                    }
                }
            }
        } else {
            // inviaAPI failed. For every command except ret_pos, the failure is broadcast and a
            // generic message is shown.
            Log.e("dxAPI", "risposta PHP: NULL");
            if (!isRetPos) {
                Intent t = new Intent(contesto.getString(R.string.errore_trasmissione));
                t.putExtra("comando", comando);
                LocalBroadcastManager.getInstance(contesto).sendBroadcast(t);
                msgErrore(0);
            }
        }
        // Saves the attempt count, plus esito when it was set above, on both the success and the
        // failure paths.
        dbw.aggiorna(work);
    }
}
