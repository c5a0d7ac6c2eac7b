/*
 * Stores driver records in the SQLite table "autisti" and converts them between cursor rows,
 * crtAutista objects and positional JSON arrays. The constructor gets the dxDBHelper and creates
 * the table if it is missing, so the other methods can assume it exists. Reads turn each row into
 * a crtAutista through CursorToAutista. Writes turn an object or a JSON array into ContentValues
 * and pass them to dbhelper.save or dbhelper.aggiorna. The key names in the converters must equal
 * the column names declared in creaTabella.
 */
package it.dx.crtras.gestione.librerie.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import it.dx.crtras.gestione.librerie.oggetti.crtAutista;

import java.util.ArrayList;

import org.json.JSONArray;

public class crtDBAutisti {

    public dxDBHelper dbhelper;
    public static final String TBL_NAME = "autisti";
    /**
     * Name passed to dxDBHelper.getInstance; crtDBClienti and crtDBDestPre pass the same value.
     */
    public static final String DBMESS = "DBCRTRAS";

    //costruttori
    public crtDBAutisti(Context context) {
        dbhelper = dxDBHelper.getInstance(context, DBMESS);
        // The table is created only when it is absent, so building a second instance does not
        // recreate it.
        if(!dbhelper.existTabella(TBL_NAME)) {
            creaTabella();
        }
    }
    //metodi

    public ArrayList<crtAutista> getAll() {

        ArrayList<crtAutista> out = new ArrayList<crtAutista>();

        Cursor query = dbhelper.queryAll(TBL_NAME);
        // The cursor is placed on row 0 before the loop reads it; with no rows getCount is 0 and
        // nothing is read.
        query.moveToFirst();
        for(int i=0; i<query.getCount(); i++) {
            crtAutista autista = CursorToAutista(query);
            out.add(autista);
            query.moveToNext();
        }
        return out;

    }

    public ArrayList<crtAutista> getByStato(Integer stato) {

        ArrayList<crtAutista> out = new ArrayList<crtAutista>();

        Cursor query = dbhelper.queryAll(TBL_NAME);
        query.moveToFirst();
        for(int i=0; i<query.getCount(); i++) {
            crtAutista autista = CursorToAutista(query);

            // The filter runs in Java after every row is loaded, so the cost grows with the size
            // of the whole table, not with the number of matches.
            if (autista.stato == stato){
                out.add(autista);
            }


            query.moveToNext();
        }
        return out;
    }

    public ArrayList<crtAutista> getByCod(int cod) {
        return getByCod(String.valueOf(cod));
    }

    public ArrayList<crtAutista> getByCod(String cod) {
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        // A null column list returns every column in table order, which the positional reads in
        // CursorToAutista need; the code is bound as a parameter. codice is a TEXT column, so 7
        // matches a stored "7" but not "07".
        Cursor query = db.query(TBL_NAME, null, "codice = ?", new String[]{cod}, null, null, null);
        ArrayList<crtAutista> res = new ArrayList<crtAutista>();

        for(int i=0; i< query.getCount(); i++) {
            if(i==0) {
                query.moveToFirst();
            } else {
                query.moveToNext();
            }
            res.add(CursorToAutista(query));
        }
        return res;
    }

    public boolean exist(String cod) {
        return dbhelper.exist(TBL_NAME, cod);
    }

    public boolean exist(int id) {
        return dbhelper.exist(TBL_NAME, id);
    }

    public int count() {
        return dbhelper.count(TBL_NAME);
    }

    //utils
    public crtAutista CursorToAutista(Cursor curs) {

        crtAutista aut = new crtAutista();

        // Columns are read by position 0 to 10, so they must arrive in the order creaTabella
        // declares; changing a column means changing this method, AutToContentValues,
        // JSONArrayToContentValues and the CREATE statement together.
        ContentValues content = new ContentValues();
        content.put("id", curs.getInt(0));
        content.put("nome", curs.getString(1));
        content.put("cognome", curs.getString(2));
        content.put("telefono", curs.getString(3));
        content.put("palmare", curs.getString(4));
        content.put("codice", curs.getString(5));
        content.put("giro", curs.getString(6));
        content.put("veicolo", curs.getString(7));
        content.put("settore", curs.getInt(8));
        content.put("note", curs.getString(9));
        content.put("stato", curs.getInt(10));

        aut.importBySQL(content);
        return aut;
    }

    public ContentValues AutToContentValues(crtAutista aut) {

        ContentValues values = new ContentValues();
        values.put("id", aut.id);
        values.put("nome", aut.nome);
        values.put("cognome", aut.cognome);
        values.put("telefono", aut.telefono);
        values.put("palmare", aut.palmare);
        values.put("codice", aut.codice);
        values.put("giro", aut.giro);
        values.put("veicolo", aut.veicolo);
        values.put("settore", aut.settore);
        values.put("note", aut.note);
        values.put("stato", aut.stato);

        return values;
    }

    /**
     * The array has 13 positions and the table has 11 columns: 0 to 5 map directly to id through
     * codice, 6 and 7 are skipped, and 8 to 12 shift down two places to giro through stato. For
     * example, "G1" at index 8 is stored as giro. A missing entry becomes 0 or "".
     */
    public ContentValues JSONArrayToContentValues(JSONArray array) {
        int id = array.optInt(0, 0);
        String nome = array.optString(1, "");
        String cognome = array.optString(2, "");
        String telefono = array.optString(3, "");
        String palmare = array.optString(4, "");
        String codice = array.optString(5, "");
        //i campi 6 e 7 non vengono usati
        String giro = array.optString(8, "");
        String veicolo = array.optString(9, "");
        int settore = array.optInt(10, 0);
        String note = array.optString(11, "");
        int stato = array.optInt(12, 0);

        ContentValues v = new ContentValues();
        v.put("id", id);
        v.put("nome", nome);
        v.put("cognome", cognome);
        v.put("telefono", telefono);
        v.put("palmare", palmare);
        v.put("codice", codice);
        v.put("giro", giro);
        v.put("veicolo", veicolo);
        v.put("settore", settore);
        v.put("note", note);
        v.put("stato", stato);

        return v;
    }
    //records management
    public boolean add(crtAutista autista) {
        ContentValues values = AutToContentValues(autista);
        // Returns what dbhelper.save reports; aggiungi(crtAutista) and save(crtAutista) take the
        // same path.
        return dbhelper.save(TBL_NAME, values);
    }

    public boolean add(JSONArray array) {
        ContentValues values = JSONArrayToContentValues(array);
        return dbhelper.save(TBL_NAME, values);
    }

    public void aggiungi(JSONArray array) {
        ContentValues values = JSONArrayToContentValues(array);
        // Same conversion and write as add(JSONArray), but the result is discarded, so the caller
        // cannot tell whether the write worked.
        dbhelper.save(TBL_NAME, values);
    }

    public boolean aggiungi(crtAutista aut) {

        ContentValues values = AutToContentValues(aut);

        return dbhelper.save(TBL_NAME, values);
    }

    public boolean save(crtAutista autista) {
        ContentValues values = AutToContentValues(autista);
        return dbhelper.save(TBL_NAME, values);
    }

    public boolean save(JSONArray array) {
        ContentValues values = JSONArrayToContentValues(array);
        return dbhelper.save(TBL_NAME, values);
    }

    public boolean saveArray(JSONArray array){

        ArrayList<ContentValues> values = new ArrayList<ContentValues>();
        JSONArray item;

        int arl = array.length();
        for(int i = 0; i < arl; i++){

            // Each element must itself be an array; otherwise optJSONArray gives null and
            // JSONArrayToContentValues throws a NullPointerException at its first optInt.
            item = array.optJSONArray(i);
            values.add(JSONArrayToContentValues(item));
        }

        // All rows are converted first and then handed to the list overload of save in one call;
        // an empty input passes an empty list.
        return dbhelper.save(TBL_NAME, values);

    }

    public boolean aggiorna(crtAutista autista) {
        ContentValues values = AutToContentValues(autista);
        return dbhelper.aggiorna(TBL_NAME, values);
    }

    //tabella

    public void creaTabella() {

        // INTEGER PRIMARY KEY makes id the SQLite rowid, so no two rows can share an id. This
        // column order fixes the positions that CursorToAutista reads.
        String tableQuery = "CREATE TABLE "+TBL_NAME+"(  'id' INTEGER PRIMARY KEY UNIQUE, 'nome' TEXT, 'cognome' TEXT, 'telefono' TEXT, 'palmare' TEXT, 'codice' TEXT, 'giro' TEXT, 'veicolo' TEXT, 'settore' INTEGER, 'note' TEXT, 'stato' INTEGER ) ";
        dbhelper.creaTabella(tableQuery);

    }

    public static void dropTabella(Context context) {
        dxDBHelper db = dxDBHelper.getInstance(context, DBMESS);
        // This static form checks that the table exists before dropping it; the instance form
        // below drops it without checking.
        if(db.existTabella(TBL_NAME)){
            db.dropTabella(TBL_NAME);
        }
    }

    public void dropTabella() {
        dbhelper.dropTabella(TBL_NAME);
    }


    public boolean delete(int id) {
        return dbhelper.delete(TBL_NAME, id);
    }

}
