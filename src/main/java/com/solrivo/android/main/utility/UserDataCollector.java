package com.solrivo.android.main.utility;

import android.content.Context;
import android.database.Cursor;

import database.DatabaseHelper;

import app.dictionary.FileCursorHolder;

import java.util.ArrayList;

/**
 * Collects the user data sections (history, favorites, log view, preferences and user words).
 * Sections that have rows are kept as pending holders; the labels of the empty ones are recorded.
 */
public final class UserDataCollector {
    /**
     * Comma-terminated labels of the included sections that had no rows, e.g. "HISTORY,FAVORITE,".
     */
    public final StringBuilder output;
    /**
     * Holders with rows, left open for the caller, who must close their cursors.
     */
    public final ArrayList<FileCursorHolder> pendingCursors;

    // Flags to include specific data sections
    public boolean includeHistory = true;
    public boolean includeFavorite = true;
    public boolean includeLogView = true;
    public boolean includePreferences = true;
    public boolean includeUserWords = true;


    /**
     * Constructs a new {@code UserDataCollector} and immediately triggers the data collection process.
     *
     * @param lineSeparator passed on to each section backup
     * @param database      The {@link DatabaseHelper} for accessing word data.
     * @param context       The {@link Context} for accessing preferences.
     */
    
    public UserDataCollector(
            String lineSeparator, DatabaseHelper database, Context context,
            boolean favorite, boolean history, boolean log, boolean settings, boolean usrWords
    ) {
        output = new StringBuilder();
        pendingCursors = new ArrayList<>();

        // Set flags from parameters
        this.includeFavorite = favorite;
        this.includeHistory = history;
        this.includeLogView = log;
        this.includePreferences = settings;
        this.includeUserWords = usrWords;

        collectAll(database, context, lineSeparator);
    }

    /**
     * Constructs a new {@code UserDataCollector} with every section included.
     */
    public UserDataCollector(DatabaseHelper database, Context context, String lineSeparator) {
        output = new StringBuilder();
        pendingCursors = new ArrayList<>();

        collectAll(database, context, lineSeparator);
    }


    /**
     * Keeps the holder if it has rows; otherwise closes its cursor and records the label.
     *
     * @param include Whether this section should be included.
     * @param holder  The {@link FileCursorHolder} containing data rows.
     * @param label   The label recorded for an empty section.
     */
    public final void collectSection(boolean include, FileCursorHolder holder, String label) {

        // Excluded sections are neither kept nor labelled, and their cursor is not closed here.
        if (!include) return;

        if (holder != null) {
            // A positive position is taken to mean the backup wrote rows; zero means empty.
            if (holder.position > 0) {
                pendingCursors.add(holder);
                return;
            } else {
                // Close cursor safely
                Cursor cursor = holder.cursor;
                if (cursor != null) {
                    cursor.close();
                    holder.cursor = null;
                }
            }
        }

        // A null holder is recorded as empty, the same as a section with no rows.
        output.append(label).append(",");
    }

    /**
     * Initiates data collection for all supported sections:
     * - History, Favorite, LogView, Preferences, and UserWords
     */
    
    
    public final void collectAll(DatabaseHelper database, Context context, String lineSeparator) {
        // Collect history
        FileCursorHolder cursorHolder = DictionaryUtils.createWordBackup(
                database,
                "wn_history_new",
                "History", "hst", lineSeparator);
        collectSection(includeHistory, cursorHolder, "HISTORY");

        // Collect favorites
        cursorHolder = DictionaryUtils.createWordBackup(
                database,
                "wn_lwp_new",
                "Favorite", "fvt", lineSeparator);
        collectSection(includeFavorite, cursorHolder, "FAVORITE");

        // Collect word log
        cursorHolder = DictionaryUtils.createWordBackup(
                database,
                "wn_word_of_day",
                "Log View", "wod", lineSeparator);
        collectSection(includeLogView, cursorHolder, "LOG VIEW");

        // Collect preferences
        cursorHolder = DictionaryUtils.createPreferenceBackup(context, lineSeparator);
        collectSection(includePreferences, cursorHolder, "User Preferences");

        // Collect added/updated words
        cursorHolder = DictionaryUtils.createWordBackup(database, "words",
                "User Word", "usr", lineSeparator);
        collectSection(
                includeUserWords,
                cursorHolder,
                "user added/updated word");

        // A second user-word source shares the "usr" tag, so both holders can be kept, or the
        // label recorded twice.
        cursorHolder = DictionaryUtils.createWordBackup(database, "EB",
                "User Word", "usr", lineSeparator);
        collectSection(
                includeUserWords,
                cursorHolder,
                "user added/updated word");
    }

}
