/*
 * Word row holder for a layout with a circular image; once the WordItemViewHolder constructor has
 * run, it points contentView at the layout's bottom panel.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.AppSettings;

public class CircularItemViewHolder extends WordItemViewHolder {

    public CircularItemViewHolder(View view, AppSettings settings, int mobileType){

        super(view,settings,mobileType);

        ImageView img  = (ImageView) view.findViewById(R.id.circular_image);
        this.contentView = view.findViewById(R.id.bottom_panel);
    }

}
