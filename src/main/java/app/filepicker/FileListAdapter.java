/*
 * Binds FileBrowser's list of FileItem objects to rows inflated from files_item. Every row gets
 * the same click listener and is tagged with its item, so the listener can tell what was tapped.
 * The icon and label colour come from the item's enabled flag, whether it is a directory, and
 * activeTheme, and a leading '..' row gets an up arrow.
 */
package app.filepicker;

import android.view.LayoutInflater;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filemodel.FileItem;

import com.bddroid.android.somali.R;

import java.io.File;
import java.util.List;


public final class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Chooses between two label colour sets; FileBrowser sets it from the result of
     * DictionaryUtils.isDayMode.
     */
    public boolean activeTheme;
    public Context context;

    public View.OnClickListener clickListener;

    /**
     * Replaced whole by FileBrowser.navigateTo and appended to by finishSelection; it may be null
     * before the first listing, which getItemCount treats as empty.
     */
    public List items;

    @Override
    public final int getItemCount() {
        List local = items;
        return local == null ? 0 : local.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holderBase, int position) {
        FileViewHolder holder = (FileViewHolder) holderBase;
        Object itemAtPos = items.get(position);
        View view = holder.itemView;
        // ButtonClickListener reads this tag back as the FileItem when the row is clicked.
        view.setTag(itemAtPos);
        // Size and count are hidden on every row.
        holder.sizeView.setVisibility(View.GONE);
        holder.countView.setVisibility(View.GONE);

        String name = ((FileItem) items.get(position)).name;
        // A null name is shown as an empty label.
        if (name == null) {
            name = "";
        }
        TextView label = holder.label;
        label.setText(name);

        boolean enabled = ((FileItem) items.get(position)).enabled;
        String fileName = ((FileItem) items.get(position)).name;
        File file = ((FileItem) items.get(position)).file;
        ImageView icon = holder.icon;

        int iconId;
        // Only the first row is checked for the parent entry, which is where navigateTo puts '..';
        // the label colour and size are not set in this branch.
        if (position == 0 && fileName.equals("..")) {
            icon.setImageResource(R.drawable.arrow_up_file);
            icon.setColorFilter(this.context.getResources().getColor(R.color.gray));
        } else {
            // Enabled directories get a folder icon, enabled files a document icon, and disabled
            // entries a grey document.
            if (enabled) {
                if (file != null && file.isDirectory()) {
                    iconId = R.drawable.folder_supported;
                } else {
                    iconId = R.drawable.document;
                }
            } else {
                iconId = R.drawable.document_gray;
            }

            Context ctx = this.context;
            // The tint is cleared because holders are recycled and may still carry the grey filter
            // of the parent row.
            icon.clearColorFilter();
            icon.setImageDrawable(ctx.getResources().getDrawable(iconId));

            boolean active = this.activeTheme;
            // The colour is chosen by icon id, which is the grey document only for disabled items.
            if (iconId != R.drawable.document_gray) {
                if (active) {
                    label.setTextColor(ctx.getResources().getColor(R.color.daidalos_active_file));
                } else {
                    label.setTextColor(ctx.getResources().getColor(R.color.white5PercentColor));
                }
                // Only enabled rows set the size.
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            } else if (active) {
                label.setTextColor(ctx.getResources().getColor(R.color.daidalos_inactive_file));
            } else {
                label.setTextColor(ctx.getResources().getColor(R.color.white50PercentColor));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.files_item, parent, false);
        View.OnClickListener listener = this.clickListener;
        // The listener is read when each holder is created, so it must be set before the adapter
        // is attached, as FileBrowser does.
        v.setOnClickListener(listener);

        FileViewHolder holder = new FileViewHolder(v);
        holder.icon = (ImageView) v.findViewById(R.id.icon);
        holder.label = (TextView) v.findViewById(R.id.label);
        holder.sizeView = (TextView) v.findViewById(R.id.size);
        holder.countView = (TextView) v.findViewById(R.id.entry_count);
        return holder;
    }
}
