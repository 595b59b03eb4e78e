/*
 * Lets the user reorder dictionary tabs by dragging rows of a list, and saves the order under the
 * preference key "k97" as a colon separated string of tab indexes. onCreateView inflates the
 * layout once and calls loadTabs, which parses the saved string into tabOrder, builds one Marker
 * per slot and connects the RecyclerView to an OrderingAdapter and a DragHandler. startDrag begins
 * a platform drag from a touched row. onItemMoved applies each reported move to tabOrder and
 * writes the whole order back.
 */
package app.dictionary.fragment;

import android.os.Bundle;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.Marker;

import adapter.OnItemActionListener;
import adapter.OrderingAdapter;

import drag.DragData;
import drag.DragHandler;
import drag.DragShadow;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.activity.RecyclerTouchTracker;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import java.util.ArrayList;
import java.util.Collections;

public class TabReorderFragment extends Fragment
        implements OnItemActionListener {

    /**
     * Last touch position, written from outside this class; startDrag subtracts the row's position
     * from it.
     */
    public final PointF touchPoint = new PointF();

    public View rootView;
    /**
     * Tab indexes as strings in display order: the list index is the slot, the value is the tab.
     */
    public final ArrayList tabOrder = new ArrayList<>();
    public String orderString;

    /**
     * Both start as dp counts and are converted to pixels in onCreateView; spanCount then goes to
     * the item decoration.
     */
    public int maxTabs = 6, spanCount = 1;
    public RecyclerView recyclerView;
    public OrderingAdapter adapter;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

    }

    public final void loadTabs() {

        tabOrder.clear();

        // load tab order from preferences
        Collections.addAll(tabOrder, Prefs.getString(getActivity(), "k97",
                "0:1:2:3:4:5:6").split(":"));
        // build the list of tab items
        final ArrayList tabList = new ArrayList<>();
        // Exactly seven slots are read, so the saved string must hold at least seven entries or
        // tabOrder.get throws. Example: "2:0:1:3:4:5:6" puts tab 2 in slot 0, titled from
        // Prefs.tabTitles[2].
        for (int i = 0; i < 7; i++) {

            int tabIndex = Integer.parseInt((String) tabOrder.get(i));

            String imageName = getActivity()
                    .getString(Prefs.tabTitles[tabIndex]);

            int position = Prefs.tabPositions[tabIndex];

            // The Marker gets the slot number i, while position comes from the tab's own entry in
            // Prefs.tabPositions.
            Marker marker = new Marker(imageName, i);
            marker.position = position;

            tabList.add(marker);
        }

        // find the recyclerview
        recyclerView =
                rootView.findViewById(R.id.fragment_rv);

        // set its layout manager
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        // register the touch listener of the list
        recyclerView.addOnItemTouchListener(
                new RecyclerTouchTracker(3, this));
        // this fragment listens for changes to the tab order
        adapter = new OrderingAdapter(tabList, getActivity(), this, 2);

        recyclerView.setAdapter(adapter);

        // the drag handler moves the items of the adapter while dragging
        DragHandler handler = new DragHandler(recyclerView, adapter);
        handler.enabled = true;
        recyclerView.setOnDragListener(handler);

        final Handler hand = new Handler(Looper.getMainLooper());
        // Added two seconds later on the main thread, with spanCount already in pixels.
        hand.postDelayed(() -> recyclerView.addItemDecoration(new
                OrderingAdapter.SimpleHorizontalSpaceItemDecoration(spanCount)), 2000L);
    }

    @Override
    public final void startDrag(View view, Marker marker) {
        DragData state = new DragData(marker.size, marker);
        // Offset of the touch inside the row. Example: a touch at (120, 50) on a row at x 100, y
        // 20 gives (20, 30).
        Point touchArea = new Point(
                (int) (touchPoint.x - view.getX()),
                (int) (touchPoint.y - view.getY())
        );
        DragShadow shadow = new DragShadow(view, touchArea);
        // visual effect
        shadow.onProvideShadowMetrics(
                new Point(), new Point());
        // No clip data is sent; the DragData carries the Marker as local drag state.
        view.startDrag(null, shadow, state, 0);
    }

    @Override
    public final void onItemMoved(int toIndex, int fromIndex) {
        // Moves one entry. Example: 0:1:2:3:4:5:6 with fromIndex 0 and toIndex 2 becomes
        // 1:2:0:3:4:5:6.
        tabOrder.add(toIndex, tabOrder.remove(fromIndex));
        // persist the new order as a colon separated list
        StringBuilder stringBuilder = new StringBuilder();
        // Every entry but the last gets a trailing colon, so the list must not be empty.
        for (int i = 0; i < tabOrder.size() - 1; i++) {
            stringBuilder.append(tabOrder.get(i));
            stringBuilder.append(":");
        }
        stringBuilder.append(tabOrder.get(tabOrder.size() - 1));
        Prefs.putString(getActivity(), "k97", stringBuilder.toString());
    }

    /**
     * Registers with ActivitySettings on every call, before the cache check, so the activity
     * always references this instance.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container, Bundle savedInstanceState) {

        ((ActivitySettings) getActivity()).tabOrderFragment = this;

        // return the root view if already inflated
        if (rootView != null) {
            // Returning the cached view means the dp conversion and loadTabs run only on the first
            // inflation.
            return rootView;
        }

        maxTabs = DictionaryUtils.dpToPx(getResources(),
                maxTabs);

        spanCount = DictionaryUtils.dpToPx(getResources(),
                spanCount);


        rootView = inflater.inflate(R.layout.activity_tab_reorder, container, false);

        // load the saved tab order, a colon separated list of tab indexes
        orderString = Prefs.getString(getActivity(), "k97",
                "0:1:2:3:4:5:6");

        // build the tab list
        loadTabs();

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    /**
     * Detaching lets onCreateView hand the same cached view to a new container, since a view that
     * still has a parent cannot be added elsewhere.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // detach the cached root view from its old parent
        View view = rootView;
        if (view == null) {
            return;
        }

        ViewParent parent = view.getParent();
        if (parent == null) {
            return;
        }

        try {
            ((ViewGroup) parent)
                    .removeView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
