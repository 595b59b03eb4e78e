/*
 * Single RecyclerView adapter with three row layouts, chosen by a fixed type: conversation pairs
 * (0), removable locales (1) and any other type for discovered devices. Each type casts items to
 * its own element class in both create and bind, so the list contents must match the type. For
 * devices, updateItem refreshes a stored entry and its receive time as new data arrives, and
 * removeExpired drops entries that have gone silent for more than ten seconds.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;

import app.dictionary.DeviceInfo;
import app.dictionary.LocaleItem;
import app.dictionary.StringPair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class ItemListAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction; picks the layout, holder class and element class used throughout.
     */
    public final int type;
    /**
     * For type 0 holds StringPair, for type 1 LocaleItem, otherwise DeviceInfo; the int
     * constructor creates it only for type 2, so other types leave it null until it is assigned.
     */
    public List items;

    public ItemListAdapter(ArrayList items) {
        super();
        // This constructor always produces a conversation adapter over the given list.
        this.type = 0;
        this.items = ((List)items);
    }

    @Override
    public int getItemCount() {
        switch(this.type) {
            case 0: {
                return this.items.size();
            }

            case 1: {
                return this.items.size();
            }

            default: {
                return ((ArrayList)this.items).size();
            }
        }
    }

    /**
     * Every row in one adapter uses the same holder class, since onCreateViewHolder switches on
     * type and ignores viewType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView name;
        switch(this.type) {
            case 0: {
                ConversationViewHolder conversationViewHolder = (ConversationViewHolder)holder;
                StringPair conversation = (StringPair) this.items.get(position);
                conversationViewHolder.nativeLanguage.setText(conversation.key);
                conversationViewHolder.targetLanguage.setText(conversation.value);
                return;
            }
            case 1: {
                TwoLabelHolder languageDelete = (TwoLabelHolder) holder;
                LocaleItem locale = (LocaleItem) this.items.get(position);
                String localeName = locale.getDisplayName();
                languageDelete.title.setText(localeName);
                // The delete label carries its row index as a tag so a shared click handler can
                // tell which locale to remove.
                languageDelete.subtitle.setTag(position
                );
                return;
            }
            default: {
                DeviceViewHolder deviceViewHolder = (DeviceViewHolder)holder;
                DeviceInfo item = (DeviceInfo) ((ArrayList)this.items).get(position);
                deviceViewHolder.deviceName.setText(item.deviceModel);
                name = deviceViewHolder.description;
                // Shows the device's three flags as one line, for example "History: true,
                // Favorite: false, Log View: true".
                String s = "History: " + item.history + ", Favorite: " + item.favorite + ", Log View: " + item.logview;
                name.setText(s);
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view0;
        switch(this.type) {
            case 0: {
                view0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item, parent, false);

                ConversationViewHolder holder = new ConversationViewHolder(view0);


                holder.nativeLanguage = (TextView)view0.findViewById(R.id.name_native_language);
                holder.targetLanguage = (TextView)view0.findViewById(R.id.name_target_language);
                return holder;
            }
            case 1: {
                view0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_deletion_item, parent, false);
                TwoLabelHolder holder1 = new TwoLabelHolder(view0);

                // The locale row reuses the name_native_language id for its title.
                TextView name = (TextView)view0.findViewById(R.id.name_native_language);
                holder1.title = name;
                holder1.subtitle = (TextView)view0.findViewById(R.id.delete);
                return holder1;
            }
            default: {
                view0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item, parent, false);
                DeviceViewHolder holder2 = new DeviceViewHolder(view0);

                holder2.deviceName = (TextView) view0.findViewById(R.id.device);
                holder2.description = (TextView) view0.findViewById(R.id.description);
                return holder2;
            }
        }
    }

    /**
     * Removes devices whose last update is older than 10,000 ms, then redraws the whole list
     * because several rows may be gone. Example: last update at 1,000, now 12,001 gives 11,001 >
     * 10,000, so it is removed; a gap of exactly 10,000 stays.
     */
    public void removeExpired() {
        Iterator iterator = ((ArrayList)this.items).iterator();
        while(true) {
            if(!iterator.hasNext()) {
                break;
            }

            Object batch = iterator.next();


            if(System.currentTimeMillis() - (((DeviceInfo)batch).lastReceivedInfoTime) > 10000L) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the list.
                iterator.remove();
            }
        }

        this.notifyDataSetChanged();
    }

    /** Tells the list that the row at index (already removed from items) is gone; -1 = absent. */
    public void removeItemAt(int index) {
        if (index >= 0) {
            notifyItemRemoved(index);
        }
    }

    /**
     * Finds the stored entry equal to the incoming device and copies the new flags into it, so the
     * stored instance keeps its place in the list and only its row is redrawn.
     */
    public void updateItem(DeviceInfo device) {
        ArrayList items = (ArrayList)this.items;
        int position = items.indexOf(device);
        ((DeviceInfo)items.get(position)).lastReceivedInfoTime = System.currentTimeMillis();
        ((DeviceInfo)items.get(position)).logview = device.logview;
        ((DeviceInfo)items.get(position)).history = device.history;
        ((DeviceInfo)items.get(position)).favorite = device.favorite;
        this.notifyItemChanged(position);
    }

    /**
     * Only type 2 gets an empty list here; types 0 and 1 need items assigned before the list is
     * shown.
     */
    public ItemListAdapter(int type) {
        this.type = type;
        switch (type) {
            case 2:
                this.items = new ArrayList<>();
                return;
            default:
                return;
        }
    }
}
