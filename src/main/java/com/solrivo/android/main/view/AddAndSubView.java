package com.solrivo.android.main.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.internal.overlay.d_2;
import com.rey.material.widget.f_2;

/**
 * A simple view with buttons for increment and decrements, with a text between them.
 */
public class AddAndSubView extends LinearLayout {

    /**
     * The minimum height for the contents of the AddAndSubView.
     */
    public final int minHeight;
    /**
     * The lower bound for the fixed height of the value text.
     */
    public final int minFixedHeight;
    /**
     * The lower bound for the width of the value text.
     */
    public final int minWidth;
    /**
     * The element's height for this view.
     */
    public int height = -1;

    /**
     * The element's width for this view.
     */
    public int fixedWidth = -1;

    /**
     * The element's height for this view.
     */
    public int fixedHeight = -1;

    /**
     * The current value.
     */
    public int value = 0;


    /**
     * The container layout.
     */
    public final LinearLayout containerLayout;

    /**
     * The layout that holds the plus button.
     */
    public final LinearLayout leftLayout;

    /**
     * The layout that holds the textView for the count.
     */
    public final LinearLayout centerLayout;

    /**
     * The layout that holds the button for minus.
     */
    public final LinearLayout rightLayout;


    /**
     * Plus and minus buttons.
     */
    public final Button plusButton, minusButton;

    /**
     * The text field for the number.
     */
    public final TextView valueText;


    /**
     * The constructor.
     */
    public AddAndSubView(Context context, AttributeSet attrs) {
        // Every bound is fixed before any checks run.
        super(context, attrs);

        /**
         * The lower bound for the width of the value text.
         */
        this.minWidth = 0;

        /**
         * The lower bound for the fixed height of the value text.
         */
        this.minFixedHeight = -1;

        /**
         * The minimum height for the contents of the AddAndSubView.
         */
        this.minHeight = -1;

        /**
         * The element's height for this view.
         */
        this.height = -1;

        /**
         * The element's width for this view.
         */
        this.fixedWidth = -1;

        /**
         * The element's height for this view.
         */
        this.fixedHeight = -1;

        /**
         * The current value.
         */
        this.value = 0;

        /**
         * The container layout.
         */
        this.containerLayout = new LinearLayout(context);

        /**
         * The layout that holds the plus button.
         */
        this.leftLayout = new LinearLayout(context);

        /**
         * The layout that holds the textView for the count.
         */
        this.centerLayout = new LinearLayout(context);

        /**
         * The layout that holds the button for minus.
         */
        this.rightLayout = new LinearLayout(context);


        /**
         * Plus and minus buttons.
         */
        this.plusButton = new Button(context);
        // The children are built with the view's own context.
        this.minusButton = new Button(context);

        /**
         * The text field for the number.
         */
        this.valueText = new TextView(context);


        // Initialize the buttons.
        this.plusButton.setText("+");
        this.minusButton.setText("-");

        this.plusButton.setTag("+");
        this.minusButton.setTag("-");

        this.valueText.setInputType(InputType.TYPE_CLASS_NUMBER);

        this.valueText.setText(String.valueOf(this.value));

        /** So all parameter used to define all the widgets. */
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        this.plusButton.setLayoutParams(params);
        this.minusButton.setLayoutParams(params);
        this.valueText.setLayoutParams(params);

        this.valueText.setGravity(Gravity.CENTER);

        // a negative minimum width is rejected
        if (this.minWidth < 0) {
            // A negative minWidth here means the constructor cannot finish.
            throw new NullPointerException();
        }
        this.valueText.setMinimumWidth(this.minWidth);

        // height - set a fixed height if there is one
        if (height > 0) {
            // The height bounds only take effect when height, fixedHeight or fixedWidth is
            // positive, which none is after construction.
            if (minHeight >= 0 && minHeight > height) {
                height = minHeight;
            }
            valueText.setHeight(height);
        }

        if (fixedHeight > 0) {
            if (minFixedHeight > 0 && minFixedHeight > fixedHeight) {
                fixedHeight = minFixedHeight;
            }
            params = (LayoutParams) valueText.getLayoutParams();
            params.height = fixedHeight;
            valueText.setLayoutParams(params);
        }

        if (fixedWidth > 0) {
            if (minWidth > 0 && minWidth > fixedWidth) {
                fixedWidth = minWidth;
            }
            params = (LayoutParams) valueText.getLayoutParams();
            params.width = fixedWidth;
            valueText.setLayoutParams(params);
        }



        // A single params object is shared and changed step by step. Since the views hold this
        // same instance, the later width and weight edits also reach the value text and the center
        // layout.
        params.gravity = Gravity.CENTER;

        centerLayout.setLayoutParams(params);
        centerLayout.setFocusable(true);
        centerLayout.setFocusableInTouchMode(true);

        params.width = LayoutParams.WRAP_CONTENT;
        params.weight = 1;

        leftLayout.setLayoutParams(params);
        rightLayout.setLayoutParams(params);

        params.width = LayoutParams.MATCH_PARENT;
        this.containerLayout.setLayoutParams(params);

        this.containerLayout.setOrientation(LinearLayout.HORIZONTAL);

        this.containerLayout.addView(leftLayout, 0);
        this.containerLayout.addView(centerLayout, 1);
        this.containerLayout.addView(rightLayout, 2);

        leftLayout.addView(this.plusButton);
        centerLayout.addView(this.valueText);
        rightLayout.addView(this.minusButton);

        this.addView(this.containerLayout);
        // Both buttons get the same listener type and mode; they are told apart by the tags "+"
        // and "-".
        this.plusButton.setOnClickListener( new d_2(15, this));
        this.minusButton.setOnClickListener( new d_2(15,  this));
        // Watches typed edits to the value text.
        this.valueText.addTextChangedListener(new f_2(this, 2));
    }
}
