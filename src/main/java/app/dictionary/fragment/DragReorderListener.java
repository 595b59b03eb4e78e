/*
 * Connects list drag gestures to the home fragment: a grabbed row starts a platform drag carrying
 * its marker, and a completed move reorders the fragment's key list, saves the order as one
 * colon-joined preference string and rebuilds the list.
 */
package app.dictionary.fragment;

import android.graphics.Point;
import android.view.View;

import adapter.OnItemActionListener;

import app.dictionary.Marker;

import drag.DragData;
import drag.DragShadow;

import com.solrivo.android.main.utility.Prefs;

import java.util.ArrayList;

public final class DragReorderListener implements OnItemActionListener {

    public final HomeFragment fragment;

    public DragReorderListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void startDrag(View view, Marker marker) {
        DragData data = new DragData(marker.size, marker);
            // The shadow's touch offset is the fragment's last touch point minus the view's
            // position, so the shadow stays under the finger where the row was grabbed.
            DragShadow shadow =
                    new DragShadow(view, new Point((int) (fragment.touchPoint.x - view.getX()),
                            (int) (fragment.touchPoint.y - view.getY())));
            shadow.onProvideShadowMetrics(new Point(), new Point());
            try {
                view.startDrag(null, shadow, data, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onItemMoved(int to, int from) {
            // Moving from 0 to 2 in [A, B, C] removes A to give [B, C], then inserts at 2 to give
            // [B, C, A], saved below as "B:C:A" with no trailing colon.
            ArrayList list = fragment.orderKeys;
            list.add(to, (String) list.remove(from));

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < fragment.orderKeys.size() - 1; i++) {
                builder.append((String) fragment.orderKeys.get(i));
                builder.append(":");
            }
            builder.append((String) fragment.orderKeys.get(fragment.orderKeys.size() - 1));
            Prefs.putString(fragment.getActivity(), "b57", builder.toString());

            fragment.resetRecycler();
    }
}
