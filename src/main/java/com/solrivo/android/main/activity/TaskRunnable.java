/*
 * Dispatches on kind to one of many small jobs for the dictionary screens: database lookups, list
 * and button updates, sharing, bookmarks, and ad and model loading. target and payload are
 * untyped, and each case casts them to the types it expects, so a runnable built with the wrong
 * pair for its kind fails with a ClassCastException when run. Several kinds form
 * background-then-UI pairs (0 then 30, 6 then 5, 11 then 10, 19 then 18, 26 then 25). In each pair
 * the worker case posts a new TaskRunnable with itself as target, and the UI case reads the
 * earlier runnable's target and payload back. This class does not choose threads, so the caller
 * must run worker kinds off the main thread, and kinds that touch views must end up on it.
 */
package com.solrivo.android.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.google.android.gms.internal.ads.zzbtq;
import com.google.mlkit.common.sdkinternal.ModelType;
import com.google.mlkit.common.sdkinternal.model.ModelFileHelper;
import com.solrivo.android.main.fab.FloatingActionButton;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import adapter.ItemListAdapter;
import adapter.McqAdapter;
import adapter.WordListAdapter3;
import adapter.WordOfDayAdapter2;

import app.tasks.BackgroundTask;

import database.DatabaseHelper;

import format.ScoreFormatter;

import app.dictionary.fragment.BackgroundFeaturesFragment;
import app.dictionary.fragment.FragmentTask;
import app.dictionary.fragment.HomeFragment;

import app.ingest.ImportSession;

import app.dictionary.DeviceInfo;
import app.dictionary.ExtendedSearchPair;
import app.dictionary.HistoryRecord;
import app.dictionary.SearchPair;
import app.dictionary.StandardDistributor;
import app.dictionary.TaggedBase;
import app.dictionary.TimedWordPair;
import app.dictionary.TypedItem;
import app.dictionary.WordPair;

import tasks.RegistryListener;
import tasks.TaskRegistry;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import o3.u2_2;
import o3.z1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several background or UI tasks, selected by {@link #kind}.
 */
public final class TaskRunnable implements Runnable {
   /**
    * Selects the branch of run: 0 to 28 and 30 each have their own case, and any other value, such
    * as 29, takes the default branch, which adds a search-pair item.
    */
   public final int kind;
   public final Object target;
   public final Object payload;

   /**
    * The boolean is not stored, and payload comes before target here, the reverse of the
    * three-argument constructor, so callers must match the order.
    */
   public TaskRunnable(int kind, Object payload, Object target, boolean reversed) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
   }

   public TaskRunnable(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void run() {
      Object payload = this.payload;
      Object target = this.target;
      switch(this.kind) {
      // Looks up a typed sentence on a worker thread: text containing letters is matched as a
      // word, anything else as a meaning. If the direct lookup finds nothing, letter text is
      // retried through its stem variants, and only a hit reaches the UI, through kind 30.
      case 0: {
         TimedWordPair timedPair = null;
         Activity activity = (BottomSheetActivity)target;
         DatabaseHelper db = DictionaryUtils.openDatabase(activity);
         String sentence = (String)payload;
         WordPair item;
         if(DictionaryUtils.containsLetters(activity, sentence)) {
            item = DictionaryUtils.findWordPair(db, sentence);
         } else {
            item = DictionaryUtils.findWordByMeaning(db, sentence);
         }

         if(item == null) {
            DatabaseHelper db2 = DictionaryUtils.openDatabase(activity);
            if(DictionaryUtils.containsLetters(activity, sentence)) {
               Set variants = DictionaryUtils.stemVariants(sentence);
               String word;
               found: {
                  if(db2 != null) {
                     try {
                        for(String variant : (Set<String>)variants) {
                           // A null or blank variant ends the search for all remaining variants,
                           // not just this one.
                           if(variant == null || variant.trim().equals("")) {
                              break;
                           }

                           // Single quotes are doubled for SQL, so a variant O'Brien is queried as
                           // 'O''Brien'; limit 0,1 keeps only the first row.
                           Cursor cursor = db2.rawQuery("SELECT word from words WHERE word = '"
                                 + variant.replace("'", "''") + "' limit 0,1");
                           if(cursor != null && cursor.moveToFirst()) {
                              word = cursor.getString(0);
                              cursor.close();
                              // Leaving the labelled block keeps the found word; finishing the
                              // loop or catching an exception falls through to the assignment
                              // below and yields null.
                              break found;
                           }

                           if(cursor != null) {
                              cursor.close();
                           }
                        }
                     } catch (Exception e) {
                     }
                  }

                  word = null;
               }

               if(word != null) {
                  timedPair = new TimedWordPair(word);
               }
            } else {
               timedPair = DictionaryUtils.findWordByMeaning(db2, sentence);
            }

            item = timedPair;
         }

         if(item != null) {
            // This runnable is passed as target so case 30 can read the BottomSheetActivity back
            // from it.
            activity.runOnUiThread(new TaskRunnable(30, this, item));
         }

         return;
      }
      // Marks the item favorite, confirms with a toast and hides the row's add control. It then
      // broadcasts the change locally with extras favorite=true and the English word, so listening
      // screens can refresh.
      case 1: {
         ItemActionRunnable itemAction = (ItemActionRunnable)target;
         BottomSheetActivity owner = itemAction.activity;
         if(owner instanceof DictionaryActivity) {
            ((DictionaryActivity)owner).updateFavorite((TimedWordPair)payload, true);
         }

         WordPair pair = itemAction.item;
         String message = "\"" + pair.english + "\" added to favorite";
         BottomSheetActivity activity = itemAction.activity;
         DictionaryUtils.showToast(activity, 1, message);
         activity.setAddRemoveVisibility((View)itemAction.view.getParent(), false);
         String word = pair.english;
         Intent intent = new Intent("com.example.favorite.component.updated");
         intent.putExtra("favorite", true);
         intent.putExtra("word", word);
         androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
         return;
      }
      case 2: {
         DataSharingActivity activity = (DataSharingActivity)target;

         // Serves incoming connections with no exit, so run never returns for this kind and it
         // needs a thread of its own. Each accept blocks until a peer connects and the socket goes
         // to receiveData; any exception is swallowed so the loop continues, and lastMessage is
         // rebuilt after every attempt.
         while(true) {
            try {
               activity.receiveData(((ServerSocket)payload).accept());
            } catch (Exception e) {
            }

            activity.lastMessage = DataSharingActivity.buildDeviceInfo(activity);
         }
      }
      case 3:
         try {
            int deviceId = ((JSONObject)payload).getInt("device_id");
            DeviceInfo info = new DeviceInfo();
            info.deviceId = deviceId;
            ItemListAdapter adapter = ((DataSharingActivity)target).adapter;
            ArrayList items = (ArrayList)adapter.items;
            // The position is read before removal because the adapter is told the index the device
            // held; finding it depends on how DeviceInfo compares, with only deviceId set.
            int index = items.indexOf(info);
            items.remove(info);
            adapter.removeItemAt(index);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         return;
      case 4:
         ((DataSharingActivity)target).progressView.setText((String)payload);
         return;
      // UI half of case 6. A null meaning means the typed word has no entry: the meaning clear
      // button becomes the enabled, white-text one and the word clear button is disabled, and a
      // found meaning flips both. If setting the text throws, the buttons are left as they were.
      case 5: {
         String meaning = (String)payload;
         TaskRunnable runnable = (TaskRunnable)target;

         try {
            ((DictionaryWordWatcher)runnable.target).editText.setText(meaning);
         } catch (Exception e) {
            return;
         }

         DictionaryWordWatcher watcher = (DictionaryWordWatcher)runnable.target;
         if(meaning == null) {
            watcher.meaningClearButton.setEnabled(true);
            watcher.meaningClearButton.setBackground(watcher.activity.getApplicationContext().getResources()
                  .getDrawable(R.drawable.round_button_background_boarder_enable));
            watcher.wordClearButton.setEnabled(false);
            watcher.wordClearButton.setBackground(watcher.activity.getApplicationContext().getResources()
                  .getDrawable(R.drawable.round_button_background_boarder));
            watcher.meaningClearButton.setTextColor(watcher.activity.getResources().getColor(R.color.white));
            watcher.wordClearButton.setTextColor(watcher.activity.getResources()
                  .getColor(DictionaryUtils.getThemeColor(watcher.activity, 1)));
         } else {
            watcher.meaningClearButton.setEnabled(false);
            watcher.wordClearButton.setEnabled(true);
            watcher.meaningClearButton.setBackground(watcher.activity.getApplicationContext().getResources()
                  .getDrawable(R.drawable.round_button_background_boarder));
            watcher.wordClearButton.setBackground(watcher.activity.getApplicationContext().getResources()
                  .getDrawable(R.drawable.round_button_background_boarder_enable));
            watcher.meaningClearButton.setTextColor(watcher.activity.getResources()
                  .getColor(DictionaryUtils.getThemeColor(watcher.activity, 1)));
            watcher.wordClearButton.setTextColor(watcher.activity.getResources().getColor(R.color.white));
         }

         return;
      }
      case 6: {
         // Looks up the meaning on the calling thread and posts case 5 through the activity's
         // handler, with this runnable as target, because case 5 reaches the watcher through it.
         String text = ((CharSequence)payload).toString();
         DictionaryWordWatcher watcher = (DictionaryWordWatcher)target;
         String meaning = DictionaryUtils.findMeaningForWord(watcher.activity.database, text);
         watcher.activity.handler.post(new TaskRunnable(5, this, meaning));
         return;
      }
      case 7: {
         // Emails an export built from the words table to the support address in Prefs, together
         // with the payload string.
         DBhandlerActivity activity = ((DictionaryActionTask)target).activity;
         String email = Prefs.supportEmail;
         String export = DictionaryUtils.buildWordsExport(activity.database);
         DictionaryUtils.sendEmail(activity, email, (String)payload, export);
         return;
      }
      case 8: {
         androidx.appcompat.app.i_2 activityRef = (androidx.appcompat.app.i_2)target;
         HomeFragment homeFragment = ((DictionaryActivity)activityRef.t).homeFragment;
         WordListAdapter3 adapter = homeFragment.adapter;
         // With a current word in the adapter, the query is resubmitted. Otherwise the existing
         // item of type 1001 takes the payload's word and meaning in place and only that item is
         // refreshed; if there is no such item, nothing changes.
         if(adapter.currentWord != null) {
            homeFragment.submitQuery((String)activityRef.q);
         } else if(adapter != null) {
            SearchPair searchPair = (SearchPair)adapter.findItemByType(1001);
            if(searchPair != null) {
               WordPair pair = (WordPair)payload;
               searchPair.top = pair.english;
               searchPair.bottom = pair.meaning;
               homeFragment.adapter.notifyItemChangedByType(1001);
            }
         }

         return;
      }
      case 9: {
         DictionaryActivity activity = (DictionaryActivity)target;

         try {
            TaggedBase tagged = (TaggedBase)payload;
            // Saves the bookmark for the tagged item's id and weight; on failure the user is asked
            // to relaunch, and an ActionRunnable of kind 10 is run on the UI thread.
            DictionaryUtils.setBookmark(tagged.id, activity.database, tagged.weight);
         } catch (Exception e) {
            e.printStackTrace();
            DictionaryUtils.showMessageOnMainThread(activity, "Please relaunch the app again");
            activity.runOnUiThread(new ActionRunnable(10, this));
         }

         return;
      }
      case 10: {
         TaskRunnable runnable = (TaskRunnable)target;

         // runnable.payload is the dialog opened before case 11 started; a failed dismiss is
         // ignored so sharing still proceeds.
         try {
            ((Dialog)runnable.payload).dismiss();
         } catch (Exception e) {
         }

         String text = (String)payload;
         // Null or empty text posts a "No word to share" message through the handler instead of
         // sharing.
         if(text != null && !text.isEmpty()) {
            DictionaryUtils.shareText((DictionaryActivity)runnable.target, text);
         } else {
            DictionaryActivity activity = (DictionaryActivity)runnable.target;
            int tab = DictionaryActivity.TAB_HOME;
            activity.handler.post(new SpeakOrToastRunnable(activity, "No word to share", 0));
         }

         return;
      }
      case 11: {
         DictionaryActivity activity = (DictionaryActivity)target;

         try {
            String text = DictionaryActivity.buildShareText(activity);
            // Builds the share text on the calling thread and posts case 10, which dismisses this
            // runnable's payload dialog and then shares; if building throws, case 10 never runs
            // and the dialog stays open.
            activity.handler.post(new TaskRunnable(10, this, text));
         } catch (Exception e) {
            e.printStackTrace();
         }

         return;
      }
      case 12: {
         WordPair pair = (WordPair)payload;
         String english = pair.english;
         String meaning = pair.meaning;
         LongClickHandler handler = (LongClickHandler)target;
         GREListActivity activity = (GREListActivity)handler.target;
         // Toggles the word's favorite state in the database on the calling thread, then posts the
         // follow-up to the activity's UI thread.
         DictionaryUtils.toggleFavorite(english, meaning, activity.dbHelper, activity);
         ((GREListActivity)handler.target).runOnUiThread(new androidx.emoji2.text.k_2(3));
         return;
      }
      case 13: {
         MCQActivity activity = (MCQActivity)target;
         FloatingActionButton button = (FloatingActionButton)payload;
         // The button is set to animate before the animations are loaded; if loading throws, its
         // previous animations stay in place.
         button.setAnimated(true);

         try {
            button.showAnimation = AnimationUtils.loadAnimation(activity, R.anim.show_from_bottom);
            button.hideAnimation = AnimationUtils.loadAnimation(activity, R.anim.hide_to_bottom);
         } catch (Exception e) {
         }

         return;
      }
      case 14: {
         MCQActivity activity = ((McqSetLoader)target).activity;
         List questions = (List)payload;
         // A null list means question generation failed, so the spinner is stopped and nothing is
         // shown.
         if(questions == null) {
            DictionaryUtils.showToast(activity, 1, "Error in generating questions");
            activity.progressView.setVisibility(View.GONE);
            activity.progressView.stop();
         } else {
            // Setting k107 picks the word source named in the messages: 2 is Favorite, 1 is
            // History, anything else is Log View.
            int source = Prefs.getInt(activity, 0, "k107");
            String sourceName;
            if(source == 2) {
               sourceName = "Favorite";
            } else if(source == 1) {
               sourceName = "History";
            } else {
               sourceName = "Log View";
            }

            if(questions.size() == 0) {
               activity.progressView.setVisibility(View.GONE);
               activity.progressView.stop();
               activity.state = 2;
               // With no questions, the timer starts only when the distributor's total is zero;
               // otherwise the user is told the source has too few words.
               if(new StandardDistributor(activity).total() == 0) {
                  activity.startTimer();
               } else {
                  DictionaryUtils.showToast(activity, 1,
                        sourceName.concat(" has not enough words to generate a question"));
               }
            } else {
               // k51 is the requested number of questions, 20 by default; a shorter list is still
               // used, only with a warning.
               int count = Prefs.getInt(activity, 20, "k51");
               if(questions.size() < count) {
                  DictionaryUtils.showToast(activity, 1,
                        sourceName + " has not enough words to generate " + count + " questions");
               }

               McqAdapter adapter = activity.mcqAdapter;
               adapter.items = questions;
               adapter.notifyDataSetChanged();
               // One minute per question: 15 questions give a 15-minute limit, formatDuration
               // receives 15 * 60 = 900 seconds, and the same count is shown as the marks.
               activity.durationMinutes = (activity.questionCount = questions.size());
               int totalTime = questions.size();
               activity.timeRemainingView.setVisibility(View.VISIBLE);
               activity.timeRemainingView.setText("" + DictionaryUtils.formatDuration(totalTime * 60));
               activity.titleView.setText("Time Remaining ");
               int marks = questions.size();
               TextView timeView = activity.headerTimeView;
               if(timeView != null || activity.marksView != null) {
                  timeView.setText("Time " + marks + " min");
                  activity.marksView.setText("Marks " + marks);
               }

               activity.progressView.setVisibility(View.GONE);
               activity.progressView.stop();
               activity.startTimer();
               activity.state = 2;
            }
         }

         return;
      }
      case 15: {
         String meaning = (String)payload;
         BackgroundTask task = (BackgroundTask)target;

         try {
            ((EditText)((QuotesTextWatcher)task.callback).activity.sheetView.findViewById(R.id.et_meaning)).setText(meaning);
         } catch (Exception e) {
            return;
         }

         QuotesTextWatcher watcher = (QuotesTextWatcher)task.callback;
         // Same button toggle as case 5, for the quotes sheet: task.argument takes the part of the
         // meaning clear button and task.data that of the word clear button.
         if(meaning == null) {
            ((TextView)task.argument).setEnabled(true);
            ((TextView)task.argument).setBackground(watcher.activity.getApplicationContext().getResources()
                  .getDrawable(R.drawable.round_button_background_boarder_enable));
            ((TextView)task.data).setEnabled(false);
            ((TextView)task.data).setBackground(watcher.activity.getApplicationContext().getResources()
                  .getDrawable(R.drawable.round_button_background_boarder));
            ((TextView)task.argument).setTextColor(watcher.activity.getResources().getColor(R.color.white));
            ((TextView)task.data).setTextColor(watcher.activity.getResources()
                  .getColor(DictionaryUtils.getThemeColor(watcher.activity, 1)));
         } else {
            ((TextView)task.argument).setEnabled(false);
            ((TextView)task.data).setEnabled(true);
            ((TextView)task.argument).setBackground(watcher.activity.getApplicationContext().getResources()
                  .getDrawable(R.drawable.round_button_background_boarder));
            ((TextView)task.data).setBackground(watcher.activity.getApplicationContext().getResources()
                  .getDrawable(R.drawable.round_button_background_boarder_enable));
            ((TextView)task.argument).setTextColor(watcher.activity.getResources()
                  .getColor(DictionaryUtils.getThemeColor(watcher.activity, 1)));
            ((TextView)task.data).setTextColor(watcher.activity.getResources().getColor(R.color.white));
         }

         return;
      }
      case 16:
         DictionaryUtils.shareText2(((ShareTask)target).activity, (String)payload);
         return;
      case 17: {
         // Fills three suggestion slots from the same prefix query, five rows each: slot 1 in
         // table order, slot 2 alphabetical, slot 3 shortest word first, then alphabetical.
         // Without a database the screen closes after a toast.
         int defaultType = SuggestionTypeActivity.DEFAULT_TYPE;
         SuggestionTypeActivity activity = (SuggestionTypeActivity)target;
         DatabaseHelper db = DictionaryUtils.openDatabase(activity);
         if(db == null) {
            DictionaryUtils.showToast(activity, 1, "Please try again later");
            activity.finish();
         } else {
            ArrayList suggestions = (ArrayList)payload;
            activity.loadSuggestions(db, "select word,meaning from words where word like 'Go%' limit 5", suggestions, 1);
            activity.loadSuggestions(db, "select word,meaning from words where word like 'Go%' order by word limit 5",
                  suggestions, 2);
            activity.loadSuggestions(db,
                  "select word,meaning from words where word like 'Go%' order by Length(word),word limit 5",
                  suggestions, 3);
         }

         return;
      }
      case 18: {
         List records = (List)payload;
         int size = records.size();
         TaskRunnable runnable = (TaskRunnable)target;
         if(size == 0) {
            // An empty list shows a single row with the listEmpty text, its line white when isRtl
            // is set and black otherwise.
            LayoutInflater.from(((WordSearchActivity)runnable.target).getApplicationContext())
                  .inflate(R.layout.record_line, (LinearLayout)runnable.payload, true);
            View line = (LinearLayout)((WordSearchActivity)runnable.target).findViewById(R.id.lineSurface);
            if(line != null) {
               if(((WordSearchActivity)runnable.target).isRtl) {
                  line.setBackgroundColor(Color.parseColor("#ffffff"));
               } else {
                  line.setBackgroundColor(Color.parseColor("#000000"));
               }
            }

            TextView nameView = (TextView)((WordSearchActivity)runnable.target).findViewById(R.id.nomRecord);
            if(nameView != null) {
               nameView.setText(((WordSearchActivity)runnable.target).getResources().getString(R.string.listEmpty));
               nameView.setId(0);
               nameView.setTextColor(DictionaryUtils.getSecondaryTextColor((WordSearchActivity)runnable.target));
            }
         } else {
            // Each row is inflated straight into the container, then its views are found by id on
            // the whole activity. Resetting each found id to 0 after filling it hides that row
            // from later lookups, so the next findViewById reaches the newly added row.
            for(int i = 1; i <= records.size(); ++i) {
               HistoryRecord record = (HistoryRecord)records.get(i - 1);
               WordSearchActivity activity = (WordSearchActivity)runnable.target;
               LinearLayout container = (LinearLayout)runnable.payload;
               String name = record.word;
               int duration = record.point;
               long savedId = activity.savedId;
               // record.date holds the _id set in case 19, so the row whose id equals savedId is
               // highlighted.
               boolean current = record.date == savedId;
               LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.record_line, container, true);
               View line = (LinearLayout)activity.findViewById(R.id.lineSurface);
               if(line != null) {
                  if(current) {
                     line.setBackgroundColor(Color.parseColor("#559acebd"));
                  } else {
                     line.setBackgroundColor(Color.rgb(255, 250, 250));
                  }

                  line.setId(0);
               }

               TextView numberView = (TextView)activity.findViewById(R.id.idRecord);
               numberView.setTextColor(DictionaryUtils.getSecondaryTextColor(activity));
               // Rows are numbered from #1 in the order case 19 returned them, which is ascending
               // duration.
               numberView.setText("#" + Integer.toString(i));
               numberView.setId(0);
               TextView nameView = (TextView)activity.findViewById(R.id.nomRecord);
               if(nameView != null) {
                  nameView.setText(name);
                  nameView.setId(0);
                  nameView.setTextColor(DictionaryUtils.getSecondaryTextColor(activity));
               }

               TextView scoreView = (TextView)activity.findViewById(R.id.scoreRecord);
               if(scoreView != null) {
                  scoreView.setText(ScoreFormatter.formatScore(duration, true));
                  scoreView.setId(0);
                  scoreView.setTextColor(DictionaryUtils.getSecondaryTextColor(activity));
               }
            }
         }

         return;
      }
      case 19: {
         int defaultValue = WordSearchActivity.DEFAULT_VALUE;
         WordSearchActivity activity = (WordSearchActivity)target;
         ArrayList records = new ArrayList<>();
         // buildSettingsQuery supplies the whole WHERE condition, so it must return a non-empty
         // SQL expression. The LEFT JOIN keeps searches whose user has no usertbl row, giving them
         // a null name.
         String sql = "SELECT wrd_search._id,wrd_search.user_id,wrd_search.duration,usertbl.name from wrd_search LEFT JOIN usertbl ON usertbl._id = wrd_search.user_id where "
               + activity.buildSettingsQuery() + " order by duration";
         Cursor cursor = activity.database.rawQuery(sql);
         if(cursor != null) {
            if(cursor.moveToFirst()) {
               int nameIndex = cursor.getColumnIndex("name");
               int durationIndex = cursor.getColumnIndex("duration");
               int idIndex = cursor.getColumnIndex("_id");

               do {
                  long id = cursor.getLong(idIndex);
                  int duration = cursor.getInt(durationIndex);
                  String name = cursor.getString(nameIndex);
                  HistoryRecord record = new HistoryRecord();
                  record.date = id;
                  record.word = name;
                  record.point = duration;
                  records.add(record);
               } while(cursor.moveToNext());
            }

            cursor.close();
         }

         // Case 18 reads the activity and the LinearLayout container from this runnable's target
         // and payload, so the caller must set payload to that container.
         activity.runOnUiThread(new TaskRunnable(18, this, records));
         return;
      }
      case 20: {
         ImportSession session = (ImportSession)payload;
         TaskRegistry primary = session.primary;
         RegistryListener listener = (RegistryListener)target;
         // The same listener is registered with both registries of the session.
         primary.register(listener);
         session.secondary.register(listener);
         return;
      }
      case 21: {
         z1 request = (z1)target;
         h3.d_2 loader = (h3.d_2)payload;

         try {
            if(false) {
               throw (RemoteException)null;
            }

            // Failures of the remote call that hands the request to the loader are logged, not
            // rethrown.
            loader.b.d1(u2_2.a(loader.a, request));
         } catch (RemoteException e) {
            r3.f_2.f("Failed to load ad.", e);
         }

         return;
      }
      case 22: {
         h3.h_2 adView = (h3.h_2)payload;
         h3.e_2 adRequest = (h3.e_2)target;

         try {
            // An IllegalStateException from loading is reported under BaseAdView.loadAd and not
            // rethrown.
            adView.c.c(adRequest.a);
         } catch (IllegalStateException e) {
            zzbtq.zza(adView.getContext()).zzh(e, "BaseAdView.loadAd");
         }

         return;
      }
      case 23: {
         i7.c_2 params = (i7.c_2)payload;

         try {
            new ModelFileHelper(params.a);
            ModelType type = ModelType.UNKNOWN;
            throw null;
         } catch (RuntimeException e) {
            g7.a_2 exception = new g7.a_2("Internal error has occurred when executing ML Kit tasks", e);
            ((q5.k_2)target).a(exception);
            return;
         }
      }
      // Sets the scroll of the view held in the target's q field to the payload view's top, its
      // offset within its own parent; kinds 27 and 28 do the same.
      case 24:
         ((View)((android.support.v4.os.d_2)target).q).setScrollY(((View)payload).getTop());
         return;
      case 25: {
         TaskRunnable runnable = (TaskRunnable)target;
         // Skipped once the fragment is detached, since getActivity is then null; the new adapter
         // is kept in fragment.settings and set on the RecyclerView along with a divider
         // decoration.
         if(((BackgroundFeaturesFragment)runnable.target).getActivity() != null) {
            BackgroundFeaturesFragment fragment = (BackgroundFeaturesFragment)runnable.target;
            FragmentActivity activity = fragment.getActivity();
            ArrayList items = (ArrayList)payload;
            fragment.settings = new WordOfDayAdapter2(activity, items);
            FragmentActivity context = fragment.getActivity();
            Drawable divider = DictionaryUtils.getDividerDrawable(fragment.getActivity());
            DividerItemDecoration decoration = new DividerItemDecoration(context, divider);
            RecyclerView recyclerView = (RecyclerView)runnable.payload;
            recyclerView.addItemDecoration(decoration);
            recyclerView.setAdapter(fragment.settings);
         }

         return;
      }
      case 26: {
         androidx.fragment.app.Fragment fragment = (BackgroundFeaturesFragment)target;
         FragmentActivity activity = fragment.getActivity();
         if(activity == null) {
            return;
         }

         // Loads the reminder times on the calling thread, then hands them to case 25 on the UI
         // thread; this runnable's payload must be the RecyclerView case 25 fills.
         ArrayList items = DictionaryUtils.loadReminderTimes(activity);
         activity.runOnUiThread(new TaskRunnable(25, this, items));
         return;
      }
      case 27:
         ((View)((android.support.v4.os.d_2)target).q).setScrollY(((View)payload).getTop());
         return;
      case 28:
         ((View)((android.support.v4.os.d_2)target).q).setScrollY(((View)payload).getTop());
         return;
      // UI half of case 0: the word found for the long-pressed text opens in the full-screen sheet.
      case 30:
         ((BottomSheetActivity)((TaskRunnable)target).target).showFullScreenDialog((WordPair)payload);
         return;
      default: {
         // Reached by any kind without its own case. Adds a new type-1001 item with the payload's
         // word and meaning, refreshes items of that type, then asks the adapter to fetch data for
         // the word; case 8 instead edits such an item in place.
         WordPair pair = (WordPair)payload;
         String english = pair.english;
         String meaning = pair.meaning;
         TypedItem item = new ExtendedSearchPair(1001, english, meaning);
         FragmentTask task = (FragmentTask)target;
         task.fragment.adapter.addItem(item);
         task.fragment.adapter.notifyItemChangedByType(item.type);
         if(pair != null) {
            task.fragment.adapter.fetchWordData(pair.english);
         }

         return;
      }
      }
   }
}
