/*
 * Sets up a list, an animated speech-recognition indicator and a popup with two settings sheets,
 * and runs speech recognition in a loop. onCreate builds the recognizer intent and setupTabs
 * creates the recognizer and wires the indicator. onStartCheckClick checks the microphone
 * permission before startListening mutes two sound streams and starts listening, and onSpeechOKRes
 * logs each result and listens again. The streamsMuted flag links startListening to onDestroy,
 * which unmutes the streams and releases the recognizer. The settings handlers share sheetView,
 * the sheet last inflated from the popup, and store the user's choices in Prefs.
 */
package com.solrivo.android.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.e_2;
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

import java.util.ArrayList;
import java.util.List;

public class ActivityReadingAssistant extends DBhandlerActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * The option sheet last inflated by onMenuItemClick; updateOptionChecks ticks boxes in it, and
     * while it is still null those calls throw inside that method's catch.
     */
    public View sheetView;

    /**
     * Created in setupTabs and released in onDestroy; startListening drives it with
     * recognizerIntent.
     */
    public SpeechRecognizer speechRecognizer;
    public Intent recognizerIntent;
    public RecognitionProgressView progressView;

    public ActivityReadingAssistant() {
        new ArrayList<>();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so what it sets is in place before the
        // layout is inflated.
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        DictionaryUtils.updateFullscreen(this);

        setContentView(R.layout.activity_reading_assistant);

        // getSupportActionBar returns null when the theme gives no action bar; the catch then
        // skips the up-button setup instead of crashing.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Built once here and reused by every startListening call: free-form recognition in
        // English, tagged with this app's package.
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");

        DictionaryUtils.keepScreenOn(this);
    }


    @Override
    public final void onDestroy() {
        // Only undoes a mute that startListening applied, and clears the flag so the streams are
        // not unmuted twice.
        if (streamsMuted) {
            AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION,AudioManager.ADJUST_UNMUTE,0);
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_UNMUTE,0);
            streamsMuted = false;
        }
        // speechRecognizer is only assigned in setupTabs, so it can still be null
        // here; the catch stops that from blocking super.onDestroy.
        try{
            speechRecognizer.stopListening();
            speechRecognizer.destroy();
        }catch (Exception e){e.printStackTrace();}
        super.onDestroy();
    }


    public static final int NONE = 0;

    private boolean streamsMuted;


    @Override
    public final void onRefreshRequested(){}

    @Override
    public final void handleSearchIntent(Intent data) {

    }

    @Override
    public final void onWordsChanged() {

    }

    @Override
    public final void onHistoryChanged() {


    }

    @Override
    public final void showOptionsDialog(int state) {

    }

    @Override
    public final void speakCoupleSuffix(String utteranceId) {
        // The follow-up utterance below is tagged "dead_end", so a call carrying that id speaks
        // nothing; any other id queues the text of the meaning view on secondaryTts exactly once.
        if (utteranceId.equals("dead_end"))return;
        TextView tvMeaning = findViewById(R.id.meaning);
        ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");
        speak(tvMeaning.getText().toString(), secondaryTts, ttsParams);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The overflow item opens the settings popup, anchored to that item's toolbar view; every
        // other item, including the up arrow, closes the screen.
        if (item.getItemId() == R.id.action_option_menu) {
            showPopup(findViewById(item.getItemId()));//view of clicked menu item
            return true;

        }
        finish();
        return true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // The menu is inflated before tinting because the tint is applied to the inflated items.
        getMenuInflater().inflate(R.menu.prontest_menu, menu);
        DictionaryUtils.tintMenuIcons(this, menu);

        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Reuses the spelling menu but drops the question-type and time-frame entries; clicks come
     * back to onMenuItemClick.
     */
    public void showPopup(View v) {
        PopupMenu popup = DictionaryUtils.createThemedPopup(v, this);
        popup.setOnMenuItemClickListener(this);
        popup.getMenuInflater().inflate(R.menu.spelling_menu, popup.getMenu());
        popup.getMenu().removeItem(R.id.question_type);
        popup.getMenu().removeItem(R.id.time_frame);
        popup.show();
    }

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		int id = item.getItemId();

        if (id == R.id.question_source) {

            sheetView = inflateView( R.layout.mcq_question_source);
            // A stored index from 0 to 3 ticks boxes 1 to 4, matching the tag-1 written by
            // onSettingQuestionSourceRadioButton; any other value leaves every box unticked.
            int option =     Prefs.getInt(this, 0, "a24");
            switch (option) {
                case 0:
                    ((CompoundButton) sheetView.findViewById(R.id.cb_option1)).setChecked(true);
                    break;
                case 1:
                    ((CompoundButton) sheetView.findViewById(R.id.cb_option2)).setChecked(true);
                    break;
                case 2:
                    ((CompoundButton) sheetView.findViewById(R.id.cb_option3)).setChecked(true);
                    break;
                case 3:
                    ((CompoundButton) sheetView.findViewById(R.id.cb_option4)).setChecked(true);
                    break;
            }
            return true;

        } else if (id == R.id.number_of_question) {

            sheetView = inflateView( R.layout.mcq_question_number_setting);
            // Defaults to 20 words, which ticks the third box.
            int option =  Prefs.getInt(this, 20, "a26");
            ((TextView) sheetView.findViewById(R.id.text_number_of_words)).setText("Select Number of Words");


            // Both arrays are walked together, and the counts match the tag-to-count mapping in
            // onSettingRadioClick, so label i, box i and the saved value agree; index 3, for
            // example, shows "25 words for Spelling".
            int[] settings = {10, 15, 20, 25, 30, 50};
            int[] textViewIds = {R.id.text_view_option1, R.id.text_view_option2, R.id.text_view_option3, R.id.text_view_option4, R.id.text_view_option5, R.id.text_view_option6};
            for (int i = 0; i < settings.length; i++) {
                TextView textView = sheetView.findViewById(textViewIds[i]);
                textView.setText(settings[i] + " words for Spelling");
            }

            switch (option) {
                case 50:
                    ((CompoundButton) sheetView.findViewById(
                            R.id.cb_option6)).setChecked(true);
                    break;
                case 30:
                    ((CompoundButton) sheetView.findViewById(
                            R.id.cb_option5)).setChecked(true);
                    break;
                case 25:
                    ((CompoundButton) sheetView.findViewById(
                            R.id.cb_option4)).setChecked(true);
                    break;
                case 20:
                    ((CompoundButton) sheetView.findViewById(
                            R.id.cb_option3)).setChecked(true);
                    break;
                case 15:
                    ((CompoundButton) sheetView.findViewById(
                            R.id.cb_option2)).setChecked(true);
                    break;
                case 10:
                    ((CompoundButton) sheetView.findViewById(
                            R.id.cb_option1)).setChecked(true);
                    break;
            }
            return true;
        }
		// Returning false leaves every other popup item unhandled here.
		return false;
	}

    public void onCloseMCQResultBootmSheet(View view) {
        dismissBottomSheet();
    }


    /**
     * Does only what closing the sheet does.
     */
    public void onGenerateQuestionAgain(View view) {
        onCloseMCQResultBootmSheet(null);
    }

    public void onSettingRadioClick(View view) {
        // The view's tag must hold 1 to 6: tag 4 gives {false,false,false,true,false,false} and
        // saves 25, while a tag outside that range throws before anything is saved.
        int tag = Integer.parseInt(((view).getTag()).toString());

        boolean[] b;
        b = new boolean[6];
        b[tag - 1] = true;
        updateOptionChecks(b);
        switch (tag) {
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

    public void onSettingQuestionSourceRadioButton(View view) {
        // Tags 1 to 4 are stored as 0 to 3. With a four-entry array, updateOptionChecks sets boxes
        // 1 to 4, then its read of b[4] throws and is caught, so boxes 5 and 6 keep their state.
        int tag = Integer.parseInt(((view).getTag()).toString());

        boolean[] b;
        b = new boolean[4];
        b[tag - 1] = true;
        updateOptionChecks(b);
        Prefs.putInt(this, tag-1, "a24");
    }

    public final void saveNumberOfWords(int n) {
        Prefs.putInt(this, n, "a26");
    }

    /**
     * Ticks box i+1 from b[i]; a missing view, a null sheet or a short array stops the updates at
     * that point through the catch.
     */
    public final void updateOptionChecks(boolean[] b) {
        try {
        ((CompoundButton) sheetView.findViewById(R.id.cb_option1)).setChecked(b[0]);
        ((CompoundButton) sheetView.findViewById(R.id.cb_option2)).setChecked(b[1]);
        ((CompoundButton) sheetView.findViewById(R.id.cb_option3)).setChecked(b[2]);
        ((CompoundButton) sheetView.findViewById(R.id.cb_option4)).setChecked(b[3]);
        ((CompoundButton) sheetView.findViewById(R.id.cb_option5)).setChecked(b[4]);
        ((CompoundButton) sheetView.findViewById(R.id.cb_option6)).setChecked(b[5]);
        }catch (Exception e){e.printStackTrace();}
    }


    @Override
    public final void setupTabs() {

        // Builds a vertical list with dividers and a voice-search adapter, then the recognizer and
        // its animated indicator.
        RecyclerView rv = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new WrapContentLinearLayoutManager(
                LinearLayoutManager.VERTICAL);
        // 1 is the value of LinearLayoutManager.VERTICAL, the same orientation given to the
        // constructor.
        llm.setOrientation(1);
        rv.setLayoutManager(llm);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(
                this, DictionaryUtils.getDividerDrawable(this)

        );
        rv.addItemDecoration(itemDecorator);
        VoiceSearchAdapter adapter = new VoiceSearchAdapter();
        rv.setAdapter(adapter);
        // The five colors and the five maximum heights below are used pairwise, one pair per
        // animated bar.
        int[] colors = {
                ContextCompat.getColor(this, R.color.color1),
                ContextCompat.getColor(this, R.color.color2),
                ContextCompat.getColor(this, R.color.color3),
                ContextCompat.getColor(this, R.color.color4),
                ContextCompat.getColor(this, R.color.color5)
        };
        int[] heights = {20, 24, 18, 23, 16};
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        progressView = (RecognitionProgressView) findViewById(R.id.recognition_view);
        // The progress view takes the recognizer's callbacks to drive its animation and passes
        // them on to the SpeechRecognitionListener registered on it next.
        speechRecognizer.setRecognitionListener(progressView);
        progressView.setRecognitionListener(new SpeechRecognitionListener(this, 1));
        progressView.setColors(colors);
        progressView.setBarMaxHeightsInDp(heights);
        // dp sizes scaled by the view's screen density
        progressView.setCircleRadiusInDp(2);
        progressView.setSpacingInDp(2);
        progressView.setIdleStateAmplitudeInDp(2);
        progressView.setRotationRadiusInDp(10);
        progressView.play();
        onViewsInitialized();

        new Thread(new e_2( 20, this)).start();
        loadBanner("ca-app-pub-0000000000000000/0000000000");
    }


    /**
     * Static so a listener can hand results back: it logs the recognized strings when a bundle
     * arrives and restarts listening after a null bundle as well, so recognition repeats until the
     * screen is destroyed.
     */
    public static void onSpeechOKRes(ActivityReadingAssistant activity, Bundle results) {

            if (results != null) {
                List<String> s =
                        results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                Log.i("see log:", "seelog: " + s.toString());


            }

        activity.startListening();
        }


    public void onStartCheckClick(View view) {

        // Listening starts only when RECORD_AUDIO is already granted; otherwise the permission is
        // requested and this click does not start listening.
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // When a rationale should be shown, the code shows a toast and then asks
                // again. Request code 1 is used for the prompt.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    Toast.makeText(this, "Requires RECORD_AUDIO permission",
                            Toast.LENGTH_SHORT).show();
                }
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                startListening();
            }
        }

        /**
         * Reached from onStartCheckClick and, after each result, from onSpeechOKRes; every call
         * mutes again and sets streamsMuted, so onDestroy only has to unmute once.
         */
        public final void startListening() {

        AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            // The notification and music streams are muted, which keeps the recognizer's start
            // beep quiet. onDestroy unmutes them.
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION,AudioManager.ADJUST_MUTE,0);
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_MUTE,0);
            streamsMuted = true;
            // The progress view is hidden while listening, so speechRecognizer must already exist,
            // which means setupTabs has run.
            progressView.setVisibility(View.GONE);
            // Uses the intent built in onCreate.
            speechRecognizer.startListening(recognizerIntent);
        }
    }
