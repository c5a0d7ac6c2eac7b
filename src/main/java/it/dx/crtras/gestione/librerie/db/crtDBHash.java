/*
 * Stores name-to-hash pairs in the "hash" table of the DBCRTRAS database, with each row kept as a
 * two-string list [nome, hash] in memory. The constructor gets the helper by database name and
 * creates the table if it is missing, so every other method can assume it exists. Rows come in
 * from string pairs, two-element lists or JSON arrays, all reduced to the same two ContentValues
 * keys before going to the helper's save or aggiorna. Lookups by name use either an escaped raw
 * query or a parameterized query.
 */
package it.dx.crtras.gestione.librerie.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import org.json.JSONArray;

public class crtDBHash{

    public dxDBHelper dbhelper;
    public static final String DB_NAME = "DBCRTRAS";
    public static final String TBL_NAME = "hash";

    public crtDBHash(Context context) {
        this.dbhelper = dxDBHelper.getInstance(context, DB_NAME);
        
        if(!this.dbhelper.existTabella(TBL_NAME)){
            creaTabella();
        }
    }
    
    public void chiudi(){
        dbhelper.close();
    }
    
    /**
     * An empty table gives a count of zero, so the loop never reads the cursor and an empty list
     * is returned.
     */
    public ArrayList<ArrayList<String>> getAll() {
        ArrayList<ArrayList<String>> itemz = new ArrayList<ArrayList<String>>();
        
        Cursor cursor = dbhelper.queryAll(TBL_NAME);
              
        cursor.moveToFirst();
        int rec_count = cursor.getCount();
        for (int i = 0; i < rec_count; i++) {
            itemz.add(this.CursorToHash(cursor));
            cursor.moveToNext();
        }
        return itemz;
    }
    
    public boolean existID(String id){
        return dbhelper.exist(TBL_NAME, id);
    }
    
    public boolean existID(int id){
        return dbhelper.exist(TBL_NAME, id);
    }
    
    public boolean existNOME(String nome){
        // raddoppia gli apici per non rompere la stringa SQL
        String nomeSql = String.valueOf(nome).replace("'", "''");
        // String.valueOf turns a null name into the text "null", so a null argument searches for
        // that literal name instead of failing.
        return dbhelper.existRAW("SELECT * FROM hash WHERE nome='"+nomeSql+"';");
    }
    
    public int count(){
        return dbhelper.count(TBL_NAME);
    }
    
    /**
     * Reads columns 0 and 1, which are nome and hash in the order creaTabella declares them; the
     * caller must have already positioned the cursor on a row.
     */
    public ArrayList<String> CursorToHash(Cursor cursor) {
        ArrayList<String> h = new ArrayList<String>();
        
        h.add(cursor.getString(0));
        h.add(cursor.getString(1));

        return h;
    }

    /**
     * Index 0 is the name and index 1 the hash; a list with fewer than two elements throws
     * IndexOutOfBoundsException.
     */
    public ContentValues HashToContentValues(ArrayList<String> dat) {
        ContentValues cv = new ContentValues();
        
          cv.put("nome", dat.get(0));
          cv.put("hash", dat.get(1));
          
        return cv;
    }
    
    /**
     * Only positions 3 and 4 are read, so in a five-element array the name comes from the fourth
     * element; a missing or null position becomes an empty string.
     */
    public ContentValues JSONArrayToContentValues(JSONArray ja) {
        String nome = ja.optString(3, "");
        String hash = ja.optString(4, "");
        
        ContentValues cv = new ContentValues();
        cv.put("nome", nome);     
        cv.put("hash", hash);     
        
        return cv;
    }
    
    /**
     * Returns an empty string when no row has this name; if several rows share it, the hash of the
     * first row the cursor returns is used.
     */
    public String getByNome(String nome){
        String hash = "";
        
        if (this.existNOME(nome)){
            Cursor cursor = dbhelper.getReadableDatabase().query(TBL_NAME, null, "nome=?", new String[] { nome }, null, null, null);
            cursor.moveToFirst();
            ArrayList<String> h = this.CursorToHash(cursor);
            hash = h.get(1);
        }
        
        return hash;
    }
    
    public void add(String nome, String hash) {
        ContentValues cv = new ContentValues();
          
        cv.put("nome", nome);
        cv.put("hash", hash);
        
        // The result of save is not returned, unlike the other add overloads.
        dbhelper.save(TBL_NAME, cv);        
    }
    
    public boolean add(ArrayList<String> dat) {
        ContentValues cv = HashToContentValues(dat);
        
        return dbhelper.save(TBL_NAME, cv);        
    }
    
    public boolean add(JSONArray ja) {
        ContentValues cv = JSONArrayToContentValues(ja);
        
        return dbhelper.save(TBL_NAME, cv);        
    }
    
    public boolean aggiungi(JSONArray ja) {
        ContentValues cv = JSONArrayToContentValues(ja);
        
        return dbhelper.save(TBL_NAME, cv);        
    }
    
    public boolean aggiungi(ArrayList<String> hash) {
        ContentValues cv = HashToContentValues(hash);
        
        return dbhelper.save(TBL_NAME, cv);        
    }
    
    public boolean save(ArrayList<String> hash) {
        ContentValues cv = HashToContentValues(hash);
        
        return dbhelper.save(TBL_NAME, cv);        
    }
    
    public boolean save(JSONArray ja) {
        ContentValues cv = JSONArrayToContentValues(ja);
        
        return dbhelper.save(TBL_NAME, cv);        
    }
    
    public boolean aggiorna(ArrayList<String> hash) {
        ContentValues cv = HashToContentValues(hash);
        
        return dbhelper.aggiorna(TBL_NAME, cv);        
    }
    
    public void creaTabella() {
        String query = "CREATE TABLE "+TBL_NAME+"( " +
                "'nome' TEXT, " +
                "'hash' TEXT )";
        dbhelper.creaTabella(query);
    }    
    
    public void dropTabella() {
        dbhelper.dropTabella(TBL_NAME);
    }
    
    /**
     * Works without building a crtDBHash, so it never creates the table as a side effect, and it
     * drops the table only if it exists.
     */
    public static void dropTabella(Context context) {     
        dxDBHelper temp_dbhelper = dxDBHelper.getInstance(context, DB_NAME);
        if(temp_dbhelper.existTabella(TBL_NAME)){
            temp_dbhelper.dropTabella(TBL_NAME);
        }
    }
    
    public boolean delete(int id){
        return dbhelper.delete(TBL_NAME, id);
    }
    
    /**
     * The name is bound as a query argument, so every row with exactly this name is removed
     * without any quote escaping.
     */
    public void delete(String nome){
        String whereClause = "nome=?";
        String[] whereArgs = new String[] { nome };
        
        dbhelper.deleteRAW(TBL_NAME, whereClause, whereArgs);
    }
    
}
