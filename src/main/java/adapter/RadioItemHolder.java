/*
 * Row holder that adds a radio button and a type-name view to the base label; the constructor
 * leaves both null and RadioListAdapter.createViewHolder assigns them.
 */
package adapter;

import android.view.View;

import com.rey.material.widget.RadioButton;
import com.rey.material.widget.TextView;

public final class RadioItemHolder extends TextViewHolder {
    public RadioButton radio;
    public TextView typeName;
    public RadioItemHolder(View view) {
        super(view);
    }
}
