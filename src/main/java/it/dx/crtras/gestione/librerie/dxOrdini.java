/*
 * Keeps a queue of pending orders in the private SharedPreferences file "ordini", keyed "1".."n",
 * each value being a JSON array [tipo, dati]. addOrdine appends and, when dxServer reports nothing
 * running, runs the head order at once. eseguito removes a finished order and, when online, starts
 * the next head. The run flag and start time live in dxServer; eseguiOrdine sends an order that
 * has run 40 seconds or more to the tail. setOrdiniSito turns site orders delivered as XML into
 * queue entries, and the inner dxOrdine serializes and executes commands, returning a reply to
 * enqueue.
 */
package it.dx.crtras.gestione.librerie;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.dx.crtras.gestione.R;
import it.dx.librerie.dxLog;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class dxOrdini{
    private final Context contesto;
    /**
     * Keys must stay the contiguous strings "1".."n": getNOrdini counts keys, and addOrdine
     * derives the next key from that count.
     */
    private final SharedPreferences save_ordini;

    public dxOrdini(Context contesto){
        this.contesto = contesto;
        this.save_ordini = contesto.getSharedPreferences("ordini", Context.MODE_PRIVATE);
    }

    /**
     * Keys come back in the map's own order, not numeric order.
     */
    public List<String> getKeys(){
        Object[] keys = Objects.requireNonNull(save_ordini.getAll().keySet().toArray());

        final List<String> listKey = new ArrayList<>();

        for (Object o : keys) {
            listKey.add(o.toString());
        }
        return listKey;
    }

    public Integer getNOrdini(){
        return save_ordini.getAll().keySet().size();
    }

    /**
     * Walks positions 1..n and checks only tipo 1 orders, comparing each element of dati as a
     * string with sdl. A bad element is logged and the scan continues. Example: position 2 holding
     * [1,["getGPS",7]] with sdl "getGPS" returns true.
     */
    public boolean LdvInOrdine(String sdl){
        int i;
        int n;
        dxOrdine ordine;

        n = getNOrdini();
        for(i = 1; i <= n; i++){
            ordine = getOrdine(i);
            if(ordine.tipo == 1){
                JSONArray ldvInOrdine = ordine.dati;
                for(int n_ldv = 0, n_end_ldv = ldvInOrdine.length(); n_ldv < n_end_ldv; n_ldv++){
                    try {
                        if (ldvInOrdine.getString(n_ldv).equals(sdl)) {
                            return true;
                        }
                    }   catch (Exception e) {
                    dxLog.e(contesto, "dxOrdini", "Errore JSON!", e);
                    }
                }
            }
        }
        return false;
    }

    public void addOrdine(int tipo, JSONArray dati){
        int n;
        // With three orders stored the new one goes under key "4".
        n = save_ordini.getAll().keySet().size()+1;
        dxOrdine ordine = new dxOrdine(tipo, dati);
        SharedPreferences.Editor editor = save_ordini.edit();
        editor.putString(String.valueOf(n), ordine.esporta().toString());
        editor.apply();
        // L'ordine andrà visualizzato solo in caso di Offline
        if(dxServer.isTopActivity(this.contesto, "it.dx.crtras.gestione.activity.actOffline")){
            Intent intent = new Intent("AGGIORNA_ELENCO_ORDINI");
            intent.setPackage(this.contesto.getPackageName());
            LocalBroadcastManager.getInstance(this.contesto).sendBroadcast(intent);
        }
        // This runs the head order at position 1, not necessarily the one just added. If the run
        // fails, the head is dropped.
        if(!dxServer.InEsecuzione(this.contesto)){
            if(!eseguiOrdine(1)){
                delOrdine(1);
            }
        }
        dxLog.i(this.contesto, "dxOrdini", "addOrdine: ("+tipo+")("+dati+")");
    }

    /**
     * A missing key reads as "", which fails to parse. The error is logged and the result keeps
     * tipo 0 and null dati, so LdvInOrdine skips it.
     */
    public dxOrdine getOrdine(int n){
        dxOrdine ordine = new dxOrdine(0,null);
        String str_dati;
        JSONArray dati;
        try{
            str_dati = save_ordini.getString(String.valueOf(n), "");
            dati = new JSONArray(str_dati);
            ordine.importa(dati);
        }   catch (JSONException e) {
            dxLog.e(this.contesto, "getOrdine", "Errore JSON!", e);
        }
        return ordine;
    }

    /**
     * Rebuilds the queue without position n, renumbering from 1. Example: removing 2 of 4 keeps
     * old keys 1,3,4 as new keys 1,2,3. Deleting any order also clears the run flag.
     */
    public void delOrdine(int n){
        int n_tutti;
        List<String> save;

        n_tutti = getNOrdini();
        SharedPreferences.Editor editor = save_ordini.edit();
        save = new ArrayList<>();
        for(int i = 1; i < n; i++){
            save.add(save_ordini.getString(String.valueOf(i), ""));
        }
        for(int i = n + 1; i <= n_tutti; i++){
            save.add(save_ordini.getString(String.valueOf(i), ""));
        }
        editor.clear();
        editor.apply();
        for(int i = 0, n_end_i = save.size(); i < n_end_i; i++){
            editor.putString(String.valueOf(i+1), save.get(i));
        }
        editor.apply();
        dxServer.setInEsecuzione(this.contesto, false);
        // L'ordine andrà visualizzato solo in caso di Offline
        if(dxServer.isTopActivity(this.contesto, "it.dx.crtras.gestione.activity.actOffline")){
            Intent intent = new Intent();
            intent.setAction("AGGIORNA_ELENCO_ORDINI");
            intent.setPackage(this.contesto.getPackageName());
            LocalBroadcastManager.getInstance(this.contesto).sendBroadcast(intent);
        }
        dxLog.i(this.contesto, "OfflineDX", "Ordine " + n + " cancellato.");
    }

    /**
     * Copies order n to the tail, then removes position 1 whatever n is; eseguiOrdine calls it
     * with the order being run. The run flag is still set while addOrdine runs here, so the copy
     * does not start an execution.
     */
    public void spostaOrdine(final int n){
        dxOrdine ordine;
        ordine = getOrdine(n);
        addOrdine(ordine.tipo, ordine.dati);
        delOrdine(1);
    }

    /**
     * For tipo 1, each element of store is an array holding the work id at index 0 and an XML text
     * at index 3. Each <ordine> in that text becomes [cmd, id_work, arg0 if present]. Every such
     * order is queued, then eseguito(1) removes the head and continues the queue when online.
     * Other tipi do nothing.
     */
    public void setOrdiniSito(final int tipo, final JSONArray store){
        int i, n;
        switch (tipo){
            case 1:
                n = store.length();
                dxLog.i(this.contesto, "dxOrdini", "Trovati "+n+" ordini sul sito.");
                for(i = 0; i < n; i++){
                    try {
                        int id_work;
                        JSONArray ordini_in_blocco;

                        ordini_in_blocco = (JSONArray) store.get(i);
                        try {
                            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                            DocumentBuilder builder = factory.newDocumentBuilder();
                            // External entities are never resolved
                            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                            NodeList listaOrdini;
                            NodeList argomenti;
                            Element c_ordine;

                            id_work = Integer.parseInt(ordini_in_blocco.getString(0));
                            // The XML text is turned into bytes with the platform default charset.
                            Document doc = builder.parse(new ByteArrayInputStream(ordini_in_blocco.getString(3).getBytes()));

                            doc.getDocumentElement().normalize();

                            listaOrdini = doc.getElementsByTagName("ordine");

                            for(int n_ordine=0, n_end_ordine = listaOrdini.getLength(); n_ordine < n_end_ordine; n_ordine++) {
                                String cmd;
                                String arg_0;

                                c_ordine = (Element) listaOrdini.item(n_ordine);
                                // A <cmd> without a text child throws. That is caught below, which
                                // abandons the rest of this block but moves on to the next block.
                                // A failed read of a block from store, caught further out, stops
                                // the whole loop.
                                cmd = c_ordine.getElementsByTagName("cmd").item(0).getChildNodes().item(0).getNodeValue();
                                // Carico direttamente in Ordini
                                JSONArray array_appo = new JSONArray();
                                array_appo.put(cmd);
                                array_appo.put(id_work);
                                argomenti = c_ordine.getElementsByTagName("arg0");
                                if (argomenti.getLength() > 0){
                                    arg_0 = argomenti.item(0).getChildNodes().item(0).getNodeValue();
                                    array_appo.put(arg_0);
                                }

                                addOrdine(1, array_appo);
                                eseguito(1);
                            }
                        }       catch (Exception e) {
                            dxLog.e(this.contesto, "setOrdiniSito", "Errore JSON!", e);
                        }
                    }   catch (JSONException e) {
                        dxLog.e(this.contesto, "setOrdiniSito", "Errore JSON!", e);
                        break;
                    }
                }
                break;
            case 2:

                break;
        }
    }

    public boolean eseguiOrdine(final Integer n) {
        long ordAttesa;
        try {
            if (dxServer.InEsecuzione(this.contesto)) {
                Date now = new Date();
                // Pattern D is the day of the year. The start stamp is written with the same
                // pattern, so it parses back. If parsing fails, ordAttesa stays 0 and the order is
                // not treated as expired.
                SimpleDateFormat sdf = new SimpleDateFormat("D/yy HH:mm:ss", Locale.ITALY);
                Date date;
                ordAttesa = 0;
                try {
                        date = sdf.parse(dxServer.getOrdineStart(this.contesto));
                        ordAttesa = now.getTime() - date.getTime();
                } catch (ParseException e) {
                    dxLog.e(this.contesto, "eseguiORdine", "Errore conversione data!", e);
                }
                // 40000 ms is 40 seconds. Example: an order started 50 seconds ago is moved to the
                // tail and the flag is cleared. The block below then runs whatever now sits at
                // position n.
                if (ordAttesa >= 40000) {
                    spostaOrdine(n);
                    dxServer.setInEsecuzione(this.contesto, false);
                    dxLog.i(this.contesto, "eseguiOrdine", "Ordine Scaduto, ritento più tardi.");
                }
            }
            if (!dxServer.InEsecuzione(this.contesto)) {
                SimpleDateFormat sdf = new SimpleDateFormat("D/yy HH:mm:ss", Locale.ITALY);
                Date now = new Date();
                String started = sdf.format(now);
                // The flag and stamp are set before executing, so the addOrdine call for the reply
                // sees a run in progress and does not start another one.
                dxServer.setInEsecuzione(this.contesto, true);
                dxServer.setOrdineStart(this.contesto, started);
                // A missing key gives "", which throws. The method then returns false, and callers
                // drop the head.
                final JSONArray array = new JSONArray(this.save_ordini.getString(String.valueOf(n), ""));
                final dxOrdine ordineRit = new dxOrdine(0, null);
                ordineRit.importa(array);
                final JSONArray ritorno;
                // A non-null reply is queued as a new tipo 1 order. true is returned even without
                // a reply. The executed order stays queued until eseguito removes it.
                ritorno = ordineRit.esegui(n);
                if (ritorno != null) {
                    addOrdine(1, ritorno);
                }
                return true;
            }
        } catch (Exception e) {
            dxLog.e(this.contesto, "eseguiOrdine", "Errore JSON!", e);
        }
        return false;
    }

    public void eseguito(final Integer n){
        int n_ordini;
        delOrdine(n);

        if(!dxServer.isOffline(this.contesto)){
            n_ordini = getNOrdini();
            if(n_ordini > 0){
                dxLog.i(this.contesto, "OfflineDX", " "+n_ordini+" ordini da fare.");
                if(!eseguiOrdine(1)){
                    delOrdine(1);
                }
            } else {
                // With the queue empty, the flag is cleared and the stamp refreshed.
                String started;
                SimpleDateFormat sdf = new SimpleDateFormat("D/yy HH:mm:ss", Locale.ITALY);
                Date now = new Date();
                started = sdf.format(now);
                dxServer.setInEsecuzione(this.contesto, false);
                dxServer.setOrdineStart(this.contesto, started);
            }
        }
    }

    /**
     * Inner, non-static class that uses the outer contesto for logging and execution.
     */
    public class dxOrdine{
        private int tipo;
        private JSONArray dati;

        public dxOrdine(int tipo, JSONArray dati){
            this.tipo = tipo;
            this.dati = dati;
        }

        public String toString(){
            String ret = "";
            ret = "(" + this.dati + ")";

            return ret;
        }

        public JSONArray esporta(){
            JSONArray ret = new JSONArray();
            ret.put(this.tipo);
            ret.put(this.dati);
            return ret;
        }

        /**
         * Reverse of esporta. If reading fails, tipo may already be set while dati keeps its old
         * value.
         */
        public void importa(JSONArray dati){
            try {
                this.tipo = dati.getInt(0);
                this.dati = dati.getJSONArray(1);
            }   catch (JSONException e) {
                dxLog.e(contesto, "Ordine", "Errore JSON!", e);
            }
        }

        /**
         * For tipo 1, dati[0] is the command and dati[1] the work id. The reply is ["ret_ordine",
         * id, value]. Example: ["getVersion",12] gives ["ret_ordine",12,version]. mod_timer also
         * reads dati[2]. Unknown commands, including "ret_ordine" itself, and any error give null.
         * Tipo 2 always gives null.
         */
        public JSONArray esegui(final Integer n){
            JSONArray ret = null;

            dxLog.i(contesto, "OfflineDX", "Ordine lanciato tipo ("+this.tipo+") dati ("+this.dati.toString()+")");
            switch (this.tipo){
                case 1:
                    try {
                        String cmd = this.dati.getString(0);
                        int arg_0;
                        new dxAPI(contesto);
                        String return_str;
                        ret = new JSONArray();
                        switch (cmd) {
                            case "getGPS":
                                arg_0 = this.dati.getInt(1);
                                ret.put("ret_ordine");
                                ret.put(arg_0);
                                ret.put(getGPS());
                                break;
                            case "getVersion":
                                arg_0 = this.dati.getInt(1);
                                return_str = String.valueOf(dxServer.getAppVers(contesto));
                                ret.put("ret_ordine");
                                ret.put(arg_0);
                                ret.put(return_str);
                                break;
                            case "mod_timer":
                                arg_0 = this.dati.getInt(1);
                                String temp = this.dati.getString(2);
                                if(setTimer(temp)){
                                    ret.put("ret_ordine");
                                    ret.put(arg_0);
                                    ret.put("modificato");
                                } else {
                                    ret = null;
                                }
                                break;
                            default:
                                ret = null;
                                break;
                        }
                    }   catch (Exception e) {
                        ret = null;
                        dxLog.e(contesto, "Ordine", "Errore JSON!", e);
                    }
                    break;
                case 2:
                    try {
                        String cmd = this.dati.getString(0);
                        switch (cmd) {
                            case "upload":
                                break;
                        }
                    }   catch (Exception e) {
                        dxLog.e(contesto, "Ordine", "Errore JSON!", e);
                    }
                break;
            }

            return ret;
        }

        /**
         * commit writes synchronously and reports success; false makes mod_timer return no reply.
         */
        private boolean setTimer(final String nuovo){
            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(contesto).edit();
            editor.putString(contesto.getResources().getString(R.string.ed_timer_ordini), nuovo);
            return editor.commit();
        }

        /**
         * Returns [latitude, longitude] from the position dxServer provides.
         */
        private JSONArray getGPS(){
            JSONArray ret = null;
            Location lGPS;

            lGPS = dxServer.getPosizione(contesto);
            double lat = lGPS.getLatitude();
            double lon = lGPS.getLongitude();
            ret = new JSONArray();
            try {
                ret.put(lat);
                ret.put(lon);
            }   catch (Exception e) {
                ret = null;
                dxLog.e(contesto, "getGPS", "Impossibile ottenere il punto GPS!", e);
            }
            return ret;
        }
    }
}
