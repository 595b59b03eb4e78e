/*
 * Shows the online-course screen with a banner ad and links each button to an outside action: an
 * email draft about the course, a text to a fixed number through one messaging app's package, the
 * contributions list, the terms and privacy pages, and the licence screen. The action-bar menu
 * sends mail, opens the store page or shares the app; any other item closes the screen.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.ads.admob.BannerAppCompatActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import ads.AdHelper;

public class ActivityOnlineCourse extends BannerAppCompatActivity {


    @Override
    public final void onBackPressed() {
        // The ad exit hook runs first, and any exception it throws is only logged, so pressing
        // back always reaches the default handling.
        try {
            AdHelper.INSTANCE.onScreenExit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    public void onContributionsClick(View view) {
        Intent intent = new Intent(this, WhatsNewActivity.class);
        intent.putExtra("data_type", 1);
        intent.putExtra("title", "Contributions");
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // applyTheme runs before super.onCreate so the theme is in place when the layout is
        // inflated.
        DictionaryUtils.applyTheme(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_online_courses);

        // getSupportActionBar can return null when the theme has no action bar; the catch then
        // logs the error and the screen opens without an up arrow.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);

        loadBanner("ca-app-pub-0000000000000000/0000000001");
        DictionaryUtils.isPackageInstalled(this, "com.whatsapp");
    }

    public void onEmailClick(View view) {
        DictionaryUtils.sendEmail(this, "support@mail.example",
                "Interested on Online Course", "Hello..\nI am interested on your online course.");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_email) {
            DictionaryUtils.sendEmail(this, Prefs.CONTACT_EMAIL, getString(R.string.app_name), "");
            return true;
        } else if (itemId == R.id.action_rate) {
            DictionaryUtils.openPlayStore(this);
            return true;
        } else if (itemId == R.id.action_share) {
            DictionaryUtils.shareApp(this);
            return true;
        } else {
            // Any other id, including the up arrow, closes this screen, and every branch reports
            // the item as handled.
            finish();
            return true;
        }
    }

    public void onPrivacyPoliciy(View view) {
        Intent intent = new Intent(this, ShowTermsAndCondition.class);
        // This opens the same screen as onTosClick; the only difference is the for_policy flag,
        // set to true.
        intent.putExtra("for_policy", true);
        startActivity(intent);
    }

    public void onTosClick(View view) {
        startActivity(new Intent(this, ShowTermsAndCondition.class));
    }

    public void onWhatsappClick(View view) {
        // The intent is restricted to one package, so startActivity throws when that app is
        // absent; the catch turns any such failure into a toast.
        try {
            Uri parse = Uri.parse("smsto:15555550100");
            Intent intent = new Intent(Intent.ACTION_SENDTO, parse);
            intent.putExtra(Intent.EXTRA_TEXT, "Hai Good Morning");
            intent.setPackage("com.whatsapp");
            startActivity(intent);
        } catch (Exception e) {
            DictionaryUtils.showToast(this, 1, "You do not have whatsapp installed on your device");
        }
    }

    public void showLicence(View view) {
        startActivity(new Intent(this, LicenceActivity.class));
    }
}
