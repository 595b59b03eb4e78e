package app.dictionary.fragment;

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
    public final void C(View view) {
        ((DictionaryActivity) f()).wordsFragment = this;
        attachScrollListener();
        refreshCopyButton();

    }

    @Override
    public final AdBaseAdapter createAdapter() {

        fab.setImageResource(R.drawable.ic_edit_white_24dp);
        FragmentActivity activity = f();
        Handler handler = ((DictionaryActivity) f()).handler;
        String pendingText = ((DictionaryActivity) f()).pendingText;
        ActivityHelper helper = new ActivityHelper(11, this);
        HistoryAdapter adapter = new HistoryAdapter(activity, handler, 0);
        adapter.source = null;
        adapter.prefKey = "k74";
        adapter.query = pendingText;
        adapter.callback = helper;
        adapter.onResume();
        return this.adapter = adapter;
    }

    @Override
    public final String getTitle() {
        return "Scan";
    }

    @Override
    public final String getEmptyMessage() {
        return m(R.string.no_shared_text);

    }

    @Override
    public final int getTabId() {
        return DictionaryActivity.TAB_WORDS;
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
        if(quickReturnFooter ==null)return;
        TextView textView1 = quickReturnFooter.findViewById(R.id.text_3);
        textView1.setText("Clear All");
    }

    public final void refreshCopyButton() {
        try {
            if(adapter!=null &&  adapter.getItemCount() > 0  ){
              contentView.findViewById(R.id.copy_text).setVisibility(View.GONE);

            }else {
                updateCopyVisibility();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setSourceText(String text) {
        if (f() == null) {
            return;
        }
        if (text == null) {
            return;
        }
        if (adapter != null) {
            ((HistoryAdapter) adapter).query = text;
            adapter.onResume();
        } else {
            ((DictionaryActivity) f()).handler.postDelayed(new TaskDispatcher(2, this, text), 20);
        }
    }

    public final void updateCopyVisibility() {
        if (adapter != null && adapter.getItemCount() > 0) {
            contentView.findViewById(R.id.copy_text).setVisibility(View.GONE);
            return;
        }
        String text = DictionaryUtils.getClipboardText(f());
        if (DictionaryUtils.isNonWord(text)) {
            contentView.findViewById(R.id.copy_text).setVisibility(View.GONE);
        }

        AppSettings settings = AppSettings.getInstance(f());
        if (settings != null) {
            TextView textView = contentView.findViewById(R.id.copy_text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.copyScanTextSize);
        }

        contentView.findViewById(R.id.copy_text).setVisibility(View.VISIBLE);
    }

}
