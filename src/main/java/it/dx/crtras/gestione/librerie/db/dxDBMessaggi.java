/*
 * Keeps messages in one SQLite table inside the database that dxDBHelper.getInstance opens under
 * the name DBMESS. Each message has a sender, recipient, title, text, date and read flag. The
 * constructor creates the table when existTabella reports it missing, so the other methods can
 * assume it exists. Writes go through save and delete. Reads either hand back a raw Cursor from
 * query or build dxMessaggio lists by walking a cursor and copying columns by index. Those indexes
 * 0 to 6 follow the column order declared in creaTabella, so the two must change together.
 */
package it.dx.crtras.gestione.librerie.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.provider.BaseColumns;

import it.dx.crtras.gestione.librerie.oggetti.dxMessaggio;

import java.util.ArrayList;

public class dxDBMessaggi {

    /**
     * Name passed to dxDBHelper.getInstance to choose the database that holds the message table.
     */
    public static final String DBMESS = "DXDBMESS";
    public dxDBHelper dbhelper;
    public static final String TBL_NAME = "Messaggi_TEST";
    /**
     * Android's standard _id column, used as the AUTOINCREMENT primary key and as the key that
     * delete matches on.
     */
    public static final String FIELD_ID = BaseColumns._ID;

    public dxDBMessaggi(Context context) {
        dbhelper = dxDBHelper.getInstance(context, DBMESS);

        // SE LA TABELLA NON ESISTE LA CREO
        if (!dbhelper.existTabella(TBL_NAME)) {
            // creaTabella issues a plain CREATE TABLE without IF NOT EXISTS, so the existence
            // check above is what stops a second construction from failing.
            creaTabella(TBL_NAME);

        }

    }

    public void getMessaggio(int id) {
        SQLiteDatabase dbRead = dbhelper.getReadableDatabase();
        Cursor c= dbRead.rawQuery("SELECT * FROM "+ TBL_NAME + " WHERE _id='" + id + "';",null);
        int entry=c.getCount();
        c.close();

    }

    /**
     * Conta quanti sono i messaggi memorizzati nella tabella.
     * @return numero delle righe nella tabella dei messaggi
     */
    public int countMessaggi() {
        SQLiteDatabase dbRead = dbhelper.getReadableDatabase();
        Cursor c= dbRead.rawQuery("SELECT * FROM "+ TBL_NAME + " ;",null);
        // The count comes from a cursor over every row, so all rows are selected just to be
        // counted.
        int entry=c.getCount();
        c.close();
        return entry;
    }

    /**
     * Inserts one message row, and AUTOINCREMENT assigns its _id. The boolean letto goes through
     * ContentValues and is stored as 1 or 0, which is why the readers compare that column to 1.
     */
    public void save(String mitt,String dest,String tit,String testo,String data,boolean letto) {
        SQLiteDatabase dbWrite = dbhelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // INSERISCO I VALORI NEL DATABASE
        values.put("mittente",mitt);
        values.put("destinatario",dest);
        values.put("titolo",tit);
        values.put("testo",testo);
        values.put("data",data);
        values.put("letto",letto);
        // CREO LA RIGA SU DATABASE
        try {
            dbWrite.insert(TBL_NAME, null, values);
        }
        catch (SQLiteException e) {

        }
    }

    /**
     * The column order here fixes the indexes used by getItemId and the list readers: 0 _id, 1
     * mittente, 2 destinatario, 3 titolo, 4 testo, 5 data, 6 letto.
     */
    public void creaTabella(String tblName) {
        // LA CREO
        String CreateTable =
                "CREATE TABLE " + tblName + " ( " +
                        FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" +
                        ", mittente TEXT" +
                        ", destinatario TEXT" +
                        ", titolo TEXT" +
                        ", testo TEXT" +
                        ", data TEXT" +
                        ", letto BOOL" +
                        ")";
        SQLiteDatabase dbw = dbhelper.getReadableDatabase();
        dbw.execSQL(CreateTable);
    }

    /**
     * If tblName is TBL_NAME, later reads and writes fail until the table exists again, which
     * happens when the next dxDBMessaggi is constructed.
     */
    public void dropTabella(String tblName) {
        String DropTable = "DROP TABLE " + tblName + " ;";
        SQLiteDatabase dbw = dbhelper.getReadableDatabase();
        dbw.execSQL(DropTable);
    }

    /**
     * Deletes by _id through a bound argument. Returns true only when at least one row matched,
     * and false for an id that is not present or when SQLiteException is thrown.
     */
    public boolean delete(long id) {
        SQLiteDatabase dbw = dbhelper.getWritableDatabase();
        try {
            int deletedRows = dbw.delete(TBL_NAME, FIELD_ID + "=?", new String[] { Long.toString(id)});
            if (deletedRows > 0)
                return true;
            return false;
        }
        catch (SQLiteException e) {
            return false;
        }
    }

    /**
     * Returns a cursor over every row and all columns, or null if opening or querying throws
     * SQLiteException. The caller owns the cursor and must close it.
     */
    public Cursor query() {

        try {
            SQLiteDatabase db = dbhelper.getReadableDatabase();
            Cursor cursor = db.query(TBL_NAME, null, null, null, null, null, null, null);

            return cursor;
        }
        catch (SQLiteException e) {
            return null;
        }
    }

    /**
     * newID is a cursor position, not an _id: it is the zero-based index of the row in the
     * unordered full-table query, so it must lie between 0 and countMessaggi()-1. After a delete,
     * position 0 can hold a row whose _id is 5.
     */
    public dxMessaggio getItemId(int newID) {
        Cursor cursor = this.query();
        cursor.moveToPosition(newID);
        dxMessaggio item = new dxMessaggio();
        item.id = cursor.getInt(0);
        item.mittente = cursor.getString(1);
        item.destinatario = cursor.getString(2);
        item.titolo = cursor.getString(3);
        item.testo = cursor.getString(4);
        item.data = cursor.getString(5);
        // letto was stored as 1 or 0, so any other value reads as false.
        item.letto = cursor.getInt(6)==1;
        cursor.close();
        return item;
    }

    /**
     * Copies every row into a dxMessaggio in cursor order; an empty table gives an empty list.
     */
    public ArrayList<dxMessaggio> getAllMessaggi() {

        SQLiteDatabase dbRead = dbhelper.getReadableDatabase();
        Cursor c = dbRead.rawQuery("SELECT * FROM "+ TBL_NAME + " ;",null);
        int entry = c.getCount();
        ArrayList<dxMessaggio > listaMessaggi = new ArrayList<>();
        // Each moveToPosition lands on an existing row because i stays below the cursor's count.
        for(int i=0;i<entry;i++) {
            c.moveToPosition(i);
            dxMessaggio elemento = new dxMessaggio();
            elemento.id = c.getInt(0);
            elemento.mittente = c.getString(1);
            elemento.destinatario = c.getString(2);
            elemento.titolo = c.getString(3);
            elemento.testo = c.getString(4);
            elemento.data = c.getString(5);
            elemento.letto = c.getInt(6)==1;
            listaMessaggi.add(elemento);
        }
        c.close();
        return listaMessaggi;
    }

    public ArrayList<dxMessaggio> getMessaggiByDest(String dest) {

        SQLiteDatabase dbRead = dbhelper.getReadableDatabase();
        // The recipient is bound as an argument. String.valueOf turns a null dest into the text
        // "null", which then matches only rows holding that text.
        Cursor c = dbRead.rawQuery("SELECT * FROM "+ TBL_NAME + " WHERE destinatario = ? ;",new String[] { String.valueOf(dest) });
        int entry = c.getCount();
        ArrayList<dxMessaggio > listaMessaggi = new ArrayList<>();
        for(int i=0;i<entry;i++) {
            c.moveToPosition(i);
            dxMessaggio elemento = new dxMessaggio();
            elemento.id = c.getInt(0);
            elemento.mittente = c.getString(1);
            elemento.destinatario = c.getString(2);
            elemento.titolo = c.getString(3);
            elemento.testo = c.getString(4);
            elemento.data = c.getString(5);
            elemento.letto = c.getInt(6)==1;
            listaMessaggi.add(elemento);
        }
        c.close();
        return listaMessaggi;
    }

    public ArrayList<dxMessaggio> getMessaggiByUser(String user) {

        SQLiteDatabase dbRead = dbhelper.getReadableDatabase();
        // Matches rows where user is either recipient or sender. A row matching both conditions
        // still appears only once.
        Cursor c = dbRead.rawQuery("SELECT * FROM "+ TBL_NAME + " WHERE destinatario = ? OR mittente = ?;",new String[] { String.valueOf(user), String.valueOf(user) });
        int entry = c.getCount();
        ArrayList<dxMessaggio > listaMessaggi = new ArrayList<>();
        for(int i=0;i<entry;i++) {
            c.moveToPosition(i);
            dxMessaggio elemento = new dxMessaggio();
            elemento.id = c.getInt(0);
            elemento.mittente = c.getString(1);
            elemento.destinatario = c.getString(2);
            elemento.titolo = c.getString(3);
            elemento.testo = c.getString(4);
            elemento.data = c.getString(5);
            elemento.letto = c.getInt(6)==1;
            listaMessaggi.add(elemento);
        }
        c.close();
        return listaMessaggi;
    }
}
