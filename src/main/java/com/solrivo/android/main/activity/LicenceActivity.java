/*
 * Shows a legal notice screen: after the shared theme, fullscreen, keep-screen-on and orientation
 * helpers run, it configures a WebView and fills it with two HTML assets read and joined into one
 * string.
 */
package com.solrivo.android.main.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.io.IOException;
import java.io.InputStream;

public class LicenceActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the activity's views are created with it.
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        DictionaryUtils.updateFullscreen(this);
        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);
        setContentView(R.layout.activity_licence);
        this.webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(true);
        // 15 stays in effect when the integer resource cannot be read, because the catch below is
        // empty.
        int defaultValue = 15;
        try {
            defaultValue = getResources().getInteger(R.integer.default_bangla_text_size_for_list);
        } catch (Exception e) {
        }
        settings.setDefaultFontSize(defaultValue);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationEnabled(false);
        settings.setNeedInitialFocus(false);
        settings.setSaveFormData(false);

        // Load the HTML file from assets
        AssetManager am = getBaseContext().getAssets();

        try {
             // The main notice comes first and the extra file is appended after it, so both render
             // as one page; if either open throws, nothing is loaded and the trace is printed.
             String a =DictionaryUtils.readStream(am.open("fonts/legal_notice.html")) ;

            InputStream in_s = am.open("fonts/legal_notice_extra.html");

            a += DictionaryUtils.readStream(in_s);
            in_s.close();
            // With a null base URL, relative links in the joined HTML resolve against about:blank.
            webView.loadDataWithBaseURL(null,a, "text/html","utf-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
