/*
 * Opens one SQLite file and puts thin, partly duplicated entry points over it. Queries and exec
 * statements swallow errors, plain insert, update and delete let them through, and there is a
 * transaction pair. The database is kept as Object in two public fields for other code to read;
 * every method here goes through db(), which casts it back.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's one SQLite wrapper: dictionary tables and user lists live in the same file.
 * Callers also know it as a8/db/data/app.database.DatabaseHelper.
 */
public class DatabaseHelper {

    /** The shared helper opened by DictionaryUtils.openDatabase. */
    public static DatabaseHelper instance;

    /** The open SQLiteDatabase (callers cast it). */
    public Object database;

    /** The same SQLiteDatabase, read by the ContentProvider. */
    public Object sqliteDatabase;

    /** Log-event builder slot used when this object is passed as an event record. */
    public Object event;

    /** Metadata slot used when this object is passed as an event record. */
    public Object metadata;

    /** Opens the existing database file at path for reading and writing. */
    public DatabaseHelper(String path) {
        // Opens an existing file only; without the create flag, a missing file makes this
        // constructor throw, and nothing here catches it.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        this.database = db;
        this.sqliteDatabase = db;
    }

    private SQLiteDatabase db() {
        return (SQLiteDatabase) database;
    }

    /** Runs raw SQL with its ? arguments and returns its cursor, or null on error. */
    public Cursor query(String sql, String... args) {
        // Callers must null-check the result and close the cursor they get.
        try {
            return db().rawQuery(sql, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Same as {@link #query(String, String...)}. */
    public Cursor rawQuery(String sql) {
        // No arguments are bound, so the SQL must contain no ? placeholders.
        return query(sql);
    }

    /** Same as {@link #query(String, String...)}. */
    public Cursor runQuery(String sql, String... args) {
        return query(sql, args);
    }

    /** execSQL; errors (e.g. duplicate column) are logged and ignored. */
    public void execute(String sql) {
        // Unlike insert, update and delete, failures here never reach the caller.
        try {
            db().execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Same as {@link #execute(String)}. */
    public void executeSql(String sql) {
        execute(sql);
    }

    /**
     * Returns the new row id, or -1 when SQLite reports a failure.
     */
    public long insert(String table, ContentValues values) {
        return db().insert(table, null, values);
    }

    public int update(String table, ContentValues values, String where) {
        // No arguments are bound, so values must be written into the where text; a null where
        // updates every row. Returns the number of rows changed.
        return db().update(table, values, where, null);
    }

    public int delete(String table, String where) {
        // A null where deletes every row; returns the number of rows deleted.
        return db().delete(table, where, null);
    }

    /** Starts a transaction for a batch of writes. */
    public void beginBatch() {
        // Must be followed by endBatch on the same thread; the writes in between are applied
        // together.
        db().beginTransaction();
    }

    /** Commits and ends the transaction started by {@link #beginBatch()}. */
    public void endBatch() {
        // Always marks the transaction successful, so everything written since beginBatch is
        // committed.
        db().setTransactionSuccessful();
        db().endTransaction();
    }

    /** Starts a transaction for received shared data. */
    public void startImport() {
        // Same as beginBatch, so the same pairing rule applies with finishImport.
        beginBatch();
    }

    /** Commits and ends the transaction started by {@link #startImport()}. */
    public void finishImport() {
        endBatch();
    }
}
