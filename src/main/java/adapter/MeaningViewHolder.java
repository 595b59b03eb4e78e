/*
 * Holder for the meaning entry of a WordListAdapter3 list. It finds its text views and buttons,
 * sizes the two texts from AppSettings, and wires the click handlers. The copy, meaning volume,
 * volume and favourite buttons each get an ActionClickListener whose branch reads the owner's
 * current word when clicked. The englishText view gets a LongClickHandler.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.LongClickHandler;
import com.solrivo.android.main.utility.AppSettings;

public final class MeaningViewHolder extends BanglaViewHolder {

    public final TextView meaningText;
    public final TextView otherAppsText;
    public final View volumeButton;
    public final View backwardButton;
    public final View forwardButton;
    public final View meaningVolumeButton;
    public final View copyButton;
    public final ImageView favoriteIcon;
    public final View volumeLayout;
    /**
     * The adapter whose current word every click listener of this holder reads; it is fixed for
     * the holder's lifetime.
     */
    public final WordListAdapter3 owner;
    public MeaningViewHolder(WordListAdapter3 owner, View view, AppSettings settings, Context context, int mobileType)
    {
        super(view,settings,mobileType);

        this.owner = owner;

        this.meaningText = (TextView)view.findViewById(R.id.ucharon);
        this.otherAppsText = (TextView)view.findViewById(R.id.other_apps_meaning);
        this.volumeButton = view.findViewById(R.id.img_volume);
        this.backwardButton = view.findViewById(R.id.img_backward);
        this.forwardButton = view.findViewById(R.id.img_forward);
        this.copyButton = (View)view.findViewById(R.id.img_copy_meaning);
        this.meaningVolumeButton = (View)view.findViewById(R.id.img_volume_meaning2);
        this.favoriteIcon = (ImageView)view.findViewById(R.id.img_favorite_meaning);
        this.volumeLayout = (View)view.findViewById(R.id.volume_layout_mobtop);
        // Unit 0 means pixels, so the settings values are applied unscaled.
        this.meaningText.setTextSize(0, settings.searchUccharonTextSize);
        this.otherAppsText.setTextSize(0, settings.searchMeaningTextSize);

        // In ActionClickListener, 0 opens the share dialog, 1 speaks the meaning, and 2 speaks
        // word and meaning; 3 reaches its default branch, which loads the pair on a background
        // thread.
        copyButton.setOnClickListener(new ActionClickListener(this,0));
        meaningVolumeButton.setOnClickListener(new ActionClickListener(this,1));
        volumeButton.setOnClickListener(new ActionClickListener(this,2));

        favoriteIcon.setOnClickListener(new ActionClickListener(this,3));

        // Relies on englishText having been found by the superclass constructor, which runs before
        // this line.
        this.englishText.setOnLongClickListener(new LongClickHandler(5, context));


    }
}
