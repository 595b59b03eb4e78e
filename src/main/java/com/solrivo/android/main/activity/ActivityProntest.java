/*
 * Runs a pronunciation game: the player can hear the current word through text-to-speech, then
 * says it, and the recognizer's ranked guesses are scored against it. setupTabs builds the result
 * list, the recognizer and its animated view, then starts a background word load. The recognizer
 * reports to the progress view, which forwards its events to a SpeechRecognitionListener.
 * processRecognitionResults scores a results Bundle, updates score, combo and health, refills the
 * list and moves to the next word. Screen updates are ProntestUpdater tasks chosen by an integer
 * code. A popup menu saves the word source and word count in preferences.
 */
package com.solrivo.android.main.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.rey.material.widget.CompoundButton;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;

import adapter.VoiceSearchAdapter;
import app.dictionary.WordPair;

import java.util.ArrayList;
import java.util.Iterator;

public class ActivityProntest extends DBhandlerActivity implements PopupMenu.OnMenuItemClickListener {

    public final int baseValue = 1;
    /**
     * Counts consecutive rounds whose top guess matched; every third match resets it and restores
     * one health point.
     */
    public int combo;
    /**
     * Starts at -1 so that the first nextWord call moves to index 0.
     */
    public int currentIndex = -1;
    public View dialogView;
    /**
     * Stays within 0 to 10: combos raise it up to 10, and large penalties lower it, clamped at 0.
     */
    public int health = 10;
    public SpeechRecognizer speechRecognizer;
    public Intent recognizerIntent;
    /**
     * Can go negative, because listening failures, replays of the word and ranked misses all
     * subtract from it.
     */
    public int score = 0;
    public ProntestCountDownTimer countDownTimer;
    /**
     * Holds one WordPair per recognizer guess, paired with its penalty as text, for wordAdapter to
     * display.
     */
    public ArrayList results = new ArrayList();
    /**
     * Added to score only when some guess matched; it is zeroed when none did.
     */
    public int roundPoints;
    public RecognitionProgressView recognitionView;
    public ArrayList words;
    public VoiceSearchAdapter wordAdapter;

    // Scores the recognizer's results against the current word and updates points, combo and life.
    public static void processRecognitionResults(ActivityProntest prontest, Bundle bundle) {
        ArrayList list = prontest.words;
        // With no words there is nothing to compare against, so the method only shows a toast and
        // changes no state.
        if (list != null && list.size() != 0) {
            ArrayList<String> stringArrayList;
            if (bundle != null) {
                stringArrayList = bundle.getStringArrayList("results_recognition");
            } else {
                stringArrayList = null;
            }
            // Reading the current word requires currentIndex to be a valid index, that is,
            // nextWord must have run at least once.
            String expected = ((WordPair) prontest.words.get(prontest.currentIndex)).english.toLowerCase();
            // A null bundle costs 10 points and a missing or empty guess list costs 5; only a
            // non-empty list is scored in detail.
            if (bundle == null) {
                prontest.score -= 10;
            } else if (stringArrayList != null && stringArrayList.size() != 0) {
                prontest.findViewById(R.id.preview).setVisibility(View.VISIBLE);
                // Only the top guess drives the combo: three matching top guesses in a row give
                // one health point, capped at 10, and reset the count, while any miss resets it.
                if (stringArrayList.get(0).equalsIgnoreCase(expected)) {
                    if (++prontest.combo == 3) {
                        prontest.combo = 0;
                        prontest.health = Math.min(prontest.health + 1, 10);
                    }
                } else {
                    prontest.combo = 0;
                }
                prontest.results = new ArrayList<>();
                Iterator<String> iterator = stringArrayList.iterator();
                boolean matched = false;
                int rank = 0;
                int penalty = 0;
                // Guesses are ranked from 1, and each guess before the first match adds rank times
                // 5 to the penalty and is labelled with that amount. The match and every later
                // guess are labelled -0. Against apple, the guesses apple pie, apple, appel give a
                // penalty of 5; five guesses with no match give 5+10+15+20+25 = 75.
                while (iterator.hasNext()) {
                    String candidate = iterator.next();
                    rank++;
                    if (!matched) {
                        matched = candidate.equalsIgnoreCase(expected);
                    }
                    if (!matched) {
                        penalty += rank * 5;
                    }
                    WordPair pair = new WordPair(candidate, matched ? "-0" : "-" + rank * 5);
                    prontest.results.add(pair);
                }
                VoiceSearchAdapter resultAdapter = prontest.wordAdapter;
                resultAdapter.items = prontest.results;
                resultAdapter.notifyDataSetChanged();
                // When nothing matched, the round points are forfeited and the score only loses
                // the penalty.
                if (!matched) {
                    prontest.roundPoints = 0;
                }
                // The preview reads new score = old score + round points - penalty; it is built
                // before score changes so the old value appears in it.
                String calculation = prontest.score + " + " + prontest.roundPoints + " - " + penalty;
                prontest.score = prontest.score + prontest.roundPoints - penalty;
                String preview = prontest.score + " = " + calculation;
                ((TextView) prontest.findViewById(R.id.point_preview)).setText(preview);
                // Each full 50 penalty points cost one health point, so 75 costs 1 and 30 costs
                // none; health never goes below 0.
                int abs = Math.abs(penalty);
                if ((prontest.health -= abs / 50) < 0) {
                    prontest.health = 0;
                }
                ((TextView) prontest.findViewById(R.id.calculation))
                        .setText(prontest.getString(R.string.score_calculation, expected));
                prontest.handler.postDelayed(new ProntestUpdater(prontest, 4), 40000L);
            } else {
                prontest.score -= 5;
            }
            // These steps run for every scored outcome, including the null-bundle and empty-list
            // cases: health and score are redrawn, and code 6 runs only once health has reached 0.
            prontest.findViewById(R.id.life).post(new ProntestUpdater(prontest, 2));
            if (prontest.health <= 0) {
                prontest.runOnUiThread(new ProntestUpdater(prontest, 6));
            }
            prontest.runOnUiThread(new ProntestUpdater(prontest, 5));
            // Any exception from cancelling the timer or stopping the recognizer, such as a null
            // timer, is only logged, so the round still advances.
            try {
                prontest.countDownTimer.cancel();
                prontest.speechRecognizer.stopListening();
            } catch (Exception e) {
                e.printStackTrace();
            }
            prontest.nextWord();
            ((TextView) prontest.findViewById(R.id.combo)).setText("" + prontest.combo);
            prontest.recognitionView.setVisibility(View.GONE);
        } else {
            DictionaryUtils.showToast(prontest, 1, "No word in the list, Please change word source");
        }
    }

    @Override
    public final void handleSearchIntent(Intent intent) {}

    @Override
    public final void onRefreshRequested() {}


    @Override
    public final void setupTabs() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Vertical orientation is the value 1 in LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(1);
        linearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DictionaryUtils.getDivider(this)));
        wordAdapter = new VoiceSearchAdapter();
        recyclerView.setAdapter(wordAdapter);


        // The five colors pair by index with the five maximum bar heights, in dp, used by the
        // recognition animation.
        int[] colors = new int[]{ContextCompat.getColor(this, R.color.color1), ContextCompat.getColor(this, R.color.color2), ContextCompat.getColor(this, R.color.color3), ContextCompat.getColor(this, R.color.color4), ContextCompat.getColor(this, R.color.color5)};
        int[] barMaxHeights = new int[]{20, 24, 18, 23, 16};

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        recognitionView = findViewById(R.id.recognition_view);
        // The recognizer reports to the progress view, which animates its bars and forwards the
        // events to the SpeechRecognitionListener set on the next line.
        speechRecognizer.setRecognitionListener(recognitionView);
        recognitionView.setRecognitionListener(new SpeechRecognitionListener(this, 0));
        recognitionView.setColors(colors);
        recognitionView.setBarMaxHeightsInDp(barMaxHeights);
        // Radius, spacing and idle amplitude are 2dp; the rotation radius is 10dp.
        recognitionView.setCircleRadiusInDp(2);
        recognitionView.setSpacingInDp(2);
        recognitionView.setIdleStateAmplitudeInDp(2);
        recognitionView.setRotationRadiusInDp(10);
        recognitionView.play();

        // Word loading and the code 0 updater each run on a new background thread, so the words
        // may still be loading when setupTabs returns.
        loadWords();
        onViewsInitialized();
        new Thread(new ProntestUpdater(this, 0)).start();

        loadBanner("ca-app-pub-0000000000000000/0000000002");
    }

    @Override
    public final void onWordsChanged() {}

    @Override
    public final void showOptionsDialog(int i) {}

    public final void nextWord() {
        // Wraps back to the first word after the last one: with 3 words, index 2 moves to 0. The
        // code 3 updater then shows the word on the UI thread.
        currentIndex++;
        if (currentIndex >= words.size()) {
            currentIndex = 0;
        }
        runOnUiThread(new ProntestUpdater(this, 3));
    }

    /**
     * Stores the count under key a26, the same key the word-count menu reads, with 20 as its
     * default.
     */
    public final void saveQuestionCount(int i) {
        Prefs.putInt(this, i, "a26");
    }

    /**
     * Expects at least six flags, one per option box of the open dialog; any failure, such as no
     * dialog inflated yet, is logged and leaves the remaining boxes unchanged.
     */
    public final void updateOptionChecks(boolean[] zArr) {
        try {
            ((CompoundButton) dialogView.findViewById(R.id.cb_option1)).setChecked(zArr[0]);
            ((CompoundButton) dialogView.findViewById(R.id.cb_option2)).setChecked(zArr[1]);
            ((CompoundButton) dialogView.findViewById(R.id.cb_option3)).setChecked(zArr[2]);
            ((CompoundButton) dialogView.findViewById(R.id.cb_option4)).setChecked(zArr[3]);
            ((CompoundButton) dialogView.findViewById(R.id.cb_option5)).setChecked(zArr[4]);
            ((CompoundButton) dialogView.findViewById(R.id.cb_option6)).setChecked(zArr[5]);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void showQuestionSourceDialog() {
        dialogView = inflateView(R.layout.mcq_question_source);
        // Key a24 holds the word source as 0 to 3, default 0, matching the first four boxes; any
        // other value leaves every box unchecked.
        switch (Prefs.getInt(this, 0, "a24")) {
            case 0:
                ((CompoundButton) dialogView.findViewById(R.id.cb_option1)).setChecked(true);
                return;
            case 1:
                ((CompoundButton) dialogView.findViewById(R.id.cb_option2)).setChecked(true);
                return;
            case 2:
                ((CompoundButton) dialogView.findViewById(R.id.cb_option3)).setChecked(true);
                return;
            case 3:
                ((CompoundButton) dialogView.findViewById(R.id.cb_option4)).setChecked(true);
                return;
            default:
                return;
        }
    }

    /**
     * Each call starts a new background thread running the code 1 updater, so repeated calls can
     * run at the same time.
     */
    public final void loadWords() {
        new Thread(new ProntestUpdater(this, 1)).start();
    }

    public void onCloseMCQResultBootmSheet(View view) {
        dismissBottomSheet();
    }


    @Override
    public final void onCreate(Bundle bundle) {
        DictionaryUtils.applyTheme(this);
        super.onCreate(bundle);
        DictionaryUtils.updateFullscreen(this);

        setContentView(R.layout.activity_prontest);
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // The recognizer intent asks for free-form English and names this package as the caller;
        // onStartCheckClick passes it on every listen.
        recognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        recognizerIntent.putExtra("calling_package", getPackageName());
        recognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "en");


        DictionaryUtils.keepScreenOn(this);

    }


    @Override
    public void onDestroy() {
        // The recognizer is destroyed only if setupTabs created it, and nulling the field keeps a
        // repeated call from destroying it twice.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.prontest_menu, menu);
        DictionaryUtils.tintMenuIcons(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void onGenerateQuestionAgain(View view) {
        onCloseMCQResultBootmSheet(null);
        loadWords();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Only the source and word-count items are handled here; returning false passes any other
        // item on to default handling.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.question_source) {
            showQuestionSourceDialog();
            return true;
        } else if (itemId != R.id.number_of_question) {
            return false;
        } else {
            dialogView = inflateView(R.layout.mcq_question_number_setting);
            // The saved count, default 20, checks the matching box among 10, 15, 20, 25, 30 and
            // 50; any other stored count leaves all six boxes unchecked.
            int wordCount = Prefs.getInt(this, 20, "a26");
            ((TextView) dialogView.findViewById(R.id.text_number_of_words)).setText("Select Number of Words");
            int[] wordCounts = new int[]{10, 15, 20, 25, 30, 50};
            int[] optionIds = new int[]{R.id.text_view_option1, R.id.text_view_option2, R.id.text_view_option3, R.id.text_view_option4, R.id.text_view_option5, R.id.text_view_option6};
            for (int i = 0; i < 6; i++) {
                ((TextView) dialogView.findViewById(optionIds[i])).setText(wordCounts[i] + " words for Spelling");
            }
            switch (wordCount) {
                case 10:
                    ((CompoundButton) dialogView.findViewById(R.id.cb_option1)).setChecked(true);
                    break;
                case 15:
                    ((CompoundButton) dialogView.findViewById(R.id.cb_option2)).setChecked(true);
                    break;
                case 20:
                    ((CompoundButton) dialogView.findViewById(R.id.cb_option3)).setChecked(true);
                    break;
                case 25:
                    ((CompoundButton) dialogView.findViewById(R.id.cb_option4)).setChecked(true);
                    break;
                case 30:
                    ((CompoundButton) dialogView.findViewById(R.id.cb_option5)).setChecked(true);
                    break;
                case 50:
                    ((CompoundButton) dialogView.findViewById(R.id.cb_option6)).setChecked(true);
                    break;
            }
            return true;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the overflow item opens the popup, anchored to the view with the item's id; any
        // other item, including up, closes the screen.
        if (menuItem.getItemId() == R.id.action_option_menu) {
            showPopup(findViewById(menuItem.getItemId()));
            return true;
        }
        finish();
        return true;
    }

    public void onSettingQuestionSourceRadioButton(View view) {
        // Tags 1 to 4 map to stored sources 0 to 3, so tag 2 saves 1 under a24. A non-numeric tag
        // throws NumberFormatException, and a tag above 4 throws an index exception.
        int parseInt = Integer.parseInt(view.getTag().toString());
        boolean[] zArr = new boolean[4];
        zArr[parseInt - 1] = true;
        updateOptionChecks(zArr);
        Prefs.putInt(this, parseInt - 1, "a24");
    }

    public void onSettingRadioClick(View view) {
        // Tag n, from 1 to 6, checks box n alone and saves the nth count: tag 3 saves 20 words and
        // tag 6 saves 50.
        int parseInt = Integer.parseInt(view.getTag().toString());
        boolean[] zArr = new boolean[6];
        zArr[parseInt - 1] = true;
        updateOptionChecks(zArr);
        switch (parseInt) {
            case 1:
                saveQuestionCount(10);
                return;
            case 2:
                saveQuestionCount(15);
                return;
            case 3:
                saveQuestionCount(20);
                return;
            case 4:
                saveQuestionCount(25);
                return;
            case 5:
                saveQuestionCount(30);
                return;
            case 6:
                saveQuestionCount(50);
                return;
            default:
                return;
        }
    }

    public void onSpeakClick(View view) {
        if (words != null && words.size() != 0) {
            if (recognitionView.getVisibility() == View.VISIBLE) {
                return;
            }
            try {
                // With preference b4 on, the utterance id carries the meaning after couple:;
                // otherwise it is dead_end, which speakCoupleSuffix ignores.
                if (!Prefs.getBoolean(this, "b4", false)) {
                    ttsParams.put("utteranceId", "dead_end");
                } else {
                    ttsParams.put("utteranceId", "couple:" + ((WordPair) words.get(currentIndex)).meaning);
                }
                speak(((WordPair) words.get(currentIndex)).english, primaryTts, ttsParams);
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
            // Each replay costs 20 points, but only after speak returns without throwing; a failed
            // replay returns early at no cost.
            score -= 20;
            runOnUiThread(new ProntestUpdater(this, 5));
            return;
        }
        DictionaryUtils.showToast(this, 1, "No word in the list, Please change word source");
        showQuestionSourceDialog();
    }

    public void onStartCheckClick(View view) {
        if (words == null || words.size() == 0) {
            DictionaryUtils.showToast(this, 1, "No word in the list, Please change word source");
            showQuestionSourceDialog();
            return;
        }
        // Without microphone permission it asks for it, after a toast when a rationale is due;
        // listening starts only when granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(this, "Requires RECORD_AUDIO permission", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        } else {
            speechRecognizer.startListening(recognizerIntent);
            recognitionView.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tap)).setText("Getting Ready..");
            findViewById(R.id.preview).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onHistoryChanged() {}

    @Override
    public final void speakCoupleSuffix(String str) {
        // Unless the value is dead_end, this speaks the meaning view's text with the secondary
        // engine and marks that utterance dead_end, the value that returns early here, so only one
        // follow-up is spoken.
        if (str.equals("dead_end")) {
            return;
        }
        TextView textView = (TextView) findViewById(R.id.meaning);
        ttsParams.put("utteranceId", "dead_end");
        speak(textView.getText().toString(), secondaryTts, ttsParams);
    }


    public void showPopup(View view) {
        PopupMenu createThemedPopup = DictionaryUtils.createThemedPopup(view, this);
        createThemedPopup.setOnMenuItemClickListener(this);
        createThemedPopup.getMenuInflater().inflate(R.menu.spelling_menu, createThemedPopup.getMenu());
        // The popup inflates the spelling menu and drops its question-type and time-frame items;
        // onMenuItemClick handles the source and word-count items.
        createThemedPopup.getMenu().removeItem(R.id.question_type);
        createThemedPopup.getMenu().removeItem(R.id.time_frame);
        createThemedPopup.show();
    }

    /** Draws the life bars once their row is measured, and the score. */
    public final void refreshDisplay() {
        findViewById(R.id.life).post(new ProntestUpdater(this, 2));
        runOnUiThread(new ProntestUpdater(this, 5));
    }
}
