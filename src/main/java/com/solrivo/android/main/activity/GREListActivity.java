/*
 * Shows a word list split into 24 levels captioned L1 to L24 on a tab strip that is wired as the
 * footer of the list's scroll listener. onCreate sets up the action bar, the database, the strip's
 * captions and styling, and the RecyclerView, then schedules a DelayedTask 10 ms later on a Timer
 * thread. setupAdapter builds a WordAdapter that shares this activity's main-looper handler and
 * database, installs the item click listeners, and loads page 0. A GreListRefreshCallback is given
 * both to the strip and to the adapter.
 */
package com.solrivo.android.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.astuetz.SlidingTabStrip;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.ads.admob.BannerAppCompatActivity;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import adapter.WordAdapter;
import database.DatabaseHelper;
import quickreturn.LayoutHolder;
import quickreturn.QuickReturnConfig;

import static com.solrivo.android.main.utility.DictionaryUtils.applyTheme;
import static com.solrivo.android.main.utility.DictionaryUtils.dpToPx;
import static com.solrivo.android.main.utility.DictionaryUtils.getListDivider;
import static com.solrivo.android.main.utility.DictionaryUtils.openDatabase;

public class GREListActivity extends BannerAppCompatActivity {

	public RecyclerView recyclerView;
	public View quickReturnFooter;

	public WordAdapter adapter;
	public DatabaseHelper dbHelper;

	public View englishCharLayout;
	public SlidingTabStrip tabStrip;

	public Handler handler;
	/** The level (page) the list shows; the tab strip's selection asks for another one. */
	public int page;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView so that the inflated
		// layout uses it.
		applyTheme(GREListActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gre_list_activity);

		try{
			// If the theme has no action bar, bar is null and the catch keeps onCreate running.
			ActionBar bar= getSupportActionBar();
				bar.setDisplayShowHomeEnabled(true);
				bar.setDisplayHomeAsUpEnabled(true);
		}catch(Exception e){
			e.printStackTrace();
		}
		// Bound explicitly to the main looper, so posts land on the UI thread no matter which
		// thread later uses this handler through the adapter.
		handler=new Handler(Looper.getMainLooper());

		dbHelper = openDatabase(this);

		tabStrip=(SlidingTabStrip)findViewById(R.id.tabs);
		tabStrip.B=false;

		Prefs.getBoolean(this, "k99", Prefs.defaultUseGivenChar);
		tabStrip.A=true;
		tabStrip.requestLayout();
		tabStrip.H=dpToPx(this.getResources(), this.getResources().getInteger(R.integer.pager_tab_strip_text));
		tabStrip.c();

		tabStrip.E=dpToPx(this.getResources(), 1);
		tabStrip.invalidate();

		tabStrip.z=this.getResources().getColor(android.R.color.transparent);
		tabStrip.invalidate();

		tabStrip.D=dpToPx(this.getResources(), 4);
		tabStrip.invalidate();


		tabStrip.N= new GreListRefreshCallback(this);


		// One caption per level: index i shows "L" followed by i+1, so index 0 is L1 and index 23
		// is L24.
		String availableTabCaptionChars[] = new String[24];
		for (int i = 0; i < availableTabCaptionChars.length; i++) {
			availableTabCaptionChars[i]="L"+(i+1);
		}

		tabStrip.O = availableTabCaptionChars;
		tabStrip.q.removeAllViews();
		tabStrip.t = tabStrip.O.length;
		// Creates one centered, single-line TextView per caption with the strip's context, and
		// passes each to the strip together with its index.
		for (int i = 0; i < tabStrip.t; i++) {
			String title = tabStrip.O[i];
			TextView tv = new TextView(tabStrip.getContext());
			tv.setText(title);
			tv.setGravity(Gravity.CENTER);
			tv.setSingleLine();
			tabStrip.b(i, tv);
		}
		tabStrip.c();
		ViewTreeObserver obs = tabStrip.getViewTreeObserver();
		obs.addOnGlobalLayoutListener(new androidx.appcompat.view.menu.d_2(3,tabStrip));

		englishCharLayout=this.findViewById(R.id.english_char_layout);

		recyclerView=(RecyclerView)findViewById(R.id.rv);
		quickReturnFooter= (View)findViewById(R.id.quick_return_footer);
		// The footer view stays hidden; the config below uses the tab strip as the footer instead.
		quickReturnFooter.setVisibility(View.GONE);
		WrapContentLinearLayoutManager verticalLayoutManager = new WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(verticalLayoutManager);
		recyclerView.addItemDecoration(new DividerItemDecoration(GREListActivity.this, getListDivider(GREListActivity.this)));

		// java.util.Timer runs this task on its own thread about 10 ms after onCreate, so any view
		// changes it makes must be posted back to the UI thread.
		new Timer().schedule(new DelayedTask(2, GREListActivity.this), 10);

		int QuickReturnBottomTT = getResources().getDimensionPixelSize(R.dimen.bottom_title_and_tab_strip_height);
		getResources().getDimensionPixelSize(R.dimen.bottom_title_and_tab_strip_height);
		// The footer translation limit is minus the bar height plus 4 dp; for example, a 48 dp
		// height gives the pixel value of -44 dp.
		int LISTVIEW_BOTTOM_MARGIN = -(QuickReturnBottomTT) + dpToPx(this.getResources(), 4);
		QuickReturnConfig config = new QuickReturnConfig(1);
		config.footerView = tabStrip;
		config.minFooterTranslation = LISTVIEW_BOTTOM_MARGIN;
		config.snappable = true;
		recyclerView.addOnScrollListener( new LayoutHolder(config));

		loadBanner("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

	/**
	 * Any exception while filling the adapter's fields is only logged, and the adapter is still
	 * stored. The listeners are attached before loadPage(0), so the first page loads with them
	 * already in place.
	 */
	public final void setupAdapter(){
		Handler handler = this.handler;
		DatabaseHelper dbHelper = this.dbHelper;
		GreListRefreshCallback refreshCallback = new GreListRefreshCallback(this);
		WordAdapter adapter = new WordAdapter();
		try {
			adapter.handler = handler;
			adapter.callback = refreshCallback;
			getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			adapter.database = dbHelper;
			new AtomicBoolean(false);
			adapter.words = new ArrayList<>();
			AppSettings.getInstance(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.adapter=adapter;
		adapter.itemClickListener=itemClickListener;
		adapter.itemLongClickListener=itemLongClickListener;
		adapter.loadPage(0);
	}

	/**
	 * Field initializers run during construction, so both listeners exist before setupAdapter
	 * hands them to the adapter.
	 */
	public final itemclicklistener itemClickListener = new itemclicklistener(0);
	public final itemlongclicklistener itemLongClickListener= new itemlongclicklistener(0, this);

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) { // back button
		finish();
		return true;
	}
}
