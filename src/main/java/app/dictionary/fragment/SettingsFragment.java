/*
 * General settings page. It inflates its layout once, keeps it in rootView, and fills it from
 * stored preferences, with text sizes taken from AppSettings. onCreate must run before
 * onCreateView, which reads settings; onCreateView also registers the fragment with its
 * ActivitySettings host on every call. Keyboard, suggestion, word-limit, pronunciation and
 * checkbox state are filled by setupKeyboardOptions, which runs at once when the initial tab is -1
 * or 0. Otherwise a DelayedSetupTask is posted 30 ms later on the activity's handler.
 * onDestroyView detaches the cached view so it can be shown again.
 */
package app.dictionary.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

public class SettingsFragment extends androidx.fragment.app.Fragment {
    public AppSettings settings;
    /**
     * Holds dp at first, then is overwritten with pixels the first time the view is built. For
     * example, 6 dp at density 2 becomes 12. The conversion sits behind the rootView null check,
     * so it happens once per instance.
     */
    public int marginDp = 6;
    public int paddingDp = 1;

    public View rootView;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Checks the button at index selected among rb_1 to rb_3 and unchecks the other two. selected
     * must be 0 to 2, or the array write throws before any button changes.
     */
    public final void selectRadioButton(int selected, View group) {
        CompoundButton[] buttons = new CompoundButton[]{null, null, null};

        try {
            buttons[0] = group.findViewById(R.id.rb_1);
            buttons[1] = group.findViewById(R.id.rb_2);
            buttons[2] = group.findViewById(R.id.rb_3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean[] checked = new boolean[3];
        checked[selected] = true;
        for (int index = 0; index < 3; ++index) {
            try {
                buttons[index].setChecked(checked[index]);
                buttons[index].invalidate();
            } catch (Exception e) {
                break;
            }
        }
    }

    /**
     * A checkbox missing from the layout is skipped; otherwise it shows the stored value, or
     * defaultValue when nothing is stored.
     */
    public final void bindCheckbox(String key, int viewId, boolean defaultValue) {
        CompoundButton checkBox = this.rootView.findViewById(viewId);
        if (checkBox == null) {
            return;
        }
        checkBox.setChecked(Prefs.getBoolean(this.getActivity(), key, defaultValue));
    }

    public final void setupKeyboardOptions() {
        // Mode 1 hides the in-app keyboard section. Otherwise, if the section is still visible, it
        // is hidden along with its description when no in-app keyboard is available. When one is
        // available, the stored keyboard type selects the matching radio button. Once hidden, the
        // section is not checked again on later calls.
        if (Prefs.inAppKeyboardMode == 1) {
            this.rootView.findViewById(R.id.layout_inapp_keyboard).setVisibility(View.GONE);
        } else if (this.rootView.findViewById(R.id.layout_inapp_keyboard).getVisibility() != View.GONE) {
            if (!DictionaryUtils.isInAppKeyboardAvailable()) {
                this.rootView.findViewById(R.id.layout_inapp_keyboard).setVisibility(View.GONE);
                this.rootView.findViewById(R.id.tv_inapp_description).setVisibility(View.GONE);
            } else {
                int keyboardType = Prefs.getInt(this.getActivity(), DictionaryUtils.getDefaultKeyboardType(), "b27");
                this.selectRadioButton(keyboardType, this.rootView.findViewById(R.id.key_board));
            }
        }
        // The suggestion labels, word limit, pronunciation and checkboxes are filled whichever
        // keyboard branch ran.
        this.setSuggestionText(R.id.suggestion_type, "b12", "app");
        this.setSuggestionText(R.id.suggestion_type_window, "b44", "window");
        this.setWordLimitText();
        // The stored pronunciation choice, with 2 passed as the fallback, selects a
        // speech_pronunciation radio button. 2 is the third button.
        int pronunciation = Prefs.getInt(this.getActivity(), 2, "b32");
        this.selectRadioButton(pronunciation, this.rootView.findViewById(R.id.speech_pronunciation));
        this.bindCheckbox("b4", R.id.cb_allow_tts_meaning, false);
        this.bindCheckbox("a10", R.id.cb_pre_populated, false);
        this.bindCheckbox("a9", R.id.cb_include_meaning_from_other, true);
        this.bindCheckbox("a16", R.id.cb_tts_warning_text, true);
        this.bindCheckbox("a17", R.id.cb_voice_search_top_result, false);
        this.bindCheckbox("a11", R.id.cb_exit_warning_dialog, false);
        this.bindCheckbox("k62", R.id.cb_start_up_key_board, false);
    }

    public final void setSuggestionText(int viewId, String key, String prefix) {
        // The stored index -1 means no suggestion. Any other index reads suggestionNames one slot
        // further on, so index 0 shows suggestionNames[1]. prefix tells the app label and the
        // window label apart.
        int suggestionIndex = Prefs.getInt(this.getActivity(), Prefs.defaultSuggestion, key);
        String text;
        TextView textView;
        if (suggestionIndex == -1) {
            textView = this.rootView.findViewById(viewId);
            text = "No Suggestion (" + prefix + ")";
            textView.setText(text);
        } else {
            textView = this.rootView.findViewById(viewId);
            text = a_2.v("Suggestion (", prefix, "): ").append(Prefs.suggestionNames[suggestionIndex + 1]).toString();
            textView.setText(text);
        }
    }

    public final void setWordLimitText() {
        int index = Prefs.getInt(this.getActivity(), 0, "K28");
        // Turns the stored index into a word count in steps of five: the default 0 gives 5, and 3
        // gives 20.
        int limit = (index + 1) * 5;

        TextView tv = this.rootView.findViewById(R.id.words_limit);
        // Concatenating turns the number into text. TextView.setText(int) would treat it as a
        // string resource id.
        tv.setText("" + limit);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.settings = AppSettings.getInstance(this.getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        ((ActivitySettings) this.getActivity()).generalFragment = this;

        View root = this.rootView;
        if (root != null) {
            return root;
        } else {
            // Converted only on the first build, because later calls return the cached rootView.
            this.marginDp = DictionaryUtils.dpToPx(this.getResources(), this.marginDp);
            this.paddingDp = DictionaryUtils.dpToPx(this.getResources(), this.paddingDp);
            // Passing false keeps the view out of the container, which adds it itself.
            this.rootView = inflater.inflate(R.layout.fragment_general, group, false);
            // Tab -1 or 0 fills the preferences now. Any other tab defers this by 30 ms through
            // the handler.
            if (((ActivitySettings) this.getActivity()).initialTab == -1 || ((ActivitySettings) this.getActivity()).initialTab == 0) {
                this.setupKeyboardOptions();
            } else {
                ((ActivitySettings) this.getActivity()).handler.postDelayed(new DelayedSetupTask(1, this), 30L);
            }
            root = this.rootView;
            TextView headingView = root.findViewById(R.id.tv_inapp_description);
            root = this.rootView;
            TextView detailView = root.findViewById(R.id.keyboard_switch);
            root = this.rootView;
            TextView secondDetailView = root.findViewById(R.id.keyboard_default);
            root = this.rootView;
            TextView thirdDetailView = root.findViewById(R.id.keyboard_inapp);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the AppSettings sizes are used as pixels.
            // Headings get the title size and their explanations the description size.
            headingView.setTextSize(0, this.settings.settingTitleTextSize);
            detailView.setTextSize(0, this.settings.settingDescriptionTextSize);
            secondDetailView.setTextSize(0, this.settings.settingDescriptionTextSize);
            thirdDetailView.setTextSize(0, this.settings.settingDescriptionTextSize);
            root = this.rootView;
            headingView = root.findViewById(R.id.suggestion_type);
            root = this.rootView;
            TextView windowSuggestionView = root.findViewById(R.id.suggestion_type_window);
            root = this.rootView;
            TextView wordLimitLabel = root.findViewById(R.id.word_limit_text);
            root = this.rootView;
            TextView wordLimitView = root.findViewById(R.id.words_limit);
            // The two suggestion labels and the word-limit label use the title size, and the limit
            // value uses the description size.
            headingView.setTextSize(0, this.settings.settingTitleTextSize);
            windowSuggestionView.setTextSize(0, this.settings.settingTitleTextSize);
            wordLimitLabel.setTextSize(0, this.settings.settingTitleTextSize);
            wordLimitView.setTextSize(0, this.settings.settingDescriptionTextSize);
            root = this.rootView;
            headingView = root.findViewById(R.id.tv_speech_pronunciation);
            root = this.rootView;
            detailView = root.findViewById(R.id.speech_american);
            root = this.rootView;
            secondDetailView = root.findViewById(R.id.speech_british);
            root = this.rootView;
            thirdDetailView = root.findViewById(R.id.speech_system);
            headingView.setTextSize(0, this.settings.settingTitleTextSize);
            detailView.setTextSize(0, this.settings.settingDescriptionTextSize);
            secondDetailView.setTextSize(0, this.settings.settingDescriptionTextSize);
            thirdDetailView.setTextSize(0, this.settings.settingDescriptionTextSize);
            root = this.rootView;
            headingView = root.findViewById(R.id.allow_tts_meaning);
            root = this.rootView;
            detailView = root.findViewById(R.id.allow_tts_meaning_description);
            headingView.setTextSize(0, this.settings.settingTitleTextSize);
            detailView.setTextSize(0, this.settings.settingDescriptionTextSize);
            root = this.rootView;
            headingView = root.findViewById(R.id.include_meaning_from_other_app);
            root = this.rootView;
            detailView = root.findViewById(R.id.include_meaning_from_other_app_description);
            headingView.setTextSize(0, this.settings.settingTitleTextSize);
            detailView.setTextSize(0, this.settings.settingDescriptionTextSize);
            root = this.rootView;
            headingView = root.findViewById(R.id.voice_search_top_word);
            root = this.rootView;
            detailView = root.findViewById(R.id.voice_search_top_word_description);
            headingView.setTextSize(0, this.settings.settingTitleTextSize);
            detailView.setTextSize(0, this.settings.settingDescriptionTextSize);
            root = this.rootView;
            headingView = root.findViewById(R.id.history_list_while_searching);
            root = this.rootView;
            detailView = root.findViewById(R.id.history_list_while_searching_description);
            headingView.setTextSize(0, this.settings.settingTitleTextSize);
            detailView.setTextSize(0, this.settings.settingDescriptionTextSize);
            root = this.rootView;
            headingView = root.findViewById(R.id.tts_warning_toast);
            root = this.rootView;
            detailView = root.findViewById(R.id.tts_warning_toast_desciption);
            headingView.setTextSize(0, this.settings.settingTitleTextSize);
            detailView.setTextSize(0, this.settings.settingDescriptionTextSize);
            root = this.rootView;
            headingView = root.findViewById(R.id.search_keyboard_startapp);
            root = this.rootView;
            detailView = root.findViewById(R.id.search_keyboard_startapp_description);
            headingView.setTextSize(0, this.settings.settingTitleTextSize);
            detailView.setTextSize(0, this.settings.settingDescriptionTextSize);
            return this.rootView;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        View root;
        try {
            root = this.rootView;
            // Detaching the cached view from its parent lets onCreateView return it again without
            // Android rejecting a view that already has a parent.
            if (root == null) {
                return;
            }
            ViewParent parent = root.getParent();
            if (parent == null) {
                return;
            }
            ((ViewGroup) parent).removeView(this.rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
