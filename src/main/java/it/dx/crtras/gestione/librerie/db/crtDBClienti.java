/*
 * Stores customer records in the SQLite table "clienti" and converts them between cursor rows,
 * crtCliente objects and positional JSON arrays. The constructor gets the dxDBHelper for DBMESS
 * and creates the table if it is missing. Every read builds a crtCliente with CursorToCliente,
 * which reads 16 columns by position. Every write converts to ContentValues keyed by column name
 * and goes through dbhelper.save or dbhelper.aggiorna. The converters and the CREATE statement
 * must list the same 16 columns in the same order.
 */
package it.dx.crtras.gestione.librerie.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import it.dx.crtras.gestione.librerie.oggetti.crtCliente;

import java.util.ArrayList;

import org.json.JSONArray;

public class crtDBClienti {

    public dxDBHelper dbhelper;
    public static final String TBL_NAME = "clienti";
    public static final String DBMESS = "DBCRTRAS";

    //costruttori
    public crtDBClienti(Context context) {
        dbhelper = dxDBHelper.getInstance(context, DBMESS);
        // Runs creaTabella only on the first construction against a database that lacks the table.
        if(!dbhelper.existTabella(TBL_NAME)) {
            creaTabella();
        }
    }
    //metodi
    public ArrayList<crtCliente> getAll() {

        ArrayList<crtCliente> out = new ArrayList<crtCliente>();

        Cursor query = dbhelper.queryAll(TBL_NAME);
        query.moveToFirst();
        // With an empty table getCount is 0, so the loop body, including the moveToFirst result,
        // is never used.
        for(int i=0; i<query.getCount(); i++) {
            crtCliente cli = CursorToCliente(query);
            out.add(cli);
            query.moveToNext();
        }
        return out;

    }

    public ArrayList<crtCliente> getByCod(int cod) {
        // codice is an INTEGER column, so SQLite applies numeric affinity to the bound text; 42 is
        // passed as "42" and still matches a stored 42.
        return getByCod(String.valueOf(cod));
    }

    public ArrayList<crtCliente> getByCod(String cod) {
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        Cursor query = db.query(TBL_NAME, null, "codice = ?", new String[]{cod}, null, null, null);
        ArrayList<crtCliente> res = new ArrayList<crtCliente>();

        // The cursor starts before the first row, so iteration 0 calls moveToFirst and later
        // iterations call moveToNext; with no match the list comes back empty.
        for(int i=0; i< query.getCount(); i++) {
            if(i==0) {
                query.moveToFirst();
            } else {
                query.moveToNext();
            }
            res.add(CursorToCliente(query));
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
    public crtCliente CursorToCliente(Cursor curs) {

        crtCliente cli = new crtCliente();

        // Positions 0 to 15 follow the order in creaTabella; fido is read with getFloat because
        // the column is REAL, and the other numbers are read with getInt.
        ContentValues content = new ContentValues();
        content.put("id", curs.getInt(0));
        content.put("id_joomla", curs.getInt(1));
        content.put("codice", curs.getInt(2));
        content.put("nome", curs.getString(3));
        content.put("nome_breve", curs.getString(4));
        content.put("telefono", curs.getString(5));
        content.put("email", curs.getString(6));
        content.put("contratto", curs.getInt(7));
        content.put("indirizzo", curs.getString(8));
        content.put("cap", curs.getInt(9));
        content.put("citta", curs.getString(10));
        content.put("prov", curs.getString(11));
        content.put("cod_iva", curs.getString(12));
        content.put("fido", curs.getFloat(13));
        content.put("ldv", curs.getString(14));
        content.put("rit", curs.getString(15));

        cli.importBySQL(content);
        return cli;

    }

    public ContentValues CliToContentValues(crtCliente cli) {

        ContentValues values = new ContentValues();
        values.put("id", cli.id);
        values.put("id_joomla", cli.id_joomla);
        values.put("codice", cli.codice);
        values.put("nome", cli.nome);
        values.put("nome_breve", cli.nome_breve);
        values.put("telefono", cli.telefono);
        values.put("email", cli.email);
        values.put("contratto", cli.contratto);
        values.put("indirizzo", cli.indirizzo);
        values.put("cap", cli.cap);
        values.put("citta", cli.citta);
        values.put("prov", cli.prov);
        values.put("cod_iva", cli.cod_iva);
        values.put("fido", cli.fido);
        values.put("ldv", cli.ldv);
        values.put("rit", cli.rit);

        return values;

    }

    /**
     * optInt without a fallback gives 0 for a missing or non-numeric entry, so id, id_joomla,
     * codice, contratto and cap default to 0.
     */
    public ContentValues JSONArrayToContentValues(JSONArray array) {
        int id = array.optInt(0);
        int id_joomla = array.optInt(1);
        int codice = array.optInt(2);
        String nome = array.optString(3, "");
        String nome_breve = array.optString(4, "");
        String telefono = array.optString(5, "");
        String email = array.optString(6, "");
        int contratto = array.optInt(7);
        String indirizzo = array.optString(8, "");
        int cap = array.optInt(9);
        String citta = array.optString(10, "");
        String prov = array.optString(11, "");
        String cod_iva = array.optString(12, "");
        // fido is parsed from its string form: a missing entry uses "0" and gives 0.0, and "12.5"
        // gives 12.5. An empty or non-numeric string throws NumberFormatException, which stops
        // saveArray before anything is saved.
        float fido = Float.parseFloat(array.optString(13, "0"));
        String ldv = array.optString(14, "");
        String rit = array.optString(15, "");

        ContentValues v = new ContentValues();

        v.put("id", id);
        v.put("id_joomla", id_joomla);
        v.put("codice", codice);
        v.put("nome", nome);
        v.put("nome_breve", nome_breve);
        v.put("telefono", telefono);
        v.put("email", email);
        v.put("contratto", contratto);
        v.put("indirizzo", indirizzo);
        v.put("cap", cap);
        v.put("citta", citta);
        v.put("prov", prov);
        v.put("cod_iva", cod_iva);
        v.put("fido", fido);
        v.put("ldv", ldv);
        v.put("rit", rit);

        return v;
    }
    //records management
    public boolean add(crtCliente cli) {
        ContentValues values = CliToContentValues(cli);
        // add, aggiungi(crtCliente) and save(crtCliente) build the same values and return the
        // dbhelper.save result unchanged.
        return dbhelper.save(TBL_NAME, values);
    }

    public boolean add(JSONArray array) {
        ContentValues values = JSONArrayToContentValues(array);
        return dbhelper.save(TBL_NAME, values);
    }

    public void aggiungi(JSONArray array) {
        ContentValues values = JSONArrayToContentValues(array);
        // The result of save is discarded here, unlike in add(JSONArray).
        dbhelper.save(TBL_NAME, values);
    }

    public boolean aggiungi(crtCliente cli) {

        ContentValues values = CliToContentValues(cli);

        return dbhelper.save(TBL_NAME, values);
    }

    public boolean save(crtCliente cli) {
        ContentValues values = CliToContentValues(cli);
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

            // A non-array element makes optJSONArray return null, and the conversion then throws a
            // NullPointerException.
            item = array.optJSONArray(i);
            values.add(JSONArrayToContentValues(item));
        }

        // The whole batch goes to the list overload of dbhelper.save in one call, after every
        // element has been converted.
        return dbhelper.save(TBL_NAME, values);

    }

    public boolean aggiorna(crtCliente cli) {
        ContentValues values = CliToContentValues(cli);
        return dbhelper.aggiorna(TBL_NAME, values);
    }

    //tabella

    public void creaTabella() {

        // No column is declared as a key, so the table itself does not stop two rows from sharing
        // an id or a codice.
        String tableQuery = "CREATE TABLE "+TBL_NAME+"( " +
                "'id' INTEGER, 'id_joomla' INTEGER, 'codice' INTEGER, 'nome' TEXT, " +
                "'nome_breve' TEXT, 'telefono' TEXT, 'email' TEXT, 'contratto' INTEGER, " +
                "'indirizzo' TEXT, 'cap' INTEGER, 'citta' TEXT, 'prov' TEXT," +
                "'cod_iva' TEXT, 'fido' REAL, 'ldv' TEXT, 'rit' TEXT )";
        dbhelper.creaTabella(tableQuery);
    }

    /**
     * Drops the table without first checking that it exists.
     */
    public void dropTabella() {
        dbhelper.dropTabella(TBL_NAME);
    }

    public boolean delete(int id) {
        return dbhelper.delete(TBL_NAME, id);
    }

}
