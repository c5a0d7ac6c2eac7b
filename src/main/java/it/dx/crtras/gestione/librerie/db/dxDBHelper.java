/*
 * Gives the app one shared SQLite database, created through getInstance, whose methods each call
 * open() and then run their read or write inside a transaction on the shared sql handle. Reads
 * return counts, booleans, column names or cursors, while writes insert, update or delete rows
 * that are mostly matched on an "id" column, and one matches on "barcode". Table names and some
 * filter text are pasted into the SQL, and most row values go in as bound "?" arguments. When the
 * database is locked, opening waits and retries before it gives up.
 */
package it.dx.crtras.gestione.librerie.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;
import it.dx.librerie.dxLog;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Schema version 1 with empty onCreate and onUpgrade, so no table exists until a caller runs
 * creaTabella with its own script.
 */
public class dxDBHelper extends SQLiteOpenHelper {
    /**
     * Builds the helper only once and is synchronized so two threads cannot both build it; after
     * that the name argument is ignored and every caller gets the database named on the first
     * call, opened with the application context.
     */
    public static synchronized dxDBHelper getInstance(Context context, String nome) {
        if (sInstance == null) {
            sInstance = new dxDBHelper(context.getApplicationContext(), nome);
        }
        return sInstance;
    }

    /**
     * Extra attempts allowed after a locked-database failure before the getters return null.
     */
    private static final int GET_READABLE_DATABASE_RETRIES = 10;

    /**
     * Pause between attempts, 1000 ms, so a database that stays locked blocks the caller about ten
     * seconds.
     */
    private static final long GET_READABLE_DATABASE_WAIT_TIME_MS = 1 * 1000;

    /**
     * Name of the database file, the same value handed to the superclass.
     */
    String DBNAME;
    /**
     * Context kept only for the dxLog error calls.
     */
    Context contesto;

    private static dxDBHelper sInstance;
    /**
     * Handle used by every query and write; open() sets it and keeps reusing it while it is still
     * open.
     */
    private SQLiteDatabase sql;

    /**
     * Public, so code that calls it directly instead of getInstance gets a second helper with its
     * own separate handle.
     */
    public dxDBHelper(Context context, String Nome) {
        super(context, Nome, null, 1);
        DBNAME = Nome;

        contesto = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Keeps the handle SQLite passes in on first creation, so the first open already leaves
        // sql set; no tables are made here.
        sql = database;
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public void open() {
        // Plain open() asks for read mode.
        open(false);
    }

    /**
     * The flag matters only when a new handle is fetched, because a handle that is already open is
     * kept as it is; if a getter gives up and returns null, sql becomes null and the caller's next
     * use of it fails.
     */
    public void open(boolean writable) {// true =writable
        if (sql != null) {
            if (!sql.isOpen()) {
                if (writable) {
                    sql = getWritableDatabase();
                } else {
                    sql = getReadableDatabase();
                }
            }
        } else {
            if (writable) {
                sql = getWritableDatabase();
            } else {
                sql = getReadableDatabase();
            }
        }
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // Retries only on SQLiteDatabaseLockedException, and any other exception reaches the
        // caller; for example, failures 1 to 10 each raise retries to 1..10 and sleep one second,
        // and the 11th raises it to 11 and returns null, which makes 11 attempts and 10 sleeps.
        int retries = 0;
        while (true) {
            try {
                return super.getWritableDatabase();
            } catch (SQLiteDatabaseLockedException e) {

                if (++retries > GET_READABLE_DATABASE_RETRIES) {
                    return null;
                }
                try {
                    // An interrupt during the sleep is swallowed and the loop tries again.
                    Thread.sleep(GET_READABLE_DATABASE_WAIT_TIME_MS);
                } catch (InterruptedException ie) {
                }
                if (retries > GET_READABLE_DATABASE_RETRIES) {
                    return null;
                }
            }
        }
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // Same retry loop as getWritableDatabase, but through the readable getter.
        int retries = 0;
        while (true) {
            try {
                return super.getReadableDatabase();
            } catch (SQLiteDatabaseLockedException e) {

                if (++retries > GET_READABLE_DATABASE_RETRIES) {
                    return null;
                }
                try {
                    Thread.sleep(GET_READABLE_DATABASE_WAIT_TIME_MS);
                } catch (InterruptedException ie) {
                }
                if (retries > GET_READABLE_DATABASE_RETRIES) {
                    return null;
                }
            }
        }
    }

    /**
     * Runs SELECT * only to learn the column names, which the cursor has even when the table has
     * no rows; it uses sql without calling open(), so a handle must already be open.
     */
    public ArrayList<String> getNomeColonne(String Tabella) {
        ArrayList<String> salvo = new ArrayList<String>();
        String selectQuery = "SELECT * FROM " + Tabella + " ;";
        Cursor cur = sql.rawQuery(selectQuery, null);
        int numcol = cur.getColumnCount();
        cur.moveToFirst();
        for (int x = 0; x < numcol; x++) {
            salvo.add(cur.getColumnName(x));
        }
        cur.close();
        return salvo;
    }

    /**
     * Same column-name lookup as getNomeColonne, returned as a JSON array in the table's column
     * order.
     */
    public JSONArray getNomeColonneJSON(String Tabella) {
        JSONArray proJ = new JSONArray();
        String selectQuery = "SELECT * FROM " + Tabella + " ;";
        Cursor cur = sql.rawQuery(selectQuery, null);
        int numcol = cur.getColumnCount();
        cur.moveToFirst();
        for (int x = 0; x < numcol; x++) {
            proJ.put(cur.getColumnName(x));
        }
        cur.close();
        return proJ;
    }

    /**
     * Fetches every table name from sqlite_master and looks for an exact, case-sensitive match;
     * with tables "log" and "dati", "log" gives true and "LOG" gives false.
     */
    public boolean existTabella(String Tabella) {
        Cursor cur = null;
        boolean ret = false;
        try {
            open(false);
            // Non-exclusive, so other connections can still read while this one runs.
            sql.beginTransactionNonExclusive();
            String selectQuery = "SELECT name FROM sqlite_master WHERE type='table';";
            cur = sql.rawQuery(selectQuery, null);
            sql.setTransactionSuccessful();
        } finally {
            // The rows are scanned after the transaction ends; the cursor already holds the query,
            // so reading it there still works.
            sql.endTransaction();
            if (cur != null) {
                int num = cur.getCount();
                int x = 0;
                while (x < num) {
                    cur.moveToPosition(x);
                    // Column 0 is the "name" column picked by the query.
                    if (cur.getString(0).equals(Tabella)) {
                        ret = true;
                        break;
                    }
                    x++;
                }
                cur.close();
            }
        }
        return ret;
    }

    /**
     * Returns column 0 of the row with the lowest id, and 0 when the table is empty; that value is
     * the id only when id is the table's first column.
     */
    public int getFirstId(String Tabella) {
        Cursor cur = null;
        int ret = 0;
        try {
            open(false);
            sql.beginTransaction();
            String selectQuery = "SELECT * FROM " + Tabella + " ORDER BY id;";
            cur = sql.rawQuery(selectQuery, null);
            sql.setTransactionSuccessful();
        } finally {
            sql.endTransaction();
            if (cur != null) {
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    ret = cur.getInt(0);
                } else {
                    cur.close();
                }
            }
        }
        return ret;
    }

    /**
     * Ascending ORDER BY id plus moveToLast gives the highest id; for ids 3, 7, 12 it returns 12,
     * and it returns 0 for an empty table or when column 0 does not hold an integer.
     */
    public int getLastId(String Tabella) {
        Cursor cur = null;
        int ret = 0;
        try {
            open(false);
            sql.beginTransaction();
            String selectQuery = "SELECT * FROM " + Tabella + " ORDER BY id;";
            cur = sql.rawQuery(selectQuery, null);
            sql.setTransactionSuccessful();
        } finally {
            sql.endTransaction();
            if (cur != null) {
                if (cur.getCount() > 0) {
                    cur.moveToLast();
                    if (cur.getColumnCount() > 0) {
                        if (cur.getType(0) == Cursor.FIELD_TYPE_INTEGER) {
                            ret = cur.getInt(0);
                        }
                    }
                }
                cur.close();
            }
        }
        return ret;
    }

    /**
     * The id is bound as an argument; a null ID becomes the text "null", which matches no numeric
     * id.
     */
    public boolean exist(String Tabella, String ID) {
        Cursor cur = null;
        boolean ret = false;
        try {
            open(false);
            sql.beginTransaction();
            String selectQuery = "SELECT * FROM " + Tabella + " WHERE id=?;";
            cur = sql.rawQuery(selectQuery, new String[]{String.valueOf(ID)});
            sql.setTransactionSuccessful();
        } finally {
            sql.endTransaction();
            if (cur != null) {
                int num = cur.getCount();
                cur.close();
                if (num > 0) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * The id is pasted into the SQL as a quoted literal, so 42 becomes WHERE id='42'; SQLite's
     * column affinity lets that match an integer id of 42.
     */
    public boolean exist(String Tabella, int ID) {
        Cursor cur = null;
        boolean ret = false;
        try {
            open(false);
            sql.beginTransaction();
            String selectQuery = "SELECT * FROM " + Tabella + " WHERE " + "id" + "='" + ID + "';";
            cur = sql.rawQuery(selectQuery, null);
            sql.setTransactionSuccessful();
        } finally {
            sql.endTransaction();
            if (cur != null) {
                int num = cur.getCount();
                cur.close();
                if (num > 0) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Here the parameter is a complete SQL statement, not a table name; the result is true when
     * that statement returns at least one row.
     */
    public boolean existRAW(String Tabella) {
        Cursor cur = null;
        boolean ret = false;
        try {
            open(false);
            sql.beginTransaction();
            String selectQuery = Tabella;
            cur = sql.rawQuery(selectQuery, null);
            sql.setTransactionSuccessful();
        } finally {
            sql.endTransaction();
            if (cur != null) {
                int num = cur.getCount();
                cur.close();
                if (num > 0) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Counts by loading every row into a cursor and reading getCount; an empty or zero-row table
     * gives 0.
     */
    public int count(String Tabella) {
        Cursor cur = null;
        int ret = 0;
        try {
            open(false);
            sql.beginTransaction();
            String selectQuery = "SELECT * FROM " + Tabella + " ;";
            cur = sql.rawQuery(selectQuery, null);
            sql.setTransactionSuccessful();
        } finally {
            sql.endTransaction();
            if (cur != null) {
                ret = cur.getCount();
                cur.close();
            }
        }
        return ret;
    }

    /**
     * The caller gives only the condition, with no WHERE keyword; countWHERE("t", "stato=2") runs
     * SELECT * FROM t WHERE stato=2;.
     */
    public int countWHERE(String Tabella, String WHERE) {
        Cursor cur = null;
        int ret = 0;
        try {
            open(false);
            sql.beginTransaction();
            String selectQuery = "SELECT * FROM " + Tabella + " WHERE " + WHERE + ";";
            cur = sql.rawQuery(selectQuery, null);
            sql.setTransactionSuccessful();
        } finally {
            sql.endTransaction();
            if (cur != null) {
                ret = cur.getCount();
                cur.close();
            }
        }
        return ret;
    }

    /**
     * Parallel lists, so row IDs[x] gets state Stati[x], all in one transaction; if Stati is
     * shorter than IDs, the index error skips the commit and every update is rolled back.
     */
    public void setStati(String Tabella, ArrayList<Integer> IDs, ArrayList<Integer> Stati) {
        int c = IDs.size();
        try {
            open(true);
            sql.beginTransaction();
            for (int x = 0; x < c; x++) {
                ContentValues values = new ContentValues();
                values.put("stato", Stati.get(x));
                sql.update(Tabella, values, "id = ?", new String[]{String.valueOf(IDs.get(x))});
            }
            sql.setTransactionSuccessful();
        } finally {
            sql.endTransaction();
        }
    }

    // vals: coppie [id, stato]; aggiorna solo le righe il cui stato differisce da quello salvato
    public void setStati(String Tabella, ArrayList<ArrayList<Integer>> vals) {
        // Reads every (id, stato) pair ordered by id; the single string "id, stato" goes into the
        // select list as it is, and SQLite treats "ID" and "id" as the same column.
        Cursor cur = queryCOL(Tabella, new String[]{"id, stato"}, "ID");
        ArrayList<ArrayList<Integer>> db = new ArrayList<ArrayList<Integer>>();
        int c = cur.getCount();

        // cerca nel db la posizione del primo id ricevuto
        int trovato = 0;
        // Search key is the id in the first received pair; an empty vals throws here.
        int pos = vals.get(trovato).get(0);
        for (int x = 0; x < c; x++) {
            if (x == 0) {
                cur.moveToFirst();
            } else {
                cur.moveToNext();
            }
            // The loop stops at the cursor row whose id equals the key; if no row matches, trovato
            // stays 0 and the copy starts from the first row.
            if (cur.getInt(0) == pos) {
                trovato = x;
                break;
            }
        }
        // Moves one row before trovato so that the first moveToNext below lands on it.
        cur.moveToPosition(trovato - 1);
        for (int x = trovato; x < c; x++) {
            cur.moveToNext();
            ArrayList<Integer> in = new ArrayList<Integer>();
            in.add(cur.getInt(0));
            in.add(cur.getInt(1));
            db.add(in);
        }

        ArrayList<ArrayList<Integer>> tows = new ArrayList<ArrayList<Integer>>();

        trovato = 0;
        try {
            // Pairs are matched by position, vals[x] against db[x], so vals must list ids in the
            // same order as the table rows that follow; with ids 1..5 and vals [[3,1],[4,0]],
            // trovato is 2, db holds rows 3, 4 and 5, and only pairs whose state differs are kept.
            for (int x = 0; x < vals.size(); x++, trovato++) {
                if (vals.get(trovato).get(1).intValue() != db.get(x).get(1).intValue()) {
                    ArrayList<Integer> dds = new ArrayList<Integer>();
                    dds.add(vals.get(x).get(0));
                    dds.add(vals.get(x).get(1));
                    tows.add(dds);
                }
            }
        } catch (RuntimeException rt) {
            dxLog.e(contesto, "DBHELPER", "Errore Stato SIZEarr(" + vals.size() + ") SIZEdb(" + db.size() + ") ID(" + trovato + ")");
        }
        // Each changed row gets its own transaction, so updates already written stay in place if a
        // later one fails.
        for (int x = 0; x < tows.size(); x++) {
            ContentValues values = new ContentValues();
            values.put("stato", tows.get(x).get(1));

            try {
                open(true);
                sql.beginTransaction();
                sql.update(Tabella, values, "id=?", new String[]{String.valueOf(tows.get(x).get(0))});
                sql.setTransactionSuccessful();
            } finally {
                sql.endTransaction();
            }
        }
    }

    /**
     * Sets "stato" on the row or rows whose id equals ID.
     */
    public void setStato(String Tabella, int ID, int Stato) {
        try {
            ContentValues values = new ContentValues();
            values.put("stato", Stato);
            open(true);
            sql.beginTransaction();
            sql.update(Tabella, values, "id=?", new String[]{String.valueOf(ID)});
            sql.setTransactionSuccessful();
        } finally {
            sql.endTransaction();
        }
    }

    /**
     * Matches on barcode instead of id, so every row with that shipment's barcode gets the new
     * state.
     */
    public void setStato(String Tabella, crtSpedizione SP, int Stato) {
        try {
            ContentValues values = new ContentValues();
            values.put("stato", Stato);
            open(true);
            sql.beginTransaction();
            sql.update(Tabella, values, "barcode = ?", new String[]{String.valueOf(SP.barcode)});
            sql.setTransactionSuccessful();
        } finally {
            sql.endTransaction();
        }
    }

    /**
     * Returns an open cursor on the first matching row, or left before the first row when none
     * match; the caller must close it.
     */
    public Cursor getItemId(String Coda, String ID) {
        Cursor data = null;
        try {
            open(false);
            sql.beginTransaction();
            data = sql.query(Coda, null, "id=?", new String[]{ID}, null, null, null);
            sql.setTransactionSuccessful();
        } finally {
            sql.endTransaction();
            if (data != null) {
                if (data.getCount() > 0) {
                    data.moveToFirst();
                }
            }
        }
        return data;
    }

    /**
     * Runs any DDL or other statement through execSQL; opening in read mode is enough because the
     * flag only matters when a new handle is fetched.
     */
    public void creaTabella(String script) {
        try {
            open(false);
            sql.beginTransaction();
            sql.execSQL(script);
            sql.setTransactionSuccessful();
        } finally {
            sql.endTransaction();
        }
    }

    /**
     * No IF EXISTS, so dropping a missing table throws SQLiteException to the caller after the
     * transaction is rolled back.
     */
    public void dropTabella(String Tabella) {
        try {
            open(false);
            sql.beginTransaction();
            String selectQuery = "DROP TABLE " + Tabella + " ;";
            sql.execSQL(selectQuery);
            sql.setTransactionSuccessful();
        } finally {
            sql.endTransaction();
        }
    }

    /**
     * Every column and row, in no set order; a SQLiteException from the query or from
     * endTransaction gives null instead of throwing, and a cursor that is returned must be closed
     * by the caller.
     */
    public Cursor queryAll(String Tabella) {
        Cursor data = null;
        try {
            open(false);
            sql.beginTransaction();
            String ordine = null;
            data = sql.query(Tabella, null, null, null, null, null, ordine, null);
            sql.setTransactionSuccessful();
        } catch (SQLiteException sqle) {
            data = null;
        } finally {
            try {
                sql.endTransaction();
            } catch (SQLiteException sqle) {
                data = null;
            }
        }
        return data;
    }

    /**
     * A null COL selects every column and a null Order leaves the row order unset; Order text is
     * used word for word as the ORDER BY clause.
     */
    public Cursor queryCOL(String Tabella, String[] COL, String Order) {
        Cursor data = null;
        try {
            open(false);
            sql.beginTransaction();
            String ordine = null;
            String[] SEL = null;
            if (Order != null) {
                ordine = Order;
            }
            if (COL != null) {
                SEL = COL;
            }
            data = sql.query(Tabella, SEL, null, null, null, null, ordine, null);
            sql.setTransactionSuccessful();
        } catch (SQLiteException sqle) {
            data = null;
        } finally {
            try {
                sql.endTransaction();
            } catch (SQLiteException sqle) {
                data = null;
            }
        }
        return data;
    }

    /**
     * WHERE may hold "?" placeholders filled in order from ARGS; for example "stato=? AND id>?"
     * with {"2","10"} selects state-2 rows with id above 10, and null arguments leave that part
     * out.
     */
    public Cursor queryCOLWHERE(String Tabella, String[] COL, String Order, String WHERE, String[] ARGS) {
        Cursor data = null;
        try {
            open(false);
            sql.beginTransaction();
            String ordine = null;
            String[] SEL = null;
            String[] QUERY = null;
            String MYWHERE = null;
            if (Order != null) {
                ordine = Order;
            }
            if (COL != null) {
                SEL = COL;
            }
            if (WHERE != null) {
                MYWHERE = WHERE;
            }
            if (ARGS != null) {
                QUERY = ARGS;
            }
            data = sql.query(Tabella, SEL, MYWHERE, QUERY, null, null, ordine, null);
            sql.setTransactionSuccessful();
        } catch (SQLiteException sqle) {
            data = null;
        } finally {
            try {
                sql.endTransaction();
            } catch (SQLiteException sqle) {
                data = null;
            }
        }
        return data;
    }

    /**
     * Every column, filtered by WHERE and ARGS, in no set order; errors give null, as in queryAll.
     */
    public Cursor query(String Tabella, String WHERE, String[] ARGS) {
        Cursor data = null;
        try {
            open(false);
            sql.beginTransaction();
            data = sql.query(Tabella, null, WHERE, ARGS, null, null, null);
            sql.setTransactionSuccessful();
        } catch (SQLiteException sqle) {
            data = null;
        } finally {
            try {
                sql.endTransaction();
            } catch (SQLiteException sqle) {
                data = null;
            }
        }
        return data;
    }

    /**
     * Runs a statement whose result is discarded; getCount makes the cursor actually run it before
     * it is closed.
     */
    public void queryRAW(String riga) {
        Cursor data = null;
        try {
            open(false);
            sql.beginTransaction();
            data = sql.rawQuery(riga, null);
            sql.setTransactionSuccessful();
        } finally {
            sql.endTransaction();
            if (data != null) {
                data.getCount();
                data.close();
            }
        }
    }

    /**
     * Walks backward from row Cpos and copies up to Cream rows; with 10 rows, Cpos 9 and Cream 3,
     * it returns rows 9, 8 and 7, and a Cpos outside the rows returns an empty list.
     */
    public ArrayList<Cursor> getLastAt_Array(String Tabella, int Cream, int Cpos) {
        ArrayList<Cursor> data = new ArrayList<Cursor>();
        Cursor cur = null;
        try {
            open(false);
            sql.beginTransaction();
            String selectQuery = "SELECT * FROM " + Tabella + " ;";
            cur = sql.rawQuery(selectQuery, null);
            sql.setTransactionSuccessful();
        } finally {
            sql.endTransaction();
            if (cur != null) {
                // The SELECT has no ORDER BY, so positions follow the order SQLite returns the
                // rows in.
                cur.moveToPosition(Cpos);
                for (int i = 0; i < Cream; i++) {
                    if (cur.isBeforeFirst() || cur.isAfterLast()) break;
                    // Each row is copied into its own cursor so that it stays readable after cur
                    // is closed below.
                    data.add(copiaRiga(cur));
                    cur.moveToPrevious();
                }
                cur.close();
            }
        }
        return data;
    }

    /**
     * Copies the current row into a one-row MatrixCursor, reading each cell by its type so that
     * integers stay long, reals stay double, blobs stay bytes and nulls stay null; it is left on
     * its only row, ready to read.
     */
    private static Cursor copiaRiga(Cursor cur) {
        String[] colonne = cur.getColumnNames();
        MatrixCursor riga = new MatrixCursor(colonne, 1);
        Object[] valori = new Object[colonne.length];
        for (int c = 0; c < colonne.length; c++) {
            switch (cur.getType(c)) {
                case Cursor.FIELD_TYPE_NULL: valori[c] = null; break;
                case Cursor.FIELD_TYPE_INTEGER: valori[c] = cur.getLong(c); break;
                case Cursor.FIELD_TYPE_FLOAT: valori[c] = cur.getDouble(c); break;
                case Cursor.FIELD_TYPE_BLOB: valori[c] = cur.getBlob(c); break;
                default: valori[c] = cur.getString(c);
            }
        }
        riga.addRow(valori);
        riga.moveToFirst();
        return riga;
    }

    /**
     * insertOrThrow turns a constraint violation such as a duplicate key into an exception, logged
     * as SQLEX1; then the commit mark is skipped, endTransaction rolls back, and the method
     * returns false.
     */
    public boolean save(String Tabella, ContentValues values) {
        boolean ret = false;
        try {
            open(true);
            sql.beginTransaction(); // BEGIN_TRANSACTION
            sql.insertOrThrow(Tabella, null, values);
            sql.setTransactionSuccessful(); // necessario
            // Set only after the insert and the commit mark both succeed.
            ret = true;
        } catch (SQLiteConstraintException conex) {
            dxLog.e(contesto, "DBHELPER", "SQLEX1 " + conex.getMessage());
            ret = false;
        } catch (SQLiteException sqle) {
            dxLog.e(contesto, "DBHELPER", "SQLEX2 MESS:" + sqle.getMessage());
            ret = false;
        } finally {
            try {
                sql.endTransaction();// ERROR ROLLBACK  PUSH
            } catch (SQLiteConstraintException conex) {
                dxLog.e(contesto, "DBHELPER", "SQLEX1 " + conex.getMessage());
                ret = false;
            } catch (SQLiteException sqle) {
                dxLog.e(contesto, "DBHELPER", "SQLEX2 MESS:" + sqle.getMessage());
                // If ending the transaction fails, it tries once more to close a transaction that
                // is still open, so the handle is not left inside it.
                if (sql != null) {
                    if (sql.isOpen()) {
                        if (sql.inTransaction()) {
                            sql.endTransaction();
                        }
                    }
                }
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Every row goes in one transaction, so any failing insert rolls back the whole batch and
     * returns false; an empty list commits nothing and returns true.
     */
    public boolean save(String Tabella, ArrayList<ContentValues> values) {
        boolean ret = true;
        try {
            open(true);
            sql.beginTransaction(); // BEGIN_TRANSACTION
            int min = values.size();
            for (int x = 0; x < min; x++) {
                if (sql.insertOrThrow(Tabella, null, values.get(x)) == -1) {
                    ret = false;
                }
            }
            sql.setTransactionSuccessful(); // necessario
        } catch (SQLiteConstraintException conex) {
            ret = false;
        } catch (SQLiteException sqle) {
            ret = false;
        } finally {
            try {
                sql.endTransaction();// ERROR ROLLBACK  PUSH
            } catch (SQLiteConstraintException conex) {
                ret = false;
            } catch (SQLiteException sqle) {
                if (sql != null) {
                    if (sql.isOpen()) {
                        if (sql.inTransaction()) {
                            sql.endTransaction();
                        }
                    }
                }
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Updates the row whose id equals the "id" in values; ret becomes true whenever update returns
     * without throwing, including when no row matched and the count is 0.
     */
    public boolean aggiorna(String Tabella, ContentValues values) {
        boolean ret = false;
        try {
            open(true);
            sql.beginTransaction(); // BEGIN_TRANSACTION
            long ris = sql.update(Tabella, values, "id = ?", new String[]{String.valueOf(values.getAsInteger("id"))});
            sql.setTransactionSuccessful(); // necessario
            if (ris != -1) ret = true;
        } catch (SQLiteException sqle) {
        } finally {
            try {
                sql.endTransaction();// ERROR ROLLBACK  PUSH
            } catch (SQLiteException sqle) {
                if (sql != null) {
                    if (sql.isOpen()) {
                        if (sql.inTransaction()) {
                            sql.endTransaction();
                        }
                    }
                }
                ret = false;
            }
        }
        return ret;
    }

    /**
     * True only when at least one row was removed, so a missing id returns false; a
     * SQLiteException also gives false.
     */
    public boolean delete(String Tabella, int ID) {
        boolean ret = false;
        try {
            open(true);
            sql.beginTransaction(); // BEGIN_TRANSACTION
            int removed = sql.delete(Tabella, "id=?", new String[]{Long.toString(ID)});
            sql.setTransactionSuccessful(); // necessario
            if (removed > 0) ret = true;
        } catch (SQLiteException sqle) {
        } finally {
            try {
                sql.endTransaction();// ERROR ROLLBACK  PUSH
            } catch (SQLiteException sqle) {
                if (sql != null) {
                    if (sql.isOpen()) {
                        if (sql.inTransaction()) {
                            sql.endTransaction();
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * WHERE may use "?" placeholders from ARGS; a null WHERE deletes every row of the table, and
     * true means at least one row was removed.
     */
    public boolean deleteRAW(String Tabella, String WHERE, String[] ARGS) {
        boolean ret = false;
        try {
            open(true);
            sql.beginTransaction(); // BEGIN_TRANSACTION
            int removed = sql.delete(Tabella, WHERE, ARGS);
            sql.setTransactionSuccessful(); // necessario
            if (removed > 0) ret = true;
        } catch (SQLiteException sqle) {
        } finally {
            try {
                sql.endTransaction();// ERROR ROLLBACK  PUSH
            } catch (SQLiteException sqle) {
                if (sql != null) {
                    if (sql.isOpen()) {
                        if (sql.inTransaction()) {
                            sql.endTransaction();
                        }
                    }
                }
            }
        }
        return ret;
    }
}
