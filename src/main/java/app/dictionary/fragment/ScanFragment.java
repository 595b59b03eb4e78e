/*
 * Shows scanned or shared text in a list tab built on BaseListFragment with a HistoryAdapter. When
 * its view is created, it registers itself with DictionaryActivity and attaches the scroll
 * listener. The adapter is created with the activity's handler, and the activity's sharedText
 * becomes its query. A copy_text view is shown only while the list is empty and the clipboard
 * holds a word.
 */
package app.dictionary.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.ActivityHelper;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;

import adapter.AdBaseAdapter;
import adapter.HistoryAdapter;

public class ScanFragment extends BaseListFragment {


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((DictionaryActivity) getActivity()).scanFragment = this;
        attachScrollListener();
        refreshCopyButton();

    }

    @Override
    public final AdBaseAdapter createAdapter() {

        // fab must already exist here, because its icon is set before the adapter is built.
        fab.setImageResource(R.drawable.ic_edit_white_24dp);
        FragmentActivity activity = getActivity();
        Handler handler = ((DictionaryActivity) getActivity()).handler;
        String pendingText = ((DictionaryActivity) getActivity()).sharedText;
        ActivityHelper helper = new ActivityHelper(11, this);
        HistoryAdapter adapter = new HistoryAdapter(activity, handler, 0);
        adapter.source = null;
        adapter.prefKey = "k74";
        adapter.query = pendingText;
        adapter.listener = helper;
        // The query and listener are set before onResume, so the first load already uses the
        // shared text.
        adapter.onResume();
        return this.adapter = adapter;
    }

    @Override
    public final String getTitle() {
        return "Scan";
    }

    @Override
    public final String getEmptyMessage() {
        return getString(R.string.no_shared_text);

    }

    @Override
    public final int getTabId() {
        return DictionaryActivity.TAB_SCAN;
    }

    @Override
    public final int getPrimaryIcon() {
        return R.drawable.icon_thin_camera;
    }

    @Override
    public final int getSecondaryIcon() {
        return R.drawable.delete_icon;
    }

    @Override
    public final void updateSubtitle() {
        // Does nothing before the footer exists. Otherwise it sets the third footer label to
        // "Clear All".
        if(quickReturnFooter ==null)return;
        TextView textView1 = quickReturnFooter.findViewById(R.id.text_3);
        textView1.setText("Clear All");
    }

    public final void refreshCopyButton() {
        try {
            // With entries in the list the copy prompt is hidden; otherwise updateCopyVisibility
            // decides. Exceptions are printed, not thrown.
            if(adapter!=null &&  adapter.count() > 0  ){
              contentView.findViewById(R.id.copy_text).setVisibility(View.GONE);

            }else {
                updateCopyVisibility();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setSourceText(String text) {
        if (getActivity() == null) {
            return;
        }
        // Null text is ignored. Without an adapter, TaskDispatcher 2 retries on the activity's
        // handler after 20 ms.
        if (text == null) {
            return;
        }
        if (adapter != null) {
            ((HistoryAdapter) adapter).query = text;
            adapter.onResume();
        } else {
            ((DictionaryActivity) getActivity()).handler.postDelayed(new TaskDispatcher(2, this, text), 20);
        }
    }

    /**
     * The prompt is hidden when the list has entries or the clipboard text fails isNonWord.
     * Otherwise it is shown, with its size set in pixels from copyScanTextSize.
     */
    public final void updateCopyVisibility() {
        if (adapter != null && adapter.count() > 0) {
            contentView.findViewById(R.id.copy_text).setVisibility(View.GONE);
            return;
        }
        String text = DictionaryUtils.getClipboardText(getActivity());
        if (DictionaryUtils.isNonWord(text)) {
            contentView.findViewById(R.id.copy_text).setVisibility(View.GONE);
            return;
        }

        AppSettings settings = AppSettings.getInstance(getActivity());
        if (settings != null) {
            TextView textView = contentView.findViewById(R.id.copy_text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.copyScanTextSize);
        }

        contentView.findViewById(R.id.copy_text).setVisibility(View.VISIBLE);
    }

}
