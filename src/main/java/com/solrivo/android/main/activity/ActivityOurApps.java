/*
 * Builds a vertical list of other apps and dictionaries, and opens or installs the package of
 * whichever row is clicked. Each row holds an image, a description and a title, and its tag holds
 * a package name. onCreate builds every row once into the adapter's secondaryData list: four fixed
 * apps come first, then one row for each dictionary name other than this app's own.
 * onDownloadClick later reads that same list, using the index stored in the clicked view's tag.
 * Leaving the screen, by back or by any menu item, runs the ad exit hook first.
 */
package com.solrivo.android.main.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.ads.admob.BannerAppCompatActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import adapter.MultiViewAdapter;
import app.dictionary.TaggedPair;
import ads.AdHelper;

import java.util.ArrayList;

public class ActivityOurApps extends BannerAppCompatActivity {
    /**
     * The rows live in secondaryData, and onDownloadClick looks them up by position, so the list
     * order must match the order the rows are shown in.
     */
    public MultiViewAdapter adapter;

    @Override
    public final void onBackPressed() {
        try {
            AdHelper.INSTANCE.onScreenExit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        DictionaryUtils.applyTheme(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_ourapps);

        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);

        RecyclerView rv = findViewById(R.id.rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.setItemAnimator(new DefaultItemAnimator());
        adapter = new MultiViewAdapter(2);
        adapter.secondaryData = new ArrayList();
        adapter.data = this;

        String[] titles = new String[]{"Tense with Exercise", "English Grammar-All in one", "Spoken English", "Sentence with Exercise", "Dictionary Plus Plus"};
        String[] descriptions = new String[]{"Explanation of Tenses using Affirmative, Negative, Interrogative, Negative Interrogative sentences ", "Best Grammar App available. You do not have to look any where else", "Learn spoken english with this great apps", "Practice forming different types of sentence, great to learn english", "English to English Dictionary with history, favorites, quotes, mcq, quiz, flash cards, backup and restore, live wallpaper, widgets and lots of other features"};
        String[] links = new String[]{"com.example.android.tense", "com.sample.android.grammar", "com.sample.android.spoken", "com.example.android.sentence", "com.demo.android.somali"};
        int[] drawables = new int[]{R.drawable.tense, 0, 0, 0, R.drawable.floating};


        // The five arrays are parallel and read by the same index; the entry whose package is
        // com.demo.android.somali is skipped, so this loop adds four rows.
        for (int i = 0; i < 5; i++) {
            if (!links[i].equals("com.demo.android.somali")) {
                TaggedPair word = new TaggedPair(drawables[i], descriptions[i], titles[i]);
                word.tag = links[i];
                ((ArrayList) adapter.secondaryData).add(word);
            }
        }

        String s = DictionaryUtils.getSimplifiedAppName();
        // This assumes DICTIONARY_NAMES has at least 53 entries; any entry equal to the simplified
        // app name is skipped, so the app never lists itself.
        for (int j = 0; j < 53; j++) {
            if (!s.equals(Prefs.DICTIONARY_NAMES[j])) {
                String word = Prefs.DICTIONARY_NAMES[j] + " Dictionary";
                // Only the first character is upper-cased: the name french gives the title French
                // Dictionary and the package com.test.android.french.
                word = word.substring(0, 1).toUpperCase() + word.substring(1);
                String link = "com.test.android." + Prefs.DICTIONARY_NAMES[j];
                TaggedPair word2 = new TaggedPair(R.drawable.floating, "Get it From Google play", word);
                word2.tag = link;
                ((ArrayList) adapter.secondaryData).add(word2);
            }
        }


        rv.setAdapter(adapter);
        loadBanner("ca-app-pub-0000000000000000/0000000002");
    }

    public void onDownloadClick(View view) {
        // The clicked view's tag must be an Integer index into secondaryData; because the four
        // fixed rows come first, index 4 is the first dictionary row.
        DictionaryUtils.launchOrInstallApp(this, ((TaggedPair) ((ArrayList) adapter.secondaryData).get(((Integer) view.getTag()).intValue())).tag);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        try {
            AdHelper.INSTANCE.onScreenExit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();
        return true;
    }
}
