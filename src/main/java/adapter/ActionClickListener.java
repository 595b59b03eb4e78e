/*
 * Handles clicks on the buttons of a meaning row, choosing what to do from the integer action
 * fixed at construction. Actions 0 to 2 act only when the owning adapter's context is a
 * BottomSheetActivity: 0 opens a share dialog for the current word and its meaning, 1 speaks the
 * meaning with the activity's secondary speech engine, and 2 speaks word and meaning together. Any
 * other action starts a background WordLoadTask for the pair. Each branch reads the word text and
 * currentWord.top from the holder's owner at click time, so it uses whatever the adapter holds at
 * that moment.
 */
package adapter;

import android.speech.tts.TextToSpeech;
import android.view.View;

import app.dictionary.WordPair;

import com.solrivo.android.main.activity.BottomSheetActivity;

public final class ActionClickListener implements View.OnClickListener{

    /**
     * Branch selector; MeaningViewHolder passes 0 for copy, 1 for the meaning volume button, 2 for
     * the volume button and 3 for the favourite icon.
     */
    public final int action;
    public final MeaningViewHolder holder;
    public ActionClickListener(MeaningViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (action)
        {
            case 0:
                WordListAdapter3 o = holder.owner;
                if (o.context instanceof BottomSheetActivity) {
                    BottomSheetActivity a = ((BottomSheetActivity) o.context);
                    String w = o.getCurrentWordText();

                    // The meaning stays null when the adapter has no current word, and the
                    // WordPair is then built with a null meaning.
                    String m = null;
                    if (o.currentWord != null) {
                        m = o.currentWord.top;
                    }

                    a.showWordShareDialog(new WordPair(w, m));
                }
                return;
            case 1:
                WordListAdapter3 o2 = holder.owner;
                if (o2.context instanceof BottomSheetActivity) {
                    BottomSheetActivity a2 = ((BottomSheetActivity) o2.context);

                    String m = null;
                    if (o2.currentWord != null) {
                        m = o2.currentWord.top;
                    }

                    // Nothing is spoken while ttsParams is null; the utterance id is put into the
                    // shared params before each call, so it replaces any id left there earlier.
                    if (a2.ttsParams != null) {
                        a2.ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");
                        a2.speak(m, a2.secondaryTts, a2.ttsParams);
                    }
                }
                return;
            case 2:
                WordListAdapter3 o3 = holder.owner;
                if (o3.context instanceof BottomSheetActivity) {
                    BottomSheetActivity a3 = ((BottomSheetActivity) o3.context);

                    String w = o3.getCurrentWordText();

                    String m = null;
                    if (o3.currentWord != null) {
                        m = o3.currentWord.top;
                    }

                    a3.speakCoupled(w, m);
                }
                return;
            default:
                WordListAdapter3 adapter = holder.owner;
                String w = adapter.getCurrentWordText();
                String m = null;
                if (adapter.currentWord != null) {
                    m = adapter.currentWord.top;
                }

                // The task runs only with both context and repository set and at least one of word
                // or meaning non-null, and it runs on a new thread rather than the UI thread.
                if (adapter.context != null && adapter.repository != null && (w != null || m != null))
                    new Thread(new WordLoadTask(adapter,w,m,0)).start();
                return;
        }
    }
}
