/*
 * Drives rey dialogs by finding the open dialog among the activity's support fragments and
 * reaching its private views by reflection. choose builds and ticks a row of the shown
 * single-choice dialog, then calls ok, which clicks the positive action; both idle the main looper
 * so pending work runs.
 */
package com.solrivo.android.main.activity;

import android.widget.CompoundButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.solrivo.android.main.TestApp;
import java.lang.reflect.Field;

/** Drives the screens' rey option dialogs as a user does: tick a choice, press OK. */
final class Dialogs {
  private Dialogs() {
  }

  /** The dialog shown last. */
  static Dialog shown(FragmentActivity activity) throws Exception {
    // Idling first lets a pending fragment transaction attach the dialog before the search.
    TestApp.idle();
    Dialog dialog = null;
    // Later fragments overwrite earlier ones, so the last one with a live dialog wins; the result
    // is null if none has one.
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
        dialog = (Dialog) ((DialogFragment) f).getDialog();
      }
    }
    return dialog;
  }

  /** Ticks row index of the shown single-choice dialog, then presses OK. */
  static void choose(FragmentActivity activity, int index) throws Exception {
    SimpleDialog dialog = (SimpleDialog) shown(activity);
    Object adapter = field(SimpleDialog.class, "mAdapter").get(dialog);
    Object list = field(SimpleDialog.class, "mListView").get(dialog);
    // Builds a fresh row view for the index from the dialog's own adapter and list view, then
    // ticks it.
    CompoundButton row = (CompoundButton) ((android.widget.BaseAdapter) adapter).getView(index, null, (android.view.ViewGroup) list);
    row.setChecked(true);
    ok(activity);
  }

  static void ok(FragmentActivity activity) throws Exception {
    Dialog dialog = shown(activity);
    ((android.view.View) field(Dialog.class, "mPositiveAction").get(dialog)).performClick();
    TestApp.idle();
  }

  private static Field field(Class<?> type, String name) throws Exception {
    Field f = type.getDeclaredField(name);
    // Needed to read fields that are not public.
    f.setAccessible(true);
    return f;
  }
}
