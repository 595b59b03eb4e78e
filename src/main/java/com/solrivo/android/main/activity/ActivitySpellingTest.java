/*
 * Runs a timed spelling game: each word in wordList shows its first string as the question, and
 * its second string, the answer, is scrambled into letter tiles beside a row of empty cells, one
 * per letter. onStartClick hides the start screen and starts a background thread; loadNextQuestion
 * builds both boards and startTimer schedules a task every 100 ms. onAnswerChecked stops the
 * timer, reveals and scores the answer and advances currentIndex, and onNextQuestionClick loads
 * the next word until showLevelFinished shows the totals. A popup menu opens settings panels kept
 * in currentDialogView, whose handlers write to Prefs, and SpellingTestDialogBuilder sends
 * date-range dialog results back here.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.rey.material.app.SimpleDialog;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.view.CircleCountView;

import ads.AdHelper;
import callback.ActivityCallback;
import com.rey.material.app.DialogFragment;
import app.dictionary.ItemDistributor;
import app.dictionary.TimedDistributor;

import androidx.appcompat.widget.PopupMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

public class ActivitySpellingTest extends DBhandlerActivity implements PopupMenu.OnMenuItemClickListener,ActivityCallback{
    /**
     * Game state shared by the question, scoring and timer methods; currentIndex points into
     * wordList and is only moved forward by onAnswerChecked, and attemptCount and streak are
     * cleared for each new question.
     */
    public int attemptCount=0,currentIndex=0,timeLimit=0,score=0,correctCount=0,wrongCount=0,streak=0;
    public final int numberOfQuestions=20;
    /**
     * Word pairs for the current round; the field is final, so rounds refill this same list rather
     * than replacing it, and every index check compares currentIndex against its size.
     */
    public final ArrayList<StringPair> wordList =new ArrayList<>();
    public ProgressBar progressBar;
    public TextView
        correctCountView,
            startGameView,
            bonusView,
            wrongCountView,
            questionText,
            answerView,
            totalScoreView,
            nextQuestionView;
    /**
     * The one running question timer; each place that stops it also sets it to null, so a later
     * cancel or restart never touches a dead Timer.
     */
    public Timer timer;
    public ImageView rightArrowView;
    /**
     * currentDialogView holds whichever settings panel the menu opened last, and the checkbox and
     * count helpers look their views up in it, so they only work after a panel is open.
     */
    public View bottomBar,currentDialogView;
    /** The content of the custom date-range dialog (kind 7), read when it is confirmed. */
    public View dialogView;
    /**
     * One empty cell per letter of the current answer, rebuilt by loadNextQuestion.
     */
    public  TextView[] answerCells;
    public LinearLayout questionBoard,
        answerBoard,
        levelFinishLayout;
    /**
     * Read once in onCreate and used to pick the light or dark background for the answer cells.
     */
    public boolean lightTheme;

    @Override
    public void onRefreshRequested() {
    }

    @Override
    public void handleSearchIntent(Intent intent) {
    }

    @Override
    public void onWordsChanged() {
    }

    @Override
    public void onHistoryChanged() {
    }

    @Override
    public void resumeGame() {
        // Restarting the timer is all that resuming needs, because the question on screen is left
        // as it was when the timer was stopped.
        startTimer();
    }

    public void onCancelClick(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        // Stops the repeating task so it does not keep firing after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle instanceState) {
        // The theme is applied before super.onCreate so that views inflated afterwards use it.
        DictionaryUtils.applyTheme(this);
        super.onCreate(instanceState);
        lightTheme=DictionaryUtils.isDayMode(this);
        // getSupportActionBar can return null when the theme has no action bar, so the hide is
        // guarded and any failure only printed.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_spelling);
    }

    @Override
    public void setupTabs() {
        answerBoard = (LinearLayout) findViewById(R.id.board);
        questionBoard = (LinearLayout) findViewById(R.id.question_board);
        questionText = (TextView) findViewById(R.id.tv_question);
        levelFinishLayout = (LinearLayout) findViewById(R.id.level_finis_layout);
        totalScoreView = (TextView) findViewById(R.id.totalScore);
        TextView levelView = (TextView) findViewById(R.id.level);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        answerView = (TextView) findViewById(R.id.tv_answer);
        nextQuestionView = (TextView) findViewById(R.id.nextQuestion);
        rightArrowView = (ImageView) findViewById(R.id.right_arrow);
        bottomBar = findViewById(R.id.bottom_bar);
        startGameView = (TextView) findViewById(R.id.tv_start_game);
        bonusView = (TextView) findViewById(R.id.tv_bonus);
        correctCountView = (TextView) findViewById(R.id.number_of_correct_ans);
        wrongCountView = (TextView) findViewById(R.id.number_of_wrong_answer);
        // resetScore writes to the score views, so it must run after the lookups above have filled
        // them.
        loadBanner("ca-app-pub-0000000000000000/0000000000");
        resetScore();
        onViewsInitialized();
    }
    public void onAnsClick(View view)
    {
        // The utterance id given to the speech engine depends on the "b4" preference; when it is
        // set, the id carries the question text after "couple:".
        if (!Prefs.getBoolean(this, "b4", false)) {
            ttsParams.put("utteranceId", "dead_end");
        }else{
            ttsParams.put("utteranceId", "couple:"+questionText.getText().toString());
        }
        // Speaks the text of the view that was tapped, so one handler serves every answer view.
        speak(((TextView) view).getText().toString(), primaryTts, ttsParams);
    }

    public void onNextLevelClick(View v) {
        levelFinishLayout.setVisibility(View.GONE);
        // Clears the counters and returns to the start button, ready for a new round.
        resetScore();
        startGameView.setVisibility(View.VISIBLE);
    }

    public void onNextQuestionClick(View v) {
        // Hides the answer and greys out the bottom bar before moving on; when no words remain,
        // only this reset happens.
        resetAnswerState();
        if (currentIndex < wordList.size()) {
            loadNextQuestion();
            startTimer();
        }

    }

    public void resetAnswerState() {
        answerView.setVisibility(View.GONE);
        // Greyed text and arrow plus a disabled, unclickable bar mark that the next-question
        // button cannot be used until onAnswerChecked turns them green and enables it.
        nextQuestionView.setTextColor(getResources().getColor(R.color.black50PercentColor));
        DictionaryUtils.setImageTint(this, rightArrowView,R.color.black50PercentColor);
        bottomBar.setEnabled(false);
        bottomBar.setClickable(false);
    }

    public void resetScore() {
        currentIndex = 0;
        attemptCount = 0;
        correctCount = 0;
        wrongCount = 0;
        score = 0;
        totalScoreView.setText("0");
        correctCountView.setText("" + correctCount);
        wrongCountView.setText("0");
    }

    public void onStartClick(View view) {
        findViewById(R.id.initial_screen).setVisibility(View.GONE);
        // The round's setup runs on a separate thread, off the UI thread.
        new Thread(new androidx.activity.e_2(22,this)).start();
    }

    public void loadNextQuestion() {
        // Each new question starts with no attempts recorded and the streak cleared.
        attemptCount = 0;
        ArrayList<StringPair> localWordList = wordList;
        streak = 0;
        // Does nothing when currentIndex has passed the end of the list, so currentWord's
        // finished-screen branch is not reached from here.
        if (localWordList != null) {
            if (currentIndex < localWordList.size()) {
                String questionString= localWordList.get(currentIndex).first;
                questionText.setText(questionString);
                // The time allowed grows with the answer length at 4000 ms per letter: a
                // five-letter word gets 20000 ms, while the bar itself always runs from 0 to 100.
                timeLimit = currentWord().length()*4000;
                progressBar.setMax(100);
                progressBar.setProgress(0);
                String word = currentWord();
                answerCells=new TextView[word.length()];
                answerBoard.removeAllViews();
                // Width 0 with weight 1 gives every cell an equal share of the board's width,
                // however many letters the word has.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER_VERTICAL;
                lp.weight=1;
                int pad = 2;
                lp.setMargins(pad, pad / 2, pad, pad / 2);
                for (int i = 0; i < word.length(); i++) {
                    answerCells[i] = new TextView(this);
                    answerCells[i].setLayoutParams(lp);
                    if(lightTheme) {
                        answerCells[i].setBackground(getResources().getDrawable(R.drawable.spelling_test_char_background));
                    }else{
                        answerCells[i].setBackground(getResources().getDrawable(R.drawable.spelling_test_char_background_black));
                    }
                    answerCells[i].setText("");
                    answerCells[i].setGravity(Gravity.CENTER);
                    answerCells[i].setTextSize(getResources().getInteger(R.integer.spelling_answer_board_text));
                    answerCells[i].setMinWidth(40);
                    answerBoard.addView(answerCells[i]);
                }
                // The answer's letter positions 0 to length-1 are shuffled, and tiles are made in
                // that order, so each letter appears once as a tile in scrambled order; a repeated
                // letter gives repeated tiles.
                String reference = currentWord();
                int Max = reference.length();
                questionBoard.removeAllViews();
                ArrayList<Integer> arrayList = new ArrayList<>();
                for (int j = 0; j < Max; j++) {
                    arrayList.add(j);
                }
                Collections.shuffle(arrayList);
                int i = 0;
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Four rows of up to four tiles each, so at most sixteen letters are placed; i
                // counts the tiles used so far across all rows, so rows after the letters run out
                // are added empty.
                for (int k = 0; k < 4; k++) {
                    LinearLayout linearLayout = new LinearLayout(this);
                    linearLayout.setLayoutParams(lp1);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    for (int j = 0; j < 4; j++) {
                        if (i < currentWord().length()) {
                            char ansChar = reference.charAt(arrayList.get(i));
                            CircleCountView anotherCount = (CircleCountView) LayoutInflater.from(this).inflate(R.layout.circular_text, null);
                            // The letter is set straight on the view's text field, so invalidate
                            // is needed to make it redraw with the new letter.
                            anotherCount.text = "" + ansChar;
                            anotherCount.invalidate();
                            linearLayout.addView(anotherCount);
                            i++;
                            anotherCount.setOnClickListener(new com.google.android.gms.ads.internal.overlay.d_2(4,this));
                        }
                    }
                    questionBoard.addView(linearLayout);
                }//end of circularTextViewLoop
            }
        }
    }

    public void saveNumberOfWords(int value) {
        // Stores the chosen round size under "a25", the key the number-of-words panel reads back
        // with a default of 20.
        Prefs.putInt(this, value, "a25");
    }

    public void toggleOption(View view,final int id,final String key) {
        CompoundButton so = (com.rey.material.widget.CompoundButton) view.findViewById(id);
        // The stored box is flipped by hand and the new state saved, so the tap works wherever it
        // lands on the row, and the word counts are then refreshed to match the new choice.
        boolean checked=!so.isChecked();
        so.setChecked(checked);
        Prefs.putBoolean(this,key,checked);
        refreshWordTypeCounts();
    }

    public void onQuestionTypeAntonym(View view) {
        toggleOption(view,R.id.cb_option3,"a23");
    }

    public void onQuestionTypeSynonym(View view) {
        toggleOption(view,R.id.cb_option2,"a22");
    }

    public void onQuestionTypeMeaning(View view) {
        toggleOption(view,R.id.cb_option1,"a21");
    }

    public void setOptionChecks(boolean[] options){
        // Checks or clears all six boxes of the open panel in order from options; the first
        // failure is printed and the remaining boxes are left as they were.
        int[] keys = {R.id.cb_option1, R.id.cb_option2, R.id.cb_option3,R.id.cb_option4,R.id.cb_option5,R.id.cb_option6};
        try {
            for (int i = 0; i < keys.length; i++) {
                com.rey.material.widget.CompoundButton comp = (com.rey.material.widget.CompoundButton) currentDialogView.findViewById(keys[i]);
                comp.setChecked(options[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSettingOption(View view) {
    	showPopup(view);
    }
    public void onSettingQuestionSourceRadioButton(View view) {
        // The tapped view's tag is a 1-based option number; for tag "2", the second box is checked
        // and 1 is stored under "a20", the 0-based value that onMenuItemClick reads to restore the
        // choice.
        int value= Integer.parseInt(view.getTag().toString());
        boolean[] checks=new boolean[4];
        checks[value-1]=true;
        setOptionChecks(checks);
        Prefs.putInt(this, value-1, "a20");
    }
    public void onSettingRadioClick(View view) {
        // Tags 1 to 6 map to round sizes of 10, 15, 20, 25, 30 and 50 words; for example, tag "4"
        // checks the fourth box and saves 25, and any other tag saves nothing.
        int value= Integer.parseInt(view.getTag().toString());
        boolean[] checks=new boolean[6];
        checks[value-1]=true;
        setOptionChecks(checks);
        switch (value) {
            case 1:
                saveNumberOfWords(10);
                break;
            case 2:
                saveNumberOfWords(15);
                break;
            case 3:
                saveNumberOfWords(20);
                break;
            case 4:
                saveNumberOfWords(25);
                break;
            case 5:
                saveNumberOfWords(30);
                break;
            case 6:
                saveNumberOfWords(50);
                break;
        }
    }

    public void onGenerateQuestionAgain(View view){
        // Closes the result sheet, clears the score and starts a fresh round; onStartClick does
        // not use its view, so passing null is fine.
        onCloseMCQResultBootmSheet(null);
        resetScore();
        onStartClick(null);
    }

    public void setAnimation(View view){
        // Clearing first lets the shake start again even while an earlier one is still running.
        view.clearAnimation();
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        view.startAnimation(shake);
    }

    public void onCloseMCQResultBootmSheet(View view){dismissBottomSheet();}

    public void onAnswerChecked(){
        // Stopping the timer first ensures the task cannot report the same question again while it
        // is being scored.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        answerView.setVisibility(View.VISIBLE);
        nextQuestionView.setTextColor(getResources().getColor(R.color.right_ans));
        DictionaryUtils.setImageTint(this, rightArrowView,R.color.right_ans);
        bottomBar.setEnabled(true);
        bottomBar.setClickable(true);
        try {
            AdHelper adHelper = AdHelper.instance;
            // reload at most once every two minutes
            if (System.currentTimeMillis() - adHelper.lastLoadTime >= 120000L) {
                adHelper.reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reveals the correct spelling whatever the outcome.
        answerView.setText(currentWord());
        // A question counts as wrong, costing one point, when fewer attempts were recorded than
        // the answer has letters; for a five-letter word with three attempts, score drops by one
        // and wrongCount rises by one.
        if(currentWord().length()>attemptCount) {
            score--;
            wrongCount++;
            wrongCountView.setText(""+wrongCount);
            totalScoreView.setText(""+score);
        }
        // Moving past the last word ends the round here instead of waiting for the next-question
        // tap.
        currentIndex++;
        if (currentIndex >= wordList.size()) {
            showLevelFinished();
        }
    }

    public void showPopup(View v) {
        // The timer is paused while the menu is open so time does not run out during settings
        // changes.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        PopupMenu popup = DictionaryUtils.createThemedPopup(v, this);
        popup.setOnMenuItemClickListener(this);
        // Closing the menu resumes a question that is still being answered.
        popup.setOnDismissListener(menu -> {
            if (currentIndex < wordList.size() && answerView.getVisibility() != View.VISIBLE) resumeGame();
        });
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.spelling_menu, popup.getMenu());
        try {
            // A failure to show the menu is only printed.
            popup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.time_frame:
                showOptionsDialog(6);
                return true;
            case R.id.question_source:
                // Each panel replaces currentDialogView, and its checkboxes are set from Prefs so
                // the panel opens showing the saved choice.
                currentDialogView = inflateView(R.layout.mcq_question_source);
                TextView tv=(TextView) currentDialogView.findViewById(R.id.text_source);
                tv.setText(" Word Source");
                // "a20" holds a 0-based source index that defaults to 0; a value outside 0 to 3
                // leaves every box clear.
                switch (Prefs.getInt(this, 0, "a20")) {
                    case 0:
                    	((com.rey.material.widget.CompoundButton) currentDialogView.findViewById(R.id.cb_option1)).setChecked(true);
                        break;
                    case 1:
                    	((com.rey.material.widget.CompoundButton) currentDialogView.findViewById(R.id.cb_option2)).setChecked(true);
                        break;
                    case 2:
                        ((com.rey.material.widget.CompoundButton) currentDialogView.findViewById(R.id.cb_option3)).setChecked(true);
                        break;
                    case 3:
                        ((com.rey.material.widget.CompoundButton) currentDialogView.findViewById(R.id.cb_option4)).setChecked(true);
                        break;
                }
                return true;
            case R.id.question_type:
                    currentDialogView = inflateView(R.layout.mcq_type_setting);
                    tv=(TextView)currentDialogView.findViewById(R.id.numb_questions);
                    // The panel shows the saved round size and the saved word types; meaning
                    // defaults to on and synonym and antonym to off.
                    tv.setText(Prefs.getInt(this, 20, "a25")+" words");
                    tv=(TextView)currentDialogView.findViewById(R.id.text_type);
                    tv.setText("Word Type");
                    //reflect the default value on setting panel
                    ((com.rey.material.widget.CompoundButton) currentDialogView.findViewById(R.id.cb_option1)).setChecked(Prefs.getBoolean(this, "a21", true));
                    ((com.rey.material.widget.CompoundButton) currentDialogView.findViewById(R.id.cb_option2)).setChecked(Prefs.getBoolean(this, "a22", false));
                    ((com.rey.material.widget.CompoundButton) currentDialogView.findViewById(R.id.cb_option3)).setChecked(Prefs.getBoolean(this, "a23", false));
                currentDialogView.findViewById(R.id.layout_only_gramer).setVisibility(View.GONE);
                // Fills the per-type word counts into the panel just built, which showCount needs
                // currentDialogView for.
                refreshWordTypeCounts();
                return true;
            case R.id.number_of_question:
                currentDialogView = inflateView(R.layout.mcq_question_number_setting);
                int num = Prefs.getInt(this, 20, "a25");
                tv=(TextView)currentDialogView.findViewById(R.id.text_number_of_words);
                tv.setText("Select Number of Words");
                int[] options = {10,15,20,25,30,50};
                int[] ids = {R.id.text_view_option1, R.id.text_view_option2, R.id.text_view_option3,R.id.text_view_option4,R.id.text_view_option5, R.id.text_view_option6};
                for (int i = 0; i < options.length; i++) {
                	 tv = (TextView) currentDialogView.findViewById(ids[i]);
                    tv.setText(options[i] + " words for Spelling");
                }
                // Only the six listed sizes have a matching box, so any other stored value opens
                // the panel with none checked.
                switch (num) {
                    case 10:
                    	((com.rey.material.widget.CompoundButton) currentDialogView.findViewById(R.id.cb_option1)).setChecked(true);
                        break;
                    case 15:
                    	((com.rey.material.widget.CompoundButton) currentDialogView.findViewById(R.id.cb_option2)).setChecked(true);
                        break;
                    case 20:
                        ((com.rey.material.widget.CompoundButton) currentDialogView.findViewById(R.id.cb_option3)).setChecked(true);
                        break;
                    case 25:
                        ((com.rey.material.widget.CompoundButton) currentDialogView.findViewById(R.id.cb_option4)).setChecked(true);
                        break;
                    case 30:
                        ((com.rey.material.widget.CompoundButton) currentDialogView.findViewById(R.id.cb_option5)).setChecked(true);
                        break;
                    case 50:
                        ((com.rey.material.widget.CompoundButton) currentDialogView.findViewById(R.id.cb_option6)).setChecked(true);
                        break;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void showOptionsDialog(int id) {
        SpellingTestDialogBuilder builder = new SpellingTestDialogBuilder(this, DictionaryUtils.isDayMode(this) ? R.style.SimpleDialogLight : R.style.SimpleDialog, id);
        // The ids below are only handled when handleCommonDialog did not take this id; either way
        // the builder is shown as a dialog.
        if(!handleCommonDialog(id, builder)) {
            switch (id) {
                case 6:
                    try {
                        // Kind 6 is a single-choice list of date range labels, preselected from
                        // the index stored under "b62", which defaults to 0.
                        int num = Prefs.getInt(this, 0, "b62");
                        builder.items(DictionaryUtils.getDateRangeLabels(), num);
                        builder.title("Select date range");
                        builder.positiveAction("OK");
                        builder.negativeAction("CANCEL");
                    } catch (Exception e) {
                        DictionaryUtils.showToast(this, 1, "Please try again");
                    }
                    break;
                case 7:
                    builder.title("Select date range-(From & To)");
                    builder.positiveAction("OK");
                    builder.negativeAction("CANCEL");
                    // The custom view goes both to the builder, which sets it as the dialog
                    // content, and to dialogView, where the builder reads the two date pickers on
                    // OK.
                    builder.q = dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_date_reange, null);
                    break;
            }
        }
        DialogFragment dialog = DialogFragment.newInstance(builder);
        try {
            dialog.show(getSupportFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshWordTypeCounts() {
        // A new TimedDistributor supplies the word counts for each type, and each one is shown in
        // the open panel; a zero total means no word type is selected and a toast asks for one.
        ItemDistributor itemDistributor=new TimedDistributor(this);
        showCount(itemDistributor.secondaryCount,R.id.text_2);
        showCount(itemDistributor.tertiaryCount,R.id.text_3);
        showCount(itemDistributor.primaryCount,R.id.text_1);
        if(itemDistributor.total()==0) {
            DictionaryUtils.showToast(this, 1, "At least one word type should be checked to generate word list");
        }
    }

    public void showCount(int count, int id){
        TextView view;
        view = (TextView) currentDialogView.findViewById(id);
        // A type with no words has its count hidden instead of showing "0".
        if (count == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText("" + count);
        }
    }

    public void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The repeating task first runs 10 ms after scheduling and then every 100 ms until the
        // timer is cancelled.
        timer.schedule(new DelayedTask(0,this), 10, 100);
    }

    public String currentWord(){
        String word;
        // When the index is past the end, this shows the finished screen as a side effect and
        // returns an empty string; loadNextQuestion and onAnswerChecked both reach this method.
        if(currentIndex >=wordList.size()){
            showLevelFinished();
            word="";
        }else {
            word= wordList.get(currentIndex).second;
        }
        return word;
    }

    public void showLevelFinished() {
        // Shows the result panel, clears both boards and the question, and fills in the correct
        // count, the number of words in the list and the final score.
        levelFinishLayout.setVisibility(View.VISIBLE);
        resetAnswerState();
        answerBoard.removeAllViews();
        questionBoard.removeAllViews();
        TextView tv_correct = (TextView) findViewById(R.id.tv_correct);
        tv_correct.setText("Correct Ans: " + correctCount);
        TextView tv_total = (TextView) findViewById(R.id.tv_total);
        tv_total.setText("Total Words: " + wordList.size());
        TextView tv_point = (TextView) findViewById(R.id.tv_point);
        tv_point.setText("Total Points: " + score);
        questionText.setText("");
    }
}
