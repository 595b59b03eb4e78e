/*
 * Runs one of many unrelated deferred actions, chosen by the integer kind c fixed at construction.
 * Each instance holds one payload object q, one target object t and one integer code d, and run
 * casts them to the types its branch expects. The branches deliver activity and permission
 * results, emoji load callbacks, alarm intents, completed futures, toasts and list refreshes, or
 * find the settings row for a setting code. A kind paired with objects of the wrong types fails
 * with a ClassCastException only when run, so each constructor call must match the kind to its
 * arguments.
 */
package android.support.v4.os;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.f_2;
import androidx.core.app.ActivityCompat;
import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;
import androidx.work.impl.background.systemalarm.SystemAlarmDispatcher;

import com.bddroid.android.somali.R;
import com.google.android.play.core.assetpacks.a1_2;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.h2;
import com.solrivo.android.main.activity.SuggestionTypeActivity;
import com.solrivo.android.main.activity.TaskRunnable;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.dictionary.fragment.BackgroundFeaturesFragment;
import app.dictionary.fragment.DisplaySettingsFragment;
import app.dictionary.fragment.SettingsFragment;
import app.dictionary.fragment.TaskDispatcher;
import app.dictionary.fragment.WallpaperSettingFragment;
import app.dictionary.fragment.WordListFragment;

import app.dictionary.WordPair;

import adapter.AsyncActionTask;
import adapter.AdBaseAdapter;
import adapter.RadioListAdapter;

import callback.ResponseHandler;
import contract.ImmediateResult;
import remote.RemoteCallException;

public final class d_2 implements Runnable {
    /**
     * Selects the branch of run; any value outside 0 to 16 falls to the default word-state branch.
     */
    public final int c;
    /**
     * Payload object whose run-time type depends on c; it is cast without any check.
     */
    public final Object q;
    /**
     * Object the action is applied to; like q, its type is set by c.
     */
    public final Object t;
    /**
     * Integer argument read differently by each branch: a request code, typeface style, start id,
     * load state, index or setting code.
     */
    public final int d;

    /**
     * Builds a kind 7 task that passes the code and module name to the module when run.
     */
    public d_2(a1_2 module, int resultCode, String moduleName) {
        this.c = 7;
        this.q = module;
        this.d = resultCode;
        this.t = moduleName;
    }

    @Override
    public final void run() {
        switch(this.c){
            case 0:
                ((ResultReceiver)this.t).onReceiveResult(this.d, (Bundle)this.q);
                break;
            case 1: {
                // The request code d is turned into a key through the registry's b map, and an
                // unknown code drops the result without buffering it.
                Object result = ((ImmediateResult)this.q).value;
                f_2 registry = (f_2)this.t;
                String key = (String)registry.b.get(this.d);
                if (key != null) {
                    androidx.activity.result.d_2 entry = (androidx.activity.result.d_2)registry.f.get(key);
                    if (entry != null) {
                        androidx.activity.result.a_2 callback = entry.a;
                        if (callback != null) {
                            // The callback fires only if removing the key from e succeeds, so the
                            // same launch never gets a result twice; the break skips buffering
                            // even when the removal fails.
                            if (registry.e.remove(key)) {
                                callback.a(result);
                            }
                            break;
                        }
                    }
                    // No active callback: keep the result until one is registered
                    registry.h.remove(key);
                    registry.g.put(key, result);
                }
                break;
            }
            // Reports the IntentSender failure to the registry as result code 0, with an intent
            // that carries the exception under the contract's extra key.
            case 2:
                ((f_2)this.t)
                        .a(this.d, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException)this.q));
                break;
            case 3:
                ((TextView)this.q).setTypeface((Typeface)this.t, this.d);
                break;
            case 4: {
                // The result array lines up with the permission array index by index, so an empty
                // request gives empty results.
                final int[] array = new int[((String[])this.q).length];
                final PackageManager packageManager = ((Activity)this.t).getPackageManager();
                final String packageName = ((Activity)this.t).getPackageName();
                for (int i = 0, length = ((String[])this.q).length; i < length; ++i) {
                    // Reads the current grant state of each permission without prompting, then
                    // reports it through the activity's results callback.
                    array[i] = packageManager.checkPermission(((String[])this.q)[i], packageName);
                }
                ((ActivityCompat.OnRequestPermissionsResultCallback)(Activity)this.t).onRequestPermissionsResult(this.d, (String[])this.q, array);
                break;
            }
            case 5: {
                final ArrayList list = (ArrayList)this.q;
                for (int j = 0, size = list.size(); j < size; ++j) {
                    // Load state 1 calls onInitialized on every callback; any other value calls
                    // onFailed with the stored throwable.
                    if (this.d != 1) {
                        ((EmojiCompat.InitCallback)list.get(j)).onFailed((Throwable)this.t);
                    }else {
                        ((EmojiCompat.InitCallback)list.get(j)).onInitialized();
                    }
                }
                break;
            }
            // Forwards the intent to the dispatcher with d as its start id.
            case 6:
                ((SystemAlarmDispatcher)this.q).add( (Intent)this.t, this.d);
                break;
            case 7: {
                final int code = this.d;
                final String moduleName = (String)this.t;
                a1_2 module = (a1_2)this.q;
                try {
                    // A RemoteCallException is logged with its message and swallowed, so this
                    // branch never throws out of run.
                    module.j(code, 4, moduleName);
                }
                catch (RemoteCallException e) {
                    a1_2.h.f("notifyModuleCompleted failed", new Object[]{e});
                }
                break;
            }
            case 8: {
                final ImmutableList outputs = (ImmutableList)this.t;
                final int index = this.d;
                final h2 state = (h2)this.q;
                // Takes the finished future from slot d and clears that slot.
                final ListenableFuture future = state.d[index];
                Objects.requireNonNull(future);
                state.d[index] = null;
                // Starting at index e, the future is offered to each output in turn, and the first
                // whose setFuture accepts it ends the loop: a() is called and e moves just past
                // it. Example: with e = 1, if output 1 refuses and output 2 accepts, e becomes 3.
                for (int k = state.e; k < outputs.size(); ++k) {
                    if (((com.google.common.util.concurrent.SettableFuture)outputs.get(k)).setFuture(future)) {
                        state.a();
                        state.e = k + 1;
                        return;
                    }
                }
                // No output accepted the future, so e jumps to the size and later runs skip the
                // loop.
                state.e = outputs.size();
                break;
            }
            case 9: {
                SuggestionTypeActivity activity = (SuggestionTypeActivity)this.t;
                RadioListAdapter adapter = activity.adapter;
                // The list is replaced and the views refreshed before any saved selection is
                // applied.
                adapter.items = (List)this.q;
                adapter.notifyDataSetChanged();
                // Only load state 3 restores the saved selection for the activity's type and
                // clears the loading flag.
                if (this.d == 3) {
                    activity.adapter.selectItem(
                            Prefs.getSelection(activity, Prefs.suggestionTypeKey, activity.type));
                    activity.loading.set(false);
                }
                break;
            }
            case 10:
                // Shows the message with the context and code; the two-argument constructor fixes
                // the code at 1.
                DictionaryUtils.showToast((Context)this.q, this.d, (String)this.t);
                break;
            case 11: {
                // Setting codes pick row layouts: 36 and 37 share the word-of-day row, and any
                // unlisted code, such as 38, leaves id at 0.
                int id = 0;
                final int settingCode = this.d;
                if (settingCode == 33) {
                    id = R.id.layout_keep_running;
                } else if (settingCode == 34) {
                    id = R.id.layout_floating_icon;
                } else if (settingCode == 35) {
                    id = R.id.layout_instant_scanning;
                } else if (settingCode == 36 || settingCode == 37){
                    id =  R.id.layout_word_of_day;
                } else if (settingCode == 39) {
                    id =  R.id.layout_auto_backup;
                }
                final View viewById = ((BackgroundFeaturesFragment)this.t).rootView.findViewById(id);
                if (viewById != null) {
                    // When the row exists, a TaskRunnable with 24 as its first argument, this task
                    // and the row is posted to the row's queue; if the row is missing, nothing
                    // happens.
                    viewById.post(new TaskRunnable(24, this, viewById));
                    break;
                }
                break;
            }

            case 12: {
                View viewById = null;
                final int settingCode = this.d;
                int id;
                // Codes 11 to 16 all give the home setting row, 7 and 8 share the fixed search
                // row, and any unlisted code gives 0.
                if (settingCode != 11) {
                    if (settingCode == 1) {
                        id = R.id.layout_inapp_keyboard;
                    } else if (settingCode == 2) {
                        id = R.id.parts_speech_layout_right;
                    } else if (settingCode == 17) {
                        id = R.id.layout_screen_rotation;
                    } else if (settingCode != 11 && settingCode != 12 && settingCode != 13 && settingCode != 14 && settingCode != 15 && settingCode != 16) {
                        if (settingCode == 3) {
                            id = R.id.custom_animation_setting;
                        } else if (settingCode == 4) {
                            id = R.id.exit_warning;
                        } else if (settingCode == 24) {
                            id = R.id.layout_parts_of_speech;
                        } else if (settingCode == 25) {
                            id = R.id.layout_english;
                        } else if (settingCode == 26) {
                            id = R.id.layout_grouped_synonym;
                        } else if (settingCode == 27) {
                            id = R.id.layout_grouped_antonym;
                        } else if (settingCode != 7 && settingCode != 8) {
                            if (settingCode == 9) {
                                id = R.id.layout_bottom_fab;
                            } else if (settingCode == 10) {
                                id = R.id.layout_always_screen_on;
                            } else {
                                id = 0;
                            }
                        } else {
                            id = R.id.layout_fixed_search_layout;
                        }
                    } else {
                        id = R.id.home_setting_layout;
                    }
                } else {
                    id = R.id.home_setting_layout;
                }
                viewById = ((DisplaySettingsFragment)this.t).rootView.findViewById(id);
                if (viewById != null) {
                    // Same pattern as branch 11, but the TaskRunnable gets 27 as its first
                    // argument.
                    viewById.post(new TaskRunnable(27, this, viewById));
                    break;
                }
                break;
            }

            case 13: {
                View rootView = null;
                int id;
                final int settingCode = this.d;
                // Codes 21 and 22 share the suggestions row; codes 0, 5, 6, 18, 19, 20 and 23 each
                // have their own row, and any other code gives 0.
                if (settingCode != 21 && settingCode != 22) {
                    if (settingCode == 5) {
                        id = R.id.layout_keyboard_startup;
                    } else if (settingCode == 23) {
                        id = R.id.layout_speech_pronunciation;
                    } else if (settingCode == 0) {
                        id = R.id.speak_meaning_after_english;
                    } else if (settingCode == 6) {
                        id = R.id.layout_include_other_app;
                    } else if (settingCode == 18) {
                        id = R.id.layout_history_list_on_suggestions;
                    } else if (settingCode == 19) {
                        id = R.id.layout_voice_search_top_word;
                    } else if (settingCode == 20) {
                        id = R.id.layout_tts_warning_dialog;
                    } else {
                        id = 0;
                    }
                } else {
                    id = R.id.layout_suggestions;
                }

                rootView = ((SettingsFragment)this.t).rootView.findViewById(id);
                if (rootView != null) {
                    // Posts a TaskRunnable with 28 as its first argument, plus this task and the
                    // row found.
                    rootView.post(new TaskRunnable(28, this, rootView));
                    break;
                }
                break;
            }

            case 14: {
                View viewById = null;
                final int settingCode = this.d;
                int id;
                // Codes 44 to 46 share one row and 49 to 51 share another; 42, 43 and any unlisted
                // code leave id at 0.
                if (settingCode == 40) {
                    id = R.id.set_wall_paper_layout;
                } else if (settingCode == 41) {
                    id = R.id.wallpaper_source;
                } else if (settingCode == 44 || settingCode == 45 || settingCode == 46) {
                    id = R.id.layout_english;
                } else if (settingCode == 47) {
                    id = R.id.wlp_background;
                } else if (settingCode == 48) {
                    id = R.id.wall_text_settings;
                } else if (settingCode == 49 || settingCode == 50 || settingCode == 51) {
                    id = R.id.layout_usual;
                } else {
                    id = 0;
                }
                viewById = ((WallpaperSettingFragment)this.t).rootView.findViewById(id);
                if (viewById != null) {
                    // Unlike the three branches above, this one posts a TaskDispatcher, with 4 as
                    // its first argument.
                    viewById.post(new TaskDispatcher(4, this, viewById));
                    break;
                }
                break;
            }
            case 15: {
                WordListFragment fragment = (WordListFragment)this.t;
                // Finds the word's position in the adapter, then posts that index and this task to
                // the fragment's handler.
                int arrayIndex = fragment.wordAdapter.findPosition((String)this.q);
                fragment.handler.post(new androidx.core.provider.a_2(arrayIndex, 6, this));
                break;
            }
            case 16:
                ((ResponseHandler)this.t).resultCallback.onResult(this.d, (Bundle)this.q);
                break;
            default: {
                /* Mark whether the word is already stored in the table */
                WordPair wordPair = (WordPair) this.q;
                AdBaseAdapter adapter = (AdBaseAdapter) this.t;
                // The lookup checks the English word in the wn_lwp_new table with the adapter's
                // settings, and it runs on whatever thread runs this task; the state is set before
                // AsyncActionTask is posted to the adapter's handler.
                if (DictionaryUtils.wordExistsInTable(adapter.settings
                        , wordPair.english, "wn_lwp_new")) {
                    wordPair.state = 1;
                } else {
                    wordPair.state = 0;
                }  adapter.handler.post(new AsyncActionTask(1, this));
                break;
            }
        }
    }

    /**
     * General constructor that takes the target before the payload; kind picks the branch.
     */
    public d_2(Object target, int code, Object payload, int kind) {
        this.c = kind;
        this.t = target;
        this.d = code;
        this.q = payload;
    }

    /**
     * Same fields as the constructor above, with the payload first; callers pick the overload that
     * fits their argument order.
     */
    public d_2(Object payload, Object target, int code, int kind) {
        this.c = kind;
        this.q = payload;
        this.t = target;
        this.d = code;
    }

    public d_2(Object target, Object payload, int code, int kind, boolean targetFirst) {
        this.c = kind;
        this.t = target;
        this.q = payload;
        this.d = code;
    }

    /**
     * Kind 5 task: the null check fails when the task is built, and the callbacks are copied into
     * a new list so later changes to the caller's list do not change who is notified.
     */
    public d_2(List callbacks, int loadState, Throwable throwable) {
        this.c = 5;
        Preconditions.checkNotNull(callbacks, "initCallbacks cannot be null");
        this.q = new ArrayList<>(callbacks);
        this.d = loadState;
        this.t = throwable;
    }

    /**
     * Kind 10 toast task with the code fixed at 1.
     */
    public d_2(Context context, String message) {
        this.c = 10;
        this.q = context;
        this.t = message;
        this.d = 1;
    }
}
