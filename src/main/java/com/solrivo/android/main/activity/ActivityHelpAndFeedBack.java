/*
 * Builds the whole screen in code: a header text and clickable rows in a vertical list inside a
 * ScrollView. Each row runs a lambda that either starts an activity or calls a DictionaryUtils
 * action. Every row is made through addRow, so label, padding and click handling stay the same for
 * all of them.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.ads.admob.BannerAppCompatActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

/**
 * Help and feedback (app info): the app name and version, then rows to e-mail feedback, rate or
 * share the app, and open the troubleshooting screen.
 */
public class ActivityHelpAndFeedBack extends BannerAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so whatever applyTheme sets is in place before the
        // activity's views are created.
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        // getSupportActionBar() can return null when the theme has no action bar, and the catch
        // keeps that from crashing the screen.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Help & Feedback");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 16 dp is converted to pixels once and used both for the list padding and for the gap
        // below the header.
        int pad = DictionaryUtils.dpToPx(getResources(), 16);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        TextView info = new TextView(this);
        info.setText(getString(R.string.app_name) + "\nVersion " + DictionaryUtils.getVersionName(this));
        info.setPadding(0, 0, 0, pad);
        list.addView(info);
        addRow(list, "Send feedback", () -> DictionaryUtils.sendEmail(this, Prefs.feedbackEmail,
                getString(R.string.app_name) + " feedback", ""));
        addRow(list, "Rate this app", () -> DictionaryUtils.openPlayStore(this));
        addRow(list, "Share this app", () -> DictionaryUtils.shareApp(this));
        addRow(list, "Troubleshoot", () -> startActivity(new Intent(this, TroubleShootActivity.class)));
        addRow(list, "More apps", () -> startActivity(new Intent(this, ActivityOurApps.class)));
        // The online course (contact, links, legal notice) is opened by a Home card type (1010) that no list adds.
        addRow(list, "Online course", () -> startActivity(new Intent(this, ActivityOnlineCourse.class)));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);
    }

    private void addRow(LinearLayout list, String label, Runnable action) {
        TextView row = new TextView(this);
        int pad = DictionaryUtils.dpToPx(getResources(), 14);
        row.setText(label);
        row.setTextSize(16);
        row.setPadding(0, pad, 0, pad);
        row.setOnClickListener(v -> action.run());
        list.addView(row);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled above arrives as android.R.id.home and simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
