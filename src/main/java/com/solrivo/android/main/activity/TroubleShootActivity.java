/*
 * A help screen whose handlers open the help and feedback screen, the terms page or its privacy
 * section, an email to the support address, or the system speech-data installer. One handler shows
 * a wait toast and then starts an ActionRunnable with code 18 on a worker thread. Back and the up
 * arrow both finish and then call openSourceActivity with the intent that started this screen.
 */
package com.solrivo.android.main.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.ads.admob.BannerAppCompatActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

public class TroubleShootActivity extends BannerAppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trouble_shoot);
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);
        loadBanner("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed runs first, and then openSourceActivity gets the original intent.
        super.onBackPressed();
        DictionaryUtils.openSourceActivity(this, getIntent());
    }

    public void onAppInfoClick(View view) {
        startActivity(new Intent(this, ActivityHelpAndFeedBack.class));
    }

    public void onPrivacyPoliciy(View view) {
        Intent intent = new Intent(this, ShowTermsAndCondition.class);
        // The "for_policy" extra makes ShowTermsAndCondition scroll to its privacy section once it
        // has focus.
        intent.putExtra("for_policy", true);
        startActivity(intent);
    }

    public void onTosClick(View view) {
        startActivity(new Intent(this, ShowTermsAndCondition.class));
    }

    public void sendFeedBack(View view) {
        DictionaryUtils.sendEmail(this, Prefs.supportEmail, getString(R.string.app_name), "");
    }

    /**
     * The toast appears first. If no app handles the install-TTS-data action,
     * ActivityNotFoundException is caught and logged, and the user sees only the toast.
     */
    public void onLanguageClick(View view) {
        try {
            String text = "Please install language data if data already not installed";
            DictionaryUtils.showToast(this, Toast.LENGTH_LONG, text);
            Intent i = new Intent();
            i.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The toast is posted on the UI thread before the worker starts, so the screen stays
     * responsive while the runnable works.
     */
    public void onDBFixedCLick(View view) {
        DictionaryUtils.showToast(this, Toast.LENGTH_LONG, "Please wait a while.....");
        new Thread(new ActionRunnable(18, this)).start();
    }


    /**
     * Every menu item closes the screen and calls openSourceActivity, the same way back does.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        finish();
        DictionaryUtils.openSourceActivity(this, getIntent());
        return true;
    }
}
