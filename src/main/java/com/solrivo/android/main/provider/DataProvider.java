/*
 * Serves read-only queries over the dictionary database to other components. Every registered path
 * matches code 1. query opens the database on first use, turns the URI's last path segment into a
 * table name and a column map, and runs a strict SQLiteQueryBuilder query on the helper's
 * sqliteDatabase. Insert, update and delete always throw SQLException, and getType answers only
 * for matched URIs.
 */
package com.solrivo.android.main.provider;

import database.DatabaseHelper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.HashMap;

public class DataProvider extends ContentProvider {
    /**
     * Built once in the static block. Each of the six registered paths yields 1, and any other URI
     * yields -1 because the matcher's root code is -1.
     */
    public static final UriMatcher uriMatcher;
    /**
     * Opened on the first query and then reused. It stays null until DictionaryUtils.openDatabase
     * returns a helper.
     */
    public DatabaseHelper database;

    public final boolean onCreate() {
        return true;
    }

    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        StringBuilder sb = new StringBuilder();
        sb.append("Rowan does not allow deletion ");
        sb.append(uri);
        throw new SQLException(sb.toString());
    }

    public final String getType(Uri uri) {
        if (uriMatcher.match(uri) == 1) {
            return "vnd.android.cursor.dir/cte";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Unsupported URI: ");
        sb.append(uri);
        throw new IllegalArgumentException(sb.toString());
    }

    public final Uri insert(Uri uri, ContentValues contentValues) {
        StringBuilder sb = new StringBuilder();
        sb.append("Rowan does not allow insertion ");
        sb.append(uri);
        throw new SQLException(sb.toString());
    }

    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // If openDatabase returns null, the field stays null and the next query tries again. In
        // this call the query below then fails and the catch returns null.
        if (database == null) {
            database = DictionaryUtils.openDatabase(getContext());
        }
        if (uriMatcher.match(uri) == 1) {
            String lastPathSegment = uri.getLastPathSegment();
            try {
                if (lastPathSegment != null) {
                    HashMap projectionMap = new HashMap();
                    // Example: a URI ending in meaning, cte or usr reads table words with columns
                    // word and meaning. One ending in wn_history_new keeps that segment as the
                    // table name and exposes word, b_meaning and ins_time.
                    if (lastPathSegment.equals("meaning") || lastPathSegment.equals("cte")) {
                        projectionMap.put("word", "word");
                        projectionMap.put("meaning", "meaning");
                        lastPathSegment = "words";
                    } else if (!lastPathSegment.equals("usr")) {
                        projectionMap.put("word", "word");
                        projectionMap.put("b_meaning", "b_meaning");
                        projectionMap.put("ins_time", "ins_time");
                    } else {
                        projectionMap.put("word", "word");
                        projectionMap.put("meaning", "meaning");
                        lastPathSegment = "words";
                    }
                    SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
                    queryBuilder.setTables(lastPathSegment);
                    queryBuilder.setProjectionMap(projectionMap);
                    // Requested columns must appear in the projection map, and a null projection
                    // selects every mapped column.
                    queryBuilder.setStrict(true);
                    return queryBuilder.query((SQLiteDatabase) database.sqliteDatabase, projection, selection, selectionArgs, null, null, null);
                }
                throw new IllegalArgumentException("segment is null" + uri);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            // Unmatched URIs throw outside the try, so this exception reaches the caller.
            StringBuilder sb = new StringBuilder();
            sb.append("Unknown URI ");
            sb.append(uri);
            throw new IllegalArgumentException(sb.toString());
        }
    }

    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        StringBuilder sb = new StringBuilder();
        sb.append("Rowan does not allow modification ");
        sb.append(uri);
        throw new SQLException(sb.toString());
    }

    static {
        UriMatcher matcher = new UriMatcher(-1);
        uriMatcher = matcher;
        matcher.addURI("com.bddroid.android.somali.provider.dataprovider", "cte", 1);
        uriMatcher.addURI("com.bddroid.android.somali.provider.dataprovider", "meaning", 1);
        uriMatcher.addURI("com.bddroid.android.somali.provider.dataprovider", "wn_history_new", 1);
        uriMatcher.addURI("com.bddroid.android.somali.provider.dataprovider", "wn_lwp_new", 1);
        uriMatcher.addURI("com.bddroid.android.somali.provider.dataprovider", "wn_word_of_day", 1);
        uriMatcher.addURI("com.bddroid.android.somali.provider.dataprovider", "usr", 1);
    }
}
