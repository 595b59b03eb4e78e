/*
 * Shows a settings list in a vertical RecyclerView, with a banner below it. The adapter gets three
 * item layouts, a dark-mode flag that is the inverse of day mode, and progressHelper as its click
 * listener. Any options-menu item, such as the up arrow, closes the screen.
 */
package com.solrivo.android.main.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.google.android.gms.ads.internal.overlay.d_2;
import com.solrivo.android.main.ads.admob.BannerAppCompatActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;

import adapter.SettingsAdapter;

public class ActivitySettingListItem extends BannerAppCompatActivity {

    /**
     * Created along with the activity and passed to the adapter as its click listener.
     */
    public final d_2 progressHelper = new d_2(3, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_list_item);

        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);
        RecyclerView recycler = findViewById(R.id.rv);
        // A fixed size lets the list skip re-measuring itself when its items change.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new WrapContentLinearLayoutManager(RecyclerView.VERTICAL));
        // Set up the RecyclerView
        recycler.setItemAnimator(new DefaultItemAnimator());
        SettingsAdapter adapter = new SettingsAdapter();
        adapter.layouts=new int[]{
                R.layout.item_verb,
                R.layout.item_verb2,
                R.layout.item_verb3,
        };
        // Read once at creation.
        adapter.darkMode = !DictionaryUtils.isDayMode(this);
        adapter.clickListener=progressHelper;
        recycler.setAdapter(adapter);

        loadBanner("ca-app-pub-0000000000000000/0000000000");

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

}
