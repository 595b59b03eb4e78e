/*
 * Holds the text view for a meaning row. When the inner layout exists, it clears the outer
 * layout's padding and margins and gives the inner layout equal top and bottom padding. It then
 * sizes the text from the shared settings.
 */
package adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;

public class BanglaViewHolder extends TextHolder {
    public final TextView banglaText;

    public BanglaViewHolder(View view, AppSettings st, int padding) {
        super(view, st);
        View top_bottom_inner_layout = view.findViewById(R.id.top_bottom_inner_layout);
        View outerLayout = view.findViewById(R.id.top_bottom_outer_layout);

        // Spacing is only changed when the inner layout is present; other layouts keep their own
        // spacing and only get the text size.
        if (top_bottom_inner_layout != null) {
            if (outerLayout != null) {
                outerLayout.setPadding(0, 0, 0, 0);
            }

            // Looks up the outer layout again so its margins are cleared as well as its padding;
            // requestLayout is needed for the new margins to take effect.
            View marginLayout = view.findViewById(R.id.top_bottom_outer_layout);
            byte[] key = DictionaryUtils.key;
            if (marginLayout != null) {
                ViewGroup.LayoutParams layoutParams = marginLayout.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) layoutParams;
                    mp.setMargins(0, 0, 0, 0);
                    marginLayout.requestLayout();
                }
            }

            // Padding is applied only vertically, e.g. a padding of 8 gives 8 above and 8 below
            // and nothing at the sides.
            top_bottom_inner_layout.setPadding(0, padding, 0, padding);
        }

        TextView banh = (TextView) view.findViewById(R.id.bangla);
        this.banglaText = banh;

        {
            // Size is set in raw pixels, so the settings value must already be scaled for the
            // screen.
            banh.setTextSize(TypedValue.COMPLEX_UNIT_PX, st.searchExampleMeaningTextSize);
        }
    }
}
