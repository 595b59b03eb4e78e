/*
 * Lays out nine round menu items on two arcs around one corner of a square view and animates them
 * spreading out from and collapsing toward that corner. The constructor scales every dimension by
 * DisplayMetricsUtil.getScale and builds one of three fixed nine-item lists chosen by menuType.
 * getItemPosition turns an index into a point, and onLayout centers each child there. The
 * animation methods move each child along the line from getAnchorPoint to its spot by its ring's
 * offset. animateOpen only collects sets in pendingAnimations and does nothing again until that
 * list is emptied, which resetPositions does.
 */
package ui.menu;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.bddroid.android.somali.R;
import com.google.android.gms.ads.internal.overlay.d_2;
import com.solrivo.android.main.utility.DictionaryUtils;

import menu.CircularMenuItem;

import java.util.ArrayList;

public final class CircularMenuLayout extends ViewGroup {

    public CircularMenuLayout(Context context, int menuType) {
        super(context);
        this.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
        float scale = DisplayMetricsUtil.getScale(context);
        // Each dimension is sized for a 1080-pixel short screen side, and adding 0.5f before the
        // cast rounds to nearest. At scale 1 this gives radius 560, outerRadius 810, size 960,
        // padding 100 and offsets 220 and 350. At scale 0.5, radius becomes (int)(280.5) = 280.
        radius	= (int)(560*scale+0.5f);
        outerRadius	= (int)(810*scale+0.5f);
        size	= (int)(960*scale+0.5f);
        padding	= (int)(100*scale+0.5f);
        offsets[0]	= (int)(220*scale+0.5f);
        offsets[1]	= (int)(350*scale+0.5f);
        this.context = context;

        // menuType 0 and 1 pick their own lists and any other value takes the default list. Every
        // list holds exactly nine entries, matching the nine slots getItemPosition supports.
        ArrayList<MenuItem2> items	= new ArrayList<>();
        // Initialize Items
        switch(menuType)
        {
            case 0:
                DictionaryUtils.hasLaunchHistory(getContext());
                items.add(new MenuItem2("Display Setting", R.drawable.ic_settings_brightness_black_24dp, 26));
                items.add(new MenuItem2("Verb", R.drawable.verb_drawer, 6));
                items.add(new MenuItem2("Idioms", R.drawable.idiom_and_phases_drawer, 7));
                items.add(new MenuItem2("Preposition", R.drawable.preposition_drawer, 8));
                items.add(new MenuItem2("Setting", R.drawable.ic_settings_black_24dp, 17));
                items.add(new MenuItem2("Grammar", R.drawable.ic_grammar, 1));
                items.add(new MenuItem2("Homonyms", R.drawable.ic_group_work_white_24dp, 2));
                items.add(new MenuItem2("HomoPhones", R.drawable.ic_linear_scale_white_24dp, 3));
                items.add(new MenuItem2("Category", R.drawable.ic_list_black_24dp, 4));
                break;
            case 1:
                items	= new ArrayList<>();
                DictionaryUtils.hasLaunchHistory(getContext());
                items.add(new MenuItem2("ZigZag", R.drawable.ic_gamepad_white_24dp, 13));
                items.add(new MenuItem2("Spelling", R.drawable.ic_spellcheck_black_24dp, 14));
                items.add(new MenuItem2("2048", R.drawable.ic_gamepad_white_24dp, 15));
                items.add(new MenuItem2("Prontest", R.drawable.ic_record_voice_over_white_24dp, 16));
                items.add(new MenuItem2("Quiz", R.drawable.ic_quiz_24dp, 9));
                items.add(new MenuItem2("MCQ", R.drawable.ic_mcq_24, 10));
                items.add(new MenuItem2("Flash Card", R.drawable.ic_flashcard, 25));
                items.add(new MenuItem2("New Apps", R.drawable.ic_apps_black_24dp, 11));
                items.add(new MenuItem2("Feedback", 2131231037, 12));
                break;
            default:
                DictionaryUtils.hasLaunchHistory(getContext());
                items.add(new MenuItem2("Add New", R.drawable.ic_mode_edit_white_24dp, 22));
                items.add(new MenuItem2("Backup", R.drawable.ic_backup_white_24dp, 23));
                items.add(new MenuItem2("Translate", R.drawable.ic_translate_black_24dp, 24));
                items.add(new MenuItem2("Article", R.drawable.ic_library_books_black_24dp, 0));
                items.add(new MenuItem2("Settings", R.drawable.ic_settings_black_24dp, 17));
                items.add(new MenuItem2("Option", R.drawable.ic_build_white_24dp, 18));
                items.add(new MenuItem2("Wallpaper", R.drawable.ic_wallpaper_black_24dp, 19));
                items.add(new MenuItem2("Theme", R.drawable.ic_format_paint_black_24dp, 20));
                items.add(new MenuItem2("Tab order", R.drawable.drag_reorder, 21));
                break;
        }
        for(int i = 0; i < items.size(); i++)
        {
            MenuItem2 item = items.get(i);
            // The list index becomes the item's position index, so list order decides ring and
            // angle: entries 0 to 3 sit on the inner ring and 4 to 8 on the outer.
            CircularMenuItem view	= new CircularMenuItem(context, item.iconRes, i, item.label);
            view.setOnClickListener(new d_2(14, item));
            // childViews follows the add order, so the layout and animation loops can map an index
            // straight to a position.
            childViews.add(view);
            addView(view);
        }
    }

    @Override
    public void onLayout(boolean b, int i, int i1, int i2, int i3) {
        // The j < 9 bound keeps getItemPosition from throwing; any extra child would be measured
        // by onMeasure but never laid out.
        for(int j = 0; j < childViews.size() && j < 9; j++){
            View view	= childViews.get(j);
            int width	= view.getMeasuredWidth();
            int height	= view.getMeasuredHeight();

            Point p		= getItemPosition(j);
            // getItemPosition measures y from the corner's edge, so it is flipped into view
            // coordinates here. At scale 1 in left mode, item 0 comes back as (116, 547) and, with
            // the measured height of 960, lands at y = 413.
            p.y			= (getMeasuredHeight() - p.y);

            // Centers the child on the point using its measured size; integer halving drops a
            // pixel on odd widths or heights.
            view.layout(p.x - (width / 2), p.y - (height / 2), p.x + (width / 2), p.y + (height / 2));
        }
    }

    @Override
    public void onMeasure(int i, int i1) {
        measureChildren(i, i1);
        // Ignores the incoming measure specs and always reports a size-by-size square, which the
        // flip in onLayout and the mirroring by size in getItemPosition both rely on.
        setMeasuredDimension(size, size);
    }

    /**
     *  Get the center point of the menu item.
     *  @param itemIndex    The index of the item, 0-3 on the inner ring, 4-8 on the outer ring.
     */
    public Point getItemPosition(int itemIndex)
    {
        // Angles are taken from the vertical. Inner items sit at 12, 34, 56 and 78 degrees and
        // outer items at 10, 27.5, 45, 62.5 and 80 degrees, so both rings fan inside the quarter
        // circle around the corner.
        if(this.layoutMode == CircularMenuLayout.LAYOUT_MODE_LEFT){
            if(itemIndex < 4){
                double rad	= Math.toRadians(12 + itemIndex * 22);
                Point position	= new Point();
                // sin gives the distance along x from the corner and cos the distance along y. For
                // item 0 at scale 1 this is (int)(560*0.2079) = 116 and (int)(560*0.9781) = 547.
                position.x	= (int)(radius * Math.sin(rad));
                position.y	= (int)(radius * Math.cos(rad));
                return position;
            }
            else if(itemIndex < 9){
                double rad	= Math.toRadians(10 + (itemIndex-4)*17.5f);
                return new Point( (int)(outerRadius * Math.sin(rad)), (int)(outerRadius * Math.cos(rad)));
            }
            else{
                // Indexes of 9 or more have no slot; negative indexes are not rejected and fall
                // into the inner-ring branch.
                throw new IllegalArgumentException("Index must less than 9");
            }
        }
        else{
            // Any layoutMode other than LAYOUT_MODE_LEFT subtracts x from size, mirroring the same
            // angles so the items fan around the opposite corner.
            if(itemIndex < 4){
                double rad	= Math.toRadians(12 + itemIndex * 22);
                Point position	= new Point();
                position.x	= size - (int)(radius * Math.sin(rad));
                position.y	= (int)(radius * Math.cos(rad));
                return position;
            }
            else if(itemIndex < 9){
                double rad	= Math.toRadians(10 + (itemIndex-4)*17.5f);
                return new Point(size - (int)(outerRadius * Math.sin(rad)), (int)(outerRadius * Math.cos(rad)));
            }
            else{
                throw new IllegalArgumentException("Index must less than 9");
            }
        }
    }

    /** Get the corner point the items spread out from */
    public Point getAnchorPoint()
    {
        // The anchor uses the same unflipped coordinates as getItemPosition, padding in from the
        // corner, so the deltas in the animation methods point from the corner out to each item.
        if(this.layoutMode == LAYOUT_MODE_LEFT)
            return new Point(padding, padding);
        return new Point(size - padding, padding);
    }

    /** アニメーションのリセット */
    public void resetPositions()
    {
        // Emptying pendingAnimations is what lets animateOpen prepare a new batch.
        pendingAnimations.clear();

        for(int i = 0; i < childViews.size() && i < 9; i ++){
            View child	= childViews.get(i);
            // Drops any running or filled animation, so afterwards only the translation properties
            // place the child.
            child.clearAnimation();

            Point p		= getItemPosition(i);
            Point p2	= getAnchorPoint();

            Point delta	= new Point(p.x - p2.x, p.y - p2.y);
            double dist	= Math.sqrt(Math.pow(delta.x, 2) + Math.pow(delta.y, 2));

            // Inner items (0 to 3) use offsets[0] and outer items offsets[1], projected onto the
            // unit vector from anchor to item. For item 0 at scale 1 in left mode, delta is (16,
            // 447) and dist about 447.3, giving offsetX (int)(7.87) = 7 and offsetY (int)(219.86)
            // = 219.
            int offset	= offsets[i < 4 ?0 : 1];
            int offsetY	= (int)(offset * delta.y / dist);
            int offsetX	= (int)(offset * delta.x / dist);

            float transX	= child.getTranslationX();
            float transY	= child.getTranslationY();

            // Moves the child one offset away from the anchor, with y subtracted because
            // getItemPosition's y runs opposite to the view's. After animateOpen left item 0 at
            // (-7, 219), this returns it to (0, 0).
            child.setTranslationX(transX + offsetX);
            child.setTranslationY(transY - offsetY);
        }
    }

    /** Prepare the opening animations; nothing is done while some are still pending */
    public void animateOpen(){

        if(this.pendingAnimations.size() > 0)
            return;

        // Sets the whole layout fully transparent; this method gives the children their own fades
        // but does not raise the layout's alpha again.
        setAlpha(0);
        pendingAnimations.clear();

        Point p2	= getAnchorPoint();

        // Prepare animation
        for(int i = 0; i < childViews.size() && i < 9; i ++){
            View child		= childViews.get(i);
            Point p			= getItemPosition(i);
            Point delta		= new Point(p.x - p2.x, p.y - p2.y);
            double dist		= Math.sqrt(Math.pow(delta.x, 2) + Math.pow(delta.y, 2));
            int offset		= offsets[i < 4 ?0 : 1];
            int offsetY		= (int)(offset * delta.y / dist);
            int offsetX		= (int)(offset * delta.x / dist);

            // Pulls the child one offset back toward the anchor through its translation properties
            // before the animation is built from them.
            child.setTranslationX(-offsetX);
            child.setTranslationY(offsetY);

            AnimationSet set	= new AnimationSet(false);
            set.setFillAfter(true);

            AlphaAnimation alphaAnim	= new AlphaAnimation(0, 1);
            alphaAnim.setDuration(6);
            set.addAnimation(alphaAnim);

            // The animation transform applies on top of the translation properties. For item 0
            // above, it runs from (-7, 219) to (7, -219) while the properties hold (-7, 219), so
            // the child appears to travel from (-14, 438) back to exactly its laid-out spot.
            TranslateAnimation translateAnim	= new TranslateAnimation(	Animation.ABSOLUTE, child.getTranslationX(),
                    Animation.ABSOLUTE, child.getTranslationX() + offsetX * 2,
                    Animation.ABSOLUTE, child.getTranslationY(),
                    Animation.ABSOLUTE, child.getTranslationY() - offsetY * 2);
            translateAnim.setDuration(300);
            CubicEaseInterpolator interpolator	= new CubicEaseInterpolator();
            interpolator.reversed = false;
            translateAnim.setInterpolator(interpolator);
            set.addAnimation(translateAnim);

            // Items start 6 ms apart after a 150 ms delay: item 0 at 156 ms and item 8 at 204 ms.
            // fillBefore holds the first frame, transparent and pulled back, while each item waits
            // its turn.
            set.setStartOffset( 150 + (i+1) * 6);
            set.setFillEnabled(true);
            set.setFillBefore(true);

            // The sets are only collected here; this method never calls startAnimation.
            pendingAnimations.add(set);
        }
    }

    /** Play the closing animation */
    public void animateClose(){
        Point p2	= getAnchorPoint();

        // Start animation
        for(int i = 0; i < childViews.size() && i < 9; i ++){
            View child		= childViews.get(i);
            Point p			= getItemPosition(i);
            Point delta		= new Point(p.x - p2.x, p.y - p2.y);
            double dist		= Math.sqrt(Math.pow(delta.x, 2) + Math.pow(delta.y, 2));
            int offset		= offsets[i < 4 ?0 : 1];
            int offsetY		= (int)(offset * delta.y / dist);
            int offsetX		= (int)(offset * delta.x / dist);

            AnimationSet set	= new AnimationSet(false);
            set.setFillAfter(true);

            AlphaAnimation alphaAnim	= new AlphaAnimation(1,0);
            alphaAnim.setDuration(300);
            set.addAnimation(alphaAnim);

            // Moves the child one offset toward the anchor over 400 ms while it fades out over 300
            // ms. The anticipate-overshoot curve with tension 3 first backs away, then passes the
            // end point before settling.
            TranslateAnimation translateAnim	= new TranslateAnimation(	Animation.ABSOLUTE, child.getTranslationX(),
                    Animation.ABSOLUTE, child.getTranslationX() - offsetX,
                    Animation.ABSOLUTE, child.getTranslationY(),
                    Animation.ABSOLUTE, child.getTranslationY() + offsetY);
            translateAnim.setDuration(400);
            translateAnim.setInterpolator(new AnticipateOvershootInterpolator(3));
            set.addAnimation(translateAnim);

            // Closing staggers tighter than opening: item 0 starts at 16 ms and item 8 at 64 ms.
            // fillAfter keeps each item faded at its end point.
            set.setStartOffset( 10 + (i+1) * 6);
            set.setFillEnabled(true);
            set.setFillBefore(true);

            child.startAnimation(set);
        }
    }

    /** The Views of child items */
    public final ArrayList<View> childViews	= new ArrayList<>(9);

    /**  Thiet lap khoang cach tu tum toi item o ben trong */
    public int radius	= 300;

    /**  Thiet lap khoang cach tu tum toi item o ben ngoai */
    public int outerRadius	= 400;

    /** Total size of layout */
    public int size	= 450;

    /** Padding of edge point */
    public int padding	= 100;

    /**  Offsets of two ring */
    public final int [] offsets	= new int [2];

    /**
     * Filled by animateOpen and emptied by resetPositions; while it holds anything, animateOpen
     * returns at once.
     */
    public final ArrayList<AnimationSet> pendingAnimations	= new ArrayList<>();

    /*  The mode of this view */
    public int layoutMode	= 1;

    public final Context context;

    /**
     * layoutMode starts at this value, so by default the items fan from the left corner.
     */
    public static final int LAYOUT_MODE_LEFT	= 1;
}
