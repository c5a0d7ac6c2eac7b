// Sostituisce il server PHP aziendale: api/ (http e https), Android/JFile.php, file caricati e PDF dei fogli di rientro.
package it.dx.crtras.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class crtServer {
    public static final String PASSWORD_KEYSTORE = "crtras";
    static final String[] CAMPI = ("id,data,ora,barcode,id_cliente,ddt_n,ddt_data,peso,colli,contr_imp,contr_met,mitt_nome,mitt_ind,"
            + "mitt_cap,mitt_citta,mitt_prov,mitt_tel,mitt_email,dest_nome,dest_ind,dest_cap,dest_citta,dest_prov,dest_tel,dest_email,"
            + "note,stato,stato_contr,tipo_incasso,zona,tariffa,pagata,fattura,ritiro").split(",");
    static final String NUMERICI = ",id,id_cliente,peso,contr_met,mitt_cap,dest_cap,stato,stato_contr,tipo_incasso,tariffa,pagata,ritiro,";
    static final String[] TABELLE = {"utenti", "clienti", "autisti", "vettori", "veicoli", "sfm", "giacenze", "destpre", "zone", "giri"};
    static final String[] FILIALI = {"S001", "S002"};

    public final JSONObject db;
    private final Map<String, byte[]> file = new ConcurrentHashMap<>();
    private final ExecutorService esecutore = Executors.newCachedThreadPool();
    private HttpServer http;
    private HttpsServer https;
    public int portaHttp, portaHttps;

    private crtServer(File seme) throws Exception {
        db = new JSONObject(new String(Files.readAllBytes(seme.toPath()), UTF_8));
        for (String k : (String.join(",", TABELLE) + ",personale,spedizioni,fogli,tracking,carte,manutenzioni,manut_gen,manut_inter,assicurazioni,dispositivi,posizioni,epal").split(","))
            if (!db.has(k)) db.put(k, new JSONArray());
    }

    public static crtServer avvia(int portaHttp, int portaHttps, File keystore, File seme) throws Exception {
        crtServer s = new crtServer(seme);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, PASSWORD_KEYSTORE.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD_KEYSTORE.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        s.http = HttpServer.create(new InetSocketAddress(portaHttp), 0);
        s.https = HttpsServer.create(new InetSocketAddress(portaHttps), 0);
        s.https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer h : new HttpServer[]{s.http, s.https}) {
            h.createContext("/", s::gestisci);
            h.setExecutor(s.esecutore);
            h.start();
        }
        s.portaHttp = s.http.getAddress().getPort();
        s.portaHttps = s.https.getAddress().getPort();
        return s;
    }

    public void ferma() {
        http.stop(0);
        https.stop(0);
        esecutore.shutdownNow();
    }

    // argomenti: [porta http] [porta https] [keystore] [seme]
    public static void main(String[] a) throws Exception {
        crtServer s = avvia(a.length > 0 ? Integer.parseInt(a[0]) : 8080, a.length > 1 ? Integer.parseInt(a[1]) : 8443,
                new File(a.length > 2 ? a[2] : "target/server.p12"), new File(a.length > 3 ? a[3] : "stubs/server/seed.json"));
        System.out.println("crtServer http:" + s.portaHttp + " https:" + s.portaHttps);
    }

    private void gestisci(HttpExchange x) {
        try {
            String p = x.getRequestURI().getPath().replaceAll("^/+", "");
            byte[] in = x.getRequestBody().readAllBytes(), out;
            String tipo = "text/html; charset=UTF-8", base = (x instanceof HttpsExchange ? "https://" : "http://") + x.getRequestHeaders().getFirst("Host");
            int st = 200;
            if (p.startsWith("api")) {
                out = esegui(new String(in, UTF_8), base).getBytes(UTF_8);
            } else if (p.equals("Android/update.json")) {
                out = versione(base).toString().getBytes(UTF_8);
                tipo = "application/json";
            } else if (p.equals("Android/JFile.php")) {
                out = carica(String.valueOf(x.getRequestHeaders().getFirst("Content-Type")), in);
            } else if ((out = scarica(p)) != null) {
                tipo = p.endsWith(".pdf") ? "application/pdf" : p.endsWith(".png") ? "image/png" : p.endsWith(".html") ? tipo : "application/octet-stream";
            } else if (p.isEmpty()) {
                out = "OK".getBytes(UTF_8);
            } else out = null;
            if (out == null) {
                st = 404;
                out = "Non trovato".getBytes(UTF_8);
            }
            x.getResponseHeaders().set("Content-Type", tipo);
            x.sendResponseHeaders(st, out.length);
            x.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            x.close();
        }
    }

    // multipart di dxFileUpload: campo dest_path e file uploadedfile
    private byte[] carica(String ct, byte[] in) {
        String confine = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), dest = null;
        byte[] dati = null;
        for (String parte : new String(in, ISO_8859_1).split(Pattern.quote(confine))) {
            int h = parte.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String testa = parte.substring(0, h), corpo = parte.substring(h + 4, Math.max(h + 4, parte.length() - 2));
            if (testa.contains("name=\"dest_path\"")) dest = corpo.trim();
            else if (testa.contains("name=\"uploadedfile\"")) dati = corpo.getBytes(ISO_8859_1);
        }
        if (dest == null || dati == null) return null;
        file.put(dest.replaceAll("^/+", ""), dati);
        return ("Il file " + dest + " e' stato caricato").getBytes(UTF_8);
    }

    private synchronized byte[] scarica(String p) throws Exception {
        if (file.containsKey(p)) return file.get(p);
        if (p.equals(db.getJSONObject("versione").getString("url"))) return APK;
        JSONObject f = p.startsWith("Public/FDR/") && p.endsWith(".pdf") ? foglio(p.substring(11, p.length() - 4), "fdr") : null;
        if (f != null) {
            JSONArray r = rigaFdr(f), t = r.optJSONArray(7);
            List<String> righe = new ArrayList<>(List.of("Foglio di rientro " + r.optString(0), "Data: " + r.optString(1),
                    "Vettore: " + r.optString(2), "Consegnate: " + t.optInt(0) + "  Giacenze: " + t.optInt(1) + "  DDT: " + t.optInt(2),
                    "Contrassegni: " + String.format("%.2f", r.optDouble(5))));
            for (JSONObject s : sped(r.optJSONArray(6)))
                righe.add("Sped. " + s.optString("id") + " " + s.optJSONArray("barcode").optString(0) + " " + esitoTesto(s));
            return pdf(righe);
        }
        for (JSONArray a : righe(lista("assicurazioni")))
            if (a.optString(2).equals(p))
                return ("<html><body><h1>Assicurazione</h1><p>Targa: " + a.optString(0) + "</p><p>Mese: " + a.optString(1) + "</p></body></html>").getBytes(UTF_8);
        return null;
    }

    // l'APK pubblicato: un archivio zip vuoto al posto dell'app compilata
    static final byte[] APK = {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    // ultima versione dell'app (feed degli aggiornamenti), con l'indirizzo dell'APK su questo server
    private synchronized JSONObject versione(String base) throws Exception {
        JSONObject v = new JSONObject(db.getJSONObject("versione").toString());
        return v.put("url", base + "/" + v.getString("url"));
    }

    static byte[] pdf(List<String> righe) {
        StringBuilder t = new StringBuilder("BT /F1 12 Tf 14 TL 50 800 Td");
        for (String r : righe) t.append(" (").append(r.replaceAll("[()\\\\]", "")).append(") '");
        t.append(" ET");
        String[] o = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>", "<</Length " + t.length() + ">>stream\n" + t + "\nendstream"};
        StringBuilder p = new StringBuilder("%PDF-1.4\n");
        List<Integer> pos = new ArrayList<>();
        for (int i = 0; i < o.length; i++) {
            pos.add(p.length());
            p.append(i + 1).append(" 0 obj\n").append(o[i]).append("\nendobj\n");
        }
        int xref = p.length();
        p.append("xref\n0 ").append(o.length + 1).append("\n0000000000 65535 f \n");
        for (int v : pos) p.append(String.format("%010d 00000 n \n", v));
        p.append("trailer\n<</Size ").append(o.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return p.toString().getBytes(ISO_8859_1);
    }

    static String risposta(String nome, int cod, int msg, Object dati) {
        return "RESULT{\"RESULT\":" + JSONObject.quote(new JSONArray().put(cod).put(msg).put(nome).toString())
                + ",\"DATI\":" + JSONObject.quote(dati == null ? "NULL" : dati.toString()) + "}";
    }

    private synchronized String esegui(String corpo, String base) {
        JSONObject r = new JSONObject();
        String c = "NULL";
        try {
            r = new JSONObject(corpo);
            c = r.optString("comando");
            JSONArray u = utente(r);
            if (u == null && !c.equals("lista_user") && !c.equals("get_start_dati")) return risposta(c, 0, 1, scheletro(c, r));
            return comando(c, r, u, base);
        } catch (Exception e) {
            e.printStackTrace();
            return risposta(c, 0, 0, scheletro(c, r));
        }
    }

    private JSONArray scheletro(String c, JSONObject r) {
        switch (c) {
            case "set_sped_consegnata": return new JSONArray().put(r.optString("id", "0"));
            case "crea_trasferimento": return new JSONArray().put(new JSONArray()).put(0);
            case "cambio_zona": return new JSONArray().put(0).put(new JSONArray());
            case "svincolagiacenza_by_barcode": return new JSONArray().put(r.optString("sped")).put("Operazione non permessa");
            case "scarica_fdr": return new JSONArray().put("").put("");
            case "targa_affbord": return new JSONArray().put(0);
            case "acquisisci_sped": return new JSONArray().put(r.optString("id")).put("Operazione non permessa");
        }
        return new JSONArray();
    }

    private String comando(String c, JSONObject r, JSONArray u, String base) throws Exception {
        String fil = r.optString("filiale").isEmpty() ? "S001" : r.optString("filiale"), nome = c, v = r.optString("vettore");
        String vet = u == null ? "" : u.optString(7).isEmpty() ? u.optString(6) : u.optString(7);
        boolean ok = true;
        JSONArray d = new JSONArray();
        switch (c) {
            case "lista_user":
                d.put(lista("utenti")).put(hash("utenti"));
                break;
            case "get_start_dati":
                if (!r.optString("imei").isEmpty()) lista("dispositivi").put(new JSONArray().put(r.optString("imei")).put(adesso()));
                JSONObject ultima = versione(base);
                d.put(new JSONArray().put(ultima.getInt("latestVersionCode")).put(ultima.getString("url"))).put(0);
                for (String t : TABELLE) {
                    String h = hash(t);
                    d.put(h.equals(r.optString("hash_" + t)) ? new JSONArray() : lista(t)).put(h);
                }
                break;
            case "get_dati_after_login":
                String[] dopo = {"clienti", "autisti", "veicoli", "vettori", "giacenze", "destpre", "", "zone", "giri", "", "", "", "", "", "", "", "", "", "sfm"};
                for (int i = 0; i < 20; i++) d.put(new JSONArray());
                for (int i = 0; i < dopo.length; i++)
                    if (!dopo[i].isEmpty()) {
                        String h = hash(dopo[i]);
                        d.put(i, h.equals(r.optString("h" + dopo[i])) ? new JSONArray() : lista(dopo[i]));
                        d.put(i < 6 ? 10 + i : i < 9 ? 9 + i : 19, h);
                    }
                break;
            case "login_token":
            case "agg_token":
                if (!r.optString("token").equals("_errore_")) u.put(5, r.optString("token"));
                int n = 0;
                for (JSONObject f : fogli("affido", "bordero")) if (f.optInt("pre") == 1 && f.optString("vettore").equals(vet)) n++;
                d.put(u.optInt(0)).put(n);
                break;
            case "ret_pos":
                lista("posizioni").put(new JSONArray().put(r.optString("IMEI")).put(r.optString("nome")).put(r.optString("lat")).put(r.optString("lon")).put(adesso()));
                break;
            case "lista_utenti":
                d = lista("personale");
                break;
            case "get_clienti_entrare":
                Set<Integer> cl = new LinkedHashSet<>();
                for (JSONObject s : spedizioni())
                    if (s.optString("filiale").equals(fil) && (s.optInt("stato") == 0 || s.optInt("stato") == 10)) cl.add(s.optInt("id_cliente"));
                d = new JSONArray(cl);
                break;
            case "elenco_da_entrare":
                JSONArray da = new JSONArray(), arr = new JSONArray();
                for (JSONObject s : spedizioni())
                    if (s.optString("filiale").equals(fil) && s.optString("id_cliente").equals(r.optString("cliente")))
                        (s.optInt("stato") == 0 ? da : s.optInt("stato") == 10 ? arr : new JSONArray()).put(riga(s));
                d.put(da).put(arr);
                break;
            case "arrivo_fdv": {
                JSONObject f = foglio(r.optString("id"), "trasferimento");
                ok = f != null && f.optString("destinatario").equals(fil);
                JSONArray tr = new JSONArray();
                if (ok) {
                    f.put("stato", 1);
                    for (JSONObject s : sped(f.optJSONArray("sped"))) if (s.optInt("stato") == 10) tr.put(riga(s));
                }
                d.put(tr).put(new JSONArray());
                break;
            }
            case "set_sped_entrata":
                for (JSONObject s : sped(r.optJSONArray("sped"))) {
                    int st = s.optInt("stato");
                    boolean e = st == 0 || st == 1 || st == 10;
                    if (e && st != 1) {
                        cambia(s.put("filiale", fil).put("foglio", ""), 1, "Entrata merci", "Entrata in " + fil, r);
                    }
                    ok &= e;
                    d.put(new JSONArray().put(s.optInt("id")).put(e));
                }
                break;
            case "set_sped_no_entrata": {
                JSONArray id = r.optJSONArray("sped"), colli = r.optJSONArray("colli");
                Set<String> mancanti = new LinkedHashSet<>();
                for (int i = 0; i < id.length(); i++) {
                    JSONObject s = sped(id.optString(i));
                    if (s == null) continue;
                    traccia(s, "Collo mancante", colli.optString(i), r);
                    mancanti.add(colli.optString(i).toLowerCase());
                }
                for (JSONObject s : sped(id)) {
                    boolean tutti = s.optInt("stato") == 0 || s.optInt("stato") == 10;
                    JSONArray b = s.optJSONArray("barcode");
                    for (int i = 0; i < b.length(); i++) tutti &= mancanti.contains(b.optString(i).toLowerCase());
                    if (tutti) s.put("stato", 97);
                }
                break;
            }
            case "get_sped_by_barcode":
                for (JSONObject s : cerca(r.optString("sped"))) d.put(riga(s));
                ok = d.length() > 0;
                break;
            case "get_dett_sped":
                for (JSONObject s : sped(r.optJSONArray("sped"))) d.put(riga(s));
                break;
            case "crea_affido":
            case "crea_bordero":
            case "crea_affido_hrp": {
                boolean bord = c.equals("crea_bordero"), pre = vero(r.optString("isPreAffido"));
                String car = r.optString(bord ? "id_autista" : "id_vettore"), id = (bord ? "D" : "C") + prossimo();
                JSONArray acc = new JSONArray();
                if (vettore(car) != null)
                    for (JSONObject s : sped(r.optJSONArray("sped")))
                        if (s.optInt("stato") == 1) {
                            cambia(s.put("vettore", car).put("foglio", id), pre ? 2 : 3, pre ? "Pre-affido" : bord ? "Bordero" : "Affido", id, r);
                            acc.put(s.optInt("id"));
                        }
                ok = acc.length() > 0;
                if (ok) lista("fogli").put(new JSONObject().put("n", prossimo()).put("cod", id).put("tipo", bord ? "bordero" : "affido").put("data", oggi())
                        .put("vettore", car).put("targa", "").put("filiale", fil).put("pre", pre ? 1 : 0));
                d.put(id).put(acc);
                break;
            }
            case "agg_affido":
            case "agg_bordero": {
                JSONObject f = foglio(r.optString("id_affido"), "affido", "bordero");
                JSONArray agg = new JSONArray(), tolte = new JSONArray(), voluti = r.optJSONArray("sped");
                ok = f != null;
                if (ok) {
                    String id = f.optString("cod");
                    boolean pre = vero(r.optString("isPreAffido"));
                    for (JSONObject s : sped(voluti))
                        if (s.optInt("stato") == 1) {
                            cambia(s.put("vettore", f.optString("vettore")).put("foglio", id), pre ? 2 : 3, "Aggiunta a " + id, id, r);
                            agg.put(s.optInt("id"));
                        }
                    for (JSONObject s : spedizioni())
                        if (s.optString("foglio").equals(id) && (s.optInt("stato") == 2 || s.optInt("stato") == 3) && !contiene(voluti, s.optString("id"))) {
                            cambia(s.put("foglio", "").put("vettore", ""), 1, "Tolta da " + id, id, r);
                            tolte.put(s.optInt("id"));
                        }
                }
                d.put(r.optString("id_affido")).put(agg).put(tolte);
                break;
            }
            case "targa_affbord": {
                JSONArray ids = arr(r.optString("id_affbord"));
                int falliti = 0;
                for (int i = 0; i < ids.length(); i++) {
                    JSONObject f = foglio(ids.optString(i), "affido", "bordero");
                    if (f == null || r.optString("targa").isEmpty()) falliti++;
                    else f.put("targa", r.optString("targa"));
                }
                ok = falliti == 0;
                d.put(falliti);
                break;
            }
            case "elenco_aperte": {
                JSONArray ap = new JSONArray(), senza = new JSONArray();
                for (JSONObject s : spedizioni())
                    if (s.optInt("stato") == 3 && s.optString("vettore").equals(v) && s.optString("filiale").equals(fil)) ap.put(new JSONArray().put(riga(s)));
                for (JSONObject f : fogli("affido", "bordero"))
                    if (f.optString("vettore").equals(v) && f.optString("targa").isEmpty() && f.optInt("pre") == 0)
                        for (JSONObject s : spedizioni())
                            if (s.optString("foglio").equals(f.optString("cod")) && s.optInt("stato") == 3) {
                                senza.put(f.optString("cod"));
                                break;
                            }
                d.put(ap).put(senza);
                break;
            }
            case "set_sped_consegnata": {
                JSONObject s = sped(r.optString("id"));
                JSONArray tg = lista("giacenze");
                int cons = r.optInt("cons"), g = r.optInt("giac");
                d.put(r.optString("id"));
                ok = s != null && s.optInt("stato") == 3 && (cons == 1 || cons == 2 && g >= 1 && g <= tg.length());
                if (!ok) break;
                String firma = "Public/Firme/" + s.optString("id") + ".png", note = r.optString("note");
                firma = vero(r.optString("firma")) && file.containsKey(firma) ? firma : "";
                String tipo = cons == 2 ? tg.optString(g - 1) : "";
                s.put("esito", new JSONObject().put("cons", cons).put("giac", tipo).put("inca", r.optInt("inca")).put("note", note)
                        .put("cognome", r.optString("cognome")).put("firma", firma).put("gps", r.optString("gps")).put("data", adesso()).put("utente", r.optString("user")));
                if (cons == 1)
                    cambia(s, 4, s.optInt("ritiro") == 1 ? "Ritirata" : "Consegnata", (r.optString("cognome").isEmpty() ? "" : "Firmata da " + r.optString("cognome") + " ") + note, r).put("firma", firma);
                else cambia(s, 6, "In Giacenza", "Giacenza: " + tipo + (note.isEmpty() ? "" : " - " + note), r);
                JSONObject fdr = null;
                for (JSONObject f : fogli("fdr"))
                    if (f.optString("vettore").equals(s.optString("vettore")) && f.optInt("stato") == 0 && f.optString("data").equals(oggi()) && f.optString("filiale").equals(fil)) fdr = f;
                if (fdr == null) {
                    int nf = prossimo();
                    lista("fogli").put(fdr = new JSONObject().put("n", nf).put("cod", "R" + nf).put("tipo", "fdr").put("data", oggi())
                            .put("vettore", s.optString("vettore")).put("filiale", fil).put("stato", 0).put("sped", new JSONArray()));
                }
                if (!contiene(fdr.optJSONArray("sped"), s.optString("id"))) fdr.optJSONArray("sped").put(s.optInt("id"));
                break;
            }
            case "elenco_chiuse":
                for (JSONObject s : spedizioni()) {
                    int st = s.optInt("stato");
                    if (st >= 4 && st <= 7 && s.optString("vettore").equals(v) && s.optString("filiale").equals(fil) && s.has("esito")) {
                        String fdr = "";
                        for (JSONObject f : fogli("fdr")) if (contiene(f.optJSONArray("sped"), s.optString("id"))) fdr = f.optString("cod");
                        d.put(new JSONArray().put(riga(s)).put(st).put(esitoTesto(s)).put(s.optJSONObject("esito").optString("data")).put(fdr));
                    }
                }
                break;
            case "acquisisci_sped": {
                JSONObject s = sped(r.optString("id"));
                ok = s != null && (s.optInt("stato") == 6 || s.optInt("stato") == 7);
                String car = r.optString("id_vetaut").isEmpty() ? vet : r.optString("id_vetaut");
                if (ok) cambia(s.put("vettore", car), 3, "Riconsegna", "Riaffidata a " + car, r);
                d.put(r.optString("id")).put(ok ? "Spedizione Acquisita" : "Spedizione non in giacenza");
                break;
            }
            case "fogli_rientro": {
                List<JSONObject> l = fogli("fdr");
                for (int i = l.size() - 1; i >= 0; i--)
                    if (l.get(i).optString("vettore").equals(v) && l.get(i).optString("filiale").equals(fil)) d.put(rigaFdr(l.get(i)));
                break;
            }
            case "invia_fdr":
            case "rientra_fdr":
            case "get_dett_fdr":
            case "scarica_fdr": {
                JSONObject f = foglio(r.optString("id"), "fdr");
                int st = f == null ? 9 : f.optInt("stato");
                ok = c.equals("scarica_fdr") ? f != null : c.equals("invia_fdr") ? st == 0 : st < 2;
                if (c.equals("scarica_fdr")) d.put(ok ? "Public/FDR/" + f.optString("cod") + ".pdf" : "").put(ok ? f.optString("cod") + ".pdf" : "");
                else if (ok && c.equals("get_dett_fdr")) d.put(rigaFdr(f));
                else if (ok) f.put("stato", c.equals("invia_fdr") ? 1 : 2);
                break;
            }
            case "get_rientra_giacenza": {
                JSONObject s = sped(r.optString("sped")), f = foglio(r.optString("fdr"), "fdr");
                ok = s != null && f != null && s.optInt("stato") == 6 && contiene(f.optJSONArray("sped"), s.optString("id"));
                if (ok && vero(r.optString("svincola"))) cambia(s.put("foglio", "").put("vettore", ""), 1, "Rientrata", "Torna in consegna", r);
                else if (ok) cambia(s, 7, "Rientrata", "In giacenza in magazzino", r);
                break;
            }
            case "svincolagiacenza_by_barcode": {
                List<JSONObject> l = cerca(r.optString("sped"));
                JSONObject s = null;
                for (JSONObject x : l) if (x.optInt("stato") == 6 || x.optInt("stato") == 7) s = x;
                ok = s != null;
                if (ok && r.optString("tipo").equals("1")) cambia(s, 8, "Resa", "Reso al mittente", r);
                else if (ok) cambia(s.put("foglio", "").put("vettore", ""), 1, "Svincolata", "Riconsegna", r);
                d.put(r.optString("sped")).put(ok ? "Giacenza svincolata" : l.isEmpty() ? "Spedizione non trovata" : "Spedizione non in giacenza");
                break;
            }
            case "elenco_pre_affidi": {
                JSONArray pa = new JSONArray(), bc = new JSONArray();
                for (JSONObject f : fogli("affido", "bordero"))
                    if (f.optInt("pre") == 1 && f.optString("vettore").equals(v)) {
                        JSONArray ids = new JSONArray(), esiti = new JSONArray();
                        for (JSONObject s : spedizioni())
                            if (s.optString("foglio").equals(f.optString("cod"))) {
                                ids.put(s.optInt("id"));
                                esiti.put(new JSONArray().put(s.optInt("stato")));
                                if (s.optInt("stato") == 2) bc.put(new JSONArray().put(s.optJSONArray("barcode").optString(0)).put(s.optInt("id")));
                            }
                        pa.put(new JSONArray().put(f.optInt("n")).put(f.optString("data")).put(f.optString("tipo")).put(f.optString("cod"))
                                .put(v).put(0).put("Pre-affido " + f.optString("cod")).put(ids).put(esiti));
                    }
                d.put(pa).put(bc);
                break;
            }
            case "toglie_e_conferma_pre_affidi":
            case "conferma_pre_affidi": {
                String car = r.optString("id_vettore").isEmpty() ? vet : r.optString("id_vettore");
                JSONArray tolte = new JSONArray();
                int nc = 0;
                for (JSONObject s : sped(r.optJSONArray("sped"))) {
                    JSONObject f = foglio(s.optString("foglio"), "affido", "bordero");
                    if (s.optInt("stato") == 2 && f != null && f.optInt("pre") == 1 && f.optString("vettore").equals(car)) {
                        cambia(s.put("foglio", "").put("vettore", ""), 1, "Tolta dal pre-affido", f.optString("cod"), r);
                        tolte.put(s.optInt("id"));
                    }
                }
                for (JSONObject f : fogli("affido", "bordero"))
                    if (f.optInt("pre") == 1 && f.optString("vettore").equals(car)) {
                        f.put("pre", 0);
                        nc++;
                        for (JSONObject s : spedizioni())
                            if (s.optString("foglio").equals(f.optString("cod")) && s.optInt("stato") == 2) cambia(s, 3, "Affido confermato", f.optString("cod"), r);
                    }
                d.put(r.optJSONArray("sped")).put(tolte).put(nc);
                break;
            }
            case "ins_rit_pre": {
                JSONArray dp = arr(r.optString("destpre")), cli = cliente(r.optInt("cliente"));
                ok = cli != null && dp.length() > 8 && !vet.isEmpty();
                if (!ok) {
                    d.put("");
                    break;
                }
                JSONObject s = nuova(fil, "RIT").put("id_cliente", cli.optInt(2)).put("peso", dp.optInt(1)).put("ritiro", 1).put("vettore", vet);
                String[] k = {"nome", "ind", "cap", "citta", "prov", "tel", "email"};
                int[] ic = {3, 8, 9, 10, 11, 5, 6};
                for (int i = 0; i < 7; i++) s.put("mitt_" + k[i], dp.opt(2 + i)).put("dest_" + k[i], cli.opt(ic[i]));
                cambia(s, 3, "Ritiro inserito", "", r);
                d.put(s.optJSONArray("barcode").optString(0));
                break;
            }
            case "add_sfm":
            case "add_rit_photosi": {
                boolean sfm = c.equals("add_sfm");
                JSONObject s = nuova(fil, "").put("barcode", new JSONArray().put(r.optString("barcode"))).put("id_cliente", db.optInt(sfm ? "cliente_sfm" : "cliente_photosi"));
                if (sfm) for (String k : "ddt_n,ddt_data,peso,colli,dest_nome,dest_ind,dest_cap,dest_citta,dest_prov,note".split(",")) s.put(k, r.optString(k));
                else s.put("ritiro", 1).put("note", (r.optString("tipo") + " " + r.optString("testo") + " " + r.optString("note")).trim());
                traccia(s, sfm ? "Inserita SFM" : "Ritiro Photosi", r.optString("file"), r);
                d.put(s.optInt("id"));
                break;
            }
            case "crea_inventario": {
                JSONArray ids = new JSONArray();
                for (JSONObject s : sped(r.optJSONArray("sped"))) ids.put(s.optInt("id"));
                ok = ids.length() > 0;
                String id = "I" + prossimo();
                if (ok) lista("fogli").put(new JSONObject().put("n", prossimo()).put("cod", id).put("tipo", "inventario").put("data", oggi())
                        .put("filiale", fil).put("utente", r.optString("user")).put("sped", ids));
                d.put(id).put(ids);
                break;
            }
            case "crea_trasferimento": {
                String m = r.optString("mittente"), de = r.optString("destinatario"), id = "T" + prossimo();
                JSONArray ids = new JSONArray();
                if (List.of(FILIALI).contains(m) && List.of(FILIALI).contains(de) && !m.equals(de))
                    for (JSONObject s : sped(r.optJSONArray("sped")))
                        if (s.optInt("stato") < 4) {
                            cambia(s.put("foglio", id).put("vettore", "").put("filiale", de), 10, "Trasferita", m + " -> " + de + " (" + id + ")", r);
                            ids.put(s.optInt("id"));
                        }
                ok = ids.length() > 0;
                if (ok) lista("fogli").put(new JSONObject().put("n", prossimo()).put("cod", id).put("tipo", "trasferimento").put("data", oggi())
                        .put("mittente", m).put("destinatario", de).put("filiale", m).put("stato", 0).put("sped", ids));
                d.put(ids).put(ids.length());
                break;
            }
            case "cambio_zona": {
                String car = r.optString("id_vettore");
                JSONArray ids = new JSONArray();
                if (vettore(car) != null)
                    for (JSONObject s : sped(r.optJSONArray("sped")))
                        if (s.optInt("stato") < 4) {
                            JSONObject f = foglio(s.optString("foglio"), "affido", "bordero");
                            if (f != null && !f.optString("vettore").equals(car)) s.put("foglio", "");
                            if (s.optInt("stato") == 2 && s.optString("foglio").isEmpty()) s.put("stato", 1);
                            traccia(s.put("vettore", car), "Cambio zona", "Assegnata a " + car, r);
                            ids.put(s.optInt("id"));
                        }
                ok = ids.length() > 0;
                d.put(ids.length()).put(ids);
                break;
            }
            case "che_roba_e": {
                List<JSONObject> l = cerca(r.optString("barcode"));
                ok = !l.isEmpty();
                if (ok) {
                    nome = "che_roba_e_spedizione";
                    d = riga(l.get(0));
                }
                break;
            }
            case "get_tracking_by_barcode": {
                JSONArray bc = arr(r.optString("barcode"));
                Set<String> ids = new LinkedHashSet<>();
                for (int i = 0; i < bc.length(); i++) for (JSONObject s : cerca(bc.optString(i))) ids.add(s.optString("id"));
                for (JSONObject t : ogg(lista("tracking")))
                    if (ids.contains(t.optString("sped")))
                        d.put(new JSONObject().put("data", t.optString("data")).put("evento", t.optString("evento")).put("utente", t.optString("utente"))
                                .put("descrizione", t.optString("testo")).put("gps", t.optString("gps")).put("firma", t.optString("firma")));
                break;
            }
            case "set_carta_rientrata":
            case "set_carta_consegnata": {
                JSONArray carta = null;
                for (JSONArray x : righe(lista("carte"))) if (x.optJSONArray(0).optString(0).equals(r.optString("carta"))) carta = x;
                String chi = r.optString("utente");
                for (JSONArray p : righe(lista("personale"))) if (p.optString(0).equals(chi) || p.optString(1).equals(chi)) chi = p.optString(2);
                ok = carta != null && (c.equals("set_carta_rientrata") || !chi.isEmpty());
                if (ok) carta.put(1, new JSONArray().put(c.equals("set_carta_rientrata")).put(c.equals("set_carta_rientrata") ? "" : chi));
                nome = "lista_carte";
                d = lista("carte");
                break;
            }
            case "lista_carte":
                d = lista("carte");
                break;
            case "lista_manut":
            case "lista_manut_gen":
            case "lista_manut_inter":
                d = lista(c.equals("lista_manut") ? "manutenzioni" : c.substring(6));
                break;
            case "get_last_manut":
                for (JSONArray m : righe(lista("manutenzioni")))
                    if (m.optString(2).equals(r.optString("targa"))) {
                        d = new JSONArray();
                        for (int i = 0; i < 9; i++) d.put(m.opt(i));
                    }
                ok = d.length() > 0;
                break;
            case "agg_manut": {
                String[] k = {r.optString("targa"), r.optString("km"), r.optString("settore"), r.optString("inter")};
                ok = veicolo(k[0]) != null;
                if (!ok) break;
                JSONArray m = lista("manutenzioni");
                int id = m.length() == 0 ? 1 : m.optJSONArray(m.length() - 1).optInt(0) + 1;
                m.put(new JSONArray().put(id).put(oggi()).put(k[0]).put(k[1]).put(k[2]).put(k[3]).put("").put(0).put(r.optString("note"))
                        .put(new JSONArray().put(new JSONArray().put(adesso()).put(r.optString("user")).put(0).put(r.optString("note")))));
                d.put(id);
                break;
            }
            case "mod_manut": {
                JSONArray m = null;
                for (JSONArray x : righe(lista("manutenzioni"))) if (x.optString(0).equals(r.optString("id"))) m = x;
                ok = m != null;
                if (ok) {
                    m.put(7, r.optInt("stato")).put(8, r.optString("note"));
                    m.optJSONArray(9).put(new JSONArray().put(adesso()).put(r.optString("user")).put(r.optInt("stato")).put(r.optString("note")));
                }
                break;
            }
            case "lista_mesi_assicurazioni":
            case "get_assicurazione":
                for (JSONArray a : righe(lista("assicurazioni")))
                    if (a.optString(0).equals(r.optString("targa")) && (c.equals("lista_mesi_assicurazioni") || a.optString(1).equals(r.optString("mese"))))
                        d.put(c.equals("get_assicurazione") ? base + "/" + a.optString(2) : a.optString(1));
                ok = d.length() > 0;
                break;
            case "epal_sadap":
                lista("epal").put(new JSONArray().put(oggi()).put(r.optString("user")).put(fil).put(r.optString("bordero")).put(r.optString("reali")));
                break;
            default:
                return risposta(c, 0, 0, null);
        }
        return risposta(nome, ok ? 1 : 0, 0, d);
    }

    // --- dati ---

    private JSONArray lista(String k) {
        return db.optJSONArray(k);
    }

    private String hash(String k) throws Exception {
        StringBuilder h = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(lista(k).toString().getBytes(UTF_8))) h.append(String.format("%02x", b));
        return h.toString();
    }

    private static List<JSONObject> ogg(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) l.add(a.optJSONObject(i));
        return l;
    }

    private static List<JSONArray> righe(JSONArray a) {
        List<JSONArray> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) if (a.optJSONArray(i) != null) l.add(a.optJSONArray(i));
        return l;
    }

    private static JSONArray arr(String s) {
        try {
            return new JSONArray(s);
        } catch (Exception e) {
            return new JSONArray().put(s);
        }
    }

    private static boolean contiene(JSONArray a, String v) {
        for (int i = 0; a != null && i < a.length(); i++) if (a.optString(i).equals(v)) return true;
        return false;
    }

    private static boolean vero(String s) {
        return s.equals("1") || s.equalsIgnoreCase("true");
    }

    private static String oggi() {
        return adesso().substring(0, 10);
    }

    private static String adesso() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private JSONArray utente(JSONObject r) {
        for (JSONArray u : righe(lista("utenti")))
            if (!r.optString("user").isEmpty() && u.optString(1).equals(r.optString("user")) && u.optString(2).equals(r.optString("pass"))) return u;
        return null;
    }

    private JSONArray cliente(int codice) {
        for (JSONArray c : righe(lista("clienti"))) if (c.optInt(2) == codice) return c;
        return null;
    }

    // codice di un vettore (indice 8) o di un autista (indice 5)
    private JSONArray vettore(String codice) {
        for (JSONArray x : righe(lista("vettori"))) if (x.optString(8).equals(codice)) return x;
        for (JSONArray x : righe(lista("autisti"))) if (x.optString(5).equals(codice)) return x;
        return null;
    }

    private JSONArray veicolo(String targa) {
        for (JSONArray x : righe(lista("veicoli"))) if (x.optString(1).equalsIgnoreCase(targa)) return x;
        return null;
    }

    private List<JSONObject> spedizioni() {
        return ogg(lista("spedizioni"));
    }

    private JSONObject sped(String id) {
        for (JSONObject s : spedizioni()) if (s.optString("id").equals(id)) return s;
        return null;
    }

    private List<JSONObject> sped(JSONArray ids) {
        Set<JSONObject> l = new LinkedHashSet<>();
        for (int i = 0; ids != null && i < ids.length(); i++) if (sped(ids.optString(i)) != null) l.add(sped(ids.optString(i)));
        return new ArrayList<>(l);
    }

    // per collo o numero DDT, escluse le annullate
    private List<JSONObject> cerca(String codice) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject s : spedizioni()) {
            boolean t = !codice.isEmpty() && s.optString("ddt_n").equalsIgnoreCase(codice);
            for (int i = 0; i < s.optJSONArray("barcode").length(); i++) t |= s.optJSONArray("barcode").optString(i).equalsIgnoreCase(codice);
            if (t && s.optInt("stato") != 99) l.add(s);
        }
        return l;
    }

    private JSONObject nuova(String fil, String prefisso) throws Exception {
        int id = 0;
        for (JSONObject s : spedizioni()) id = Math.max(id, s.optInt("id"));
        JSONObject s = new JSONObject().put("id", ++id).put("data", oggi()).put("ora", adesso().substring(11)).put("barcode", new JSONArray().put(prefisso + id))
                .put("ddt_data", oggi()).put("stato", 0).put("filiale", fil).put("vettore", "").put("foglio", "");
        lista("spedizioni").put(s);
        return s;
    }

    private List<JSONObject> fogli(String... tipi) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject f : ogg(lista("fogli"))) if (List.of(tipi).contains(f.optString("tipo"))) l.add(f);
        return l;
    }

    private JSONObject foglio(String cod, String... tipi) {
        for (JSONObject f : fogli(tipi)) if (f.optString("cod").equalsIgnoreCase(cod) || f.optString("n").equals(cod)) return f;
        return null;
    }

    private int prossimo() {
        int n = 0;
        for (JSONObject f : ogg(lista("fogli"))) n = Math.max(n, f.optInt("n"));
        return n + 1;
    }

    private JSONObject traccia(JSONObject s, String evento, String testo, JSONObject r) throws Exception {
        JSONObject t = new JSONObject().put("sped", s.optInt("id")).put("barcode", s.optJSONArray("barcode").optString(0)).put("data", adesso())
                .put("evento", evento).put("utente", r.optString("user")).put("testo", testo).put("gps", r.optString("gps")).put("firma", "");
        lista("tracking").put(t);
        return t;
    }

    private JSONObject cambia(JSONObject s, int stato, String evento, String testo, JSONObject r) throws Exception {
        s.put("stato", stato);
        return traccia(s, evento, testo, r);
    }

    // --- righe nel formato del client ---

    private JSONArray riga(JSONObject s) throws Exception {
        JSONArray a = new JSONArray(), b = s.optJSONArray("barcode");
        for (String k : CAMPI) {
            Object v = k.equals("barcode") ? b.toString() : s.opt(k);
            if (v == null) v = NUMERICI.contains("," + k + ",") ? (Object) 0 : k.equals("contr_imp") ? "0" : k.equals("colli") ? String.valueOf(b.length()) : "";
            a.put(v);
        }
        return a;
    }

    private String esitoTesto(JSONObject s) {
        JSONObject e = s.optJSONObject("esito");
        if (e == null) return "";
        return e.optInt("cons") == 1 ? (s.optInt("ritiro") == 1 ? "Ritirata" : "Consegnata") : "Giacenza: " + e.optString("giac");
    }

    private JSONArray rigaFdr(JSONObject f) throws Exception {
        Set<String> affidi = new LinkedHashSet<>();
        JSONArray ids = new JSONArray(), giacenze = new JSONArray();
        int cons = 0, giac = 0, ddt = 0;
        double contr = 0;
        for (JSONObject s : sped(f.optJSONArray("sped"))) {
            ids.put(s.optInt("id"));
            if (!s.optString("foglio").isEmpty()) affidi.add(s.optString("foglio"));
            JSONObject e = s.optJSONObject("esito");
            if (e == null) continue;
            if (e.optInt("cons") == 1) {
                cons++;
                if (!s.optString("contr_imp", "0").equals("0")) contr += Double.parseDouble(s.optString("contr_imp").replace(',', '.'));
                JSONArray cl = cliente(s.optInt("id_cliente"));
                if (cl != null && (cl.optInt(7) & 16) != 0) ddt++;
            } else {
                giac++;
                if (s.optInt("stato") == 6)
                    giacenze.put(new JSONArray().put(riga(s)).put(new JSONArray().put(0).put(s.optInt("id")).put(s.optJSONArray("barcode").optString(0))
                            .put(e.optString("data")).put("In Giacenza").put(e.optString("utente")).put("Giacenza: " + e.optString("giac"))
                            .put(e.optString("gps")).put("").put(6).put(0).put(0)));
            }
        }
        return new JSONArray().put(f.optString("cod")).put(f.optString("data")).put(f.optString("vettore")).put(f.optInt("stato"))
                .put(new JSONArray(affidi)).put(contr).put(ids).put(new JSONArray().put(cons).put(giac).put(ddt)).put(giacenze);
    }
}
