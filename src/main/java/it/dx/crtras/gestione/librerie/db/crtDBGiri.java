package it.dx.crtras.gestione.librerie.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import it.dx.crtras.gestione.librerie.oggetti.crtGiro;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Data access for the giri table; the table is created on first use by the constructor.
 */
public class crtDBGiri{
    
    public dxDBHelper dbhelper;
    public static final String DBMESS = "DBCRTRAS";
    public static final String TBL_NAME = "giri";

    public crtDBGiri(Context context) {

        this.dbhelper = dxDBHelper.getInstance(context, DBMESS);
        
        // An existing table is left untouched, so schema changes in creaTabella don't reach
        // databases that already have it.
        if(!this.dbhelper.existTabella(TBL_NAME)){
            creaTabella();
        }    
        
    }
    
    // restituisce la lista di tutti gli item presenti in tabella
    public ArrayList<crtGiro> getAll() {       
        ArrayList<crtGiro> itemz = new ArrayList<crtGiro>();
        Cursor cursor = dbhelper.queryAll(TBL_NAME);
        
        // With no rows the count is 0 and the loop body never runs.
        cursor.moveToFirst();
        int rec_count = cursor.getCount();
        for (int i = 0; i < rec_count; i++) {            
            itemz.add(this.CursorToGiro(cursor));
            cursor.moveToNext();
        }
        
        return itemz;
    }
    
    // restituisce la lista di giri filtrata per codice
    public ArrayList<crtGiro> getByCodice(String codice) {
        // The codice value is bound as a parameter, so quotes in it need no escaping.
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        ArrayList<crtGiro> itemz = new ArrayList<crtGiro>();
 
        Cursor cursor = db.query(TBL_NAME, null, "codice = ? ", new String[] { codice }, null, null, null);
        
        // The first pass moves to the first row and later passes advance by one. No rows gives an
        // empty list, not null.
        for(int i = 0; i < cursor.getCount(); i++){
            if(i == 0){
                cursor.moveToFirst();
            }else{
                cursor.moveToNext();
            }
            itemz.add(this.CursorToGiro(cursor));
        }
        
        return itemz;
    }
    
    /** method to query for existing giro
     *  nella tabella giri
     **/
    public boolean exist(String codice){
        return dbhelper.exist(TBL_NAME, codice);
    }
    
    /** method to query for existing giro
     *  by id nella tabella giri
     **/
    public boolean exist(int id){
        return dbhelper.exist(TBL_NAME, id);
    }
    
    // restituisce il numero di record presenti in una tabella
    public int count(){
        return dbhelper.count(TBL_NAME);
    }
    
    // restituisce un oggetto crtGiro a partire da
    // un Cursor su database
    public crtGiro CursorToGiro(Cursor cursor) {
        crtGiro giro = new crtGiro();

        ContentValues cv = new ContentValues();
        cv.put("id", cursor.getInt(0));
        cv.put("codice", cursor.getString(1));
        cv.put("nome", cursor.getString(2));
        cv.put("autista", cursor.getString(3));
        cv.put("note", cursor.getString(4));
        
        giro.importBySQL(cv);

        return giro;
    }    

    // prepara un valore ContentValues da utilizzare nella transazione
    public ContentValues GiroToContentValues(crtGiro giro) {
        ContentValues cv = new ContentValues();
        
          cv.put("id", giro.id);
          cv.put("codice", giro.codice);
          cv.put("nome", giro.nome);
          cv.put("autista", giro.autista);
          cv.put("note", giro.note);
          
        return cv;
    }
    
    // prepara un valore ContentValues partendo da un JSONArray
    public ContentValues JSONArrayToContentValues(JSONArray ja) {
        // Positions follow the column order. A missing or non-numeric id becomes 0, and missing
        // text becomes "".
        int id = ja.optInt(0, 0);
        String codice = ja.optString(1, "");
        String nome = ja.optString(2, "");
        String autista = ja.optString(3, "");
        String note = ja.optString(4, "");
        
        ContentValues cv = new ContentValues();
        cv.put("id", id);
        cv.put("codice", codice);
        cv.put("nome", nome);
        cv.put("autista", autista);
        cv.put("note", note);
        
        return cv;
    }
    
    // aggiunge un item sul database
    public boolean add(crtGiro giro) {
        ContentValues cv = GiroToContentValues(giro);
        
        return dbhelper.save(TBL_NAME, cv);        
    }
    
    // aggiunge un item sul database
    public boolean add(JSONArray ja) {
        ContentValues cv = JSONArrayToContentValues(ja);
        
        return dbhelper.save(TBL_NAME, cv);        
    }
    
    // aggiunge un item sul database
    public void aggiungi(JSONArray ja) {
        ContentValues cv = JSONArrayToContentValues(ja);
        
        dbhelper.save(TBL_NAME, cv);        
    }
    
    // aggiunge un item sul database
    public boolean aggiungi(crtGiro giro) {
        ContentValues cv = GiroToContentValues(giro);
        
        return dbhelper.save(TBL_NAME, cv);        
    }    
    
    // salva un item sul database
    public boolean save(crtGiro giro) {
        ContentValues cv = GiroToContentValues(giro);
        
        return dbhelper.save(TBL_NAME, cv);        
    }
    
    // salva un item sul database
    public boolean save(JSONArray ja) {
        ContentValues cv = JSONArrayToContentValues(ja);
        
        return dbhelper.save(TBL_NAME, cv);        
    }
    
    // esegue il salvataggio di un'array in formato json
    public boolean saveArray(JSONArray ja) {
        ArrayList<ContentValues> data = new ArrayList<ContentValues>();
        
        int len_ja = ja.length();
        
        for(int i=0;i<len_ja;i++) {
            data.add(JSONArrayToContentValues(ja.optJSONArray(i)));
        }
        
        return dbhelper.save(TBL_NAME, data);
    }
    
    // aggiorna un item sul database
    public boolean aggiorna(crtGiro giro) {
        ContentValues cv = GiroToContentValues(giro);
        
        return dbhelper.aggiorna(TBL_NAME, cv);        
    }    
    
    // metodo per la creazione della tabella
    public void creaTabella() {
        String query = "CREATE TABLE "+TBL_NAME+"( " +
                "'id' INTEGER, " +
                "'codice' TEXT, " +
                "'nome' TEXT, " +
                "'autista' TEXT, "+
                "'note' TEXT )";
        dbhelper.creaTabella(query);
    }    
    
    // metodo per il drop della tabella
    public void dropTabella() {
        // Checks first, so calling this when the table is absent does nothing.
        if(dbhelper.existTabella(TBL_NAME))
            dbhelper.dropTabella(TBL_NAME);
    }
    
    public boolean delete(int id){
        return dbhelper.delete(TBL_NAME, id);
    }
        
}
