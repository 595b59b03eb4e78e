/*
 * Runs a timed multiple-choice quiz. onCreate wires a RecyclerView to an McqAdapter and calls
 * generateQuestions, which clears the list and hands building to an McqSetLoader on a new thread.
 * Option taps carry "position:index" view tags and toggle Token.selected inside the adapter's
 * Selection items, and showResult later scores those flags against each Selection's correct
 * indices. Source, count, type and result-mode settings are kept in Prefs under short keys and
 * edited in bottom sheets from showSheet. A java.util.Timer running DelayedTask is cancelled
 * whenever a sheet opens or the activity pauses, and is restarted from onResume.
 */
package com.solrivo.android.main.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d_2;

import com.bddroid.android.somali.R;
import com.rey.material.widget.CompoundButton;
import com.rey.material.widget.ProgressView;
import com.solrivo.android.main.ads.admob.BannerAppCompatActivity;
import com.solrivo.android.main.fab.FloatingActionButton;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;

import adapter.McqAdapter;
import ads.AdHelper;
import database.DatabaseHelper;
import dialog.BottomSheetDialog;
import drawable.BackgroundDrawable;
import app.dictionary.Selection;
import app.dictionary.StandardDistributor;
import app.dictionary.ItemDistributor;
import app.dictionary.Token;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MCQActivity extends BannerAppCompatActivity implements PopupMenu.OnMenuItemClickListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public static final int DEFAULT_MODE = 0;
     private static final int state_INITIAL = 1;
    /**
     * Set back to state_INITIAL by generateQuestions; while it holds that value, onSettingOption
     * and onShowResultClick return without doing anything.
     */
    public int state = state_INITIAL;
    public ProgressView progressView;
    public TextView timeRemainingView, generatingQuestionView, marksView, headerTimeView, titleView;
    public AppSettings settings;

    /**
     * A StandardDistributor computes how many questions of each checked type would be produced,
     * and the counts are written into soughtView. soughtView must therefore already hold the
     * type-setting sheet. A total of zero only shows a warning and does not re-check any box.
     */
    public final void updateTypeCounts() {
        ItemDistributor wordSets = new StandardDistributor(this);
        setCountText(wordSets.primaryCount, R.id.text_1);
        setCountText(wordSets.secondaryCount, R.id.text_2);
        setCountText(wordSets.tertiaryCount, R.id.text_3);
        setCountText(wordSets.remainderCount, R.id.text_4);
        if (wordSets.total() == 0)
            DictionaryUtils.showToast(this, 1, "At least one question type should be checked to generate questions");
    }

    /**
     * Flips the checkbox inside the clicked row instead of reading the click's own state. It then
     * stores the new value under the given key and recounts, so the per-type numbers follow the
     * change at once.
     */
    public final void toggleOption(View view, int resId, String preferenceKey) {
        CompoundButton c = ((CompoundButton) view.findViewById(resId));
        boolean isChecked = !c.isChecked();
        c.setChecked(isChecked);
        Prefs.setBoolean(this, preferenceKey, isChecked);
        updateTypeCounts();
    }

    /**
     * Each of these four handlers pairs one checkbox with its key; a12 to a15 are the keys
     * showQuestionTypeSettings reads, where only a12 defaults to true.
     */
    public void onQuestionTypeMeaning(View view) {
        toggleOption(view, R.id.cb_option1, "a12");
    }

    public void onQuestionTypeSynonym(View view) {
        toggleOption(view, R.id.cb_option2, "a13");
    }

    public void onQuestionTypeAntonym(View view) {
        toggleOption(view, R.id.cb_option3, "a14");
    }

    public void onQuestionTypeGrammar(View view) {
        toggleOption(view, R.id.cb_option4, "a15");
    }

    /**
     * A zero count hides the label instead of showing 0; count+"" turns the int into its decimal
     * text.
     */
    public final void setCountText(int count, int id) {
        TextView textView = (TextView) soughtView.findViewById(id);
        if (count == 0)
            textView.setVisibility(View.GONE);
        else {
           textView.setVisibility(View.VISIBLE);
            textView.setText(count+"");
        }
    }

    /**
     * The tag holds a 1-based option that is stored 0-based under k107. For example, tag "4"
     * checks the fourth box and saves 3. Only four flags are passed, so setQuestionCheckboxes sets
     * four boxes, and its read of states[4] throws into its catch.
     */
    public void onSettingQuestionSourceRadioButton(View view) {
        int option = Integer.parseInt(view.getTag().toString());
        boolean[] states = new boolean[4];
        states[option - 1] = true;
        setQuestionCheckboxes(states);
        // Prefs.setInt takes the value before the key, while Prefs.getInt takes the default before
        // the key.
        Prefs.setInt(this,option - 1,"k107");
    }

    /**
     * Toggles one option: tag "3:1" flips token 1 of item 3. In instant-result mode (showIcons),
     * when containsSelected is true the Selection goes to recordWrongAnswer with a newly opened
     * database. The row is refreshed at position + 1, one past its index in items.
     */
    public void alterRadio(View view) {
        String[] parts = view.getTag().toString().split(":");
        McqAdapter adapter = mcqAdapter;
        int position = Integer.parseInt(parts[0]);
        int optionIndex = Integer.parseInt(parts[1]);
        Selection selection = (Selection) adapter.items.get(position);
        List options = selection.tokens;
        if (options == null) {
            throw new RuntimeException("option is null, please set option");
        }
        ((Token) options.get(optionIndex)).selected ^= true;
        if (adapter.showIcons && ((Selection) adapter.items.get(position)).containsSelected()) {
            DictionaryUtils.recordWrongAnswer(selection, DictionaryUtils.openDatabase(McqAdapter.context));
        }
        adapter.notifyItemChanged(position + 1);
    }

    /**
     * Rejects the tap when the item's containsSelected already reports true, or when answers are
     * being shown after time ran out; otherwise it forwards to alterRadio. Because of the first
     * check, a choice cannot be undone by tapping again once containsSelected holds.
     */
    public void onOptionClick(View view) {
        String[] parts = view.getTag().toString().split(":");
        McqAdapter adapter = mcqAdapter;
        int position = Integer.parseInt(parts[0]);
        if (((Selection) adapter.items.get(position)).containsSelected()) {
            DictionaryUtils.showToast(this, 1, "Already a wrong answer selected");
            return;
        }
        McqAdapter currentAdapter = mcqAdapter;
        if (currentAdapter != null && currentAdapter.showAnswers) {
            DictionaryUtils.showToast(this, 1, "Sorry, your time is finished");
            return;
        }
        alterRadio(view);
    }

    @Override
    public final void onRefresh() {
        // Pull-to-refresh runs McqSetLoader in mode 1 directly on the UI thread, while
        // generateQuestions starts mode 0 on a new thread.
        runOnUiThread(new McqSetLoader(this, 1));
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        int i = menuItem.getItemId();
        if (i == R.id.instant_result) {
            Prefs.setBoolean(this,"a8",false);
            mcqAdapter.showIcons = false;
            mcqAdapter.notifyDataSetChanged();
            return true;
        } else if (i == R.id.completion) {
            Prefs.setBoolean(this,"a8",true);
            mcqAdapter.showIcons = true;
            mcqAdapter.notifyDataSetChanged();
            return true;
        } else if (i == R.id.question_source) {
            soughtView = showSheet(R.layout.mcq_question_source);
            // The MCQ reads k107 0 as the log view words and 3 as the whole dictionary (getQuestions).
            ((TextView) soughtView.findViewById(R.id.text_view_option1)).setText(R.string.dm_src_log);
            ((TextView) soughtView.findViewById(R.id.text_view_option4)).setText(R.string.dm_src_all);
            // Opening a settings sheet stops the countdown; nothing in this method restarts it.
            cancelTimer();
            // Stored values 0 to 3 check the matching box; any other value leaves every box
            // unchecked.
            switch (Prefs.getInt(this, 0,"k107")) {
                case 0:
                    ((CompoundButton) soughtView.findViewById(R.id.cb_option1)).setChecked(true);
                    break;
                case 1:
                    ((CompoundButton) soughtView.findViewById(R.id.cb_option2)).setChecked(true);
                    break;
                case 2:
                    ((CompoundButton) soughtView.findViewById(R.id.cb_option3)).setChecked(true);
                    break;
                case 3:
                    ((CompoundButton) soughtView.findViewById(R.id.cb_option4)).setChecked(true);
                    break;
            }
            return true;
        } else if (i == R.id.number_of_question) {
            soughtView = showSheet(R.layout.mcq_question_number_setting);
            cancelTimer();
            // k51 holds the question count itself, defaulting to 20. Only 10, 15, 20, 25, 30 and
            // 50 map to a box, the same values onSettingRadioClick saves.
            switch (Prefs.getInt(this, 20, "k51")) {
                case 10:
                    ((CompoundButton) soughtView.findViewById(R.id.cb_option1)).setChecked(true);
                    break;
                case 15:
                    ((CompoundButton) soughtView.findViewById(R.id.cb_option2)).setChecked(true);
                    break;
                case 20:
                    ((CompoundButton) soughtView.findViewById(R.id.cb_option3)).setChecked(true);
                    break;
                case 25:
                    ((CompoundButton) soughtView.findViewById(R.id.cb_option4)).setChecked(true);
                    break;
                case 30:
                    ((CompoundButton) soughtView.findViewById(R.id.cb_option5)).setChecked(true);
                    break;
                case 50:
                    ((CompoundButton) soughtView.findViewById(R.id.cb_option6)).setChecked(true);
                    break;
            }
            return true;
        } else if (i == R.id.question_type) {
            showQuestionTypeSettings();
            return true;
        } else if (i == R.id.create_shortcut) {
            // Shortcut id 1 must match the id passed to removeShortcut and hasDynamicShortcut, or
            // the menu would offer the wrong item.
            DictionaryUtils.addDynamicShortcut(this, "MCQ Test", 2131230986, MCQActivity.class, 1);
            Prefs.setBoolean(this, "b70", false);
            return true;
        } else if (i == R.id.remove_shortcut) {
            DictionaryUtils.removeShortcut(this, MCQActivity.class, 1);
            Prefs.setBoolean(this, "b70", true);
            return true;
        }else
            return false;
    }

    public final void saveQuestionCount(int numb) {
        Prefs.setInt(this,numb,"k51");

    }

    /**
     * Maps tags 1 to 6 onto counts 10, 15, 20, 25, 30 and 50; for example, tag "5" checks the
     * fifth box and saves 30 under k51. A tag outside 1 to 6 throws at states[value - 1] before
     * anything is saved.
     */
    public void onSettingRadioClick(View view) {
        int value = Integer.parseInt(view.getTag().toString());
        boolean[] states = new boolean[6];
        states[value - 1] = true;
        setQuestionCheckboxes(states);
        switch (value) {
            case 1:
                saveQuestionCount(10);
                break;
            case 2:
                saveQuestionCount(15);
                break;
            case 3:
                saveQuestionCount(20);
                break;
            case 4:
                saveQuestionCount(25);
                break;
            case 5:
                saveQuestionCount(30);
                break;
            case 6:
                saveQuestionCount(50);
                break;
        }

    }

    /**
     * Sets boxes one to six in order. The catch ends the update at the first failure, either from
     * a short array or from a sheet lacking that box, and boxes already set keep their new state.
     */
    public final void setQuestionCheckboxes(boolean[] states) {
        try {
            ((CompoundButton) soughtView.findViewById(R.id.cb_option1)).setChecked(states[0]);
            ((CompoundButton) soughtView.findViewById(R.id.cb_option2)).setChecked(states[1]);
            ((CompoundButton) soughtView.findViewById(R.id.cb_option3)).setChecked(states[2]);
            ((CompoundButton) soughtView.findViewById(R.id.cb_option4)).setChecked(states[3]);
            ((CompoundButton) soughtView.findViewById(R.id.cb_option5)).setChecked(states[4]);
            ((CompoundButton) soughtView.findViewById(R.id.cb_option6)).setChecked(states[5]);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }



    /**
     * Builds the menu fresh on every open. Only the result-mode item that switches away from the
     * current a8 value is left visible. Below Android O both shortcut items are dropped; otherwise
     * only the one that fits hasDynamicShortcut remains.
     */
    public void showPopup(View view) {
        PopupMenu popup = DictionaryUtils.createThemedPopup(view, this);
        popup.setOnMenuItemClickListener(this);
        popup.getMenuInflater().inflate(R.menu.mcq_menu, popup.getMenu());
        boolean showResult = Prefs.getBoolean(this, "a8", true);
        if (showResult) {
            popup.getMenu().findItem(R.id.completion).setVisible(false);
        } else {
            popup.getMenu().findItem(R.id.instant_result).setVisible(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasShortcut = DictionaryUtils.hasDynamicShortcut(this, 1);
            if (hasShortcut) {
                popup.getMenu().removeItem(R.id.create_shortcut);
            } else {
                popup.getMenu().removeItem(R.id.remove_shortcut);
            }
        }else {
            popup.getMenu().removeItem(R.id.create_shortcut);
            popup.getMenu().removeItem(R.id.remove_shortcut);
        }

        popup.show();
    } // end of functiom showPopup

    /**
     * At most one Timer is kept: startTimer and onResume call cancelTimer before a new one is
     * made.
     */
    public Timer timer;
    /**
     * Seconds used so far, read by onShowResultClick; onGenerateQuestionAgain sets it to -1.
     */
    public int elapsedSeconds;

    /**
     * The menu cannot open while state is state_INITIAL, that is, during question generation.
     */
    public void onSettingOption(final View view) {
        switch (state) {
            case state_INITIAL:
                return;
            default:
                showPopup(view);
        }
    }

    /**
     * Old items are cleared and the adapter notified before the loader thread starts, so the list
     * stays empty during generation. Resetting state and showAnswers locks out settings and
     * results until generation moves state on.
     */
    public final void generateQuestions() {
        McqAdapter mcqAdapter = this.mcqAdapter;
        if (mcqAdapter.items != null)
            mcqAdapter.items.clear();
        mcqAdapter.notifyDataSetChanged();
        generatingQuestionView.setText("Generating Questions ....");
        timeRemainingView.setVisibility(View.GONE);
        state = state_INITIAL;
        this.mcqAdapter.showAnswers = false;
        this.progressView.setVisibility(View.VISIBLE);
        this.progressView.start();
        new Thread(new McqSetLoader(this, 0)).start();
    }

    /**
     * super.onBackPressed is never called, so Back does not close the screen. Instead the timer
     * stops, any open sheet is dismissed, and the result layout appears with only mcq_linear4
     * visible as an exit prompt.
     */
    @Override
    public final void onBackPressed() {
        cancelTimer();
        try {
            if (bottomSheet != null) {
                bottomSheet.dismiss();
                bottomSheet = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        resultView = showSheet(R.layout.mcq_result_layout);
        resultView.findViewById(R.id.linear0).setVisibility(View.GONE);
        resultView.findViewById(R.id.mcq_linear1).setVisibility(View.GONE);
        resultView.findViewById(R.id.mcq_linear2).setVisibility(View.GONE);
        resultView.findViewById(R.id.mcq_linear3).setVisibility(View.GONE);
        resultView.findViewById(R.id.mcq_linear4).setVisibility(View.VISIBLE);
        ((TextView) resultView.findViewById(R.id.tv_time_remaining)).setText("Do you want to Exit?");
    }

    /**
     * Remaining time is durationMinutes * 60 - elapsedSeconds; for example, 10 minutes with 125
     * seconds used leaves 475. The formatted text is split at ':', and its first and second parts
     * go to formatMinutes and formatSeconds.
     */
    public void onShowResultClick(final View view) {
        switch (state) {
            case state_INITIAL:
                return;
            default:
                cancelTimer();
                try {
                    if (bottomSheet != null) {
                        bottomSheet.dismiss();
                        bottomSheet = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                resultView = showSheet(R.layout.mcq_result_layout);
                final McqAdapter mcqAdapter = this.mcqAdapter;
                boolean timesUp = mcqAdapter != null && mcqAdapter.showAnswers;
                if (timesUp)
                    showResult(durationMinutes, elapsedSeconds, "Your time is finished");
                else {
                    final String s = DictionaryUtils.formatDuration(durationMinutes * 60 - elapsedSeconds);
                    final String[] times = s.split(":");
                    showResult(durationMinutes, elapsedSeconds, "You have " + DictionaryUtils.formatMinutes(times[0]) + " and " + DictionaryUtils.formatSeconds(times[1]));
                }
        }
    }

    /**
     * Returns at once if resultView was cleared, as onCloseMCQResultBootmSheet does. The first
     * argument is printed after "Total question was".
     */
    public final void showResult(int questions, int tempTime, String finalScoreTotalTime) {
        if (resultView == null)
            return;
        ((TextView) resultView.findViewById(R.id.tv_time_remaining)).setText(finalScoreTotalTime);
        String s = "Total question was " + questions;
        ((TextView) resultView.findViewById(R.id.tv_number_of_question)).setText(s);
        final TextView scoreTV = (TextView) resultView.findViewById(R.id.tv_score);

        s = "Your score is ";
        int score = 0;
        List<Selection> new_list = mcqAdapter.items;

        // An item scores only when exactly its correct options are selected. The inner loop walks
        // options 0 to 3 while k steps through indices, so indices must be ascending and below 4,
        // and there must be at least four tokens. With indices {1, 3}, selecting options 1 and 3
        // scores. Also selecting 0, or leaving out 3, does not score.
        for (int i = 0; i < new_list.size(); i++) {
            final List<Token> options = new_list.get(i).tokens;
            boolean rightAnswer = true;
            final int[] correctIndices = new_list.get(i).indices;
            for (int j = 0, k = 0; j < 4; j++) {
                if ((k < correctIndices.length && correctIndices[k] == j)) {
                    if (!options.get(j).selected) {
                        rightAnswer = false;
                        break;
                    }
                    ++k;
                } else if (options.get(j).selected) {
                    rightAnswer = false;
                    break;
                }
            }

            if (rightAnswer)
                ++score;
        }
        s += score;
        // tempTime is then split into whole minutes and leftover seconds; for example, 125 gives 2
        // and 125 - 120 = 5.
        scoreTV.setText(s);
        ((TextView) resultView.findViewById(R.id.tv_final_score_total_time)).setText("You take "
                + DictionaryUtils.formatMinutes("" + tempTime / 60) + " and "
                + DictionaryUtils.formatSeconds("" + (tempTime - (tempTime / 60) * 60)));
    }

    /**
     * Clearing resultView turns any later showResult call into a no-op until a new result sheet is
     * shown.
     */
    public void onCloseMCQResultBootmSheet(View view) {
        try {
            if (bottomSheet != null) {
                bottomSheet.dismiss();
                bottomSheet = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        resultView = null;
    }

    /**
     * Calling it twice is harmless because a null timer is skipped. Nulling the field lets
     * startTimer build a fresh Timer, since a cancelled Timer cannot schedule again.
     */
    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * soughtView holds the current settings sheet, used by setCountText and setQuestionCheckboxes;
     * resultView holds the result sheet used by showResult.
     */
    public View resultView, soughtView;

    public BottomSheetDialog bottomSheet;

    /**
     * Each call builds a new dialog and overwrites bottomSheet, so callers that must close the old
     * one dismiss it first. The dismiss listener nulls the field, keeping the bottomSheet != null
     * checks elsewhere accurate. The inflated view is returned even if showing fails, so callers
     * can still fill it.
     */
    public final View showSheet(int resId) {
        bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(resId, null);
        view.setBackground(new BackgroundDrawable());
        bottomSheet.getWindow().getAttributes().gravity = Gravity.TOP;
        bottomSheet.getWindow().getAttributes().verticalMargin = DictionaryUtils.dpToPx(getResources(), 48);

        bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bottomSheet = null;
            }
        });
        try {
            bottomSheet.setSheetContentView(view);
            bottomSheet.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public void onFinishActivity(View view) {
        cancelTimer();
        try {
            // The interstitial call is wrapped so a failure there never stops finish() from
            // running; onClickFinish does the same.
            AdHelper.INSTANCE.showInterstitial();
        } catch (Exception e) {

            e.printStackTrace();

        }
        finish();
    }

    public void showAns(View v) {
        // With showAnswers true, onOptionClick rejects further taps and onShowResultClick reports
        // that time is finished.
        mcqAdapter.showAnswers = true;
        onCloseMCQResultBootmSheet(null);
        cancelTimer();
        timeRemainingView.setText("00:00");
    }

    public void onClickFinish(View v) {
        onCloseMCQResultBootmSheet(null);
        try {
            AdHelper.INSTANCE.showInterstitial();
        } catch (Exception e) {

            e.printStackTrace();

        }
        finish();
    }

    public void onGenerateQuestionAgain(View view) {
        generateQuestions();
        mcqAdapter.showAnswers = false;
        onCloseMCQResultBootmSheet(null);
        // generateQuestions has already reset showAnswers; elapsedSeconds is set to -1 for the
        // next run.
        elapsedSeconds = -1;
    }


    /**
     * Reads the four type flags with the same defaults the toggle handlers rely on, and the count
     * from k51 with default 20. soughtView is assigned first because updateTypeCounts writes into
     * it.
     */
    public final void showQuestionTypeSettings() {
        soughtView = showSheet(R.layout.mcq_type_setting);
        cancelTimer();

        ((TextView) soughtView.findViewById(R.id.numb_questions))
                .setText(Prefs.getInt(this, 20,"k51") + " questions");

        ((CompoundButton) soughtView.findViewById(R.id.cb_option1)).setChecked(Prefs.getBoolean(this, "a12",true));
        ((CompoundButton) soughtView.findViewById(R.id.cb_option2)).setChecked(Prefs.getBoolean(this, "a13",false));
        ((CompoundButton) soughtView.findViewById(R.id.cb_option3)).setChecked(Prefs.getBoolean(this, "a14",false));
        ((CompoundButton) soughtView.findViewById(R.id.cb_option4)).setChecked(Prefs.getBoolean(this, "a15",false));
        updateTypeCounts();
    }

    /**
     * A timer starts only when the adapter reports more than one item. It runs DelayedTask once a
     * second after a one-second delay.
     */
    public final void startTimer() {
        try {
            McqAdapter adapter = this.mcqAdapter;
            boolean timerNeeded = adapter != null && adapter.getItemCount() > 1;
            if (!timerNeeded)
                return;
            cancelTimer();
            timer = new Timer();
            timer.schedule(new DelayedTask(3, this), 1000, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        cancelTimer();
    }

    /**
     * Pausing stops the countdown and resuming restarts it, so time does not advance while the
     * screen is hidden.
     */
    @Override
    public final void onResume() {
        super.onResume();
        cancelTimer();
        startTimer();
    }

    @Override
    public final void onDestroy() {
        // The timer thread is stopped before teardown so DelayedTask no longer runs against the
        // destroyed activity.
        cancelTimer();
        super.onDestroy();
    }

    public DatabaseHelper db;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, and the no-title feature is requested before
        // setContentView, as Android requires. Both window calls are wrapped because the request
        // may be refused or the action bar may be null.
        DictionaryUtils.applyTheme(this);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getSupportActionBar().hide();
        } catch (Exception ignored) {

        }
        super.onCreate(savedInstanceState);
        DictionaryUtils.updateFullscreen(this);
        setContentView(R.layout.activity_for_mcq);
        settings = AppSettings.getInstance(this);
        DictionaryUtils.keepScreenOn(this);
        // This database handle is the one handed to the adapter below.
        this.db = DictionaryUtils.openDatabase(this);

        final View view = findViewById(R.id.all_item);
        timeRemainingView = (TextView) view.findViewById(R.id.tv_time_remaining);
        generatingQuestionView = (TextView) view.findViewById(R.id.tv_generatingQuestion);
        marksView = (TextView) view.findViewById(R.id.marks);
        headerTimeView = (TextView) view.findViewById(R.id.header_time);
        titleView = (TextView) view.findViewById(R.id.mcq_title);
        // AppSettings sizes are applied as raw pixels (COMPLEX_UNIT_PX), not scaled sp.
        timeRemainingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.searchMoreOrLessTextSize);
        generatingQuestionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.searchMoreOrLessTextSize);
        marksView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.searchExampleEnglishTextSize);
        headerTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.searchExampleEnglishTextSize);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.searchLevelTextSize);
        final RecyclerView listView = (RecyclerView) view.findViewById(R.id.listview);
        progressView = (ProgressView) view.findViewById(R.id.mcq_circular_progrees);
        listView.setLayoutManager(new WrapContentLinearLayoutManager(RecyclerView.VERTICAL));
        listView.setHasFixedSize(true);
        FloatingActionButton mScrollUp = (FloatingActionButton) view.findViewById(R.id.fab);
        mScrollUp.setShown(false);
        (new Handler(Looper.getMainLooper())).postDelayed(new TaskRunnable(13, this, mScrollUp), 300);
        listView.addOnScrollListener(new ScrollListener(1, mScrollUp));
        final d_2 decoration = new d_2(listView);
        decoration.b = ((ViewGroup) findViewById(R.id.all_item)).findViewById(R.id.header);
        decoration.c = ((Context) decoration.d).getResources().getDimensionPixelSize(R.dimen.min_height_header);
        decoration.e = new HeaderCallback(1);
        decoration.c();
        DatabaseHelper database = db;
        // context and settings are static on McqAdapter, so every adapter instance shares them.
        // showIcons is set true first and then replaced by the a8 preference, which also defaults
        // to true.
        McqAdapter adapter = new McqAdapter();
        adapter.showIcons = true;
        McqAdapter.context = this;
        adapter.db = database;
        McqAdapter.settings = AppSettings.getInstance(this);
        adapter.items = new ArrayList<>();
        adapter.showIcons = Prefs.getBoolean(this, "a8", true);
        // mcqAdapter must be assigned before generateQuestions runs, because generateQuestions
        // reads it.
        mcqAdapter = adapter;
        listView.setAdapter(adapter);

        generateQuestions();
        loadBanner("ca-app-pub-0000000000000000/0000000000");
    }

    public McqAdapter mcqAdapter;
    public int questionCount;
    /**
     * Quiz length in minutes; onShowResultClick converts it to seconds for the remaining-time
     * text.
     */
    public int durationMinutes;
}
