/*
 * Runs a multiple-choice vocabulary quiz over the rows of Prefs.words, in levels of ten questions.
 * Progress lives in preferences: "b67" holds the current level, "b65" the current question index,
 * "b66" a string of '0'/'1' correctness flags for the current level, and "b68" marks the whole
 * quiz as done. onCreate builds a strip of level markers and then shows either the complete screen
 * or whatever refreshScreen picks among the initial, question and complete screens. Option clicks
 * go to checkAnswer, which records a correct answer, fills the answer screen and advances "b65".
 * onBacktoNewQuestion then either moves to the next level or shows another question.
 * questionCount, the size of the current level, bounds every read of the flags string.
 */
package com.solrivo.android.main.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.f_2;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.ads.admob.BannerAppCompatActivity;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import dialog.BottomSheetDialog;
import drawable.BackgroundDrawable;
import theme.ThemeAttributes;

public class QuizActivity extends BannerAppCompatActivity {

    /**
     * 1168 questions make 116 full levels of ten plus a last level of eight.
     */
    private static final int MAX_QUESTIONS = 1168;
    private static final int QUESTIONS_PER_LEVEL = 10;

    public TextView levelQuestionView, option1View, option2View, option3View, option4View,
            answerView, nextQuestionButton, remainingView, titleView, wrongTitleView,
            correctTitleView, detailsView, banglaMeaningView, answerQuestionView,
            initialLevelTitle, resetButton, yesButton, noButton, continueButton,
            initialYesButton, initialNoButton;
    public View questionLayout, answerLayout, initialLayout, completeLayout;
    public RelativeLayout mainLayout;
    public SeekBar progressBar;
    public AppSettings appSettings;
    public BottomSheetDialog bottomSheet;
    public View helpView;
    public TextView[] levelButtons;

    /**
     * Makes the first refreshScreen show the initial screen even in the middle of a level;
     * refreshScreen clears it and onResetClick sets it again.
     */
    public boolean freshStart = true;
    /**
     * Starts at ten and is only ever lowered, by updateProgressMax for the last level, so it must
     * be restored before a reset recomputes it.
     */
    public int questionCount = QUESTIONS_PER_LEVEL;
    public boolean flagged = false;

    // An option may be stored as an index into the word table; it then shows that word's answer.
    public static String resolveText(String text) {
        // The catch covers both a non-numeric string and an index or column outside the table; in
        // every such case the text is shown as given.
        try {
            int index = Integer.parseInt(text);
            String[] row = Prefs.words[index];
            return row[Integer.parseInt(row[5])];
        } catch (Exception e) {
            return text;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it takes effect on the views this activity
        // inflates.
        DictionaryUtils.applyTheme(this);

        // requestWindowFeature has to run before setContentView; any exception here, such as a
        // missing action bar, is ignored so the screen still opens.
        try {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getSupportActionBar().hide();
        } catch (Exception e) {

        }

        super.onCreate(savedInstanceState);
        DictionaryUtils.updateFullscreen(this);
        setContentView(R.layout.activity_quiz);

        appSettings = AppSettings.getInstance(this);

        questionLayout = findViewById(R.id.display_question_layout);
        answerLayout = findViewById(R.id.display_ans_layout);
        initialLayout = findViewById(R.id.display_initial_layout);
        completeLayout = findViewById(R.id.display_complete_layout);
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        progressBar = (SeekBar) findViewById(R.id.seekBar1);

        titleView = (TextView) findViewById(R.id.title);
        levelQuestionView = (TextView) findViewById(R.id.id_level_game_question);
        option1View = (TextView) findViewById(R.id.id_level_game_option_1);
        option2View = (TextView) findViewById(R.id.id_level_game_option_2);
        option3View = (TextView) findViewById(R.id.id_level_game_option_3);
        option4View = (TextView) findViewById(R.id.id_level_game_option_4);

        // The AppSettings sizes are applied as raw pixel values, so they are used as they stand,
        // with no scaling by density.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.searchLevelTextSize);
        levelQuestionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.searchHeaderTextSize);
        option1View.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.searchMoreOrLessTextSize);
        option2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.searchMoreOrLessTextSize);
        option3View.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.searchMoreOrLessTextSize);
        option4View.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.searchMoreOrLessTextSize);

        remainingView = (TextView) findViewById(R.id.remaining_question_to_ans);

        wrongTitleView = (TextView) findViewById(R.id.game_level_ans_wrong_title);
        correctTitleView = (TextView) findViewById(R.id.game_level_ans_title);
        answerView = (TextView) findViewById(R.id.game_level_ans);
        banglaMeaningView = (TextView) findViewById(R.id.game_level_ans_bangla_meaning);
        detailsView = (TextView) findViewById(R.id.game_level_ans_details);
        answerQuestionView = (TextView) findViewById(R.id.id_level_game_ans_question);
        nextQuestionButton = (TextView) findViewById(R.id.nextQuestion);

        wrongTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.searchLevelTextSize);
        correctTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.searchLevelTextSize);
        nextQuestionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.searchLevelTextSize);
        answerQuestionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.searchExampleEnglishTextSize);
        answerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.searchExampleEnglishTextSize);
        banglaMeaningView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.searchExampleEnglishTextSize);
        detailsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.searchMoreOrLessTextSize);

        initialLevelTitle = (TextView) findViewById(R.id.initial_level_title);
        resetButton = (TextView) findViewById(R.id.reset_quiz);
        yesButton = (TextView) findViewById(R.id.yes);
        noButton = (TextView) findViewById(R.id.no);
        continueButton = (TextView) findViewById(R.id.quiz_continue);
        initialYesButton = (TextView) findViewById(R.id.initial_yes);
        initialNoButton = (TextView) findViewById(R.id.initial_no);

        initialLevelTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.gameEndTextSize);
        resetButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.gameEndTextSize);
        yesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.gameEndTextSize);
        noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.gameEndTextSize);
        continueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.gameEndTextSize);
        initialYesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.gameEndTextSize);
        initialNoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.gameEndTextSize);

        remainingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.drawerNewTextSize);

        ViewGroup bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        // Width 0 with weight 1 makes every marker take an equal share of the bottom strip; the
        // same params object is reused for all of them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.leftMargin = 2;
        // 1168 / 10 + 1 gives 117 markers, one per level including the short last level.
        int levelButtonCount = (MAX_QUESTIONS / QUESTIONS_PER_LEVEL) + 1;
        levelButtons = new TextView[levelButtonCount];

        for (int i = 0; i < levelButtonCount; i++) {
            levelButtons[i] = new TextView(this);
            levelButtons[i].setLayoutParams(params);
            levelButtons[i].setBackgroundColor(getResources().
                    getColor(R.color.level_intial_color));
            bottomLayout.addView(levelButtons[i]);
        }

        // With "b68" set the quiz is already complete, so the progress setup is skipped and only
        // the complete screen is shown.
        if (Prefs.getBoolean(this, "b68", false)) {
            showFinalScreen();
        } else {
            updateProgressMax();
            refreshScreen();
        }

        loadBanner("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    // "b66" holds one '0'/'1' flag per question of the current level; '1' means answered correctly.
    public final boolean isUnanswered(int questionIndex) {
        // limit is one past the last index of the current level: level 2 gives 30, so only indexes
        // 20 to 29 can be unanswered.
        int limit = (QUESTIONS_PER_LEVEL + Prefs.getInt(this, 0, "b67") * QUESTIONS_PER_LEVEL);
        if (questionIndex < limit - QUESTIONS_PER_LEVEL
                || questionIndex >= (limit > MAX_QUESTIONS ? MAX_QUESTIONS : limit)) return false;
        // Only the position inside the level is used: question 23 reads flag 3. Indexes before the
        // level's start, or at or past the level's end clamped to MAX_QUESTIONS, count as answered,
        // so callers scanning past the level stop there.
        return Prefs.getString(this, "b66", "00000000000000000000").toCharArray()[questionIndex % QUESTIONS_PER_LEVEL] != '1';
    }

    public final void refreshScreen() {
        // The level counts as answered when none of the first questionCount flags is '0'; the
        // default string of twenty zeros is long enough for any level.
        boolean allAnswered = !Prefs.getString(this, "b66", "00000000000000000000")
                .substring(0, questionCount).contains("0");

        // A finished level or a first refresh takes the initial screen ahead of the other two
        // branches.
        if (allAnswered || freshStart) {
            freshStart = false;
            showInitialScreen();
        } else if (isFinalBatch()) {
            showFinalScreen();
        } else {
            showQuestion();
        }
    }

    public final int countRemaining() {
        String unanswered = Prefs.getString(this, "b66", "00000000000000000000")
                .substring(0, questionCount);
        // The count of '0' flags is found from the change in length after removing them:
        // "1101000000" is 10 long and "111" is 3, so 7 remain.
        return unanswered.length() - unanswered.replace("0", "").length();
    }

    public final void updateProgressMax() {
        // For the last level, 116, levelEnd is 1170, so questionCount drops by 2 to 8, covering
        // questions 1160 to 1167.
        int levelEnd = (Prefs.getInt(this, 0, "b67") + 1) * QUESTIONS_PER_LEVEL;
        if (levelEnd >= MAX_QUESTIONS) {
            questionCount -= (levelEnd - MAX_QUESTIONS);
        }
        // When every flag of the level is '1', the key is removed, so the next read gets the
        // all-zero default and the new level starts with nothing answered.
        if (!Prefs.getString(this, "b66", "00000000000000000000")
                .substring(0, questionCount).contains("0")) {
            Prefs.remove(this, "b66");
        }
        progressBar.setMax(questionCount);
    }

    public final void showInitialScreen() {
        questionLayout.setVisibility(View.INVISIBLE);
        answerLayout.setVisibility(View.INVISIBLE);
        initialLayout.setVisibility(View.VISIBLE);
        completeLayout.setVisibility(View.INVISIBLE);

        TextView levelTitle = (TextView) findViewById(R.id.initial_level_title);
        // The stored level is 0-based and is shown 1-based.
        levelTitle.setText(("You are now on level " + (Prefs.getInt(this, 0, "b67") + 1)) + " of 116");

        int currentLevel = Prefs.getInt(this, 0, "b67");
        // Each level below the current one is marked in the finished colour; the rest keep the
        // colour set in onCreate or onResetClick.
        for (int i = 0; i < currentLevel; i++) {
            levelButtons[i].setBackgroundColor(getResources().
                    getColor(R.color.level_finish_color));
        }
    }

    public final void showQuestion() {
        questionLayout.setVisibility(View.VISIBLE);
        answerLayout.setVisibility(View.INVISIBLE);
        initialLayout.setVisibility(View.INVISIBLE);
        completeLayout.setVisibility(View.INVISIBLE);

        // The search starts at the saved question index, which checkAnswer moves forward after
        // each answer.
        int questionIndex = Prefs.getInt(this, 0, "b65");
        boolean found = false;

        // Only a level with at least one '0' flag is searched; otherwise found stays false and the
        // level advances below.
        boolean hasUnanswered = Prefs.getString(this, "b66", "00000000000000000000")
                .substring(0, questionCount).contains("0");

        if (hasUnanswered) {
            if (!isUnanswered(questionIndex)) {
                int levelStart = Prefs.getInt(this, 0, "b67") * QUESTIONS_PER_LEVEL;
                int levelEnd = levelStart + QUESTIONS_PER_LEVEL;
                if (levelEnd > MAX_QUESTIONS) levelEnd = MAX_QUESTIONS;

                // The first scan runs from the saved index to the level end; setting i to levelEnd
                // + 1 leaves the loop after the following increment. Example: in level 1 with
                // "b65" at 15 and only question 12 unanswered, the scan of 15 to 19 finds nothing
                // and the next scan from 10 finds 12.
                int i = questionIndex;
                while (i < levelEnd) {
                    if (isUnanswered(i)) {
                        questionIndex = i;
                        Prefs.putInt(this, questionIndex, "b65");
                        i = levelEnd + 1;
                        found = true;
                    }
                    i++;
                }

                if (!found) {
                    i = levelStart;
                    while (i < levelEnd) {
                        if (isUnanswered(i)) {
                            questionIndex = i;
                            Prefs.putInt(this, questionIndex, "b65");
                            i = levelEnd + 1;
                            found = true;
                        }
                        i++;
                    }
                }

                if (!found) {
                    i = levelStart;
                    while (i < levelEnd) {
                        if (isUnanswered(i)) {
                            questionIndex = i;
                            Prefs.putInt(this, questionIndex, "b65");
                            i = levelEnd + 1;
                            found = true;
                        }
                        i++;
                    }
                }
            } else {
                found = true;
            }
        }

        if (found) {
            // Column 0 of a row is the prompt and columns 1 to 4 are the options, each of which
            // may itself be a row index that resolveText replaces with that row's answer.
            levelQuestionView.setText(Prefs.words[questionIndex][0]);
            option1View.setText(resolveText(Prefs.words[questionIndex][1]));
            option2View.setText(resolveText(Prefs.words[questionIndex][2]));
            option3View.setText(resolveText(Prefs.words[questionIndex][3]));
            option4View.setText(resolveText(Prefs.words[questionIndex][4]));
            return;
        }

        // No unanswered question was found, so the level is advanced, its size recomputed and the
        // initial screen shown.
        Prefs.putInt(this, Prefs.getInt(this, 0, "b67") + 1, "b67");
        updateProgressMax();
        showInitialScreen();
    }

    public final void showFinalScreen() {
        questionLayout.setVisibility(View.INVISIBLE);
        answerLayout.setVisibility(View.INVISIBLE);
        initialLayout.setVisibility(View.INVISIBLE);

        // The complete screen gets its own 117 markers, all in the finished colour, in a separate
        // strip.
        ViewGroup bottomLayout = (LinearLayout) findViewById(R.id.final_bottom_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.leftMargin = 2;
        int levelButtonCount = (MAX_QUESTIONS / QUESTIONS_PER_LEVEL) + 1;

        for (int i = 0; i < levelButtonCount; i++) {
            TextView btn = new TextView(this);
            btn.setLayoutParams(params);
            btn.setBackgroundColor(getResources().getColor(R.color.level_finish_color));
            bottomLayout.addView(btn);
        }

        completeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * True only when the level is fully answered and it is the last one: level 116 gives 1170 >=
     * 1168, while level 115 gives 1160 and is not the last.
     */
    public final boolean isFinalBatch() {
        boolean allAnswered = !Prefs.getString(this, "b66", "00000000000000000000")
                .substring(0, questionCount).contains("0");
        int nextLevel = Prefs.getInt(this, 0, "b67");
        return allAnswered && (nextLevel + 1) * QUESTIONS_PER_LEVEL >= MAX_QUESTIONS;
    }

    public final void checkAnswer(int selectedOption) {
        int questionIndex = Prefs.getInt(this, 0, "b65");
        String[] question = Prefs.words[questionIndex];
        // Column 5 holds the number of the correct option, which is also the column of the answer
        // text.
        int correctOption = Integer.parseInt(question[5]);

        if (correctOption == selectedOption) {
            correctTitleView.setVisibility(View.VISIBLE);
            wrongTitleView.setVisibility(View.INVISIBLE);
            String answered = Prefs.getString(this, "b66", "00000000000000000000");
            // The flag position is the index within the level: question 23 sets character 3,
            // turning "0000000000" into "0001000000". A wrong answer leaves the flag at '0', so
            // the question comes back later in the level.
            int pos = questionIndex % QUESTIONS_PER_LEVEL;
            Prefs.putString(this, "b66", answered.substring(0, pos) + "1" + answered.substring(pos + 1));
        } else {
            correctTitleView.setVisibility(View.INVISIBLE);
            wrongTitleView.setVisibility(View.VISIBLE);
        }

        answerQuestionView.setText(question[0]);
        answerView.setText(question[Integer.parseInt(question[5])]);

        String word = question[0];
        String details = DictionaryUtils.findWordDetails(DictionaryUtils.openDatabase(this), word);

        // With no details found the view is hidden but keeps its space.
        if (details == null) {
            detailsView.setVisibility(View.INVISIBLE);
        } else {
            detailsView.setVisibility(View.VISIBLE);
            detailsView.setText("Details: " + details);
        }

        // The message covers three cases: none left, exactly one, and any other count.
        int remaining = countRemaining();
        String remainingText;
        if (remaining == 0) {
            remainingText = "Congratulation you have completed this level";
        } else if (remaining == 1) {
            remainingText = "One more question remaining";
        } else {
            remainingText = remaining + " questions remaining to complete this level";
        }
        remainingView.setText(remainingText);

        String meaning = DictionaryUtils.findMeaningForWord(DictionaryUtils.openDatabase(this), question[0]);

        // With no meaning found the view is collapsed to zero height; otherwise setMaxHeight lifts
        // the cap that setHeight(0) may have left from an earlier question.
        if (meaning == null) {
            banglaMeaningView.setHeight(0);
        } else {
            banglaMeaningView.setMaxHeight(Integer.MAX_VALUE);
            banglaMeaningView.setText("Meaning: " + meaning);
        }

        // Progress is the number of correct answers in the level: with 7 flags still '0' out of 10
        // it shows 3.
        progressBar.setProgress(questionCount - countRemaining());
        // The index advances even after a wrong answer; once it passes the level end, isUnanswered
        // reports false there and showQuestion goes back to the level start.
        Prefs.putInt(this, questionIndex + 1, "b65");

        // The answer screen appears under a flip animation of the main layout, with the second
        // animation handed to the listener.
        View main = mainLayout;
        Animation out = AnimationUtils.loadAnimation(main.getContext(), R.anim.flip1);
        Animation in = AnimationUtils.loadAnimation(main.getContext(), R.anim.flip2);
        out.setAnimationListener(new f_2(this, main, in));
        main.startAnimation(out);
    }

    @Override
    public final void onDestroy() {
        // A level finished when the activity closes is saved as progress: either the whole quiz is
        // marked complete or the next launch starts at the next level.
        boolean allAnswered = !Prefs.getString(this, "b66", "00000000000000000000")
                .substring(0, questionCount).contains("0");
        if (allAnswered) {
            if (isFinalBatch()) {
                Prefs.putBoolean(this, "b68", true);
            } else {
                Prefs.putInt(this, Prefs.getInt(this, 0, "b67") + 1, "b67");
            }
        }
        super.onDestroy();
    }

    public void onNoClick(View v) {
        finish();
    }

    public void onYesClick(View v) {
        showQuestion();
    }

    public void onResetClick(View v) {
        // With all four keys removed, later reads fall back to their defaults: level 0, question
        // 0, all flags '0' and not complete.
        Prefs.remove(this, "b67");
        Prefs.remove(this, "b65");
        Prefs.remove(this, "b66");
        Prefs.remove(this, "b68");
        // questionCount is restored first because updateProgressMax only ever lowers it.
        questionCount = QUESTIONS_PER_LEVEL;
        updateProgressMax();

        int levelButtonCount = (MAX_QUESTIONS / QUESTIONS_PER_LEVEL) + 1;
        for (int i = 0; i < levelButtonCount; i++) {
            levelButtons[i].setBackgroundColor(getResources().
                    getColor(R.color.level_intial_color));
        }

        // freshStart makes the refresh open on the initial screen for level 1.
        freshStart = true;
        refreshScreen();
    }

    public void onViewClick(View v) {
    }

    public void onBacktoNewQuestion(View v) {
        boolean hasUnanswered = Prefs.getString(this, "b66", "00000000000000000000")
                .substring(0, questionCount).contains("0");

        if (!hasUnanswered) {
            if (isFinalBatch()) {
                Prefs.putBoolean(this, "b68", true);
                showFinalScreen();
            } else {
                // The level is raised first and the new value read back, so level 3 becomes 4 and
                // "b65" is set to 40, its first question.
                Prefs.putInt(this, Prefs.getInt(this, 0, "b67") + 1, "b67");
                Prefs.putInt(this, Prefs.getInt(this, 0, "b67") * QUESTIONS_PER_LEVEL, "b65");
                updateProgressMax();
                showInitialScreen();
            }
        } else {
            // Questions remain in the level, so refreshScreen picks the next one.
            refreshScreen();
        }

        View main = mainLayout;
        Animation out = AnimationUtils.loadAnimation(main.getContext(), R.anim.flip1);
        Animation in = AnimationUtils.loadAnimation(main.getContext(), R.anim.flip2);
        out.setAnimationListener(new f_2(this, main, in));
        main.startAnimation(out);
    }

    public void onCloseBottomSheet(View v) {
        try {
            if (bottomSheet != null) {
                // The field is cleared after dismissing so a second close does nothing.
                bottomSheet.dismiss();
                bottomSheet = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onShowInfoClick(View v) {
        bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setLayoutSize(-2);
        View contentView = LayoutInflater.from(this).inflate(R.layout.quiz_help, null);
        BackgroundDrawable bgDrawable = new BackgroundDrawable();
        int bgColor = ThemeAttributes.backgroundColor;
        contentView.setBackground(bgDrawable);
        // The sheet sits at the bottom of the window, lifted by a margin of 48 dp converted to
        // pixels.
        bottomSheet.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        bottomSheet.getWindow().getAttributes().verticalMargin = DictionaryUtils.dpToPx(getResources(), 48);
        bottomSheet.setSheetContent(contentView);
        bottomSheet.show();
        // Keeps the inflated help content so it can be reached after the sheet is shown.
        helpView = contentView;
    }

    public void onLevelGameOptionClick(View v) {
        try {
            // The option number comes from the view's tag; a missing or non-numeric tag throws,
            // and the exception is caught and printed, so the click does nothing.
            String tag = v.getTag().toString();
            int option = Integer.parseInt(tag);
            checkAnswer(option);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
