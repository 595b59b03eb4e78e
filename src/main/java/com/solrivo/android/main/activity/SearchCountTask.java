/*
 * Counts matches for a query off the main thread and shows the number in a TextView.
 * doInBackground passes the stored query, mode and exact flag to the fragment's countMatches.
 * onPostExecute then runs on the UI thread and writes the result as, for example, "3 Search
 * Result".
 */
package com.solrivo.android.main.activity;

import android.os.AsyncTask;
import android.widget.TextView;

import app.dictionary.fragment.WordListFragment;

public final class SearchCountTask extends AsyncTask {
   public final TextView resultView;
   public final boolean exact;
   public final String mode;
   public final WordListFragment searcher;
   public final String query;

   public SearchCountTask(WordListFragment searcher, TextView resultView, String query, boolean exact, String mode) {
      this.resultView = resultView;
      this.query = query;
      this.exact = exact;
      this.mode = mode;
      this.searcher = searcher;
   }

   @Override
   public final Object doInBackground(Object[] params) {
      Integer count;
      try {
         WordListFragment searcher = this.searcher;
         String query = this.query;
         boolean exact = this.exact;
         count = searcher.countMatches(query, this.mode, exact);
      } catch (Exception e) {
         e.printStackTrace();
         // A failed count is shown as 0 results rather than leaving the view unchanged.
         count = 0;
      }

      return count;
   }

   @Override
   public final void onPostExecute(Object result) {
      Integer count = (Integer)result;
      super.onPostExecute(count);

      try {
         this.resultView.setText(count.intValue() + " Search Result");
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
