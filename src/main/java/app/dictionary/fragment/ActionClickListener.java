/*
 * Routes a click on a home-screen view to one of several actions, chosen by the integer code fixed
 * at construction. The actions are a web search, appending the view's tag to the search box,
 * passing the tag on as shared text, jumping the word list to a section, go or menu, and speaking
 * the tag aloud. Every branch reaches the hosting DictionaryActivity through the fragment's
 * getActivity(), so the fragment must be attached when the click arrives.
 */
package app.dictionary.fragment;

import android.view.View;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.BottomSheetActivity;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.Prefs;

import adapter.WordListAdapter3;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 4 have their own cases, and any other value speaks the
     * view's tag.
     */
    public final int action;
    public final HomeFragment host;

    public ActionClickListener(HomeFragment fragment, int action) {
        super();
        this.action = action;
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.host;
        switch (this.action) {
            case 0: {
                DictionaryActivity searchActivity = (DictionaryActivity) fragment.getActivity();
                searchActivity.onWebSearchClick(view);
                return;
            }
            case 1: {
                // The clicked view's tag holds the text. A null tag throws here, and this case
                // does not catch it.
                fragment.searchBox.append(view.getTag().toString());
                DictionaryActivity activity = (DictionaryActivity) fragment.getActivity();
                activity.showSearchBar();
                return;
            }
            case 2: {
                DictionaryActivity activity = (DictionaryActivity) fragment.getActivity();
                activity.sharedText = view.getTag().toString();
                activity.handleSharedText();
                return;
            }
            case 3: {
                TextView nameView = view.findViewById(R.id.fragment_name);
                WordListAdapter3 listAdapter = fragment.adapter;
                String sectionName = nameView.getText().toString().trim();

                int position;
                try {
                    // Maps the section letter to an adapter item type: E or D give type 1, T or P
                    // give 0, S gives 2, A gives 3. Any other letter gives -1, and then no scroll
                    // happens.
                    if (sectionName.equals("E") || sectionName.equals("D")) {
                        position = listAdapter.indexOfType(1);
                    } else if (sectionName.equals("T") || sectionName.equals("P")) {
                        position = listAdapter.indexOfType(0);
                    } else if (sectionName.equals("S")) {
                        position = listAdapter.indexOfType(2);
                    } else if (sectionName.equals("A")) {
                        position = listAdapter.indexOfType(3);
                    } else {
                        position = -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    position = -1;
                }

                if (position != -1) {
                    View header = fragment.quickReturnHelper.headerView;
                    // The offset equals the header's current translation, so with the header moved
                    // to -40 px the row is placed at -40. With no header it is 0.
                    int yOffset = (int) ((header == null ? 0.0F : header.getTranslationY()) + 0);
                    // Scrolls to the row one after the index that indexOfType returned.
                    fragment.layoutManager.scrollToPositionWithOffset(position + 1, yOffset);
                }
                return;
            }
            case 4: {
                // Preference "k77", false when unset, decides between onGoClick and opening the
                // right-hand menu.
                if (Prefs.getBoolean(fragment.getActivity(), "k77", false)) {
                    ((DictionaryActivity) fragment.getActivity()).onGoClick(null);
                } else {
                    ((DictionaryActivity) fragment.getActivity()).onRightMenuOpen(null);
                }
                return;
            }
            default:
                try {
                    // Any error in this branch, including a null tag, is printed and swallowed.
                    String text = view.getTag().toString();
                    BottomSheetActivity activity = (DictionaryActivity) this.host.getActivity();
                    activity.speak(text, activity.primaryTts, activity.ttsParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
