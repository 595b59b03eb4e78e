/*
 * Holds the views of one category row, sizes its text from CategoryAdapter.appSettings and starts
 * a platform drag on long click. The drag carries a DragData built from the record's rank and the
 * record itself. The shadow's touch point is the host activity's last touch point, made relative
 * to the row.
 */
package adapter;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.ActivityHelper;
import com.solrivo.android.main.activity.WordBookActivity;

import drag.DragData;
import drag.DragShadow;
import app.dictionary.ScanRecord;

public final class CategoryHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnLongClickListener {

    public final TextView catText;

    public final ImageView parentImage;
    public final ImageView childImage;
    public final TextView meaningText;
    public final TextView countText;

    /**
     * Its target is the owning CategoryAdapter, which onLongClick casts back to reach the items
     * and the host.
     */
    public final ActivityHelper host;

    @Override
    public boolean onLongClick(View view) {
        // adapter position of this holder
        int position = getBindingAdapterPosition();

        final CategoryAdapter adapter = (CategoryAdapter) host.target;
        final WordBookContext wordBookContext = adapter.host;
        ScanRecord record = (ScanRecord) adapter.items.get(position);

        WordBookActivity activity = (WordBookActivity) wordBookContext;
        // Hidden when a drag begins here; the adapter's onDragStarted shows it again.
        activity.hideOnDragView.setVisibility(View.GONE);

        DragData dragData = new DragData(record.rank, record);
        PointF touchPoint = activity.touchPoint;
        // Offset of the touch inside the row, truncated to int; e.g. a touch at (120, 340) on a
        // row at (20, 300) gives (100, 40).
        DragShadow dragShadow = new DragShadow(view, new Point((int) (touchPoint.x - view.getX()), (int) (touchPoint.y - view.getY())));
        dragShadow.onProvideShadowMetrics(new Point(), new Point());
        // No ClipData is passed; the DragData travels as local state, and returning true consumes
        // the long click.
        view.startDrag(null, dragShadow, dragData, 0);
        return true;
    }

    public CategoryHolder(View view, ActivityHelper host) {
        super(view);
        this.catText = view.findViewById(R.id.cat);
        this.childImage = view.findViewById(R.id.child_image);
        this.parentImage = view.findViewById(R.id.parent_image);
        this.meaningText = view.findViewById(R.id.meaning);
        this.countText = view.findViewById(R.id.count);

        this.host = host;
        view.setOnLongClickListener(this);

        // Sizes are in pixels and come from the static settings, so a CategoryAdapter must have
        // been constructed first.
        this.catText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CategoryAdapter.appSettings.searchMeaningTextSize);
        this.meaningText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CategoryAdapter.appSettings.searchMeaningTextSize);
        this.countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CategoryAdapter.appSettings.searchUccharonTextSize);
    }
}
