/*
 * Shows and edits the app's background-feature settings: it inflates one layout, scales its labels
 * to the pixel text sizes held in AppSettings, and sets the checkboxes, radio groups, slider and
 * sections from Prefs in setupViews. The on...Selected methods and saveAndCheckSwitch write a
 * choice to Prefs and then update the matching views, so each group's preference key is shared
 * between its setup read and its write. The inflated rootView is kept in a field and reused when
 * the view is recreated, which is why onDestroyView detaches it from its old parent. An intent
 * extra can request extra work once the scroller has been laid out.
 */
package app.dictionary.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.rey.material.widget.Slider;
import com.solrivo.android.main.activity.ActionListener;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.activity.TaskRunnable;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import adapter.WordOfDayAdapter2;

public class BackgroundFeaturesFragment extends androidx.fragment.app.Fragment {

    /**
     * Holds 6 until onCreateView passes it through DictionaryUtils.dpToPx, after which it holds
     * the converted value.
     */
    public int optionMode;
    /**
     * Holds 1 until onCreateView passes it through DictionaryUtils.dpToPx, after which it holds
     * the converted value.
     */
    public int optionCount;
    /**
     * Loaded in setupViews from R.anim.show and null until then, so setSectionVisible may only be
     * asked to animate after setupViews has run.
     */
    public Animation showAnimation;
    /**
     * Shared by every animated hide; setSectionVisible sets a new listener on it for each call, so
     * only the view from the latest call is attached to it.
     */
    public Animation hideAnimation;
    /**
     * Inflated once and reused: onCreateView returns it unchanged when it is non-null, and most
     * lookups in this class search under it.
     */
    public View rootView;
    /**
     * Fetched in onCreate, which the fragment lifecycle runs before onCreateView, so it is already
     * set when the labels are sized.
     */
    public AppSettings textSizes;
    public WordOfDayAdapter2 settings;

    public BackgroundFeaturesFragment() {
        new PointF();
        optionMode = 6;
        optionCount = 1;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textSizes = AppSettings.getInstance(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((ActivitySettings) getActivity()).backgroundFragment = this;
        // Registration happens before the cache check, so the activity points at this fragment
        // again on every view request, including when the cached view is returned.
        if (rootView != null) {
            return rootView;
        }

        // Runs only on the first successful creation, because the cached path returns above;
        // converting again would scale an already converted value.
        optionMode = DictionaryUtils.dpToPx(getResources(), optionMode);
        optionCount = DictionaryUtils.dpToPx(getResources(), optionCount);
        // If inflation throws, null is returned and rootView stays null, so the next onCreateView
        // tries to inflate again.
        try {
            rootView = inflater.inflate(R.layout.background_features_fragment, container, false);
        } catch (Exception e) {
            return null;
        }

        // setupViews must run after rootView is assigned, since its lookups go through rootView;
        // it also loads the show and hide animations.
        setupViews();

        //set text size
        TextView backgroundFeatures = (TextView) rootView.findViewById(R.id.background_feature_title);
        // Sizes come from AppSettings already in pixels, hence COMPLEX_UNIT_PX; headings use
        // settingTitleTextSize, while option rows and hints use settingDescriptionTextSize.
        backgroundFeatures.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);

        // Each of these ids must exist in the layout: a null from findViewById would throw on
        // setTextSize, unlike setCheckBoxFromPref, which skips missing views.
        TextView keepAppRunning = (TextView) rootView.findViewById(R.id.keep_running_app_by_notification);
        TextView keepAppRunningHint = (TextView) rootView.findViewById(R.id.keep_running_hint);
        TextView showFloatingIcon = (TextView) rootView.findViewById(R.id.show_floating_icon);
        TextView floatingAutoOption = (TextView) rootView.findViewById(R.id.floatingexpandable_top7);
        keepAppRunning.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        keepAppRunningHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        showFloatingIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        floatingAutoOption.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);

        TextView openWithCopied = (TextView) rootView.findViewById(R.id.open_with_copied_text);
        TextView quickRemove = (TextView) rootView.findViewById(R.id.quick_remover_icon);
        TextView floatingIconAction = (TextView) rootView.findViewById(R.id.floating_icon_action);
        TextView floatingAction2 = (TextView) rootView.findViewById(R.id.floating_icon_action_application);
        TextView floatingAction3 = (TextView) rootView.findViewById(R.id.floating_icon_action_window);
        TextView transparency = (TextView) rootView.findViewById(R.id.transparency);
        openWithCopied.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        quickRemove.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        floatingIconAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        floatingAction2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        floatingAction3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        transparency.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);

        TextView keyboardDescription = (TextView) rootView.findViewById(R.id.tv_inapp_description);
        TextView always = (TextView) rootView.findViewById(R.id.launch_with_keyboard_always);
        TextView never = (TextView) rootView.findViewById(R.id.launch_with_keyboard_never);
        TextView available = (TextView) rootView.findViewById(R.id.launch_with_no_copy_text);
        TextView move = (TextView) rootView.findViewById(R.id.move_on_touch);
        keyboardDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        always.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        never.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        available.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        move.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);

        TextView instantScan = (TextView) rootView.findViewById(R.id.instant_scanning_text);
        TextView instantCopyAction = (TextView) rootView.findViewById(R.id.tv_instant_copy_action);
        TextView copyActionWindow = (TextView) rootView.findViewById(R.id.instant_copy_action_windows);
        TextView copyActionApplication = (TextView) rootView.findViewById(R.id.instant_copy_action_application);
        TextView copyActionNotification = (TextView) rootView.findViewById(R.id.instant_copy_action_notification);
        instantScan.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        instantCopyAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        copyActionWindow.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        copyActionApplication.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        copyActionNotification.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);

        TextView singleWord = (TextView) rootView.findViewById(R.id.react_on_singleWord);
        TextView hideWindow = (TextView) rootView.findViewById(R.id.hide_window_while_start_reading);
        TextView saveSingleWord = (TextView) rootView.findViewById(R.id.single_word_history);
        TextView saveParagraph = (TextView) rootView.findViewById(R.id.paragraph_word_to_history);
        TextView historyAppendText = (TextView) rootView.findViewById(R.id.expandable_top7);
        singleWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        hideWindow.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        saveSingleWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        saveParagraph.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        historyAppendText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);

        TextView instantWindowPosition = (TextView) rootView.findViewById(R.id.tv_instant_window_position);
        TextView windowPositionBottom = (TextView) rootView.findViewById(R.id.instant_window_position_bottom);
        TextView windowPositionCenter = (TextView) rootView.findViewById(R.id.instant_window_position_center);
        TextView windowPositionTop = (TextView) rootView.findViewById(R.id.instant_window_position_top);
        instantWindowPosition.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        windowPositionBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        windowPositionCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        windowPositionTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);

        TextView shareAction = (TextView) rootView.findViewById(R.id.tv_share_text_action);
        TextView shareApp = (TextView) rootView.findViewById(R.id.share_text_action_application);
        TextView shareNotification = (TextView) rootView.findViewById(R.id.share_text_action_notification);
        TextView shareWindow = (TextView) rootView.findViewById(R.id.share_text_action_window);
        shareAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        shareApp.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        shareNotification.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        shareWindow.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);

        TextView wordOfTheDaySetting = (TextView) rootView.findViewById(R.id.word_of_the_day_setting);
        TextView wordOfTheDaySettingDesc = (TextView) rootView.findViewById(R.id.word_of_the_day_setting_description);
        wordOfTheDaySetting.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        wordOfTheDaySettingDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);

        TextView disableIndicatpr = (TextView) rootView.findViewById(R.id.show_disable_indicatpr);
        disableIndicatpr.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);

        TextView favoriteWords = (TextView) rootView.findViewById(R.id.word_of_day_from_favorite);
        TextView greWords = (TextView) rootView.findViewById(R.id.word_of_day_from_gre);
        TextView toeflWords = (TextView) rootView.findViewById(R.id.word_of_day_from_toefl);
        TextView historyWord = (TextView) rootView.findViewById(R.id.word_of_day_from_history);
        favoriteWords.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        greWords.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        toeflWords.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        historyWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);

        TextView showApplicationOnNotification = (TextView) rootView.findViewById(R.id.show_application_on_notification);
        TextView cbNotificationLab = (TextView) rootView.findViewById(R.id.cb_notification_details);
        showApplicationOnNotification.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        cbNotificationLab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);

        TextView backupHeader = (TextView) rootView.findViewById(R.id.backup_in_sd_card);
        TextView backupLibraryDescText2 = (TextView) rootView.findViewById(R.id.backup_in_sd_card_google_drive);
        TextView backupLibraryDescText1 = (TextView) rootView.findViewById(R.id.backup_in_sd_card_drop_box);
        TextView backupLibraryDescText = (TextView) rootView.findViewById(R.id.backup_in_sd_card_sdcard);
        backupHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        backupLibraryDescText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        backupLibraryDescText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        backupLibraryDescText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);

        TextView autoBackupSchedule = (TextView) rootView.findViewById(R.id.auto_backup_schedule);
        autoBackupSchedule.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);


        //check if layout_id passed with intent

        int layout_id = getActivity().getIntent().getIntExtra("layout_id", -1);

        // -1 is the default returned when the intent has no layout_id extra, so a normal open
        // skips everything below.
        if (layout_id != -1) {
            // Only the value 36 also cancels notification id 3, and only when DictionaryUtils
            // reports notifications as enabled; any other value goes straight to the scroll step.
            if (layout_id == 36) {

                Context mContext = getActivity();
                // check notification is allowed or not
                if (DictionaryUtils.areNotificationsEnabled(mContext)) {
                    ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(3);
                }

            }
            // hand the requested layout over to the scroller once it is laid out
            View scrollView = rootView.findViewById(R.id.scroller);
            // post queues the runnable on the view's message queue, so it runs after this creation
            // pass instead of inside onCreateView; it receives this fragment, the requested id,
            // the scroller and the constant 11.
            scrollView.post(new android.support.v4.os.d_2(this, layout_id, scrollView, 11));


        }


        return rootView;
    }

    /**
     * Checks exactly one of the four buttons rb_1 to rb_4 found under root and unchecks the other
     * three. checkedIndex must be 0 to 3: any other value throws ArrayIndexOutOfBoundsException at
     * the switches write, which sits outside both try blocks. Example: checkedIndex 2 gives
     * switches {false, false, true, false}, so only rb_3 is checked.
     */
    public final void setRadioGroupChecked(int checkedIndex, View root) {

        CompoundButton[] options = new CompoundButton[4];
        // A failed lookup or cast is printed and leaves the remaining slots null; the loop below
        // then stops at the first null slot.
        try {
            options[0] = (CompoundButton) root.findViewById(R.id.rb_1);
            options[1] = (CompoundButton) root.findViewById(R.id.rb_2);
            options[2] = (CompoundButton) root.findViewById(R.id.rb_3);
            options[3] = (CompoundButton) root.findViewById(R.id.rb_4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean[] switches = new boolean[4];

        // Java zero-fills a new boolean array, so setting one slot leaves the other three false.
        switches[checkedIndex] = true;

        // Any exception, such as a null button when root lacks one of the ids, ends the loop
        // silently; buttons handled before it keep their new state.
        try {
            for (int i = 0; i < options.length; i++) {
                options[i].setChecked(switches[i]);
                options[i].invalidate();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Treats check as the switch's current state and flips it: the opposite value is stored under
     * preferenceName and then shown, so Prefs and the switch agree. Example: check true stores
     * false and unchecks the switch. switchId must exist under rootView, since the lookup result
     * is cast and used without a null check.
     */
    public final void saveAndCheckSwitch(String preferenceName, int switchId, boolean check) {
        boolean save = !check;
        Prefs.putBoolean(getActivity(), preferenceName, save);
        ((CompoundButton) rootView.findViewById(switchId)).setChecked(save);
    }


    /**
     * Stores the chosen index under "a19", the key setupViews reads for the instant copy action
     * group, then redraws that group. The grandparent of root must be a View containing rb_1 to
     * rb_4, because findViewById only searches downward from it.
     */
    public final void onCopyActionSelected(int checkedButton, View root) {
        Prefs.putInt(getActivity(), checkedButton, "a19");
        setRadioGroupChecked(checkedButton, (View) root.getParent().getParent());
    }

    /**
     * Shows or hides one expandable section. A call that would not change the state returns early,
     * so a running animation is not restarted.
     */
    public final void setSectionVisible(boolean visible, boolean animation, View rootView) {

        if (visible) {
            if (rootView.getVisibility() == View.VISIBLE) {
                return;
            }
            rootView.setVisibility(View.VISIBLE);
            if (animation) {
                // The view is made visible before the show animation starts, so the animation has
                // a visible view to draw.
                rootView.startAnimation(showAnimation);

            }
        } else {
            if (rootView.getVisibility() == View.GONE) {
                return;
            }
            // With animation, the view is not set to GONE in this branch; the view is handed to
            // the listener put on hideAnimation instead. The listener is set after the animation
            // starts, and because hideAnimation is shared, a later call replaces it.
            if (animation) {
                rootView.startAnimation(hideAnimation);
                hideAnimation.setAnimationListener(new AnimationEndListener(0, rootView));

            } else {
                rootView.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Same pattern as onCopyActionSelected, using key "b42", which setupViews reads for the
     * share_text_action group.
     */
    public final void onShareActionSelected(int checkedButton, View root) {
        Prefs.putInt(getActivity(), checkedButton, "b42");
        setRadioGroupChecked(checkedButton, (View) root.getParent().getParent());
    }

    /**
     * Same pattern, using key "k71", which setupViews reads for the instant_window_position group.
     */
    public final void onWindowPositionSelected(int checkedButton, View root) {
        Prefs.putInt(getActivity(), checkedButton, "k71");
        setRadioGroupChecked(checkedButton, (View) root.getParent().getParent());
    }

    /**
     * Unlike the other handlers, this one finds the group from rootView by id, so no clicked view
     * is needed; the value goes under "b36", whose setupViews default is 2.
     */
    public final void onWordOfDaySourceSelected(int checkedButton) {
        Prefs.putInt(getActivity(), checkedButton, "b36");
        setRadioGroupChecked(checkedButton, rootView.findViewById(R.id.word_of_day_source));
    }

    /**
     * Applies saved state from Prefs to the controls. Order matters: rootView must already exist,
     * and sections are shown without animation until showAnimation and hideAnimation are loaded
     * below.
     */
    public final void setupViews() {

        //set up the instant scanning view
        View instantScanning = rootView.findViewById(R.id.layout_instant_scanning);
        // The instant scanning block is optional: if the layout lacks it, its label and section
        // setup are skipped.
        if (instantScanning != null) {
            TextView instantScanningText = (TextView) instantScanning.findViewById(R.id.instant_scanning_text);
            getActivity();
            byte[] key = DictionaryUtils.keyBytes;
            instantScanningText.setText("Enable Instant Scanning");
            // animation must be false here because showAnimation and hideAnimation are still null
            // at this point. The section follows "k67", the same key that later sets
            // cb_instant_scanning.
            setSectionVisible(Prefs.getBoolean(getActivity(), "k67", false), false, instantScanning.findViewById(R.id.layout_instant_scanning).findViewById(R.id.parent_layout));
        }

        //load animation

        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.show);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.hide);
        //check enable/disable word of the day

        setCheckBoxFromPref("k46", R.id.cb_word_of_day, Prefs.wordOfDayDefault);

        //keep running background feature
        setCheckBoxFromPref("b13", R.id.cb_keep_running, Prefs.keepRunningDefault);

        //set transparency

        int transparencyValue = Prefs.getInt(getActivity(), 50, "a1");
        // The saved transparency, 50 when unset, drives both the faded indicator image and the
        // slider, so they start out matching; the listener is attached only after the slider's
        // value is set.
        ImageView indicator = (ImageView) rootView.findViewById(R.id.image_indicator);
        DictionaryUtils.setFadedImage(getActivity(), indicator, transparencyValue);
        Slider slider = (Slider) rootView.findViewById(R.id.slider);
        slider.setValue(transparencyValue, false);
        slider.setOnPositionChangeListener(new ActionListener(9, this));

        //floating icon feature

        int instantLoadingWith = Prefs.getInt(getActivity(), 0, "k110");
        // Each radio group reads its saved index with default 0, which checks rb_1; a stored value
        // must stay within 0 to 3 for setRadioGroupChecked.
        setRadioGroupChecked(instantLoadingWith, rootView.findViewById(R.id.layout_floating_icon));
        //floating keyboard feature
        int instantFloatingKeyboardSize = Prefs.getInt(getActivity(), 0, "b40");
        setRadioGroupChecked(instantFloatingKeyboardSize, rootView.findViewById(R.id.layout_floating_keyboard));

        //set prefrence

        setCheckBoxFromPref("k108", R.id.cb_floating_icon, false);
        setCheckBoxFromPref("k109", R.id.cb_removal_icon, false);

        setCheckBoxFromPref("b33", R.id.cb_open_with_copied, true);
        setCheckBoxFromPref("k111", R.id.cb_touch_move, true);
        // "a19" is the key onCopyActionSelected writes, so this restores the last instant copy
        // action choice.
        int instantWindowAction = Prefs.getInt(getActivity(), 0, "a19");
        setRadioGroupChecked(instantWindowAction, rootView.findViewById(R.id.instant_copy_action));
        //set instant window position
        int windowPositionAction = Prefs.getInt(getActivity(), 0, "k71");
        setRadioGroupChecked(windowPositionAction, rootView.findViewById(R.id.instant_window_position));
        //set share text action
        int shareOption = Prefs.getInt(getActivity(), 0, "b42");
        setRadioGroupChecked(shareOption, rootView.findViewById(R.id.share_text_action));

        //set the word of day source feature
        int sourceOption = Prefs.getInt(getActivity(), 2, "b36");
        // The default of 2 checks rb_3 of the word of the day source group when nothing is saved.
        setRadioGroupChecked(sourceOption, rootView.findViewById(R.id.word_of_day_source));

        //keep running hint
        TextView textView = (TextView) rootView.findViewById(R.id.keep_running_hint);
        getActivity();
        textView.setText("If floating icon or Instant Scanning features stop working please check this option.\n\nIt will show a notification.For some device background features may not run smoothly without a foreground notificaiton.\n\nTo hide the notification go to app settings and uncheck 'Background Features' notification.");
        //instant scanning react only on single word

        setCheckBoxFromPref("k67", R.id.cb_instant_scanning, false);
        setCheckBoxFromPref("k70", R.id.cb_single_word, false);

        //touch ouside
        setCheckBoxFromPref("k68", R.id.cb_touch_outside, true);
        //save history

        setCheckBoxFromPref("k79", R.id.cb_save_history, true);

        //save history for paragraph

        setCheckBoxFromPref("k86", R.id.cb_save_paragraph_history, false);

        //show expandable option for floating icon

        setSectionVisible(Prefs.getBoolean(getActivity(), "k108", false), false, rootView.findViewById(R.id.layout_floating_icon).findViewById(R.id.parent_layout));

        //disble indiactor
        setCheckBoxFromPref("k94", R.id.cb_disable_indicator, true);

        //notification option

        setCheckBoxFromPref("k38", R.id.cb_notification, false);

        //setup backup view preferences here
        setCheckBoxFromPref("b5", R.id.cb_auto_backup_sdcard, false);
        setCheckBoxFromPref("b46", R.id.cb_auto_backup_dropbox, false);
        setCheckBoxFromPref("b48", R.id.cb_auto_backup_google_drive, false);
        //show auto backup schedule
        int backupSchedule = Prefs.getInt(getActivity(), 0, "b49"); //backup in every day
        // The saved "b49" value indexes this array, so it must be 0, 1 or 2; with the default 0
        // the label reads Schedule - Daily.
        CharSequence[] scheduleValues = {"Schedule - Daily", "Schedule - Weekly", "Schedule - Monthly"};
        TextView autoBackupSchedule = (TextView) rootView.findViewById(R.id.auto_backup_schedule);
        // The schedule label is optional in the layout; if it is missing, the text is left unset.
        if (autoBackupSchedule != null)
            autoBackupSchedule.setText(scheduleValues[backupSchedule]);

        //word of the day setting up

        if (rootView != null) {
            // The layout manager is attached on the UI thread before the list task starts; a
            // TaskRunnable built with code 26, this fragment and the list then runs on its own
            // thread.
            RecyclerView wordOfDaySetting = (RecyclerView) rootView.findViewById(R.id.word_of_day_setting_rv);
            getContext();
            wordOfDaySetting.setLayoutManager(new LinearLayoutManager(getContext()));
            TaskRunnable wordOfDayTask = new TaskRunnable(26, this, wordOfDaySetting);
            new Thread(wordOfDayTask).start();
        }
    }


    /**
     * Sets one checkbox from a boolean preference, passing defaultValue to Prefs.getBoolean as the
     * fallback. A missing checkboxId is skipped instead of throwing, so optional rows can be
     * absent from the layout.
     */
    public final void setCheckBoxFromPref(String preferenceName, int checkboxId, boolean defaultValue) {
        CompoundButton checkBox = (CompoundButton) rootView.findViewById(checkboxId);
        if (checkBox == null) return;
        checkBox.setChecked(Prefs.getBoolean(getActivity(), preferenceName, defaultValue));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Because rootView outlives the fragment's view and onCreateView returns it again, it is
     * removed from its old parent here; Android does not let a view that already has a parent be
     * added to another one.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (rootView == null)
            return;
        ViewParent parent = rootView.getParent();
        if (parent == null)
            return;
        // Errors during removal are printed and otherwise ignored.
        try {
            ((ViewGroup) parent).removeView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

    }


}
