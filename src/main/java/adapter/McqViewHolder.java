/*
 * Holds the views of one question row; the constructor leaves every field null, and
 * McqAdapter.onCreateViewHolder fills them, with each array holding four slots indexed by option.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.CompoundButton;

public final class McqViewHolder extends RecyclerView.ViewHolder {
    public TextView questionNumber;
    public TextView questionText;
    public TextView[] optionTexts;
    public CompoundButton[] optionCheckBoxes;
    public ImageView[] optionIcons;
    public RelativeLayout[] optionLayouts;
    public McqViewHolder(View view){
        super(view);
    }
}
