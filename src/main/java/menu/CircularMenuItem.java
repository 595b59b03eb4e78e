/*
 * A RelativeLayout menu entry. The four-argument constructor inflates circular_menu_item into
 * itself and fills the title, icon and background, while the one-argument constructor leaves it
 * empty. type records which constructor ran (0 or 1), and attaching and detaching behave the same
 * for both.
 */
package menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bddroid.android.somali.R;

public final class CircularMenuItem extends RelativeLayout {
    public final int type;

    public CircularMenuItem(Context context) {
        super(context);
        this.type = 0;
    }

    /**
     * imageResId must be a drawable resource, and bgIndex must be between 0 and 8.
     */
    public CircularMenuItem(Context context, int imageResId, int bgIndex, String title) {
        super(context);
        this.type = 1;


        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's views to this item, so the
        // findViewById calls below find them.
        layoutInflater.inflate(R.layout.circular_menu_item, this);

        TextView menuItemTitle = this.findViewById(R.id.item_title);
        menuItemTitle.setText(title);

        ImageView menuItemImage = this.findViewById(R.id.item_image);
        menuItemImage.setImageResource(imageResId);

        View menuItemBackground = this.findViewById(R.id.item_background);
        Resources res = this.getResources();

        int backroundId;
        // bgIndex maps to menu_background(bgIndex+1), so 3 gives menu_background4 and 7 gives
        // menu_background8. Index 8 wraps to menu_background1, and any other index throws
        // ArrayIndexOutOfBoundsException carrying that index.
        switch (bgIndex) {
            case 0:
                backroundId = R.drawable.menu_background1;
                break;
            case 1:
                backroundId = R.drawable.menu_background2;
                break;
            case 2:
                backroundId = R.drawable.menu_background3;
                break;
            case 3:
                backroundId = R.drawable.menu_background4;
                break;
            case 4:
                backroundId = R.drawable.menu_background5;
                break;
            case 5:
                backroundId = R.drawable.menu_background6;
                break;
            case 6:
                backroundId = R.drawable.menu_background7;
                break;
            case 7:
                backroundId = R.drawable.menu_background8;
                break;
            case 8:
                backroundId = R.drawable.menu_background1;
                break;
            default:
                throw new ArrayIndexOutOfBoundsException(bgIndex);

        }

        Drawable itemBg = res.getDrawable(backroundId);
        menuItemBackground.setBackground(itemBg);
    }

    @Override
    public void onAttachedToWindow() {
        // Both branches call super, so type changes nothing on attach or detach.
        switch (type) {
            case 1:
                super.onAttachedToWindow();
                break;
            default:
                super.onAttachedToWindow();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        switch (type) {
            case 1:
                super.onDetachedFromWindow();
                break;
            default:
                super.onDetachedFromWindow();
        }
    }
}
