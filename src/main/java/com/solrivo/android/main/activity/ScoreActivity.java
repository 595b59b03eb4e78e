/*
 * Lists the saved results of one game table, joined with player names and newest first, and lets
 * the user re-sort them in memory. onCreate reads the table name and an optional highlighted row
 * ID from the intent. It then fills the ScoreAdapter's items list from one SQL query. The sort
 * popup replaces that order in place through SortComparator, and the adapter is told to redraw.
 */
package com.solrivo.android.main.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;

import adapter.ScoreAdapter;
import database.DatabaseHelper;
import app.dictionary.DetailList;

import java.util.ArrayList;
import java.util.Collections;

public class ScoreActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {
	

	public ScoreAdapter adapter;
	/**
	 * Name of the table being shown. It is also put straight into the query text, so it must stay
	 * a plain word.
	 */
	public String table;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		DictionaryUtils.applyTheme(this);
		// requestWindowFeature must come before setContentView, which Android enforces by throwing
		// otherwise.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    DictionaryUtils.keepScreenOn(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_activity);
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			table = getIntent().getStringExtra("table");
		} catch (Exception e) {
		}
		// the table name goes into the query, so only plain names are accepted
		if (table == null || !table.matches("\\w+")) {
			table = "wrd_matching";
		}
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
	    recyclerView.setHasFixedSize(true);
	    recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
	    recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

		// -1 is the value used when the intent carries no "highlighted" extra, and it becomes the
		// adapter's selectedId.
		long highlight_id = getIntent().getLongExtra("highlighted", -1);
		ScoreAdapter scoreAdapter = new ScoreAdapter();
		scoreAdapter.context = this;
		scoreAdapter.items = new ArrayList<>();
		LayoutInflater.from(this);
		scoreAdapter.selectedId = highlight_id;
		adapter = scoreAdapter;
		recyclerView.setAdapter(scoreAdapter);

		// load the saved scores of the table, newest first
		ArrayList items = adapter.items;
		items.clear();
		DatabaseHelper database = DictionaryUtils.getDatabase(adapter.context);
		if (database != null) {
			// The SELECT text is assembled in a StringBuilder from the checked table name. The
			// LEFT JOIN keeps results whose user_id has no usertbl row, with a null name.
			StringBuilder builder = androidx.privacysandbox.ads.adservices.java.internal.a_2.w("SELECT ", table, "._id,",
					table, ".user_id,");
			androidx.privacysandbox.ads.adservices.java.internal.a_2.B(builder, table, ".time,", table, ".score,");
			androidx.privacysandbox.ads.adservices.java.internal.a_2.B(builder, table, ".status,", table, ".duration,");
			androidx.privacysandbox.ads.adservices.java.internal.a_2.B(builder, table, ".level,", table, ".found,");
			androidx.privacysandbox.ads.adservices.java.internal.a_2.B(builder, table, ".total,usertbl.name from ", table,
					" LEFT JOIN usertbl ON usertbl._id = ");
			Cursor cursor = database.rawQuery(builder.append(table).append(".user_id order by time DESC").toString());
			// An empty result skips the loop; the cursor is still closed below.
			if (cursor != null && cursor.moveToFirst()) {
				// Column indexes are looked up once and reused for every row.
				int nameIndex = cursor.getColumnIndex("name");
				int idIndex = cursor.getColumnIndex("_id");
				int levelIndex = cursor.getColumnIndex("level");
				int timeIndex = cursor.getColumnIndex("time");
				int scoreIndex = cursor.getColumnIndex("score");
				int durationIndex = cursor.getColumnIndex("duration");
				int totalIndex = cursor.getColumnIndex("total");
				int foundIndex = cursor.getColumnIndex("found");
				int statusIndex = cursor.getColumnIndex("status");
				do {
					String name = cursor.getString(nameIndex);
					// A null name, as from an unmatched join, or an empty name is shown as
					// "NoName".
					if (name == null || name.isEmpty()) {
						name = "NoName";
					}
					long id = cursor.getLong(idIndex);
					int level = cursor.getInt(levelIndex);
					long time = cursor.getLong(timeIndex);
					int score = cursor.getInt(scoreIndex);
					// The stored duration is a number, turned into display text here.
					String duration = DictionaryUtils.formatDuration(cursor.getLong(durationIndex));
					int total = cursor.getInt(totalIndex);
					int found = cursor.getInt(foundIndex);
					String status = cursor.getString(statusIndex);
					items.add(new DetailList(level, score, total, found, id, time, name, duration, status));
				} while (cursor.moveToNext());
			}
			if (cursor != null) {
				cursor.close();
			}
			// The redraw happens only when a database was available; otherwise the list stays
			// empty.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.game_score, menu);
        DictionaryUtils.tintMenuIcons(this,menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId()==R.id.show_sorting_option) {
			showPopup(findViewById(R.id.show_sorting_option));
			return true;
		}
		finish();
		return true;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.sort_by_name) {
			// Sorts adapter.items in place. SortComparator gets 1 for name, 2 for date, 3 for
			// points and 4 for duration.
			Collections.sort(adapter.items, new SortComparator(1));
			
			adapter.notifyDataSetChanged();
			return true;
		} else if (itemId == R.id.sort_by_date) {
			Collections.sort(adapter.items, new SortComparator(2));
			
			adapter.notifyDataSetChanged();
			return true;
		} else if (itemId == R.id.sort_by_point) {
			Collections.sort(adapter.items, new SortComparator(3));
			
			adapter.notifyDataSetChanged();
			return true;
		} else if (itemId == R.id.sort_by_duration) {
			Collections.sort(adapter.items, new SortComparator(4));
			
			adapter.notifyDataSetChanged();
			return true;
		}
		// Unknown IDs return false, so the menu treats the click as unhandled.
		return false;
	}
	
	public void showPopup(View v) {
		// The popup is anchored to the sort action's view and reports clicks to onMenuItemClick; a
		// failure to show it is only logged.
		PopupMenu popup = DictionaryUtils.createThemedPopup(v, this);
		popup.setOnMenuItemClickListener(this);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.game_score_popup, popup.getMenu());
        try {
          popup.show();
        } catch (Exception e) {
          e.printStackTrace();
        }
     }

}
