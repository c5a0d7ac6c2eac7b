/*
 * Keeps carrier records in the "vettori" table of the database reached through
 * dxDBHelper.getInstance with DBMESS. Rows come in either as crtVettore objects, turned into
 * ContentValues by VetToContentValues, or as positional JSON arrays, turned by
 * JSONArrayToContentValues. The write methods hand those values to a dxDBHelper call. Reads go the
 * other way: each cursor row is copied column by column into ContentValues and loaded through
 * crtVettore.importBySQL. Constructing the class creates the table if it is missing, so reads can
 * follow at once.
 */
package it.dx.crtras.gestione.librerie.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import it.dx.crtras.gestione.librerie.oggetti.crtVettore;

import java.util.ArrayList;

import org.json.JSONArray;

public class crtDBVettori {

    /**
     * Helper returned by getInstance; every query and write of this class goes through it or
     * through its readable database.
     */
    public dxDBHelper dbhelper;
    public final static String TBL_NAME = "vettori";

    /**
     * Name passed to getInstance; crtDBWorks and crtDBZone pass the same value, so all three ask
     * the helper for the same name.
     */
    public final static String DBMESS = "DBCRTRAS";

    /**
     * The table is created only when existTabella reports it missing, which keeps the plain CREATE
     * TABLE in creaTabella from running against an existing table and leaves stored rows
     * untouched.
     */
    public crtDBVettori(Context cnt) {
        // Carica il DB
        dbhelper = dxDBHelper.getInstance(cnt, DBMESS);
        // Controlla se deve creare la tabella
        if (!dbhelper.existTabella(TBL_NAME)) creaTabella();
    }

    /**
     * Ritorna un array con tutti i vettori
     */
    public ArrayList<crtVettore> getAll() {
        ArrayList<crtVettore> vettori = new ArrayList<crtVettore>();
        Cursor cr = dbhelper.queryAll(TBL_NAME);
        // moveToFirst comes before the loop so the first CursorToVettore reads row 0; with an
        // empty cursor size is 0, the loop never runs and the list comes back empty.
        cr.moveToFirst();
        int size = cr.getCount();
        for (int i=0;i<size;i++ ) {
            vettori.add(CursorToVettore(cr));
            cr.moveToNext();
        }
        return vettori;
    }

    /**
     * Ritorna un array con tutti i vettori che hanno lo stato indicato
     */
    public ArrayList<crtVettore> getByStato(Integer stato) {
        ArrayList<crtVettore> vettori = new ArrayList<crtVettore>();
        // The whole table is read and filtered in memory, so the cost grows with all rows, not
        // with the matches.
        Cursor cr = dbhelper.queryAll(TBL_NAME);
        cr.moveToFirst();
        int size = cr.getCount();
        for (int i=0;i<size;i++ ) {
            crtVettore vet = CursorToVettore(cr);
            if (vet.stato == stato) {
                vettori.add(vet);
            }
            cr.moveToNext();
        }
        return vettori;
    }

    /**
     * Cerca i vettori con il codice inserito
     * return: Trovato: lista dei vettori con quel codice,
     * Non trovato: vuoto
     */
    public ArrayList<crtVettore> getByCod(int cod) {
        // The number is turned into text and bound as the selection argument, so getByCod(42) runs
        // the query with codice = "42".
        return getByCod(String.valueOf(cod));
    }
    public ArrayList<crtVettore> getByCod(String cod) {
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        String sel = "codice = ?";
        String[] arg = { cod };
        Cursor cr = db.query(TBL_NAME,null,sel,arg,null,null,null);
        ArrayList<crtVettore> vettori = new ArrayList<crtVettore>();
        // Pass 0 moves to the first row and later passes to the next one, so a cursor with n rows
        // gives n carriers in cursor order; no match gives an empty list.
        for (int i=0;i<cr.getCount();i++) {
            if (i == 0) cr.moveToFirst();
            else cr.moveToNext();
            vettori.add(CursorToVettore(cr));
        }
        return vettori;
    }

    public boolean exist(String val) {
        return dbhelper.exist(TBL_NAME, val);
    }
    public boolean exist(int id) {
        return dbhelper.exist(TBL_NAME, id);
    }

    /**
     * Ritorna il numero di vettori nella tabella
     */
    public int count() {
        return dbhelper.count(TBL_NAME);
    }

    // ***************************************
    // **** Trasforma gli oggetti per scrivere nel database
    // ***************************************

    public crtVettore CursorToVettore(Cursor cursor) {
        crtVettore vettore = new crtVettore();
        ContentValues values = new ContentValues();
        // Columns are read by position, 0 to 12, matching the order declared in creaTabella; a
        // column added or moved there must change here, in VetToContentValues and in
        // JSONArrayToContentValues as well.
        values.put("id", cursor.getInt(0));
        values.put("nome", cursor.getString(1));
        values.put("ragione", cursor.getString(2));
        values.put("indirizzo", cursor.getString(3));
        values.put("cap", cursor.getInt(4));
        values.put("citta", cursor.getString(5));
        values.put("prov", cursor.getString(6));
        values.put("cod_iva", cursor.getString(7));
        values.put("codice", cursor.getString(8));
        values.put("settore", cursor.getInt(9));
        values.put("email", cursor.getString(10));
        values.put("stato", cursor.getInt(11));
        values.put("costi", cursor.getString(12));
        vettore.importBySQL(values);
        return vettore;
    }

    public ContentValues VetToContentValues(crtVettore vettore) {
        ContentValues values = new ContentValues();
        values.put("id", vettore.id);
        values.put("nome", vettore.nome);
        values.put("ragione", vettore.ragione);
        values.put("indirizzo", vettore.indirizzo);
        values.put("cap", vettore.cap);
        values.put("citta", vettore.citta);
        values.put("prov", vettore.prov);
        values.put("cod_iva", vettore.cod_iva);
        values.put("codice", vettore.codice);
        values.put("settore", vettore.settore);
        values.put("email", vettore.email);
        values.put("stato", vettore.stato);
        values.put("costi", vettore.costi);
        return values;
    }

    /**
     * Converte un JSONArray in ContentValues.
     * @param oggetto: JSONArray con i valori del vettore
     * @return ContentValues
     */
    public ContentValues JSONArrayToContentValues(JSONArray oggetto) {
        // A missing or unparsable entry falls back to 0 or the empty string, so even a short array
        // yields all thirteen keys.
        int id = oggetto.optInt(0, 0);
        String nome = oggetto.optString(1, "");
        String ragione = oggetto.optString(2, "");
        String indirizzo = oggetto.optString(3, "");
        int cap = oggetto.optInt(4, 0);
        String citta = oggetto.optString(5, "");
        String prov = oggetto.optString(6, "");
        String cod_iva = oggetto.optString(7, "");
        String codice = oggetto.optString(8, "");
        // l'indice 9 non viene letto
        int settore = oggetto.optInt(10, 0);
        String email = oggetto.optString(11, "");
        int stato = oggetto.optInt(12, 0);
        String costi = oggetto.optString(13, "");

        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("nome", nome);
        values.put("ragione", ragione);
        values.put("indirizzo", indirizzo);
        values.put("cap", cap);
        values.put("citta", citta);
        values.put("prov", prov);
        values.put("cod_iva", cod_iva);
        values.put("codice", codice);
        values.put("settore", settore);
        values.put("email", email);
        values.put("stato", stato);
        values.put("costi", costi);
        return values;
    }

    // ***************************************
    // **** Metodi US, DS, DSA
    // ***************************************

    public boolean add(crtVettore vettore) {
        ContentValues values = VetToContentValues(vettore);
        return dbhelper.save(TBL_NAME, values);
    }
    public boolean add(JSONArray vettore) {
        ContentValues values = JSONArrayToContentValues(vettore);
        return dbhelper.save(TBL_NAME, values);
    }

    /**
     * Same conversion and save as add(JSONArray), but the helper's boolean result is dropped.
     */
    public void aggiungi(JSONArray vettore) {
        ContentValues values = JSONArrayToContentValues(vettore);
        dbhelper.save(TBL_NAME, values);
    }
    public boolean aggiungi(crtVettore vettore) {
        ContentValues values = VetToContentValues(vettore);
        return dbhelper.save(TBL_NAME, values);
    }
    public boolean save(crtVettore iu) {
        ContentValues values = VetToContentValues(iu);
        return dbhelper.save(TBL_NAME, values);
    }
    public boolean save(JSONArray iu) {
        ContentValues values = JSONArrayToContentValues(iu);
        return dbhelper.save(TBL_NAME, values);
    }
    public boolean saveArray(JSONArray array) {
        ArrayList<ContentValues> al = new ArrayList<ContentValues>();
        int len = array.length();
        for (int i=0;i<len;i++) {
            // optJSONArray gives null for an element that is not an array, and the conversion then
            // throws on it, so one such element stops the batch before anything is saved.
            al.add(JSONArrayToContentValues(array.optJSONArray(i)));
        }
        // All rows go to the helper in a single call; the one boolean returned is the helper's
        // result for the whole batch.
        return dbhelper.save(TBL_NAME,al);
    }
    public boolean aggiorna(crtVettore nolo) {
        ContentValues values = VetToContentValues(nolo);
        return dbhelper.aggiorna(TBL_NAME, values);
    }

    /**
     * Crea la tabella nel database
     */
    public void creaTabella() {
        // 'id' is INTEGER PRIMARY KEY, which in SQLite makes it the row id, so two rows cannot
        // share an id; a JSON array without an id stores 0.
        dbhelper.creaTabella("CREATE TABLE "+TBL_NAME + "( " +
                " 'id' INTEGER PRIMARY KEY UNIQUE, 'nome' TEXT, 'ragione' TEXT," +
                " 'indirizzo' TEXT, 'cap' INTEGER, 'citta' TEXT, 'prov' TEXT," +
                " 'cod_iva' TEXT, 'codice' TEXT, 'settore' INTEGER, 'email' TEXT," +
                " 'stato' INTEGER, 'costi' TEXT ) ");
    }

    /**
     * Cancella la tabella dal database.
     */
    public static void dropTabella(Context cnt) {
        // The helper is fetched directly instead of constructing crtDBVettori, whose constructor
        // would create the table only for it to be dropped.
        dxDBHelper dbh = dxDBHelper.getInstance(cnt, DBMESS);
        if (dbh.existTabella(TBL_NAME)){
            dbh.dropTabella(TBL_NAME);
        }
    }
    /**
     * Cancella la tabella dal database.
     */
    public void dropTabella() {
        // Unlike the static variant, this one does not check existTabella first.
        dbhelper.dropTabella(TBL_NAME);
    }

    /**
     * Cerca il vettore per id e lo elimina
     * @param id: id del vettore da eliminare
     * @return true: eliminato/false: non eliminato
     */
    public boolean delete(int id) {
        return dbhelper.delete(TBL_NAME, id);
    }
}
