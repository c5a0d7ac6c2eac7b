/*
 * Stores and reads delivery destinations in the "dest_pre" SQLite table through the shared
 * dxDBHelper, converting between table rows, crtDestPre objects and positional JSON arrays. The
 * constructor creates the table if it is missing. Reads map each cursor row through
 * CursorToDestPre, and writes build ContentValues from either source before handing them to the
 * helper's save or aggiorna.
 */
package it.dx.crtras.gestione.librerie.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import it.dx.crtras.gestione.librerie.oggetti.crtCliente;
import it.dx.crtras.gestione.librerie.oggetti.crtDestPre;

import java.util.ArrayList;

import org.json.JSONArray;

public class crtDBDestPre {

    public dxDBHelper dbhelper;
    public static final String TBL_NAME = "dest_pre";
    public static final String DBMESS = "DBCRTRAS";

    //costruttori
    public crtDBDestPre(Context context) {
        // The helper is fetched by database name, so every instance of this class works against
        // the same "DBCRTRAS" database; the table check runs on each construction so later queries
        // can assume the table exists.
        dbhelper = dxDBHelper.getInstance(context, DBMESS);
        if(!dbhelper.existTabella(TBL_NAME)) {
            creaTabella();
        }
    }
    //metodi
    public ArrayList<crtDestPre> getAll() {

        ArrayList<crtDestPre> out = new ArrayList<crtDestPre>();

        Cursor query = dbhelper.queryAll(TBL_NAME);
        // The loop runs getCount() times from the first row, so an empty table leaves the cursor
        // unread and returns an empty list.
        query.moveToFirst();
        for(int i=0; i<query.getCount(); i++) {
            crtDestPre Dest = CursorToDestPre(query);
            out.add(Dest);
            query.moveToNext();
        }
        return out;

    }

    public ArrayList<crtDestPre> getItemBarcode(String barcode) {
        dbhelper.getReadableDatabase();
        String patt = "%"+barcode+"%";
        return null;
    }

    public ArrayList<crtDestPre> getByCliente(crtCliente cli) {

        SQLiteDatabase db = dbhelper.getReadableDatabase();
        ArrayList<crtDestPre> res = new ArrayList<crtDestPre>();
        // Wrapping both the pattern and the stored value in commas lets id_cliente hold a
        // comma-separated list of client codes and match whole codes only: for codice 7, a stored
        // "3,7" becomes ",3,7," and matches "%,7,%", while "17" becomes ",17," and does not.
        String patt = "%,"+cli.codice+",%";

        // Rows whose id_cliente is 0 are returned for every client, in addition to those matching
        // the code.
        Cursor query = db.query(TBL_NAME, null, "',' || id_cliente || ',' LIKE ? OR id_cliente = 0", new String[]{patt}, null, null, null);

        // The cursor is moved to the first row on the first pass and advanced on later passes, so
        // each iteration reads exactly one row.
        for(int i=0; i< query.getCount(); i++) {
            if(i==0) {
                query.moveToFirst();
            } else {
                query.moveToNext();
            }
            res.add(CursorToDestPre(query));
        }
        return res;

    }

    public boolean exist(String id_cliente) {
        return dbhelper.exist(TBL_NAME, id_cliente);
    }

    public boolean exist(int peso) {
        return dbhelper.exist(TBL_NAME, peso);
    }

    public int count() {
        return dbhelper.count(TBL_NAME);
    }

    //utils
    public crtDestPre CursorToDestPre(Cursor curs) {

        crtDestPre dest = new crtDestPre();

        ContentValues content = new ContentValues();

        // Columns are read by position, so indexes 0 to 8 must keep the column order declared in
        // creaTabella.
        content.put("id_cliente", curs.getString(0));
        content.put("peso", curs.getInt(1));
        content.put("nome", curs.getString(2));
        content.put("ind", curs.getString(3));
        content.put("cap", curs.getInt(4));
        content.put("citta", curs.getString(5));
        content.put("prov", curs.getString(6));
        content.put("tel", curs.getString(7));
        content.put("email", curs.getString(8));

        dest.importBySQL(content);

        return dest;

    }

    public ContentValues DestPreToContentValues(crtDestPre dest) {

        ContentValues values = new ContentValues();

        // The keys must match the column names in creaTabella, since the helper writes these
        // values directly into the table.
        values.put("id_cliente", dest.id_cliente);
        values.put("peso", dest.peso);
        values.put("nome", dest.nome);
        values.put("ind", dest.ind);
        values.put("cap", dest.cap);
        values.put("citta", dest.citta);
        values.put("prov", dest.prov);
        values.put("tel", dest.tel);
        values.put("email", dest.email);

        return values;

    }

    public ContentValues JSONArrayToContentValues(JSONArray array) {
        // Each field is taken by position, and a missing or unconvertible entry falls back to a
        // default: for ["5", "12"], id_cliente is "5", peso is 12 (optInt converts the numeric
        // string), cap is 0 and the text fields are empty.
        String id_cliente = array.optString(0, "0");
        int peso = array.optInt(1, 0);
        String nome = array.optString(2,"");
        String ind = array.optString(3, "");
        int cap = array.optInt(4, 0);
        String citta = array.optString(5,"");
        String prov = array.optString(6,"");
        String tel = array.optString(7,"");
        String email = array.optString(8,"");

        ContentValues v = new ContentValues();

        v.put("id_cliente", id_cliente);
        v.put("peso", peso);
        v.put("nome", nome);
        v.put("ind", ind);
        v.put("cap", cap);
        v.put("citta", citta);
        v.put("prov", prov);
        v.put("tel", tel);
        v.put("email", email);

        return v;
    }
    //records management
    public boolean add(crtDestPre dest) {
        ContentValues values = DestPreToContentValues(dest);
        return dbhelper.save(TBL_NAME, values);
    }

    public boolean add(JSONArray array) {
        ContentValues values = JSONArrayToContentValues(array);
        return dbhelper.save(TBL_NAME, values);
    }

    public void aggiungi(JSONArray array) {
        ContentValues values = JSONArrayToContentValues(array);
        // Same conversion as add(JSONArray), but the helper's result is discarded.
        dbhelper.save(TBL_NAME, values);
    }

    public boolean aggiungi(crtDestPre dest) {

        ContentValues values = DestPreToContentValues(dest);

        return dbhelper.save(TBL_NAME, values);
    }

    public boolean save(crtDestPre dest) {
        ContentValues values = DestPreToContentValues(dest);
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
        // Every element is expected to be a nested array in the same positional layout; all rows
        // are collected first and passed to the helper in a single save call.
        for(int i = 0; i < arl; i++){

            item = array.optJSONArray(i);
            values.add(JSONArrayToContentValues(item));
        }

        return dbhelper.save(TBL_NAME, values);

    }

    public boolean aggiorna(crtDestPre dest) {
        // The helper receives only the column values, so it decides which existing row to update.
        ContentValues values = DestPreToContentValues(dest);
        return dbhelper.aggiorna(TBL_NAME, values);
    }

    //tabella

    public void creaTabella() {

        // The column order here defines the cursor indexes used by CursorToDestPre.
        String tableQuery = "CREATE TABLE "+TBL_NAME+"( " +
                "'id_cliente' TEXT, 'peso' INTEGER, 'nome' TEXT, 'ind' TEXT, " +
                "'cap' INTEGER, 'citta' TEXT, 'prov' TEXT, 'tel' TEXT, " +
                "'email' TEXT )";
        dbhelper.creaTabella(tableQuery);

    }

    public void dropTabella() {
        // After dropping, the table is recreated only when a new instance of this class is
        // constructed.
        dbhelper.dropTabella(TBL_NAME);
    }

    public boolean delete(int id) {
        return dbhelper.delete(TBL_NAME, id);
    }

}
