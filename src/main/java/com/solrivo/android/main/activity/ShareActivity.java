/*
 * Handles shared or selected text in a mode chosen by the int preference "b42". Mode 1 passes the
 * text straight to shareText2 and closes, and mode 2 looks it up with InstantScanOverlay and
 * closes. Any other value opens the overlay screen, and only 0 also applies a dialog theme picked
 * from the app theme index. In the overlay path, the intent's action and type decide what happens:
 * clipboard checking, reopening the overlay, or showing it with the shared text. onDestroy removes
 * the overlay's root view whenever an overlay was created.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import app.dictionary.WordPair;
import app.dictionary.popup.InstantScanOverlay;

@SuppressWarnings("ALL")
public class ShareActivity extends BottomSheetActivity {

    public InstantScanOverlay shareHelper;

    @SuppressWarnings("Convert2Lambda")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // "b42" defaults to 0. The theme has to be set before super.onCreate to take effect, so it
        // is chosen here.
        final int openActivity = Prefs.getInt(this, 0, "b42");
        if (openActivity == 0) {
            int theme;
            // Indexes 1 to 16 map to dialog styles, and any other index, including 0, falls back
            // to DialogTwitterTheme.
            switch (DictionaryUtils.getThemeIndex(this)) {
                case 1:
                    theme = R.style.DialogFacebookTheme;
                    break;
                case 2:
                    theme = R.style.DialogGooglePlusTheme;
                    break;
                case 3:
                    theme = R.style.DialogAppTheme;
                    break;
                case 4:
                    theme = R.style.DialogThemeIndigo;
                    break;
                case 5:
                    theme = R.style.DialogThemeDeep_Purple;
                    break;
                case 6:
                    theme = R.style.DialogThemeTear;
                    break;
                case 7:
                    theme = R.style.DialogThemeBlue_Gray;
                    break;
                case 8:
                    theme = R.style.DialogThemeWhatsAp;
                    break;
                case 9:
                    theme = R.style.DialogThemeGrammer;
                    break;
                case 10:
                    theme = R.style.DialogThemeSteel;
                    break;
                case 11:
                    theme = R.style.DialogThemeGreen;
                    break;
                case 12:
                    theme = R.style.DialogThemeSweet;
                    break;
                case 13:
                    theme = R.style.DialogBlack_Theme;
                    break;
                case 14:
                    theme = R.style.DialogTeleGram_theme;
                    break;
                case 15:
                    theme = R.style.DialogThemeRedish;
                    break;
                case 16:
                    theme = R.style.DialogThemeClassic;
                    break;
                default:
                    theme = R.style.DialogTwitterTheme;
                    break;
            }
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);

        if (openActivity == 1) {

            DictionaryUtils.shareText2(this, getSharedText());
            finish();
            return;
        }
        try {
            // An action containing "5" runs ShareTask 0 on a worker thread and closes with no
            // overlay. An exception while reading the intent also closes the screen.
            if (getIntent().getAction() != null && (getIntent().getAction().contains("5"))) {
                new Thread(new ShareTask(this, 0)).start();
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        shareHelper = new InstantScanOverlay(this);


        if (openActivity == 2) {

            shareHelper.searchFor(getSharedText());
            finish();
            return;
        }

        // Every path from here on, including clipboard checking and reopening, has ShareTask 1
        // started. setFinishOnTouchOutside then lets a touch outside the window close it.
        new Thread(new ShareTask(this, 1)).start();
        setFinishOnTouchOutside(true);

        try {
            // getType may be null, and then equals throws. That is caught and logged, and the next
            // check runs. The checks go in order: "scanning", an action containing "4",
            // "floating", then "text/plain". The first match returns.
            if (getIntent().getType().equals("scanning")) {
                shareHelper.checkClipboard();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (getIntent().getAction() != null && (getIntent().getAction().contains("4"))) {
                shareHelper.reopenOverlay();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (getIntent().getType().equals("floating")) {
                shareHelper.reopenOverlay();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If nothing matches, for example with a null type and some other action, the overlay
        // object exists but nothing is shown.
        try {
            if (getIntent().getType().equals("text/plain")) {
                shareHelper.showOverlayWithText(getSharedText());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void setupContent() {

    }


    @Override
    public final void onDestroy() {
        // shareHelper is still null after the early exits for mode 1 and action "5", hence the
        // check.
        if (shareHelper != null) shareHelper.removeOverlay(shareHelper.rootView);
        super.onDestroy();
    }

    /**
     * Runs on a worker thread while the overlay opens (ShareTask 1): starts the speech engines
     * that the overlay's speaker button reads with.
     */
    public final void handleShare() {
        initTts();
    }

    /**
     * A non-blank EXTRA_TEXT wins. A single word has punctuation stripped by stripPunctuation2,
     * while longer text is returned unchanged. If EXTRA_TEXT is present but blank, such as "   ",
     * the result is "" and EXTRA_PROCESS_TEXT is never read. If EXTRA_TEXT is absent,
     * EXTRA_PROCESS_TEXT is used, and when that is missing too, toString on null throws and the
     * method returns "".
     */
    public final String getSharedText() {
        String text = null;

        try {
            text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
            if (text != null && !text.trim().equals(""))
                if (DictionaryUtils.isSingleWord(text))
                    return DictionaryUtils.stripPunctuation2(text);
                else return text;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (text == null) {
            try {/*ACTION_PROCESS_TEXT*/
                String t = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT).toString();
                if (DictionaryUtils.isSingleWord(t))
                    t = DictionaryUtils.stripPunctuation2(t);
                return t;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else return "";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result for request code 103 arrives, the shared AppSettings instance reads the
        // preferences again.
        if (requestCode == 103) {
            AppSettings.getInstance(this).loadPreferences(this);
        }
    }

}
