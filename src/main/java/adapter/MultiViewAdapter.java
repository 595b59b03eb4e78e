/*
 * One RecyclerView adapter serves three lists, chosen by kind at construction, and data and
 * secondaryData hold different types for each kind. For kind 0 (a drawer), data is a List whose
 * TaggedBase entries become items and whose other entries become dividers, while secondaryData is
 * the AppSettings that gives the text size. For kind 1 (an FAQ), data holds the questions and
 * secondaryData the answers, both String arrays. For any other kind (an app list), data is a
 * Context and secondaryData an ArrayList of TaggedPair. Every callback switches on kind, so both
 * fields must match kind before the RecyclerView asks for counts or views.
 */
package adapter;

import android.view.LayoutInflater;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.dictionary.TaggedBase;
import app.dictionary.TaggedPair;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;


import java.util.ArrayList;
import java.util.List;

public final class MultiViewAdapter
		extends androidx.recyclerview.widget.RecyclerView.Adapter {
	public Object data;
	public Object secondaryData;
	public final int kind;

	@Override
	public final int getItemCount() {
		switch (this.kind) {
			case 0: {
				List list = (List) this.data;
				return list == null ? 0 : list.size();
			}
			case 1: {
				String[] questions = (String[]) this.data;
				String[] answers;
				if (questions != null) {
					answers = (String[]) this.secondaryData;
				} else {
					return 0;
				}
				if (answers == null) {
					return 0;
				}
				// Rows stop at the shorter array, so binding never indexes past either one: 5
				// questions and 4 answers give 4 rows.
				return Math.min(questions.length, answers.length);
			}
		}
		ArrayList apps = (ArrayList) this.secondaryData;
		return apps == null ? 0 : apps.size();
	}

	@Override
	public int getItemViewType(int position) {
		switch (this.kind) {
			case 0:
				// A TaggedBase entry gets type 0, which inflates drawer_item, and any other entry
				// gets -1, which inflates the divider layout. Other kinds use the default type.
				return ((List) this.data).get(position) instanceof TaggedBase ? 0 : -1;
		}
		return super.getItemViewType(position);
	}

	@Override
	public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
		switch (this.kind) {
			case 0:
				DrawerItemHolder drawerHolder = (DrawerItemHolder) holder;
				// A divider entry is not a TaggedBase, so this cast throws and the catch returns,
				// leaving the divider row as it was inflated.
				try {
					TaggedBase item = (TaggedBase) ((List) this.data).get(position);
					TextView textView = drawerHolder.description;
					if (textView != null) {
						"org.example.dictionary".contains("mobtop");
					}
					textView.setTextSize(0, ((AppSettings) this.secondaryData).drawerNewTextSize);
					textView.setText(item.word);
					// The row view carries the item's detail string, which is the value
					// findLwpItem matches. item.id serves as the icon's drawable resource.
					drawerHolder.itemView.setTag(item.detail);
					drawerHolder.iconView.setImageResource(item.id);
					return;
				} catch (Exception e) {
					return;
				}
			case 1:
				FaqHolder faqHolder = (FaqHolder) holder;
				faqHolder.question.setText(((String[]) this.data)[position]);
				String str = ((String[]) this.secondaryData)[position];
				faqHolder.answer.setText(str);
				return;
			default:
				DetailViewHolder appHolder = (DetailViewHolder) holder;
				TaggedPair tp = (TaggedPair) ((ArrayList) this.secondaryData).get(position);
				appHolder.title.setText(tp.detail);
				appHolder.subtitle.setText(tp.word);
				// The action button is tagged with its row position, so the view itself identifies
				// which app entry it belongs to.
				Integer tag = Integer.valueOf(position);
				TextView textView = appHolder.detail;
				textView.setTag(tag);
				// A failing icon resource is only logged, and the button label below is still set.
				try {
					appHolder.icon.setImageResource(tp.id);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The check uses the Context held in data. If the package named by tp.tag is
				// installed, the label reads Open; otherwise it reads Install Now.
				if (DictionaryUtils.isPackageInstalled((Context) this.data, tp.tag)) {
					textView.setText("Open");
					return;
				}
				textView.setText("Install Now");
				return;
		}
	}

	@Override
	public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (this.kind) {
			case 0:
				Object drawerView;
				if (viewType != -1) {
					if (viewType != 0) {
						drawerView = null;
					} else {
						drawerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item, parent, false);
					}
				} else {
					drawerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_items_divider, parent, false);
				}
				DrawerItemHolder drawerHolder = new DrawerItemHolder((View) drawerView);
				drawerHolder.description = (TextView) ((View) drawerView).findViewById(R.id.description);
				drawerHolder.iconView = (ImageView) ((View) drawerView).findViewById(R.id.icon_view);
				return drawerHolder;
			case 1:
				View faqView = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_item, parent, false);
				FaqHolder faqHolder = new FaqHolder(faqView);
				faqHolder.question = (TextView) faqView.findViewById(R.id.question);
				faqHolder.answer = (TextView) faqView.findViewById(R.id.answer);
				return faqHolder;
		}
		View appView = LayoutInflater.from(parent.getContext()).inflate(R.layout.our_apps_item, parent, false);
		DetailViewHolder appHolder = new DetailViewHolder(appView);
		appHolder.title = ((TextView) appView.findViewById(R.id.apps_name));
		appHolder.subtitle = ((TextView) appView.findViewById(R.id.apps_short_description));
		appHolder.detail = ((TextView) appView.findViewById(R.id.btn_download));
		appHolder.icon = ((ImageView) appView.findViewById(R.id.icon_view));
		return appHolder;
	}

	public MultiViewAdapter(int kind) {
		this.kind = kind;
	}

	/**
	 * Returns the first TaggedBase in a kind 0 drawer list whose detail equals onSetLWPClick, or
	 * null if none matches. It assumes data is a List.
	 */
	public TaggedBase findLwpItem() {
		for (Object item : (List) data) {
			if (item instanceof TaggedBase) {
				TaggedBase wp = (TaggedBase) item;
				if (wp.detail.equals("onSetLWPClick")) {
					return wp;
				}
			}
		}
		return null;
	}
}
