/*
 * Runs one of many small UI and data actions, chosen by the mode number fixed at construction, by
 * casting the stored target to the type that mode expects. run() switches on mode, and every case
 * returns, so any mode with no case falls through to the drawer-peek code at the end, which treats
 * target as a drawer edge callback. Some modes chain: 18 and 20 do their work and then pass
 * runOnUiThread a new instance with mode 17 or 19 that wraps this one, whose target still holds
 * the activity. Several modes only refresh an adapter or start another activity.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.core.provider.a_2;
import androidx.core.provider.n_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapter.CategoryAdapter;
import adapter.WordPagingAdapter;
import adapter.QuoteExpandableAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import database.DatabaseHelper;
import drag.DragHandler;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.flashcard.FlashCardActivity;
import com.solrivo.android.main.flashcard.FlashCardAdapter;
import com.solrivo.android.main.flashcard.FlashCardHolder;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import loader.DataLoader;
import app.dictionary.ScanRecord;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;

public final class ActionRunnable implements Runnable, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

    /**
     * Each mode casts this to a different type, so a target whose type does not match its mode
     * makes run() throw ClassCastException.
     */
    public final Object target;
    /**
     * Selects the branch of run(); the chained modes 17 and 19 expect the target to be another
     * ActionRunnable.
     */
    public final int mode;

    public ActionRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /** Mode 10 as the pull-to-refresh listener of a BaseListFragment: the list goes back to its default range. */
    @Override
    public final void onRefresh() {
        ((app.dictionary.fragment.BaseListFragment) target).resetSorting();
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Unfavorites the item: the activity is told only when it is a DictionaryActivity,
                // but the toast, the row controls and the broadcast always follow.
                final ItemActionRunnable actionRunnable = (ItemActionRunnable) target;
                final BottomSheetActivity context = actionRunnable.activity;
                if (context instanceof DictionaryActivity) {
                    ((DictionaryActivity) context).updateFavorite(actionRunnable.item, false);
                }
                final String message = "\"" + actionRunnable.item.english + "\" removed from favorite";

                DictionaryUtils.showToast(context, 1, message);

                // Passes the parent of the item's view, so the change applies to the row around
                // the tapped view rather than to the view alone.
                context.setAddRemoveVisibility((View) actionRunnable.view.getParent(), true);

                // Local broadcast with favorite=false and the English word, so other receivers in
                // the app can update their own copies of the favorite state.
                Intent intent = new Intent("com.example.favorite.component.updated");
                intent.putExtra("favorite", false);
                intent.putExtra("word", actionRunnable.item.english);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                return;

            case 1:
                ((CategoryActivity) target).initialize();
                return;

            case 2:
                ((CategoryUpdateCallback) target).activity.adapter.notifyDataSetChanged();
                return;


            // Refreshes the list, then retitles the screen only when the adapter is a
            // WordPagingAdapter whose filterType is non-null and numeric; a ClassCastException
            // from another adapter is swallowed by the first try.
            case 3:
                CategoryUpdateCallback updateCallback = (CategoryUpdateCallback) target;
                updateCallback.activity.adapter.notifyDataSetChanged();

                String categoryId;
                try {
                    categoryId = ((WordPagingAdapter) updateCallback.activity.adapter).filterType;
                    if (categoryId == null) return;
                } catch (Exception ignored) {
                    return;
                }
                try {
                    // Parsing is only a check: filterType "12" lets the title extra be applied,
                    // while "verbs" throws NumberFormatException, which is printed, and the title
                    // stays as it is.
                    Integer.parseInt(categoryId);
                    final String title = updateCallback.activity.getIntent().getStringExtra("title");
                    if (title != null && !title.equals(""))
                        updateCallback.activity.setTitleText(title);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return;

            case 4:
                final DbStartupTask startupTask = (DbStartupTask) target;
                // The wallpaper was cleared (DbStartupTask 0).
                DictionaryUtils.showToast(startupTask.activity, 1, "Wallpaper removed");
                return;

            case 5:

                // Modes 5 and 6 open ActivityDBType with the same request code 107 and
                // first_time=true, and differ only in the updated extra (false here, true in mode
                // 6).
                ComponentActivity activity5th = ((DbStartupTask) target).activity;
                activity5th.startActivityForResult(new Intent(activity5th, ActivityDBType.class).putExtra("first_time", true).putExtra("updated", false), 107);
                return;

            case 6:

                ComponentActivity activity6th = ((DbStartupTask) target).activity;
                activity6th.startActivityForResult(new Intent(activity6th, ActivityDBType.class).putExtra("first_time", true).putExtra("updated", true), 107);
                return;

            case 7:

                // Mails the support address: n2.v must be a DictionaryActivity, n2.d is passed as
                // the second text argument, and n2.q, n2.t and n2.u are joined into the body ahead
                // of the export of that activity's database.
                final n_2 n2 = (n_2) target;
                DictionaryUtils.sendEmail(((DictionaryActivity) n2.v), Prefs.supportEmail, (String) n2.d, "Following word " + (String) n2.q
                        + " with the application\n" + (String) n2.t + ":" + (String) n2.u + "\nList of all edited words\n\n"
                        + DictionaryUtils.buildWordsExport(((DictionaryActivity) n2.v).database));
                return;

            case 8:
                // homeFragment may not exist yet, so the download prompt is removed only when it
                // does.
                if (((DictionaryActionTask) target).activity.homeFragment != null)
                    ((DictionaryActionTask) target).activity.homeFragment.removeDownloadPrompt();
                return;

            case 9:
                ((DictionaryActionTask) target).activity.addWordOfDay();
                return;

            case 10:
                ((DictionaryActivity) ((TaskRunnable) target).target).finish();
                return;

            case 11:
                try {
                    // Builds the adapter on first use; later calls reattach the existing adapter
                    // and refresh it, and any exception is printed rather than thrown.
                    GREListActivity activity1 = (GREListActivity) ((DelayedTask) target).target;
                    if (activity1.adapter == null) activity1.setupAdapter();
                    else {
                        activity1.recyclerView.setAdapter(activity1.adapter);
                        activity1.adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 12:
                MCQActivity activity = (MCQActivity) ((DelayedTask) target).target;
                // Runs once per timer tick, so elapsed counts ticks, and the quiz ends on the tick
                // after durationMinutes * 60.
                activity.elapsedSeconds++;
                // With durationMinutes = 2 the limit is 120, so ticks 1 to 120 update the
                // countdown and tick 121 reveals the answers, stops the timer and shows the
                // result.
                if (activity.elapsedSeconds > activity.durationMinutes * 60) {
                    activity.mcqAdapter.showAnswers = true;
                    activity.cancelTimer();

                    // A sheet that is still open is dismissed and the field cleared, so the result
                    // sheet does not stack on top of it.
                    try {
                        if (activity.bottomSheet != null) {
                            activity.bottomSheet.dismiss();
                            activity.bottomSheet = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.resultView = activity.showSheet(R.layout.mcq_result_layout);
                    activity.showResult(activity.durationMinutes, activity.elapsedSeconds, "Your time is finished");
                } else {
                    // Never negative here, because this branch runs only while elapsed <=
                    // durationMinutes * 60.
                    int durationRemaining = (activity.durationMinutes * 60 - activity.elapsedSeconds);
                    // The countdown label may be absent, in which case only elapsedSeconds
                    // advances.
                    if (activity.timeRemainingView != null)
                        activity.timeRemainingView.setText(DictionaryUtils.formatDuration(durationRemaining));
                }
                return;

            case 13:
                // Expands the group at index n.d of the QuotesActivity held in n.q, then refreshes
                // its adapter.
                final a_2 n = (a_2) target;
                ((QuotesActivity) n.q).list.expandGroup(n.d);
                ((QuotesActivity) n.q).adapter.notifyDataSetChanged();
                return;

            case 14:
                QuoteUpdate quoteSaveTask = (QuoteUpdate) target;

                DictionaryUtils.showToast(quoteSaveTask.activity, 1, quoteSaveTask.text + " is updated successfully");

                // Both fields lose focus before the keyboard is hidden, but only the word field is
                // emptied; the meaning text stays in the sheet.
                quoteSaveTask.activity.sheetView.findViewById(R.id.et_word).clearFocus();
                quoteSaveTask.activity.sheetView.findViewById(R.id.et_meaning).clearFocus();
                DictionaryUtils.hideKeyboard(quoteSaveTask.activity.sheetView.findViewById(R.id.et_meaning), quoteSaveTask.activity);

                ((EditText) quoteSaveTask.activity.sheetView.findViewById(R.id.et_word)).setText("");
                final QuoteExpandableAdapter quoteAdapter = quoteSaveTask.activity.adapter;
                return;

            case 15:
                QuotesTask quotesTask = (QuotesTask) target;
                // Expands the first group of the quotes list and refreshes it.
                quotesTask.activity.list.expandGroup(0);
                quotesTask.activity.adapter.notifyDataSetChanged();
                return;

            case 16:
                final QuoteExpandableAdapter adapter = ((QuoteUpdate) target).activity.adapter;
                return;

            case 17:
                // Target is the ActionRunnable from mode 18, whose own target is the
                // TroubleShootActivity; a failure to open settings is printed and the hint is
                // still shown.
                try {
                    DictionaryUtils.openAppSettings(((TroubleShootActivity) ((ActionRunnable) target).target));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The hint about the Storage button is shown only on API level 23 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    DictionaryUtils.showToast(((TroubleShootActivity) ((ActionRunnable) target).target), 1, "If you do not see CLEAR DATA, then please click on Storage Button to reveal CLEAR DATA option");
                return;

            case 18:
                TroubleShootActivity activity18 = (TroubleShootActivity) target;
                // Preferences are restored only when the database opens, and a restore failure is
                // printed; either way mode 17 is then posted to the UI thread.
                final DatabaseHelper databaseHelper = DictionaryUtils.openDatabase(activity18);
                if (databaseHelper != null) {
                    try {
                        DictionaryUtils.restorePreferences(databaseHelper, activity18, Prefs.load(activity18));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Passing this works because mode 17 reads target.target, which is this instance's
                // activity.
                activity18.runOnUiThread(new ActionRunnable(17, this));
                return;

            case 19:
                ActionRunnable actionRunnable19 = (ActionRunnable) target;
                WordBookActivity activity19 = (WordBookActivity) actionRunnable19.target;
                ArrayList list = new ArrayList<>();
                // Builds one ScanRecord per tile in the order given by categoryOrder, whose
                // entries are index strings: with categoryOrder ["2","0","1"], tile 0 takes
                // words[2], meanings[2], images[2] and COLORS[2], and gets rank 0.
                for (int position = 0; position < activity19.words.length; position++) {
                    // categoryOrder needs at least words.length entries, each a valid index into
                    // the word, meaning, image and COLORS arrays, or parseInt or the array access
                    // throws.
                    int index = Integer.parseInt((String) activity19.categoryOrder.get(position));
                    String word = activity19.words[index];
                    String meaning = activity19.meanings[index];
                    int image = activity19.images[index];
                    int color = WordBookActivity.COLORS[index];
                    ScanRecord item = new ScanRecord();
                    item.word = word;
                    item.meaning = meaning;
                    // ScanRecord fields are reused here: total holds the image resource and level
                    // holds the color.
                    item.total = image;
                    item.level = color;
                    item.rank = position;
                    list.add(item);
                }
                activity19.recyclerView = (RecyclerView) activity19.findViewById(R.id.rv);
                // Two-column grid; the touch tracker, adapter and drag handler all attach to this
                // same RecyclerView, and the scroll listener is added only after initViews().
                GridLayoutManager manager = new GridLayoutManager(activity19, 2);
                activity19.recyclerView.setLayoutManager(manager);
                activity19.recyclerView.addOnItemTouchListener(new RecyclerTouchTracker(0, activity19));
                activity19.adapter = new CategoryAdapter(list, activity19, activity19.dbHelper, activity19);
                activity19.recyclerView.setAdapter(activity19.adapter);
                DragHandler dragHandler = new DragHandler(activity19.recyclerView, activity19.adapter);
                dragHandler.enabled = true;
                activity19.recyclerView.setOnDragListener(dragHandler);
                activity19.initViews();
                activity19.recyclerView.addOnScrollListener(activity19.scrollListener);
                DictionaryUtils.prepareActivity(activity19);
                activity19.initialize();
                activity19.loadBanner("ca-app-pub-0000000000000000/0000000000");
                return;

            case 20:
                // Fills words and meanings from the Category table in serial order, then hands
                // mode 19 to the UI thread, which reads target.target and so reaches this
                // activity; an empty or null cursor leaves the arrays as they were.
                Cursor cursor = ((WordBookActivity) target).dbHelper.query("select word,meaning from Category order by serial");
                if ((cursor != null) && cursor.moveToFirst()) {
                    int wd = cursor.getColumnIndex("word");
                    int mn = cursor.getColumnIndex("meaning");
                    int i = 0;
                    // Row i goes into slot i, so both arrays must have at least as many slots as
                    // the table has rows or the store throws ArrayIndexOutOfBoundsException.
                    do {
                        ((WordBookActivity) target).words[i] = cursor.getString(wd);
                        ((WordBookActivity) target).meanings[i] = cursor.getString(mn);
                        i++;
                    }

                    while (cursor.moveToNext());
                }

                ((WordBookActivity) target).runOnUiThread(new ActionRunnable(19, this));
                return;

            case 21:
                ((WordSearchDataTask) target).activity.showPage(0);
                return;
            case 22:
                ((WordSearchDataTask) target).activity.showPage(4);
                return;

            case 23:
                DataLoader dataLoader = (DataLoader) target;
                // Stores the loaded result on the loader itself.
                dataLoader.result = dataLoader.load();
                // hasData is true only for a non-null result with at least one item; null and
                // empty results both give false.
                dataLoader.hasData = dataLoader.result != null && dataLoader.result.items.size() > 0;
                return;

            case 24:
                ((FlashCardActivity) target).initialize();
                return;

            case 25:
                final FlashCardAdapter cardAdapter = ((FlashCardHolder) target).adapter;
                // Sets the holder's adapter on the card list view of the activity that the adapter
                // refers to.
                cardAdapter.activity.cardListView.setAdapter(cardAdapter);
                return;
            case 26:
                ((FlashCardHolder) target).adapter.notifyDataSetChanged();
                return;

            case 27:
                // ViewDragHelper's idle step: the drag state goes back to idle.
                ((ViewDragHelper) target).abort();
                return;
            case 28:

                // Scroll state 0 first, then populate, so the pager lays out its pages in the idle
                // state.
                androidx.viewpager.widget.PagerInternals.setScrollState((ViewPager) target, 0);
                androidx.viewpager.widget.PagerInternals.populate((ViewPager) target);
                return;

        }

        // Reached only by modes with no case: target is taken as a drawer edge callback that
        // slides the drawer on its gravity side out by just the edge size.
        final androidx.drawerlayout.widget.b_2 viewDragHelper = (androidx.drawerlayout.widget.b_2) target;
        final int mLeftEdgeSize = viewDragHelper.b.getEdgeSize();
        final boolean isLeftEdge = viewDragHelper.a == Gravity.LEFT;

        final DrawerLayout mParentDrawerLayout = viewDragHelper.d;
        int childLeft;


        final View toCapture ;
        if (isLeftEdge) {
            final View v = androidx.drawerlayout.widget.b_2.e(mParentDrawerLayout, Gravity.LEFT);
            // Left drawer: a 300 px wide drawer with a 20 px edge gives childLeft -300 + 20 =
            // -280, so 20 px show; with no drawer the value is simply the edge size.
            childLeft = (v != null ? -v.getWidth() : 0) + mLeftEdgeSize;
            toCapture = v;
        } else {
            final View v = androidx.drawerlayout.widget.b_2.e(mParentDrawerLayout, Gravity.RIGHT);
            // Right drawer: a 1080 px wide layout with a 20 px edge gives childLeft 1060.
            childLeft = mParentDrawerLayout.getWidth() - mLeftEdgeSize;
            toCapture = v;
        }
        // Is this a currently visible drawer or in transit? Then we
        // want to peek at it.
        if (toCapture != null && ((isLeftEdge && toCapture.getLeft() < childLeft)
                || (!isLeftEdge && toCapture.getLeft() > childLeft))
                && mParentDrawerLayout.getDrawerLockMode(toCapture) == 0) {
            final DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) toCapture.getLayoutParams();

            // Slides horizontally to childLeft and keeps the drawer's current top.
            viewDragHelper.b.smoothSlideViewTo(toCapture, childLeft, toCapture.getTop());
            androidx.drawerlayout.widget.b_2.c(lp);
            mParentDrawerLayout.invalidate();
            // Closes any drawer on the opposite side, so only one drawer peeks at a time.
            final View peekingOnly = androidx.drawerlayout.widget.b_2.e(mParentDrawerLayout, viewDragHelper.a == Gravity.LEFT ? Gravity.RIGHT : Gravity.LEFT);
            if (peekingOnly != null) mParentDrawerLayout.closeDrawer(peekingOnly);
            // G gates this block, so the children receive one ACTION_CANCEL at most until G is
            // cleared elsewhere; the event is recycled after dispatch.
            if (!viewDragHelper.G) {
                final long now = SystemClock.uptimeMillis();
                final MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                final int childCount = mParentDrawerLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    mParentDrawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent);
                }
                cancelEvent.recycle();
                viewDragHelper.G = true;
            }
        }
    }
}
