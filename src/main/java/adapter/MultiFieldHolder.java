/*
 * Holder for a row with many optional views; every field, including the arrays, stays null until
 * the code that creates the holder assigns it.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rey.material.widget.CompoundButton;

public final class MultiFieldHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public CompoundButton[] checkBoxes;
    public TextView detail;
    public ImageView imageView;
    public TextView[] labels;
    public View[] rows;
    public TextView subtitle;
    public TextView summary;
    public TextView title;

    public MultiFieldHolder(View view) {
        super(view);
    }
}
