/*
 * Builds a scrolling bulleted list of notes in code, with no layout file. The notes come from one
 * of two string-array resources, chosen by the launching intent. The action bar's up arrow, or any
 * other menu item, closes the screen.
 */
package com.solrivo.android.main.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;

/**
 * A titled list of notes: extra {@code data_type} 0 shows what is new, 1 the contributions;
 * extra {@code title} is the screen title.
 */
public class WhatsNewActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it is in place before the window and
        // its views are created.
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        // When the intent has no title, the English default is used.
        setTitle(title == null ? "What's new" : title);
        // getSupportActionBar can return null when the theme has no action bar; the exception is
        // caught, so the list is still shown.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int type = getIntent().getIntExtra("data_type", 0);
        // Only data_type 1 picks the contributions; 0, a missing extra or any other value shows
        // what is new.
        String[] items = getResources().getStringArray(type == 1 ? R.array.contribution_items : R.array.whats_new_items);
        // 16 dp converted to pixels for the current screen; at density 2 this is 32 px around the
        // list and 16 px above and below each row.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        for (String item : items) {
            TextView row = new TextView(this);
            row.setText("\u2022 " + item);
            row.setPadding(0, pad / 2, 0, pad / 2);
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only home, finishes the activity.
        finish();
        return true;
    }
}
