/*
 * A screen that lists sessions from the "bsession" table and lets the user create, activate, close
 * or delete one. The active session id is kept in two places that must stay in step: preferences
 * under "a7" and sessionAdapter.selectedId, with -1 meaning no session is active. Each adapter
 * item is a HistoryRecord whose date field holds the session row id and whose word field holds its
 * title. Row buttons pass their list position through the view's tag. refreshList finds the row of
 * the active id so that the "current session" label can show its title.
 */
package com.solrivo.android.main.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;

import adapter.SessionAdapter;
import ads.AdHelper;
import app.dictionary.HistoryRecord;
import database.DatabaseHelper;
import com.rey.material.app.DialogFragment;
import callback.DataLoader;
import androidx.appcompat.widget.PopupMenu;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class SessionActivity extends DBhandlerActivity implements PopupMenu.OnMenuItemClickListener, DataLoader {


    @SuppressWarnings("deprecation")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate and setContentView, the point by which a theme has to be
        // set for the inflated layout to use it.
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        DictionaryUtils.applyOrientation(this);
        setContentView(R.layout.activity_session);
        // The action bar may be missing. The exception is logged and the screen carries on without
        // the up arrow.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadBanner("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    @Override
    public final void handleSearchIntent(Intent intent) {

    }

    @Override
    public final void onRefreshRequested() {

    }

    @Override
    public final void onWordsChanged() {

    }

    @Override
    public final void setupTabs() {
        setupList();
    }

    @Override
    public final void onHistoryChanged() {

    }

    @Override
    public final void speakCoupleSuffix(String error) {
        super.speakCoupleSuffix(error);

    }

    public RecyclerView recyclerView;
    public SessionAdapter sessionAdapter;


    /**
     * Builds the list and its adapter. The active session id is restored from "a7" with a default
     * of -1, so the first run has no active session, and reloadSessions is called only after every
     * adapter field is set.
     */
    private void setupList() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(1);
        recyclerView.setLayoutManager(layoutManager);
        Drawable theme = DictionaryUtils.getDividerDrawable(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, theme));
        DatabaseHelper db = database;
        sessionAdapter = new SessionAdapter();
        sessionAdapter.context = this;
        sessionAdapter.items = new ArrayList<>();
        LayoutInflater factory = LayoutInflater.from(this);
        sessionAdapter.selectedId = Prefs.getLong(this, "a7", -1L);
        sessionAdapter.sessionStore = this;
        sessionAdapter.database = db;
        this.sessionAdapter = sessionAdapter;
        recyclerView.setAdapter(sessionAdapter);
        sessionAdapter.reloadSessions();
    }

    /**
     * The view's tag must be an Integer row position. That row's date field gives the session id,
     * which is saved and marked as selected, and the label shows that row's title.
     */
    public void onRadioClick(View view) {

        final int pos = (int) view.getTag();
        HistoryRecord obj = (HistoryRecord) sessionAdapter.items.get(pos);
        long sesId = obj.date;
        Prefs.putLong(this, "a7", sesId);
        sessionAdapter.selectedId = sesId;
        sessionAdapter.notifyDataSetChanged();
        showActiveSession(pos);
    }


    /**
     * Sets the active session to -1 in preferences and in the adapter. The view argument is not
     * read, so onDelClick can pass null.
     */
    public void onCloseSession(View view) {
        Prefs.putLong(this, "a7", -1L);
        sessionAdapter.selectedId = -1L;
        sessionAdapter.notifyDataSetChanged();
        showActiveSession(-1);
    }

    /**
     * Deletes the session row, then moves its history rows in "wn_history_new" to session -1 so
     * they no longer refer to a deleted id. For example, id 12 runs a delete on "_id=12" and then
     * sets session_id to -1 where session_id=12.
     */
    public void onDelClick(View view) {
        final int pos = (int) view.getTag();
        HistoryRecord obj = (HistoryRecord) sessionAdapter.items.get(pos);
        long sesId = obj.date;

        DatabaseHelper db = database;
        db.delete("bsession", "_id=" + sesId);
        ContentValues values = new ContentValues();
        values.put("session_id", -1);
        db.update("wn_history_new", values, "session_id=" + sesId);

        // The item is removed from the in-memory list directly, so the database is not read again
        // to refresh the screen.
        sessionAdapter.items.remove(pos);
        sessionAdapter.notifyItemRemoved(pos);
        sessionAdapter.notifyDataSetChanged();
        // If the deleted session was the active one, closing it resets both stores and the label,
        // so the deleted id does not stay active.
        if (sesId == sessionAdapter.selectedId) {
            onCloseSession(null);
        }
    }

    /**
     * Makes a new EditText on each call and stores it in titleInput, because the builder reads
     * that field when OK is pressed. The dialog uses the light style in day mode. Only type 0 sets
     * a title, buttons and the input as content; any other type builds an empty dialog.
     */
    @Override
    public final void showOptionsDialog(int type) {

        titleInput = new EditText(this);
        titleInput.setGravity(Gravity.CENTER_HORIZONTAL);
        titleInput.setTextColor(getResources().getColor(R.color.gray21));
        int theme = DictionaryUtils.isDayMode(this) ? R.style.SimpleDialogLight : R.style.SimpleDialog;

        SessionActivity$2 builder = new SessionActivity$2(this, theme);

        if (type == 0) {
            builder.title("Type Session Title");
            builder.positiveAction("OK");
            builder.negativeAction("Cancel");
            builder.q = titleInput;
        }
        DialogFragment fragment = DialogFragment.newInstance(builder);
        // If showing the fragment fails, the error is logged and no dialog appears.
        try {
            fragment.show(getSupportFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public EditText titleInput;


    /**
     * pos is a list index or -1. With -1 the label reads "No Active Session"; otherwise it shows
     * that row's title. The long is cast to int for the list lookup.
     */
    public final void showActiveSession(long pos) {
        TextView view = (TextView) findViewById(R.id.current_session);
        if (pos == -1) {
            view.setText("No Active Session");
            return;
        }
        final HistoryRecord session = (HistoryRecord) sessionAdapter.items.get((int) pos);
        view.setText(session.word);
    }


    public void onLayoutClick(View view) {

        DictionaryUtils.showToast(this, Toast.LENGTH_LONG, "clicked");

    }


    /**
     * Returns early when the list has not been built yet. Otherwise it scans for the row whose
     * date equals selectedId, and if no row matches, pos stays -1 and the label shows that no
     * session is active.
     */
    @Override
    public final void refreshList() {
        if (sessionAdapter == null) return;
        int pos = -1;
        if (sessionAdapter.selectedId != -1) {
            for (int i = 0; i < sessionAdapter.items.size(); i++) {
                HistoryRecord obj = (HistoryRecord) sessionAdapter.items.get(i);
                if (obj.date == sessionAdapter.selectedId) {
                    pos = i;
                    break;
                }
            }
        }
        showActiveSession(pos);
    }

    /**
     * Tries to show an ad, logging any failure, and then calls finish instead of super, so the
     * screen closes either way.
     */
    @Override
    public final void onBackPressed() {
        try {
            AdHelper.INSTANCE.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    private static final int DELETE_ALL_SES = 0;
    private static final int CLOSE_per_SES = 1;

    /**
     * Adds item ids 0 and 1 in group 1. Clicks go to the ActivityHelper listener built here with
     * code 4, not to this activity's onMenuItemClick.
     */
    public void showPopup(View view) {

        PopupMenu popupMenu = DictionaryUtils.createThemedPopup(view, this);
        popupMenu.setOnMenuItemClickListener(new ActivityHelper(4, this));
        Menu menu = popupMenu.getMenu();

        menu.add(1, DELETE_ALL_SES, 0, "Delete All Session");
        menu.add(1, CLOSE_per_SES, 0, "Close Active Session");

        popupMenu.show();
    }

    /**
     * Does not look at which item was clicked: it sets the action bar title from a string resource
     * and returns true.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        String title = getResources().getString(R.string.flash_card_from_random);
        try {
            getSupportActionBar().setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.session_menu, menu);
        DictionaryUtils.tintMenuIcons(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // Fills the help layout's title and text views with the session explanation and consumes
        // the click.
        if (itemId == R.id.question) {
            View view = inflateView(R.layout.flash_card_help);
            ((TextView) view.findViewById(R.id.title)).setText("What is Session?");
            ((TextView) view.findViewById(R.id.text_details)).setText("Session helps to group your search history. " +
                    "You may start wathching a movie by creating and activate a session by movie name. All the words you search will be saved" +
                    " under that session." +
                    " In history tab you can select the session and you can only see the words you searched on the specific session." +
                    " You can close any session and can activate session from list. Please check manage sessions for details");
            return true;
        } else if (itemId == R.id.option) {
            showPopup(findViewById(R.id.option));
            return true;
        }
        // Any other item, including the up arrow, tries to show an ad and then closes the screen,
        // as back does.
        try {
            AdHelper.INSTANCE.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
        return true;
    }

    /**
     * Type 0 is the only dialog type that shows the title input and the OK and Cancel buttons.
     */
    public void onCreateNewClick(View view) {
        showOptionsDialog(0);
    }
}
