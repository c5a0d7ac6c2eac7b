/*
 * Stores zones in the "zone" table, whose columns are five fixed ones (id, cod, cap, citta, prov)
 * followed by one TEXT column per client code. The set of client columns is not fixed: a JSON
 * write creates the table, if it is missing, from the client names at index 5 of the incoming
 * array, while creaTabella() uses a built-in list. On write, client names and values are paired by
 * index into ContentValues keys. On read, CursorToZona hands importBySQL the table's column names
 * under "colonne" and the values of every column after prov under "clienti". Tables are shared
 * with the other classes through dxDBHelper.getInstance with DBMESS.
 */
package it.dx.crtras.gestione.librerie.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import it.dx.crtras.gestione.librerie.oggetti.crtZona;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class crtDBZone {

    public dxDBHelper dbhelper;
    public final static String TBL_NAME = "zone";

    public final static String DBMESS = "DBCRTRAS";

    /**
     * With crea_se_manca false the table is left as it is; the JSON write paths then build it on
     * demand through creaTabella(JSONArray), taking client columns from the data instead of the
     * fixed list.
     */
    public crtDBZone(Context cnt, boolean crea_se_manca) {
        // Carica il DB
        dbhelper = dxDBHelper.getInstance(cnt, DBMESS);
        // Controlla se deve creare la tabella
        if (crea_se_manca) {
            if (!dbhelper.existTabella(TBL_NAME)) creaTabella();
        }

    }

    /**
     * Ritorna un array con tutti le zone
     */
    public ArrayList<crtZona> getAll() {
        ArrayList<crtZona> zona = new ArrayList<crtZona>();
        Cursor cr = dbhelper.queryAll(TBL_NAME);
        cr.moveToFirst();
        int size = cr.getCount();
        for (int i=0;i<size;i++ ) {
            zona.add(CursorToZona(cr));
            cr.moveToNext();
        }
        return zona;
    }

    /**
     * Cerca le zone con il codice inserito
     * return: Trovato: lista delle zone con quel codice,
     *         Non trovato: vuoto
     */
    public ArrayList<crtZona> getByCodice(String cod) {
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        ArrayList<crtZona> zone = new ArrayList<crtZona>();
        // Exact text match on cod; the schema puts no key on cod, so several zones can share a
        // code and the result is a list.
        String sel = "cod = ? ";
        String[] arg = { cod };
        Cursor cr = db.query(TBL_NAME,null,sel,arg,null,null,null);
        for (int i=0;i<cr.getCount();i++) {
            if (i == 0) cr.moveToFirst();
            else cr.moveToNext();
            zone.add(CursorToZona(cr));
        }

        return zone;
    }

    public boolean exist(String val) {
        return dbhelper.exist(TBL_NAME, val);
    }
    public boolean exist(int id) {
        return dbhelper.exist(TBL_NAME, id);
    }

    /**
     * Ritorna il numero di zone nella tabella
     */
    public int count() {
        return dbhelper.count(TBL_NAME);
    }

    // ***************************************
    // **** Trasforma gli oggetti per scrivere nel database
    // ***************************************

    public crtZona CursorToZona(Cursor cursor) {
        crtZona zona = new crtZona();
        ContentValues values = new ContentValues();
        // The table's column names are stored under "colonne" as JSON text beside the row's
        // values; the helper is asked for them once for every row read.
        values.put("colonne",dbhelper.getNomeColonneJSON(TBL_NAME).toString());
        values.put("id", cursor.getInt(0));
        values.put("cod", cursor.getString(1));
        values.put("cap", cursor.getString(2));
        values.put("citta", cursor.getString(3));
        values.put("prov", cursor.getString(4));
        // dalla colonna 5 in poi ci sono i dati dei clienti
        JSONArray arr_val = new JSONArray();
        // Every column after prov is a client column, read as text: a table with five fixed and
        // three client columns has getColumnCount 8, so i runs 5, 6, 7 and clienti holds three
        // strings in column order.
        for (int i=5;i<cursor.getColumnCount();i++) {
            arr_val.put(cursor.getString(i));
        }
        values.put("clienti",arr_val.toString());

        zona.importBySQL(values);
        return zona;
    }

    public ContentValues ZonaToContentValues(crtZona zona) {
        ContentValues values = new ContentValues();
        values.put("id", zona.id);
        values.put("cod", zona.cod);
        values.put("cap", zona.cap);
        values.put("citta", zona.citta);
        values.put("prov", zona.prov);
        // cod_clienti supplies column names and dati_clienti the value at the same index; a name
        // with no value at that index gets the empty string, and an entry that getString rejects
        // is skipped by the empty catch.
        for (int i=0;i<zona.cod_clienti.length();i++) {
            try {
                String cod = zona.cod_clienti.getString(i);
                String dato = zona.dati_clienti.optString(i,"");
                values.put(cod, dato);
            } catch (JSONException e) { }
        }

        return values;
    }

    /**
     * Converte un JSONArray in ContentValues.
     * @param oggetto: JSONArray con i valori della zona
     * @return ContentValues
     */
    public ContentValues JSONArrayToContentValues(JSONArray oggetto) {
        int id = oggetto.optInt(0, 0);
        String cod = oggetto.optString(1, "");
        String cap = oggetto.optString(2, "");
        String citta = oggetto.optString(3, "");
        String prov = oggetto.optString(4, "");
        // Index 5 holds client column names and index 6 their values; if index 5 is absent or not
        // an array, clienti is null and the loop throws. For [7, "Z", "1", "A", "B", ["C1","C2"],
        // ["x"]] the result has id 7, cod Z, cap 1, citta A, prov B, C1 = x and C2 = empty string.
        JSONArray clienti = oggetto.optJSONArray(5);
        JSONArray dati = oggetto.optJSONArray(6);

        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("cod", cod);
        values.put("cap", cap);
        values.put("citta", citta);
        values.put("prov", prov);
        for (int i=0;i<clienti.length();i++) {
            try {
                String col = clienti.getString(i);
                String val = dati.optString(i, "");
                values.put(col, val);
            } catch (JSONException e) {}
        }
        return values;
    }

    // ***************************************
    // **** Metodi US, DS, DSA
    // ***************************************

    public boolean add(crtZona zona) {
        ContentValues values = ZonaToContentValues(zona);
        return dbhelper.save(TBL_NAME, values);
    }

    /**
     * @param zona JSONArray
     * return true-update, false-errore
     */
    public boolean add(JSONArray zona) {
        ContentValues values = JSONArrayToContentValues(zona);
        // The table is created from this array's client names only if it does not exist yet; an
        // existing table gets no new columns for names it lacks.
        creaTabella(zona);
        return dbhelper.save(TBL_NAME, values);
    }
    /**
     * @param zona JSONArray
     */
    public void aggiungi(JSONArray zona) {
        ContentValues values = JSONArrayToContentValues(zona);
        // Same steps as add(JSONArray), but the result of the save is dropped.
        creaTabella(zona);
        dbhelper.save(TBL_NAME, values);
    }
    public boolean aggiungi(crtZona iu) {
        ContentValues values = ZonaToContentValues(iu);
        return dbhelper.save(TBL_NAME, values);
    }
    public boolean save(crtZona vettore) {
        ContentValues values = ZonaToContentValues(vettore);
        return dbhelper.save(TBL_NAME, values);
    }

    /**
     * @param iu JSONArray
     * return true-update, false-errore
     */
    public boolean save(JSONArray iu) {
        ContentValues values = JSONArrayToContentValues(iu);
        creaTabella(iu);
        return dbhelper.save(TBL_NAME, values);
    }

    /**
     * @param array JSONArray
     */
    public boolean saveArray(JSONArray array) {
        ArrayList<ContentValues> al = new ArrayList<ContentValues>();
        ContentValues cv;
        int len = array.length();
        for (int i=0;i<len;i++) {
            cv = JSONArrayToContentValues(array.optJSONArray(i));
            // Each element goes to creaTabella, but once the first call has created a missing
            // table the later ones find it and change nothing, so the first element's names decide
            // the client columns.
            creaTabella(array.optJSONArray(i));
            al.add(cv);
        }
        return dbhelper.save(TBL_NAME,al);
    }
    public boolean aggiorna(crtZona clienti) {
        ContentValues values = ZonaToContentValues(clienti);
        return dbhelper.aggiorna(TBL_NAME, values);
    }

    /**
     * Crea la tabella nel database
     */
    public void creaTabella() {
        // Fixed schema used by the constructor; here id carries no key constraint, so the table
        // itself does not refuse duplicate ids.
        dbhelper.creaTabella("CREATE TABLE "+TBL_NAME + "( " +
                "'id' INTEGER, 'cod' TEXT, 'cap' TEXT," +
                " 'citta' TEXT, 'prov' TEXT," +
                " 'C1' TEXT, 'C2' TEXT, 'C3' TEXT," +
                " 'C15' TEXT, 'C19' TEXT, 'C34' TEXT," +
                " 'C43' TEXT, 'C46' TEXT, 'C48' TEXT, 'C49' TEXT," +
                " 'C53' TEXT, 'C54' TEXT, 'C55' TEXT," +
                " 'C59' TEXT, 'C60' TEXT, 'C61' TEXT," +
                " 'C68' TEXT, 'C69' TEXT, 'C70' TEXT," +
                " 'C72' TEXT, 'C73' TEXT, 'C74' TEXT," +
                " 'C80' TEXT, 'C81' TEXT," +
                " 'C85' TEXT, 'C86' TEXT, 'C87' TEXT " +
                ")");
    }
    /**
     * Crea la tabella, se manca, usando come colonne clienti i nomi all'indice 5
     */
    public void creaTabella(JSONArray val) {
        if (!dbhelper.existTabella(TBL_NAME)){
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("CREATE TABLE " + TBL_NAME + "( ").append(" 'id' INTEGER, 'cod' TEXT,");
                sb.append(" 'cap' TEXT, 'citta' TEXT, 'prov' TEXT");
                JSONArray col = val.optJSONArray(5);
                for (int i = 0; i < col.length(); i++) {
                    // Each name is wrapped in single quotes with inner quotes doubled, so O'K
                    // becomes 'O''K'; for ["C1","C2"] the statement ends with 'prov' TEXT, 'C1'
                    // TEXT, 'C2' TEXT ).
                    sb.append(", '" + col.getString(i).replace("'", "''") + "'").append(" TEXT");
                }
                sb.append(" )");
                // Reached only when every name was read; a JSONException from getString jumps to
                // the empty catch, so no table is made.
                dbhelper.creaTabella(sb.toString());
            } catch (JSONException e) { }
        }
    }
    /**
     * Cancella la tabella dal database.
     */
    public void dropTabella() {
        // Checks first, so calling it when the table is already gone does nothing.
        if (dbhelper.existTabella(TBL_NAME)) {
            dbhelper.dropTabella(TBL_NAME);
        }
    }

    /**
     * Cerca la zona per id e la elimina
     * @param id: id della zona da eliminare
     * @return true: eliminato/false: non eliminato
     */
    public boolean delete(int id) {
        // Removes by id through the helper; the boolean returned is the helper's result.
        return dbhelper.delete(TBL_NAME, id);
    }
}
