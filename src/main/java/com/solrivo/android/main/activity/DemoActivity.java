/*
 * Shows the first-run terms screen with the version name and code, themed colors, and an agree
 * button that proceeds only when the checkbox is ticked. Agreeing stores true under pref key k76,
 * finishes this screen and starts the app's launch activity again. The terms, privacy and ToS
 * links all open ShowTermsAndCondition; only the privacy link adds for_policy.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.Prefs;

import static com.solrivo.android.main.utility.DictionaryUtils.applyTheme;
import static com.solrivo.android.main.utility.DictionaryUtils.getVersionName;

public class DemoActivity extends AppCompatActivity {

    public View welcomeScreen;
    public View line;
    public TextView agree;
    public TextView vCode;
    public TextView vName;
    public CompoundButton checkBox;
    public View homeBottom;
    public TextView t3;
    public TextView tap;
    public TextView accept;
    public TextView appName;
    public TextView privacyPlicyTextView;
    public TextView t1;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme and the no-title request must both come before super.onCreate and
        // setContentView, because requestWindowFeature throws once content exists. Hiding a
        // missing action bar also throws, which is why these calls are wrapped.
        applyTheme(this);
        try {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getSupportActionBar().hide();
        } catch (Exception e) {
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.demo_activity);
        welcomeScreen = findViewById(R.id.welcome_screen_bac);
        line = findViewById(R.id.divider);
        agree = (TextView) findViewById(R.id.agree_id);
        vCode = (TextView) findViewById(R.id.version_code);
        vName = (TextView) findViewById(R.id.version_name);
        checkBox = ((CompoundButton) findViewById(R.id.cb_agree_terms_cond));
        homeBottom = findViewById(R.id.bottom_layout);
        t3 = (TextView) findViewById(R.id.terms_and_condition3);
        tap = (TextView) findViewById(R.id.tap);
        accept = (TextView) findViewById(R.id.accept);
        appName = (TextView) findViewById(R.id.app_name_2);
        privacyPlicyTextView = (TextView) findViewById(R.id.terms_and_service);
        t1 = (TextView) findViewById(R.id.terms_and_condition1);
        Drawable drawable = getResources().getDrawable(R.drawable.welcome_screen_background);
        welcomeScreen.setBackground(drawable);
        vName.setText(getResources().getString(R.string.version) + ": " + getVersionName(this));
        int versionCode;
        try {
            // If the lookup of this app's own package fails, the screen shows -1 as the version
            // code.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = -1;
        }
        vCode.setText(getResources().getString(R.string.code) + ": " + versionCode);
        try {
            View boarder = findViewById(R.id.boarder);
            // Sets the border to 2 pixels; no requestLayout is needed because the first layout
            // pass has not run yet during onCreate.
            boarder.getLayoutParams().height = 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        homeBottom.setBackgroundColor(getResources().getColor(R.color.home_screen_background_bottom_for_sohid));
        tap.setTextColor(getResources().getColor(R.color.welcome_text_for_sohid));
        accept.setTextColor(getResources().getColor(R.color.welcome_text_for_sohid));
        appName.setTextColor(getResources().getColor(R.color.welcome_text_for_sohid));
        privacyPlicyTextView.setTextColor(getResources().getColor(R.color.welcome_text_for_sohid));
        t3.setTextColor(getResources().getColor(R.color.welcome_text_for_sohid));
        t1.setTextColor(getResources().getColor(R.color.welcome_text_for_sohid));


        try {
            line.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The button's look is only visual; onAgreeClick checks the box itself, so the state shown
        // here never controls whether agreeing goes through.
        setAgreeEnabled(true);
    }


    /**
     * The pref is saved before finish and the restart so that the relaunched activity already sees
     * k76 set.
     */
    public void onAgreeClick(View view) {
        if (!checkBox.isChecked()) {
            Toast.makeText(this, "Please Check Terms and Condition", Toast.LENGTH_LONG).show();
            return;
        }
        Prefs.putBoolean(this, "k76", true);
        this.finish();
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));

    }

    /**
     * Only swaps the background drawable; taps reach onAgreeClick in both states.
     */
    public final void setAgreeEnabled(boolean flag) {
        if (flag) {
            agree.setBackground(getResources().getDrawable(R.drawable.round_button_background_boarder_enable_welcome_screen));
        } else {
            agree.setBackground(getResources().getDrawable(R.drawable.round_button_background_boarder_enable_welcome_screen_disable));
        }
    }

    /**
     * Lets a tap on the row toggle the box, and keeps the agree button's look in step with it.
     */
    public void onCheckClick(View view) {
        checkBox.setChecked(! this.checkBox.isChecked());
        setAgreeEnabled(checkBox.isChecked());
    }


    public void onClickShowTermsAndCondition(View view) {
        startActivity(new Intent(this, ShowTermsAndCondition.class));
    }

    /**
     * Adds for_policy=true, which is the only difference from the other two link handlers.
     */
    public void onPrivacyPolicyClick(View view) {
        Intent intent = new Intent(this, ShowTermsAndCondition.class);
        intent.putExtra("for_policy", true);
        startActivity(intent);
    }

    public void onTosClick(View view) {
        startActivity(new Intent(this, ShowTermsAndCondition.class));
    }

}
