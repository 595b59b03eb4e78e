/*
 * Hosts a word-actions bottom sheet and speaks text through two text-to-speech engines on top of
 * the banner-ad activity. initTts creates both engines and the shared ttsParams map, setupTts
 * reacts to each engine's init status, and the speak helpers write an utterance ID into that map
 * before each call. inflateView, showDialog and createDialog are the path by which every sheet is
 * built and shown. Click handlers read the WordPair or index stored in view tags and either speak,
 * share, copy, or start background work, usually closing the sheet afterwards.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.DictionaryApplication;
import com.solrivo.android.main.ads.admob.BannerAppCompatActivity;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;

import adapter.TextListAdapter;
import ads.AdLoadCallback;
import ads.AdsManager;
import dialog.BottomSheetDialog;
import drawable.BackgroundDrawable;
import interstitial.InterstitialLoader;
import app.dictionary.WordPair;
import request.LoadRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BottomSheetActivity extends BannerAppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Speaks the first text of a pair (the English word or item 0 of the share list) and is
     * recreated when request code 103 returns.
     */
    public TextToSpeech primaryTts;
    /**
     * Speaks the second text (item 1 of the share list), including the tail of a coupled
     * utterance.
     */
    public TextToSpeech secondaryTts;
    /**
     * Single map reused for every utterance, so its utterance ID is overwritten before each speak
     * call; it stays null until initTts runs, and the speech handlers return early while it is
     * null.
     */
    public HashMap<String, String> ttsParams;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Set by showWordShareDialog; the speak handlers read items 0 and 1 from it.
     */
    public TextListAdapter resultAdapter;
    /**
     * Last view passed to createDialog; setVisibilityIfNotEmpty does nothing until it is set.
     */
    public View sheetView;

    /**
     * Null engines are ignored, and any exception from stop or shutdown is only logged, so this
     * can be called repeatedly on the same engine.
     */
    public static void shutdownTts(TextToSpeech tts) {
        try {
            if(tts != null) {
                tts.stop();
                tts.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null engine or a failing speak call both end in the same long toast instead of an
     * exception; QUEUE_FLUSH drops anything still queued on that engine.
     */
    public final void speak(String text, TextToSpeech tts, HashMap<String, String> ttsParams) {
        if(tts == null) {
            DictionaryUtils.showToast(BottomSheetActivity.this, Toast.LENGTH_LONG, "You need to install text to speech engine, Please do it to get this function working properly");
            return;
        }
        try {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, ttsParams);
        } catch (Exception e) {
            DictionaryUtils.showToast(BottomSheetActivity.this, Toast.LENGTH_LONG, "You need to install text to speech engine, Please do it to get this function working properly");
        }
    }

    /** Same as speakCoupled (the overlay's name for it). */
    public final void speak(String text, String next_text) {
        speakCoupled(text, next_text);
    }

    /**
     * The utterance ID carries the follow-up text, for example "couple:cat", only when preference
     * b4 is true and next_text is non-empty; otherwise it is "dead_end", which marks the utterance
     * as having no follow-up.
     */
    public final void speakCoupled(String text, String next_text) {
        if(ttsParams == null) return;
        if(Prefs.getBoolean(this, "b4", false) && next_text != null && !next_text.isEmpty())
            ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "couple:" + next_text);
        else ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");

        speak(text, primaryTts, ttsParams);
    }

    /**
     * Takes an utterance ID in the coupled form and speaks its tail on the secondary engine:
     * "couple:cat" has ":" at index 6, so substring(7) gives "cat". The ID is reset to "dead_end"
     * first, so the second utterance does not chain again.
     */
    public void speakCoupleSuffix(String text) {
        if(text.startsWith("couple")) {
            ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");
            text = text.substring(text.indexOf(":") + 1);
            speak(text, secondaryTts, ttsParams);
        }
    }

    /**
     * Exactly one of the add and remove buttons ends up visible; with no database the view is left
     * as it is.
     */
    public final void setAddRemoveVisibility(View v, boolean show_add_sign) {
        if(DictionaryUtils.getDatabase(BottomSheetActivity.this) == null) return;
        if(show_add_sign) {
            v.findViewById(R.id.add).setVisibility(View.VISIBLE);
            v.findViewById(R.id.remove).setVisibility(View.GONE);
        }
        else {
            v.findViewById(R.id.add).setVisibility(View.GONE);
            v.findViewById(R.id.remove).setVisibility(View.VISIBLE);
        }
    }

    public abstract void setupContent();

    /**
     * Only whitespace counts as empty: " " hides the view and "a" shows it, while a null text
     * leaves the visibility unchanged.
     */
    public final void setVisibilityIfNotEmpty(View view, CharSequence text) {
        if(text == null || sheetView == null) return;
        if(text.toString().trim().isEmpty())
            view.setVisibility(View.GONE);
        else
            view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The primary engine is shut down before it is replaced, so the old instance is released
        // rather than left running alongside the new one.
        if(requestCode == 103) {
            shutdownTts(primaryTts);
            primaryTts = new TextToSpeech(BottomSheetActivity.this, new TtsInitListener(BottomSheetActivity.this, true));
        }
    }

    public void onAdsSupportClick(View view) {
        // Creates the shared AdsManager on first use, checking again inside the lock so two clicks
        // cannot both construct one.
        if(AdsManager.instance == null) {
            synchronized (AdsManager.class) {
                if(AdsManager.instance == null) {
                    AdsManager.instance = new AdsManager(0);
                }
            }
        }
        AdsManager manager = AdsManager.instance;
        LoadRequest request = (LoadRequest) manager.adRequest;
        // An interstitial is requested only when the manager already holds both a request and a
        // load callback; otherwise the click does nothing.
        if(request != null) {
            AdLoadCallback callback = (AdLoadCallback) manager.loadCallback;
            if(callback != null) {
                InterstitialLoader.load(DictionaryApplication.context, "<ADMOB_INTERSTITIAL_AD_UNIT_ID>", request, callback);
            }
        }
    }

    public void onCloseBottomSheet(View view) {
        dismissBottomSheet();
    }

    public void onCopyTextClick(View view) {
        // The label is looked up among the clicked view's siblings, so the button and its label
        // must share one parent ViewGroup.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        TextView textView = viewGroup.findViewById(R.id.label);
        DictionaryUtils.copyToClipboard(BottomSheetActivity.this, textView.getText());
        dismissBottomSheet();
    }

    @Override
    public void onDestroy() {
        // Both engines are released before the superclass teardown, and an exception from that
        // teardown is only logged.
        shutdownTts(primaryTts);
        shutdownTts(secondaryTts);
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onShareItemSpeakClick(View view) {
        View parent = (View) view.getParent();
        // The tag must be an Integer. 0 and 2 speak item 0 on the primary engine and 1 speaks item
        // 1 on the secondary one; only 2 also couples item 1 as the follow-up.
        int index = (int) parent.getTag();

        if(ttsParams == null) return;

        if(index == 2) {
            String next_text;
            // Fewer than two items leaves next_text null instead of aborting the speech.
            try {
                next_text = resultAdapter.items.get(1).toString();
            } catch (Exception e) {
                e.printStackTrace();
                next_text = null;
            }
            ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "couple:" + next_text);
        }
        else ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");

        switch (index) {
            case 0:
            case 2: speak(resultAdapter.items.get(0).toString(), primaryTts, ttsParams);
                break;
            case 1: speak(resultAdapter.items.get(1).toString(), secondaryTts, ttsParams);
        }
    }

    public void onListShareClick(View view) {

        WordPair obj = (WordPair) view.getTag();
        if (obj == null) return;
        // Shared as "english - meaning", for example "cat - x".
        DictionaryUtils.shareText(this, obj.english + " - " + obj.meaning);
    }

    public void onShareTextClick(View view) {
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        TextView textView = viewGroup.findViewById(R.id.label);
        DictionaryUtils.shareText(BottomSheetActivity.this, textView.getText().toString());
        dismissBottomSheet();
    }

    public void onSheetAddToFavoriteClick(View view) {
        WordPair pair = (WordPair) view.getTag();
        // The WordPair tag is set in showWordShareDialog, and the work runs off the main thread.
        new Thread(new ItemActionRunnable(BottomSheetActivity.this, pair, view, 2)).start();
    }

    public void onSheetMicClick(View view) {
        if(ttsParams == null) return;
        // Same coupling rule as speakCoupled, except the follow-up text always comes from item 1
        // of resultAdapter.
        if(Prefs.getBoolean(this, "b4", false)) {
            String next_text;
            try {
                next_text = resultAdapter.items.get(1).toString();
            } catch (Exception e) {
                e.printStackTrace();
                next_text = null;
            }
            ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "couple:" + next_text);
        }
        else ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");

        WordPair pair = null;
        try{
            pair = (WordPair) view.getTag();
        }catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The English word is spoken even when the coupled follow-up is the meaning.
        speak(pair.english, primaryTts, ttsParams);
    }

    public void onSheetRemoveFromFavoriteClick(View view) {
        WordPair pair = (WordPair) view.getTag();
        new Thread(new ItemActionRunnable(BottomSheetActivity.this, pair, view, 1)).start();
    }

    public void onSheetSearchClick(View view) {
        try{
            // The current sheet is closed and the field cleared before showFullScreenDialog builds
            // a new one; a failure to close, such as when no sheet exists, is only logged.
            bottomSheetDialog.closeSheet();
            bottomSheetDialog = null;
        }catch (Exception e) {
            e.printStackTrace();
        }

        WordPair pair = (WordPair) view.getTag();
        showFullScreenDialog(pair);
    }

    /**
     * Returns true only when a showing sheet was dismissed. The field is cleared, so a second call
     * returns false; no sheet, a hidden sheet, or an exception all give false.
     */
    public final boolean dismissBottomSheet() {
        try{
            if(bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
                bottomSheetDialog = null;
            }else return false;
        }catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public final void initTts() {
        // Any existing engines are released first, so calling this again does not leave old
        // instances running.
        shutdownTts(primaryTts);
        shutdownTts(secondaryTts);

        ttsParams = new HashMap<>();
        ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "eng");

        // Each engine gets its own init listener, and the boolean tells the two listeners apart.
        primaryTts = new TextToSpeech(BottomSheetActivity.this, new TtsInitListener(BottomSheetActivity.this, true));
        secondaryTts = new TextToSpeech(BottomSheetActivity.this, new TtsInitListener(BottomSheetActivity.this, false));
    }

    public final void setupTts(int status, TextToSpeech tts) {
        // On success a progress listener is attached, which receives the utterance IDs set by the
        // speak helpers. Any other status launches the engine's data check under request code 101,
        // and a toast is shown when preference a16 is true (its default).
        if (status == TextToSpeech.SUCCESS) {
            if(tts == null) return;
            try{
                tts.setOnUtteranceProgressListener(new SpeechProgressListener2(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                startActivityForResult(installIntent, 101);// check for TTS data
            } catch (Exception e) {
                if(Prefs.getBoolean(this, "a16", true))
                    DictionaryUtils.showToast(BottomSheetActivity.this, Toast.LENGTH_LONG, "Sorry, We could not check text to speech engine");
            }

            if(Prefs.getBoolean(this, "a16", true))
                DictionaryUtils.showToast(BottomSheetActivity.this, Toast.LENGTH_LONG, "Sorry, We could not check text to speech engine");
        }
    }

    public final void createDialog(View view) {
        // sheetView is recorded before the dialog exists, so it is set even if construction below
        // throws.
        sheetView = view;

        bottomSheetDialog = new BottomSheetDialog(this);

        BackgroundDrawable bgd = new BackgroundDrawable();
        view.setBackground(bgd);
        // Pins the sheet window to the bottom edge of the screen.
        bottomSheetDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;

        bottomSheetDialog.setOnDismissListener(new DismissHandler(this, 0));
    }

    public final void showDialog(View view) {
        try{
            // A fresh dialog is built on every call, replacing the bottomSheetDialog field; any
            // failure is only logged and the sheet is simply not shown.
            createDialog(view);
            bottomSheetDialog.setSheetContent(view);
            bottomSheetDialog.show();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final View inflateView(int resId) {
        View view = null;
        try{
            // Inflated with no parent, so the root's layout_ attributes are not applied. The
            // returned view is null only if inflation throws, because showDialog logs its own
            // failures.
            view = LayoutInflater.from(this).inflate(resId, null);
            showDialog(view);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public final void showWordShareDialog(final WordPair pair) {
        if(pair == null) return;
        // With both texts present the list is [english, meaning, "english - meaning"], for example
        // ["cat", "x", "cat - x"]; with only one present it holds just that text.
        List<String> items = new ArrayList<>();
        String english = pair.english, bangla = pair.meaning;
        if(english != null) items.add(english);
        if(bangla != null) items.add(bangla);
        if(english != null && bangla != null) items.add(english + " - " + bangla);

        if(items.size() == 0) {
            DictionaryUtils.showToast(BottomSheetActivity.this, Toast.LENGTH_LONG, "No word to share/copy");
            return;
        }

        View view = inflateView(R.layout.share_dialog_layout);

        // Each action button carries the pair as its tag, which the sheet click handlers read
        // back.
        view.findViewById(R.id.mic).setTag(pair);
        view.findViewById(R.id.add).setTag(pair);
        view.findViewById(R.id.remove).setTag(pair);
        view.findViewById(R.id.search).setTag(pair);

        RecyclerView rv = view.findViewById(R.id.rv);

        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new DividerItemDecoration(BottomSheetActivity.this, DictionaryUtils.getDividerDrawable(BottomSheetActivity.this)));
        // The adapter is also stored in resultAdapter, so the speak handlers can read these items
        // by index.
        rv.setAdapter(resultAdapter = new TextListAdapter(BottomSheetActivity.this, items, R.layout.share_item));

        new Thread(new ItemActionRunnable(BottomSheetActivity.this, pair, view, 0)).start();
    }

    public final boolean speakViewText(View view) {
        String spoken_text;
        try{
            // A view without a tag throws here and falls back to the view's own text below.
            spoken_text = view.getTag().toString();
        }catch (Exception e) {
            e.printStackTrace();
            spoken_text = null;
        }
        try{
            if(spoken_text == null || spoken_text.isEmpty()) spoken_text = ((TextView)view).getText().toString();
            // Speaking is handed to a background task. The method returns false once the thread
            // starts and true if reading the text or starting the thread fails.
            new Thread(new TaskRunnable(0, this, spoken_text)).start();
            return false;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public final void showFullScreenDialog(WordPair pair) {
        View view = inflateView(R.layout.full_screen_recycleview_dialog);

        RecyclerView rv = view.findViewById(R.id.recycler_view);
        // bottomSheetDialog was just set by inflateView, so the full-height setting applies to
        // this new sheet.
        bottomSheetDialog.setSheetHeight(WindowManager.LayoutParams.MATCH_PARENT);

        view.findViewById(R.id.cross_view).setOnClickListener(new com.google.android.gms.ads.internal.overlay.d_2(5, this));

        new Thread(new androidx.appcompat.app.i_2(this, pair, rv, 16, false)).start();
    }
}
