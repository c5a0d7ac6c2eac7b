package it.dx.crtras.gestione.librerie.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import it.dx.crtras.gestione.librerie.oggetti.crtDestSFM;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Data access for the dest_sfm table; the table is created on first use by the constructor.
 */
public class crtDBDestSFM{
    
    public dxDBHelper dbhelper;
    public static final String DBMESS = "DBCRTRAS";
    public static final String TBL_NAME = "dest_sfm";

    public crtDBDestSFM(Context context) {
        this.dbhelper = dxDBHelper.getInstance(context, DBMESS);
        
        // An existing table is kept as it is, so column changes in creaTabella reach only
        // databases that don't have the table yet.
        if(!this.dbhelper.existTabella(TBL_NAME)){
            creaTabella();
        }
    }
    
    // restituisce la lista di tutti gli item presenti in tabella
    public ArrayList<crtDestSFM> getAll() {       
        ArrayList<crtDestSFM> itemz = new ArrayList<crtDestSFM>();
        Cursor cursor = dbhelper.queryAll(TBL_NAME);
        
        // On an empty table the count is 0 and the loop never reads the cursor, so moveToFirst
        // failing does no harm.
        cursor.moveToFirst();
        int rec_count = cursor.getCount();
        for (int i = 0; i < rec_count; i++) {            
            itemz.add(this.CursorToDestSFM(cursor));
            cursor.moveToNext();
        }
        
        return itemz;
    }
    
    // ricerca per barcode non implementata: restituisce sempre null
    public ArrayList<crtDestSFM> getItemBarcode(String barcode) {
        dbhelper.getReadableDatabase();
        
        barcode = '%'+barcode+'%';
        
        return null;
    }
    
    /** method to query for existing dest
     *  nella tabella dest_sfm
     **/
    public boolean exist(String nome){
        return dbhelper.exist(TBL_NAME, nome);
    }
    
    /** method to query for existing dest
     *  by id nella tabella dest_sfm
     **/
    public boolean exist(int id){
        return dbhelper.exist(TBL_NAME, id);
    }

    // restituisce il numero di record presenti in una tabella
    public int count(){
        return dbhelper.count(TBL_NAME);
    }
    
    // restituisce un oggetto crtDestSFM a partire da
    // un Cursor su database
    public crtDestSFM CursorToDestSFM(Cursor cursor) {
        crtDestSFM dest = new crtDestSFM();
        
        ContentValues cv = new ContentValues();
        cv.put("id", cursor.getInt(0));
        cv.put("nome", cursor.getString(1));
        cv.put("ind", cursor.getString(2));
        cv.put("cap", cursor.getInt(3));
        cv.put("citta", cursor.getString(4));
        cv.put("prov", cursor.getString(5));
        cv.put("giro", cursor.getString(6));
        
        dest.importBySQL(cv);
        
        return dest;
    }    

    // prepara un valore ContentValues da utilizzare nella transazione
    public ContentValues DestPreToContentValues(crtDestSFM dest) {
        ContentValues cv = new ContentValues();
         cv.put("id", dest.id);
         cv.put("nome", dest.nome);
         cv.put("ind", dest.ind);
         cv.put("cap", dest.cap);
         cv.put("citta", dest.citta);
         cv.put("prov", dest.prov);
         cv.put("giro", dest.giro);
                 
        return cv;
    }
    
    // prepara un valore ContentValues partendo da un JSONArray
    public ContentValues JSONArrayToContentValues(JSONArray ja) {
        // A missing or non-numeric id or cap becomes 0, and a missing text field becomes "", so a
        // short array still yields a full row.
        int id = ja.optInt(0, 0);
        String nome = ja.optString(1, "");
        String ind = ja.optString(2, "");
        int cap = ja.optInt(3, 0);
        String citta = ja.optString(4, "");
        String prov = ja.optString(5, "");
        String giro = ja.optString(6, "");
        
        ContentValues cv = new ContentValues();
        cv.put("id", id);
        cv.put("nome", nome);
        cv.put("ind", ind);
        cv.put("cap", cap);
        cv.put("citta", citta);
        cv.put("prov", prov);
        cv.put("giro", giro);
        
        return cv;
    }
    
    // aggiunge un item sul database
    public boolean add(crtDestSFM dest) {
        ContentValues cv = DestPreToContentValues(dest);
        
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
    public boolean aggiungi(crtDestSFM dest) {
        ContentValues cv = DestPreToContentValues(dest);
        
        return dbhelper.save(TBL_NAME, cv);        
    }    
    
    // salva un item sul database
    public boolean save(crtDestSFM dest) {
        ContentValues cv = DestPreToContentValues(dest);
        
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
            // For example, [[1,"A","Via X",20100,"Milano","MI","G1"]] yields one row with cap
            // 20100.
            data.add(JSONArrayToContentValues(ja.optJSONArray(i)));
        }
        
        return dbhelper.save(TBL_NAME, data);
    }
    
    // aggiorna un item sul database
    public boolean aggiorna(crtDestSFM dest) {
        ContentValues cv = DestPreToContentValues(dest);
        
        return dbhelper.aggiorna(TBL_NAME, cv);        
    }
    
    // metodo per la creazione della tabella
    public void creaTabella() {
        String query = "CREATE TABLE "+TBL_NAME+"( " +
                "'id' INTEGER, " +
                "'nome' TEXT, " +
                "'ind' TEXT, "+
                "'cap' INTEGER, " +
                "'citta' TEXT, " +
                "'prov' TEXT, " +
                "'giro' TEXT )";
        dbhelper.creaTabella(query);
    }    
    
    // metodo per il drop della tabella
    public void dropTabella() {
        dbhelper.dropTabella(TBL_NAME);
    }
    
    public boolean delete(int id){
        return dbhelper.delete(TBL_NAME, id);
    }
    
}
