/*
 * Stores shipment records in the Spedizioni table of the DBCRTRAS database through dxDBHelper,
 * turning rows into crtSpedizione objects and turning objects or positional JSON arrays back into
 * ContentValues. Reads go query, then cursor, then CursorToSped, which reads columns by position.
 * The column order in creaTabella, the key order of both ContentValues builders and the JSON array
 * layout must therefore stay in step. Writes go through SpedToContentValues or
 * JSONArrayToContentValues to dbhelper.save or aggiorna, and state changes go straight to
 * dbhelper.setStato. The stato column of an id range can also be read out as a JSON list or
 * reduced to one MD5 hex string.
 */
package it.dx.crtras.gestione.librerie.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.widget.Toast;

import it.dx.crtras.gestione.librerie.oggetti.crtCliente;
import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.librerie.dxLog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

public class crtDBSpedizioni {
    public static final String DBMESS = "DBCRTRAS";
    public static final String TBL_NAME = "Spedizioni";
    /**
     * Context used for Toast messages, dxLog and opening crtDBClienti in getClientiCheckEntrata.
     */
    private final Context contesto;
    public dxDBHelper dbhelper;
    /**
     * Set only by checkDB, with the first id gap it finds; nothing here clears it.
     */
    public String LastError;

    public crtDBSpedizioni(Context mcontesto) {
        // Helper obtained for the DBMESS database name; the table is created here when missing,
        // before any query can run against it.
        dbhelper = dxDBHelper.getInstance(mcontesto, DBMESS);
        contesto = mcontesto;
        if (!dbhelper.existTabella(TBL_NAME)) creaTabella();
    }

    /**
     * Integer.parseInt throws NumberFormatException for text that is not a plain integer, before
     * any query runs.
     */
    public crtSpedizione getItemId(String numero_item) {
        return getItemId(Integer.parseInt(numero_item));
    }

    public crtSpedizione getItemId(int numero_item) {
        // The cursor is closed here after conversion; a null cursor from the helper yields null.
        Cursor C = dbhelper.getItemId(TBL_NAME, String.valueOf(numero_item));
        if (C != null) {
            crtSpedizione i = CursorToSped(C);
            C.close();
            return i;
        } else {
            return null;
        }
    }

    public crtSpedizione getById(String id) {
        Cursor cur = dbhelper.getItemId(TBL_NAME, id);
        // Positions on the first row; on an empty result the read inside CursorToSped throws
        // CursorIndexOutOfBoundsException, so this returns null.
        cur.moveToFirst();
        return CursorToSped(cur);
    }

    public int getFirstId() {
        return dbhelper.getFirstId(TBL_NAME);
    }

    public int getLastId() {
        return dbhelper.getLastId(TBL_NAME);
    }

    public ArrayList<crtSpedizione> getItemBarcode(String barcode) {
        // Wrapped in % on both sides, so any row whose barcode contains the text matches; a % or _
        // inside the barcode also acts as a LIKE wildcard. Rows with stato 99 are left out.
        String[] args = {"%" + barcode + "%"};
        Cursor cur = dbhelper.query(TBL_NAME, "barcode LIKE ? AND stato != 99", args);

        ArrayList<crtSpedizione> res = new ArrayList<>();
        // The cursor count drives the loop: the first pass moves to the first row and later passes
        // advance one row, so every matching row is read once, in cursor order.
        for (int i = 0; i < cur.getCount(); i++) {
            if (i == 0) cur.moveToFirst();
            else cur.moveToNext();
            crtSpedizione s = CursorToSped(cur);
            if (s.segnacolli == null) s.BarcodeToSegnacolli(); //se non esiste, la crea
            s.set1Segnacollo(barcode); //attiva solo quel segnacollo
            res.add(s);
        }
        return res;
    }

    public ArrayList<crtSpedizione> getItemDDT(String ddt_n) {
        String[] args = {ddt_n};
        // Exact match on the DDT number, again skipping stato 99; each result gets its own first
        // barcode as the single active segnacollo, not a searched one.
        Cursor cur = dbhelper.query(TBL_NAME, "ddt_n = ? AND stato != 99", args);

        ArrayList<crtSpedizione> res = new ArrayList<>();
        for (int i = 0; i < cur.getCount(); i++) {
            if (i == 0) cur.moveToFirst();
            else cur.moveToNext();
            crtSpedizione s = CursorToSped(cur);
            if (s.segnacolli == null) s.BarcodeToSegnacolli(); //se non esiste, la crea
            s.set1Segnacollo(s.getPrimoBarcode()); //attiva solo quel segnacollo
            res.add(s);
        }
        return res;
    }

    public ArrayList<crtSpedizione> getByClienteToday(String id_cliente) {
        // Picks this client's rows with stato 0 whose barcode does not contain RIT; SQLite LIKE
        // ignores ASCII case by default, so rit is excluded too. The filter has no date condition.
        String[] args = {"%RIT%", id_cliente};
        Cursor cur = dbhelper.query(TBL_NAME, "stato = 0 AND barcode NOT LIKE ? AND id_cliente = ? ", args);

        ArrayList<crtSpedizione> res = new ArrayList<>();
        for (int i = 0; i < cur.getCount(); i++) {
            if (i == 0) cur.moveToFirst();
            else cur.moveToNext();
            crtSpedizione s = CursorToSped(cur);
            if (s.segnacolli == null) s.BarcodeToSegnacolli(); //se non esiste, la crea
            s.set1Segnacollo(s.getPrimoBarcode()); //attiva solo quel segnacollo
            res.add(s);
        }
        return res;
    }

    public ArrayList<crtCliente> getClientiCheckEntrata() {
        String[] args = {"%RIT%"};
        // Same stato 0 and no-RIT filter as getByClienteToday but over all clients; the result
        // holds one crtCliente per distinct id_cliente, in order of first appearance.
        Cursor cur = dbhelper.query(TBL_NAME, "stato = 0 AND barcode NOT LIKE ? ", args);

        ArrayList<crtCliente> res = new ArrayList<>();
        // Seen-flags indexed by client id, presized to the client count and grown on demand for
        // larger ids. Example: five clients and rows with id_cliente 3, 3, 7 give flags of size 5,
        // grown to 8 at id 7, and a result of client 3 then client 7.
        ArrayList<Boolean> check_id_cli = new ArrayList<>();
        crtDBClienti dbCli = new crtDBClienti(contesto);
        int numClienti = dbCli.getAll().size();
        for (int i = 0; i < numClienti; i++) {
            check_id_cli.add(false);
        }
        for (int i = 0; i < cur.getCount(); i++) {
            // prendi l'id del cliente e controlla se lo hai già inserito
            if (i == 0) cur.moveToFirst();
            else cur.moveToNext();
            // Column 4 is id_cliente in the creaTabella order.
            int id_cliente = cur.getInt(4);
            while (check_id_cli.size() <= id_cliente) check_id_cli.add(false);
            if (!check_id_cli.get(id_cliente)) {
                ArrayList<crtCliente> cli = dbCli.getByCod(id_cliente);
                if (!cli.isEmpty()) {
                    crtCliente c = cli.get(0);
                    // The flag is set only when the client is found, so every row of a client
                    // missing from crtDBClienti shows the toast and writes the log again.
                    check_id_cli.set(id_cliente, true);
                    res.add(c);
                } else {
                    Toast.makeText(contesto, "ERRORE NEL DB CLIENTI!", Toast.LENGTH_LONG).show();
                    dxLog.e(contesto, "CLIENTE", "NON ESISTE CLIENTE (" + id_cliente + ") NEL DB");
                }
            }
        }
        return res;
    }


    public boolean exist(String id) {
        return dbhelper.exist(TBL_NAME, id);
    }

    public boolean exist(int id) {
        return dbhelper.exist(TBL_NAME, id);
    }

    public int count() {
        return dbhelper.count(TBL_NAME);
    }

    /**
     * Needs the cursor already on a row and does not move it. Values are copied by column index
     * into ContentValues under the column names, then handed to crtSpedizione.importBySQL.
     */
    public crtSpedizione CursorToSped(Cursor cursor) {
        crtSpedizione temps = new crtSpedizione();
        ContentValues cv = new ContentValues();
        final int cv_len = 32;
        // Needs more than 32 columns, that is a full-row query; a projection with fewer columns
        // gives null instead of a partial object.
        if (cursor.getColumnCount() > cv_len) {
            try {
                cv.put("id", cursor.getInt(0));
                cv.put("data", cursor.getString(1));
                cv.put("ora", cursor.getString(2));
                cv.put("barcode", cursor.getString(3));
                cv.put("id_cliente", cursor.getInt(4));
                cv.put("ddt_n", cursor.getString(5));
                cv.put("ddt_data", cursor.getString(6));
                cv.put("peso", cursor.getInt(7));
                cv.put("colli", cursor.getString(8));
                cv.put("contr_imp", cursor.getString(9));
                cv.put("contr_met", cursor.getInt(10));
                cv.put("mitt_nome", cursor.getString(11));
                cv.put("mitt_ind", cursor.getString(12));
                cv.put("mitt_cap", cursor.getInt(13));
                cv.put("mitt_citta", cursor.getString(14));
                cv.put("mitt_prov", cursor.getString(15));
                cv.put("mitt_tel", cursor.getString(16));
                cv.put("mitt_email", cursor.getString(17));
                cv.put("dest_nome", cursor.getString(18));
                cv.put("dest_ind", cursor.getString(19));
                cv.put("dest_cap", cursor.getInt(20));
                cv.put("dest_citta", cursor.getString(21));
                cv.put("dest_prov", cursor.getString(22));
                cv.put("dest_tel", cursor.getString(23));
                cv.put("dest_email", cursor.getString(24));
                cv.put("note", cursor.getString(25));
                cv.put("stato", cursor.getInt(26));
                cv.put("stato_contr", cursor.getInt(27));
                cv.put("tipo_incasso", cursor.getInt(28));
                cv.put("zona", cursor.getString(29));
                cv.put("tariffa", cursor.getInt(30));
                cv.put("pagata", cursor.getInt(31));
                cv.put("fattura", cursor.getString(32));
                cv.put("ritiro", cursor.getInt(33));
                temps.importBySQL(cv);
            } catch (CursorIndexOutOfBoundsException ignore) {
                return null;
            }
            return temps;
        } else return null;
    }

    public void setEntrate(ArrayList<Integer> idArray) {
        // One helper call per id, in list order; an empty list changes nothing.
        for (int i : idArray) {
            dbhelper.setStato(TBL_NAME, i, 1); //1 = entrate nel magazzino
        }
    }

    public void setInConsegna(ArrayList<Integer> idArray) {
        for (int i : idArray) {
            dbhelper.setStato(TBL_NAME, i, 3); //3 = in Consegna
        }
    }

    public void setStato(ArrayList<Integer> idArray, int stato) {
        for (int i : idArray) {
            dbhelper.setStato(TBL_NAME, i, stato);
        }
    }

    public void setStati(ArrayList<ArrayList<Integer>> StatiArray) {
        // The nested list is passed through untouched; its layout is whatever dxDBHelper.setStati
        // reads.
        dbhelper.setStati(TBL_NAME, StatiArray);
    }

    public ContentValues SpedToContentValues(crtSpedizione e) {
        ContentValues cv = new ContentValues();

        // data_ora is split into two text columns, the date as yyyy-MM-dd and the time as
        // HH:mm:ss; ddt_data keeps only its date.
        SimpleDateFormat dataSQLite = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY); // La data
        String data = dataSQLite.format(e.data_ora);
        String ddt_data = dataSQLite.format(e.ddt_data);
        SimpleDateFormat oraSQLite = new SimpleDateFormat("HH:mm:ss", Locale.ITALY); // L'ora
        String ora = oraSQLite.format(e.data_ora);

        // Keys follow the creaTabella column order, the same order CursorToSped reads back.
        cv.put("id", e.id);
        cv.put("data", data);
        cv.put("ora", ora);
        cv.put("barcode", e.barcode);
        cv.put("id_cliente", e.id_cliente);
        cv.put("ddt_n", e.ddt_n);
        cv.put("ddt_data", ddt_data);
        cv.put("peso", e.peso);
        cv.put("colli", e.colli);
        cv.put("contr_imp", e.contr_imp);
        cv.put("contr_met", e.contr_met);
        cv.put("mitt_nome", e.mitt_nome);
        cv.put("mitt_ind", e.mitt_ind);
        cv.put("mitt_cap", e.mitt_cap);
        cv.put("mitt_citta", e.mitt_citta);
        cv.put("mitt_prov", e.mitt_prov);
        cv.put("mitt_tel", e.mitt_tel);
        cv.put("mitt_email", e.mitt_email);
        cv.put("dest_nome", e.dest_nome);
        cv.put("dest_ind", e.dest_ind);
        cv.put("dest_cap", e.dest_cap);
        cv.put("dest_citta", e.dest_citta);
        cv.put("dest_prov", e.dest_prov);
        cv.put("dest_tel", e.dest_tel);
        cv.put("dest_email", e.dest_email);
        cv.put("note", e.note);
        cv.put("stato", e.stato);
        cv.put("stato_contr", e.stato_contr);
        cv.put("tipo_incasso", e.tipo_incasso);
        cv.put("zona", e.zona);
        cv.put("tariffa", e.tariffa);
        cv.put("pagata", e.pagata);
        cv.put("fattura", e.fattura);
        cv.put("ritiro", e.ritiro);
        return cv;
    }

    public ContentValues JSONArrayToContentValues(JSONArray jArray) {
        // Each array position matches a column index of the table; missing or unusable entries
        // fall back to the defaults passed to optInt and optString.
        int id = jArray.optInt(0, 0);
        String[] data_ars = jArray.optString(1, "0000-00-00").split("-");
        String[] ora_ars = jArray.optString(2, "00:00:00").split(":");
        Calendar cal = Calendar.getInstance(Locale.ITALY);
        // Date and time parts are parsed as integers, so a non-numeric part throws
        // NumberFormatException and a date without three dash-separated parts throws
        // ArrayIndexOutOfBoundsException. The month is lowered by one because Calendar months
        // start at 0. Calendar is lenient by default, so out-of-range fields roll over instead of
        // failing.
        cal.set(Integer.parseInt(data_ars[0]), Integer.parseInt(data_ars[1]) - 1, Integer.parseInt(data_ars[2]), Integer.parseInt(ora_ars[0]), Integer.parseInt(ora_ars[1]), Integer.parseInt(ora_ars[2]));
        Date data_ora = cal.getTime();

        String barcode = jArray.optString(3, "errore");
        int id_cliente = jArray.optInt(4, 0);
        String ddt_n = jArray.optString(5, "");
        String[] ddt_data_ars = jArray.optString(6, "0000-00-00").split("-");
        Date ddt_data;
        // Unlike the main date, a DDT date that does not split into three parts falls back to the
        // current time. cal still holds the time of day from data_ora, which the date-only format
        // below drops.
        if (ddt_data_ars.length == 3) {
            cal.set(Integer.parseInt(ddt_data_ars[0]), Integer.parseInt(ddt_data_ars[1]) - 1, Integer.parseInt(ddt_data_ars[2]));
            ddt_data = cal.getTime();
        } else ddt_data = Calendar.getInstance().getTime();
        int peso = jArray.optInt(7, 0);
        String colli = jArray.optString(8, "");
        String contr_imp = jArray.optString(9, "0");
        int contr_met = jArray.optInt(10, 0);
        String mitt_nome = jArray.optString(11, "");
        String mitt_ind = jArray.optString(12, "");
        int mitt_cap = jArray.optInt(13, 0);
        String mitt_citta = jArray.optString(14, "");
        String mitt_prov = jArray.optString(15, "");
        String mitt_tel = jArray.optString(16, "");
        String mitt_email = jArray.optString(17, "");
        String dest_nome = jArray.optString(18, "");
        String dest_ind = jArray.optString(19, "");
        int dest_cap = jArray.optInt(20, 0);
        String dest_citta = jArray.optString(21, "");
        String dest_prov = jArray.optString(22, "");
        String dest_tel = jArray.optString(23, "");
        String dest_email = jArray.optString(24, "");
        String note = jArray.optString(25, "");
        int stato = jArray.optInt(26, 0);
        int stato_contr = jArray.optInt(27, 0);
        int tipo_incasso = jArray.optInt(28, 0);
        String zona = jArray.optString(29, "");
        int tariffa = jArray.optInt(30, 0);
        int pagata = jArray.optInt(31, 0);
        String fattura = jArray.optString(32, "");
        int ritiro = jArray.optInt(33, 0);

        ContentValues cv = new ContentValues();

        // Parsing and reformatting normalises the text: a time of 9:5:0 is stored as 09:05:00.
        SimpleDateFormat dataSQLite = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY); // La data
        String data = dataSQLite.format(data_ora);
        String ddt_data2 = dataSQLite.format(ddt_data);
        SimpleDateFormat oraSQLite = new SimpleDateFormat("HH:mm:ss", Locale.ITALY); // L'ora
        String ora = oraSQLite.format(data_ora);

        // Same keys and order as SpedToContentValues, so rows from either source look alike to
        // dbhelper.
        cv.put("id", id);
        cv.put("data", data);
        cv.put("ora", ora);
        cv.put("barcode", barcode);
        cv.put("id_cliente", id_cliente);
        cv.put("ddt_n", ddt_n);
        cv.put("ddt_data", ddt_data2);
        cv.put("peso", peso);
        cv.put("colli", colli);
        cv.put("contr_imp", contr_imp);
        cv.put("contr_met", contr_met);
        cv.put("mitt_nome", mitt_nome);
        cv.put("mitt_ind", mitt_ind);
        cv.put("mitt_cap", mitt_cap);
        cv.put("mitt_citta", mitt_citta);
        cv.put("mitt_prov", mitt_prov);
        cv.put("mitt_tel", mitt_tel);
        cv.put("mitt_email", mitt_email);
        cv.put("dest_nome", dest_nome);
        cv.put("dest_ind", dest_ind);
        cv.put("dest_cap", dest_cap);
        cv.put("dest_citta", dest_citta);
        cv.put("dest_prov", dest_prov);
        cv.put("dest_tel", dest_tel);
        cv.put("dest_email", dest_email);
        cv.put("note", note);
        cv.put("stato", stato);
        cv.put("stato_contr", stato_contr);
        cv.put("tipo_incasso", tipo_incasso);
        cv.put("zona", zona);
        cv.put("tariffa", tariffa);
        cv.put("pagata", pagata);
        cv.put("fattura", fattura);
        cv.put("ritiro", ritiro);
        return cv;
    }

    public void save(crtSpedizione e) {
        ContentValues cv = SpedToContentValues(e);
        dbhelper.save(TBL_NAME, cv);
    }

    public boolean save(JSONArray jArray) {
        ContentValues cv = JSONArrayToContentValues(jArray);
        return dbhelper.save(TBL_NAME, cv);
    }

    /**
     * Each element must itself be a positional row array. All rows are converted first and then
     * given to dbhelper in one save call, whose result is returned.
     */
    public boolean saveArray(JSONArray array) {
        ArrayList<ContentValues> cvs = new ArrayList<>();
        final int len = array.length();
        for (int i = 0; i < len; i++) {
            JSONArray item = array.optJSONArray(i);
            cvs.add(JSONArrayToContentValues(item));
        }
        return dbhelper.save(TBL_NAME, cvs);
    }

    public boolean aggiorna(crtSpedizione e) {
        ContentValues cv = SpedToContentValues(e);
        return dbhelper.aggiorna(TBL_NAME, cv);
    }

    public void agg_dett(crtSpedizione e) {
        // Same update as aggiorna, with its success flag dropped.
        aggiorna(e);
    }

    public void creaTabella() {
        // Column order is load-bearing: CursorToSped reads these 34 columns by index 0 to 33, and
        // JSONArrayToContentValues uses the same positions. 'id' INTEGER PRIMARY KEY makes id the
        // SQLite rowid alias.
        dbhelper.creaTabella("CREATE TABLE " + TBL_NAME + "(" +
                " 'id' INTEGER PRIMARY KEY UNIQUE, 'data' TEXT, 'ora' TEXT" +
                ", 'barcode' TEXT, 'id_cliente' INTEGER, 'ddt_n' TEXT, 'ddt_data' TEXT" +
                ", 'peso' INTEGER, 'colli' TEXT, 'contr_imp' TEXT, 'contr_met' INTEGER" +
                ", 'mitt_nome' TEXT, 'mitt_ind' TEXT, 'mitt_cap' INTEGER, 'mitt_citta' TEXT" +
                ", 'mitt_prov' TEXT, 'mitt_tel' TEXT, 'mitt_email' TEXT" +
                ", 'dest_nome' TEXT, 'dest_ind' TEXT, 'dest_cap' INTEGER, 'dest_citta' TEXT" +
                ", 'dest_prov' TEXT, 'dest_tel' TEXT, 'dest_email' TEXT, 'note' TEXT" +
                ", 'stato' INTEGER, 'stato_contr' INTEGER, 'tipo_incasso' INTEGER" +
                ", 'zona' TEXT, 'tariffa' INTEGER, 'pagata' INTEGER, 'fattura' TEXT" +
                ", 'ritiro' INTEGER)");
        // One index for each column used in the WHERE clauses above: barcode, id_cliente, stato
        // and ddt_n.
        dbhelper.queryRAW("CREATE INDEX ID_barcode ON " + TBL_NAME + " (barcode)");
        dbhelper.queryRAW("CREATE INDEX ID_cliente ON " + TBL_NAME + " (id_cliente)");
        dbhelper.queryRAW("CREATE INDEX ID_stato ON " + TBL_NAME + " (stato)");
        dbhelper.queryRAW("CREATE INDEX ID_ddt ON " + TBL_NAME + " (ddt_n)");
    }

    public void dropTabella() {
        dbhelper.dropTabella(TBL_NAME);
    }

    public void delLast(int ultimi) {
        // Looks up the highest id again on each pass, so the ultimi highest ids are deleted one by
        // one; zero or a negative count deletes nothing.
        for (int i = 1; i <= ultimi; i++) delete(getLastId());
    }

    public void delete(int id) {
        dbhelper.delete(TBL_NAME, id);
    }

    public ArrayList<crtSpedizione> getLast_Array(int numero_item) {
        // Passes count() - 1 as last_id; with 10 rows that is 9.
        return getLastAt_Array(numero_item, count() - 1);
    }

    public ArrayList<crtSpedizione> getLastAt_Array(int numero_item, int last_id) {
        ArrayList<crtSpedizione> res = new ArrayList<>();
        ArrayList<Cursor> cursors = dbhelper.getLastAt_Array(TBL_NAME, numero_item, last_id);
        // Expects the helper to return at least numero_item cursors. Each is converted as the
        // helper positioned it, and a failed conversion adds null to the list.
        for (int i = 0; i < numero_item; i++) {
            crtSpedizione tempItem = CursorToSped(cursors.get(i));
            res.add(tempItem);
        }
        return res;
    }

    public boolean checkDB() {
        int ex_id = 0;
        Cursor cursor = dbhelper.queryCOL(TBL_NAME, new String[]{"id"}, "id");
        // Relies on ids arriving in ascending order; each must be exactly one more than the one
        // before. Example: 1, 2, 4 stops at 4 with LastError "ex_id(2)+1 != id(4)" and returns
        // false; an empty table or a single row returns true.
        for (int i = 0; i < cursor.getCount(); i++) {
            if (i == 0) {
                cursor.moveToFirst();
                ex_id = cursor.getInt(0);
            } else {
                cursor.moveToNext();
                int id = cursor.getInt(0);
                if ((ex_id + 1) != id) {
                    LastError = "ex_id(" + ex_id + ")+1 != id(" + id + ")";
                    return false;
                }
                ex_id = id;
            }
        }
        return true;
    }

    /**
     * Ottieni tutti gli stati
     *
     * @param id_from = primo id di cui bisogna prendere gli stati (incluso)
     * @param id_to   = ultimo id di cui prendere gli stati (escluso). Se = -1, vengono presi gli id fino alla fine
     * @return un JSONArray con all'interno tutti gli stati
     */
    public JSONArray getStati(int id_from, int id_to) {
        String[] whereArgs;
        String whereCaluse;
        // -1 drops the upper bound. Example: getStati(10, 20) covers ids 10 to 19, and
        // getStati(10, -1) covers every id from 10 up.
        if (id_to == -1) {
            whereArgs = new String[]{String.valueOf(id_from)};
            whereCaluse = "id >= ?";
        } else {
            whereArgs = new String[]{String.valueOf(id_from), String.valueOf(id_to)};
            whereCaluse = "id >= ? and id < ?";
        }
        Cursor cursor = dbhelper.queryCOLWHERE(TBL_NAME, new String[]{"stato"}, null, whereCaluse, whereArgs);
        JSONArray array = new JSONArray();
        int n = cursor.getCount();
        for (int i = 0; i < n; i++) {
            if (i == 0) cursor.moveToFirst();
            else cursor.moveToNext();
            // Only the stato values go in, in cursor order and without their ids, so two lists
            // match only if they cover the same rows in the same order.
            array.put(cursor.getInt(0));
        }
        return array;
    }

    /**
     * Crea un Hash MD5 di un range di stati
     *
     * @param id_from = primo id di cui bisogna prendere gli stati (incluso)
     * @param id_to   = ultimo id di cui prendere gli stati (escluso). Se = -1, vengono comunque presi gli id fino alla fine
     * @return una stringa con l'Hash MD5 dei dati selezionati
     */
    public String getHashStati(int id_from, int id_to) {
        // The digest is over the JSON text of the state list, such as [0,1,3], so any change in a
        // state, in the row count or in the order changes the hash.
        String toHash = getStati(id_from, id_to).toString();
        StringBuilder sb;
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            final byte[] array = md.digest(toHash.getBytes(StandardCharsets.UTF_8));
            sb = new StringBuilder(array.length * 2);
            for (byte b : array) {
                final int v = 0xff & b;
                // Pads bytes below 0x10 so each byte gives two hex digits, 0x0a giving 0a rather
                // than a; the result is always 32 lowercase characters.
                if (v < 0x10) sb.append('0');
                sb.append(Integer.toHexString(v));
            }
        } catch (NoSuchAlgorithmException e) {
            dxLog.e(contesto, "HASH", "MD5 non supportato! (" + e.getMessage() + ")");
            return null;
        }
        return sb.toString();
    }

    /**
     * Same MD5-to-hex routine as getHashStati, applied to any text encoded as UTF-8; returns null
     * if MD5 is unavailable.
     */
    public String HashString(String toHash) {
        StringBuilder sb;
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            final byte[] array = md.digest(toHash.getBytes(StandardCharsets.UTF_8));
            sb = new StringBuilder(array.length * 2);
            for (byte b : array) {
                final int v = 0xff & b;
                if (v < 0x10) sb.append('0');
                sb.append(Integer.toHexString(v));
            }
        } catch (NoSuchAlgorithmException e) {
            dxLog.e(contesto, "HASH", "MD5 non supportato! (" + e.getMessage() + ")");
            return null;
        }
        return sb.toString();
    }
}
