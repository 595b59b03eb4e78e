/*
 * Row holder for home-screen word items, built on BanglaViewHolder. It finds the title, circle
 * text and image, favorite icon and ad container, then applies text sizes in pixels from
 * AppSettings. The two detail text views exist only in some layouts, so they are sized only when
 * found; the title and circle text views are sized without a null check, so every layout used with
 * this holder must contain them.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.AppSettings;

public class WordItemViewHolder extends BanglaViewHolder {
    public View contentView;
    public final ImageView circularImage;
    public final TextView circleText;

    public final TextView title;
    public final ImageView favoriteIcon;
    public final View adsWordOfDay;

    public WordItemViewHolder(View view, AppSettings settings, int viewType) {
        super(view, settings, viewType);
        this.title = (TextView)view.findViewById(R.id.title);
        this.circularImage = (ImageView)view.findViewById(R.id.circular_image);
        this.circleText = (TextView)view.findViewById(R.id.circle);
        this.favoriteIcon = (ImageView)view.findViewById(R.id.favorite);
        this.adsWordOfDay = view.findViewById(R.id.ads_word_of_day);
        TextView details1 = (TextView)view.findViewById(R.id.detais);
        TextView details2 = (TextView)view.findViewById(R.id.detais2);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so each setting is taken as raw pixels.
        this.title.setTextSize(0, settings.homeTitleTextSize);
        this.circleText.setTextSize(0, settings.circleTextSize);
        if(details1 != null) {
            details1.setTextSize(0, settings.homeSettingTextSize);
        }

        if(details2 != null) {
            details2.setTextSize(0, settings.homeSettingTextSize);
        }
    }
}
