/*
 * Shows the terms and privacy screen. Five text views are filled from string resources formatted
 * with Prefs.appName, and a privacy notice comes from the HTML in policy. On API 26 it inflates an
 * alternate layout and shows that HTML in a TextView with tappable links; on other versions it
 * loads the HTML into a WebView. The "need_to_finish" extra closes the screen at once, and
 * "for_policy" scrolls to the privacy section once the window has focus.
 */
package com.solrivo.android.main.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

public class ShowTermsAndCondition extends AppCompatActivity {

    public TextView privacyPolicy;
    public final String policy = "<p>This app uses StartApp to enable/provide you with a personalized advertising experience. By clicking, 'continue' you agree to share your personal data on StartApp's Network and its Business Partners and agree to the Start app   <a href=\"https://www.startapp.com/policy/privacy-policy/\">privacy policy</a> in order to allow StartApp and its Partners to provide you with relevant ads.</p>";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);

        // This closes before any layout is inflated, so nothing is shown.
        if (getIntent() != null && getIntent().getBooleanExtra("need_to_finish", false)) {
            finish();
            return;
        }
        // If the layout fails to inflate, a toast is shown and the screen closes, so the view
        // lookups below never run on a missing layout.
        try {
            if (Build.VERSION.SDK_INT == 26) {
                setContentView(R.layout.show_terms_and_condtion2);
            } else {
                setContentView(R.layout.show_terms_and_condtion);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DictionaryUtils.showToast(this, Toast.LENGTH_LONG, "Unexpected error occurred, Please try again");
            finish();
            return;
        }

        String str = getString(R.string.terms_condition_description1, Prefs.appName);

        TextView textView;
        textView = (TextView) findViewById(R.id.terms_and_condition1);
        textView.setText(str);

        // Only this second paragraph is uppercased.
        str = getString(R.string.terms_condition_description2, Prefs.appName).toUpperCase();
        textView = (TextView) findViewById(R.id.terms_and_condition2);
        textView.setText(str);

        str = getString(R.string.terms_condition_description3, Prefs.appName);
        textView = (TextView) findViewById(R.id.terms_and_condition3);
        textView.setText(str);


        // These two formats get the app name for both of their placeholders.
        str = getString(R.string.terms_condition_description11, new Object[]{Prefs.appName, Prefs.appName});
        textView = (TextView) findViewById(R.id.terms_and_condition11);
        textView.setText(str);

        str = getString(R.string.terms_condition_description12, new Object[]{Prefs.appName, Prefs.appName});
        textView = (TextView) findViewById(R.id.terms_and_condition12);
        textView.setText(str);

        // getDimension returns pixels, and dividing by density gives density-independent units.
        // For example, 24 px at density 1.5 gives 16. That value is the TextView size (in sp by
        // default) and, cut to an int, the WebView's default font size.
        float size = getResources().getDimension(R.dimen.welcome_text_view_child) / getResources().getDisplayMetrics().density;


        if (Build.VERSION.SDK_INT == 26) {
            privacyPolicy = (TextView) findViewById(R.id.TextViewInsteadOfWebView);
            privacyPolicy.setTextSize(size);

            // LinkMovementMethod lets the link in the HTML be tapped.
            privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
            if (Build.VERSION.SDK_INT >= 24) {
                privacyPolicy.setText(Html.fromHtml(policy, Html.FROM_HTML_MODE_LEGACY));
            } else {
                privacyPolicy.setText(Html.fromHtml(policy));
            }
        } else {
            WebView webView = ((WebView) findViewById(R.id.start_apps_privacy_policy));
            webView.getSettings().setDefaultFontSize((int) size);
            webView.loadData(policy, "text/html", "UTF-8");
        }

        // The two calls sit in separate try blocks, so a failure in the first does not skip the
        // second.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every menu item, including the up arrow, closes the screen.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * This runs on every focus change, so with "for_policy" set the scroll is applied again each
     * time. By the time the window has focus the views have been laid out, so getTop gives a real
     * offset.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (getIntent().getBooleanExtra("for_policy", false)) {

            int y = findViewById(R.id.section_privacy_policy).getTop();
            ((ScrollView) findViewById(R.id.scroller)).setScrollY(y);
        }
    }
}
