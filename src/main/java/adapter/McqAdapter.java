/*
 * Shows multiple-choice questions in a RecyclerView: position 0 is a header placeholder, and each
 * later position shows one Selection from items. onCreateViewHolder inflates the question layout
 * and fills the holder's four-slot arrays of option views. onBindViewHolder fills those slots from
 * the Selection's tokens and hides the unused ones. Text sizes come from the static settings
 * field, which must be set before the first question row is created. When showAnswers is set, each
 * question is first expanded through DictionaryUtils.expandQuestion with db, and every answer icon
 * is shown.
 */
package adapter;

import android.view.LayoutInflater;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import database.DatabaseHelper;
import app.dictionary.Selection;
import app.dictionary.Token;

import com.bddroid.android.somali.R;
import com.rey.material.widget.CompoundButton;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.List;

public final class McqAdapter extends RecyclerView.Adapter {
    /**
     * Static, so every McqAdapter instance shares these values.
     */
    public static AppSettings settings;
    public static Context context;
    /**
     * Raw list of Selection objects; when it is null, the list shows only the header.
     */
    public List items;
    public DatabaseHelper db;
    public boolean showIcons;
    public boolean showAnswers;

    @Override
    public final int getItemCount() {
        // The header row counts even with no items: 5 items give 6, and a null list gives 1.
        int c = 0;
        c += 1;
        if (this.items != null)
            c += this.items.size();
        return c;
    }

    @Override
    public final int getItemViewType(int position){
        // Type 0 for the header at position 0 and type 1 for every question; onCreateViewHolder
        // must handle exactly these two.
        return position == 0 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder view, int position){

        if(view instanceof McqViewHolder) {
            McqViewHolder l = (McqViewHolder)view;
            // Turns the adapter position into an item index past the header, so position 1 reads
            // item 0.
            position = position -1;
            Selection item = ((Selection)this.items.get(position));
            if(showAnswers)
                DictionaryUtils.expandQuestion(item,db);
            List tokens = item.tokens;
            boolean containsSelected = item.containsSelected();
            // A question may have at most four tokens, the size of the holder's option arrays.
            for(int i = 0; i<tokens.size();i++) {
                l.optionLayouts[i].setVisibility(View.VISIBLE);

                boolean isAnswer = false;
                // An option is an answer when its index appears in item.indices.
                for (int j = 0; j < item.indices.length; j++) {
                    if (item.indices[j] == i) {
                        isAnswer = true;
                        break;
                    }
                }

                boolean selected = ((Token) tokens.get(i)).selected;
                l.optionTexts[i].setText("" + ((Token) tokens.get(i)).text);
                l.optionCheckBoxes[i].setChecked((selected) ? true : false);
                // The tag encodes item and option as text, for example "2:1" for the second option
                // of the third question.
                l.optionLayouts[i].setTag("" + position + ":" + i);

                // With showAnswers, every answer shows its icon. Otherwise an answer's icon shows
                // only when showIcons is set and either this option or any option of the question
                // is selected. All other icons are hidden.
                if(showAnswers && isAnswer)
                    l.optionIcons[i].setVisibility(View.VISIBLE);
                else
                    if(isAnswer && selected && showIcons)
                        l.optionIcons[i].setVisibility(View.VISIBLE);
                    else if(isAnswer && containsSelected && showIcons)
                        l.optionIcons[i].setVisibility(View.VISIBLE);
                    else l.optionIcons[i].setVisibility(View.GONE);
            }
            // Slots past the token count are hidden, because a recycled holder may still show them
            // from a question with more options.
            for(int i = tokens.size(); i < 4; i++)
                l.optionLayouts[i].setVisibility(View.GONE);

            // the adapter position is one-based because of the header row
            l.questionText.setText("Q" + (position + 1) + ". " + item.title);

        }
        else if(view instanceof HeaderViewHolder2){
            // the header placeholder needs no binding
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder vh;
        switch (type) {
            case 1:
                McqViewHolder holder = new McqViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mcq_item,parent,false));
                holder.optionLayouts = new RelativeLayout[4];
                holder.optionIcons = new ImageView[4];
                holder.optionCheckBoxes = new CompoundButton[4];
                holder.optionTexts = new TextView[4];


                holder.questionNumber = (TextView)holder.itemView.findViewById(R.id.question_number);
                holder.questionText = (TextView)holder.itemView.findViewById(R.id.question);
                holder.optionTexts[0] = (TextView)holder.itemView.findViewById(R.id.text_view_option1);
                holder.optionTexts[1] = (TextView)holder.itemView.findViewById(R.id.text_view_option2);
                holder.optionTexts[2] = (TextView)holder.itemView.findViewById(R.id.text_view_option3);
                holder.optionTexts[3] = (TextView)holder.itemView.findViewById(R.id.text_view_option4);

                holder.optionIcons[0] = (ImageView)holder.itemView.findViewById(R.id.icon1);
                holder.optionIcons[1] = (ImageView)holder.itemView.findViewById(R.id.icon2);
                holder.optionIcons[2] = (ImageView)holder.itemView.findViewById(R.id.icon3);
                holder.optionIcons[3] = (ImageView)holder.itemView.findViewById(R.id.icon4);

                holder.optionLayouts[0] = (RelativeLayout) holder.itemView.findViewById(R.id.mcq_linear1);
                holder.optionLayouts[1] = (RelativeLayout) holder.itemView.findViewById(R.id.mcq_linear2);
                holder.optionLayouts[2] = (RelativeLayout) holder.itemView.findViewById(R.id.mcq_linear3);
                holder.optionLayouts[3] = (RelativeLayout) holder.itemView.findViewById(R.id.mcq_linear4);

                holder.optionCheckBoxes[0] = (CompoundButton) holder.itemView.findViewById(R.id.cb_option1);
                holder.optionCheckBoxes[1] = (CompoundButton) holder.itemView.findViewById(R.id.cb_option2);
                holder.optionCheckBoxes[2] = (CompoundButton) holder.itemView.findViewById(R.id.cb_option3);
                holder.optionCheckBoxes[3] = (CompoundButton) holder.itemView.findViewById(R.id.cb_option4);

                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the settings sizes are used as raw
                // pixels.
                for (int i = 0; i < holder.optionTexts.length; i++)
                    holder.optionTexts[i].setTextSize(0, settings.shareItemTextSize);

                holder.questionNumber.setTextSize(0, settings.searchExampleEnglishTextSize);
                holder.questionText.setTextSize(0, settings.searchExampleEnglishTextSize);


                vh = holder;

                break;
            case 0:
                vh = new HeaderViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header_placeholder, parent, false));
                break;
            default:
                // Any type other than 0 or 1 is a programming error and fails at once.
                throw new RuntimeException("there is no type that matches the type " + type + " + make sure your using types correctly");
        }

        return vh;
    }

}
