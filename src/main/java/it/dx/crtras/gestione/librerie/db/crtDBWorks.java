package it.dx.crtras.gestione.librerie.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import it.dx.crtras.service.crtWork;

import java.util.ArrayList;

import org.json.JSONArray;

public class crtDBWorks {

    public dxDBHelper dbhelper;
    public final static String TBL_NAME = "works";

    public final static String DBMESS = "DBCRTRAS";

    public crtDBWorks(Context cnt) {
        // Carica il DB
        dbhelper = dxDBHelper.getInstance(cnt, DBMESS);
        // Controlla se deve creare la tabella
        if (!dbhelper.existTabella(TBL_NAME)) creaTabella();
    }

    /**
     * Ritorna un array con tutti i lavori
     */
    public ArrayList<crtWork> getAll() {
        ArrayList<crtWork> works = new ArrayList<crtWork>();
        Cursor cr = dbhelper.queryAll(TBL_NAME);
        cr.moveToFirst();
        int size = cr.getCount();
        for (int i=0;i<size;i++ ) {
            works.add(CursorToWork(cr));
            cr.moveToNext();
        }
        return works;
    }
    /**
     * Ritorna un array con tutti i lavori in un certo id
     */
    public ArrayList<crtWork> getById(int id) {
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        String sel = "id = ?";
        String[] arg = { String.valueOf(id) };
        Cursor cr = db.query(TBL_NAME,null,sel,arg,null,null,null);
        ArrayList<crtWork> works = new ArrayList<crtWork>();
        for (int i=0;i<cr.getCount();i++) {
            if (i == 0) cr.moveToFirst();
            else cr.moveToNext();
            works.add(CursorToWork(cr));
        }
        return works;
    }

    /**
     * Ritorna un array con tutti i lavori che hanno flag aperto (0)
     * @return Array Lista lavori
     */
    public ArrayList<crtWork> getAllAperti() {
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        String sel = "esito = ?";
        String[] arg = { String.valueOf(0) };
        Cursor cr = db.query(TBL_NAME,null,sel,arg,null,null,null);
        ArrayList<crtWork> works = new ArrayList<>();
        for (int i=0;i<cr.getCount();i++) {
            if (i == 0) cr.moveToFirst();
            else cr.moveToNext();
            works.add(CursorToWork(cr));
        }
        return works;
    }

    public int getLastId() {
        return dbhelper.getLastId(TBL_NAME);
    }

    public boolean exist(String val) {
        return dbhelper.exist(TBL_NAME, val);
    }
    public boolean exist(int id) {
        return dbhelper.exist(TBL_NAME, id);
    }

    /**
     * Ritorna il numero di lavori nella tabella
     */
    public int count() {
        return dbhelper.count(TBL_NAME);
    }
    /**
     * Ritorna il numero di lavori con esito = 0(aperti)
     */
    public int countAperti() {
        return dbhelper.countWHERE(TBL_NAME,"esito = 0");
    }

    // ***************************************
    // **** Trasforma gli oggetti per scrivere nel database
    // ***************************************

    public crtWork CursorToWork(Cursor cursor) {
        crtWork work = new crtWork();
        ContentValues values = new ContentValues();
        values.put("id", cursor.getInt(0));
        values.put("data", cursor.getLong(1));
        values.put("tentativi", cursor.getInt(2));
        values.put("utente", cursor.getString(3));
        values.put("activity", cursor.getString(4));
        values.put("comando", cursor.getString(5));
        values.put("url", cursor.getString(6));
        values.put("richiesta", cursor.getString(7));
        values.put("esito", cursor.getInt(8));
        work.importBySQL(values);
        return work;
    }

    public ContentValues AutToContentValues(crtWork work) {
        ContentValues values = new ContentValues();
        values.put("id", work.id);
        values.put("data", work.data);
        values.put("tentativi", work.tentativi);
        values.put("utente", work.utente);
        values.put("activity", work.activity);
        values.put("comando", work.comando);
        values.put("url", work.url);
        values.put("richiesta", work.richiesta);
        values.put("esito", work.esito);
        return values;
    }

    /**
     * Converte un JSONArray in ContentValues.
     * @param oggetto: JSONArray con i valori del lavoro
     * @return ContentValues
     */
    public ContentValues JSONArrayToContentValues(JSONArray oggetto) {
        int id = oggetto.optInt(0, 0);
        Long data = oggetto.optLong(1, 0);
        int tentativi = oggetto.optInt(2, 0);
        String utente = oggetto.optString(3, "");
        String apk = oggetto.optString(4, "");
        String cmd = oggetto.optString(5, "");
        String url = oggetto.optString(6, "");
        String req = oggetto.optString(7,"");
        Boolean esito = oggetto.optBoolean(8,false);

        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("data", data);
        values.put("tentativi", tentativi);
        values.put("utente", utente);
        values.put("activity", apk);
        values.put("comando", cmd);
        values.put("url", url);
        values.put("richiesta", req);
        values.put("esito", esito);
        return values;
    }

    // ***************************************
    // **** Metodi per scrivere sul Database
    // ***************************************

    public boolean add(crtWork work) {
        ContentValues values = AutToContentValues(work);
        return dbhelper.save(TBL_NAME, values);
    }
    public boolean add(JSONArray vettore) {
        ContentValues values = JSONArrayToContentValues(vettore);
        return dbhelper.save(TBL_NAME, values);
    }

    public boolean aggiungi(JSONArray vettore) {
        ContentValues values = JSONArrayToContentValues(vettore);
        return dbhelper.save(TBL_NAME, values);
    }
    public boolean aggiungi(crtWork work) {
        ContentValues values = AutToContentValues(work);
        return dbhelper.save(TBL_NAME, values);
    }

    /**
     * Esegue il salvataggio del ContentValues passato
     * @param values: contiene tutte le colonne della tabella con i valori
     * @return TRUE = salvato la tabella - FALSE = errore nel salvataggio
     */
    public boolean aggiungi(ContentValues values) {
        return dbhelper.save(TBL_NAME, values);
    }

    /**
     * Permette di aggiungere record nuovi includendo tutti i dati per il funzionamento
     * @param data data del timestamp
     * @param tentativi numero di tentativi di esecuzione del comando.
     * @param utente id dell'utente
     * @param apk activity della quale contenere la funzione del comando
     * @param comando funzione del comando
     * @param url url del server al quale si deve inviare il comando
     * @param richiesta contiene i parametri inviati al sistema
     * @param esito esito del lavoro
     */
    public void aggiungi(long data, int tentativi, String utente, String apk, String comando,
                         String url, String richiesta, boolean esito) {
        ContentValues values = new ContentValues();
        values.put("data",data);
        values.put("tentativi",tentativi);
        values.put("utente",utente);
        values.put("activity",apk);
        values.put("comando",comando);
        values.put("url",url);
        values.put("richiesta",richiesta);
        values.put("esito",esito);
        dbhelper.save(TBL_NAME, values);
    }
    public boolean save(crtWork iu) {
        ContentValues values = AutToContentValues(iu);
        return dbhelper.save(TBL_NAME, values);
    }
    public boolean save(JSONArray iu) {
        ContentValues values = JSONArrayToContentValues(iu);
        return dbhelper.save(TBL_NAME, values);
    }
    public boolean saveArray(JSONArray array) {
        ArrayList<ContentValues> al = new ArrayList<>();
        int len = array.length();
        for (int i=0;i<len;i++) {
            al.add(JSONArrayToContentValues(array.optJSONArray(i)));
        }
        return dbhelper.save(TBL_NAME,al);
    }
    public void aggiorna(crtWork nolo) {
        ContentValues values = AutToContentValues(nolo);
        dbhelper.aggiorna(TBL_NAME, values);
    }
    /**
     * Crea la tabella nel database
     */
    public void creaTabella() {
        dbhelper.creaTabella("CREATE TABLE "+TBL_NAME + "( " +
                " 'id' INTEGER PRIMARY KEY AUTOINCREMENT, 'data' INTEGER," +
                " 'tentativi' INTEGER, 'utente' TEXT, 'activity' TEXT," +
                " 'comando' TEXT, 'url' TEXT, 'richiesta' TEXT, 'esito' INTEGER ) ");
    }
    /**
     * Cancella la tabella dal database.
     */
    public static void dropTabella(Context cnt) {
        dxDBHelper dbh = dxDBHelper.getInstance(cnt, DBMESS);
        if (dbh.existTabella(TBL_NAME)){
            dbh.dropTabella(TBL_NAME);
        }
    }
    /**
     * Cancella la tabella dal database.
     */
    public void dropTabella() {
        dbhelper.dropTabella(TBL_NAME);
    }

    /**
     * Cerca il lavoro per id e lo elimina
     * @param id: id del lavoro da eliminare
     * @return true: eliminato/false: non eliminato
     */
    public boolean delete(int id) {
        return dbhelper.delete(TBL_NAME, id);
    }
}
