/*
 * Performs one quote database change and then posts an ActionRunnable to the UI thread. Type 0
 * sets the author of matching quotes, and any other type inserts a new quote.
 */
package com.solrivo.android.main.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.solrivo.android.main.utility.DictionaryUtils;
import database.DatabaseHelper;

public final class QuoteUpdate implements Runnable {
	
	public final int type;
	
	public final QuotesActivity activity;
	
	/**
	 * Holds the author in type 0 and the quote text otherwise.
	 */
	public final String text;
	
	/**
	 * Holds the quote to match in type 0 and the author otherwise.
	 */
	public final String source;
	
	public QuoteUpdate(QuotesActivity activity, String text, String source, int type) {
		this.type = type;
		this.activity = activity;
		this.text = text;
		this.source = source;
	}
	
	@Override
	public final void run() {
		switch (type) {
			case 0: {
				final QuotesActivity quotesActivity = activity;
				// Matches case-insensitively by comparing upper-cased stored quotes with the
				// upper-cased search form of source; both values go through sqlEscapeString.
				Cursor localString = quotesActivity.database.query("update quotes set author=" +
						DatabaseUtils.sqlEscapeString(String.valueOf(text)) + " where upper(quote) =" +
						DatabaseUtils.sqlEscapeString(DictionaryUtils.toSearchText(source).toUpperCase()));
				// The UI step is posted only when the query returns a cursor.
				if (localString != null) {
					localString.moveToFirst();
					localString.close();
					quotesActivity.runOnUiThread(
							new ActionRunnable(14, this));
				}
				break;
			}
			default: {
				final QuotesActivity quotesActivity = activity;
				DatabaseHelper databaseHelper = quotesActivity.database;
				String quoteReplace = DictionaryUtils.toStoredText(text);
				ContentValues values = new ContentValues();
				values.put("quote", quoteReplace);
				values.put("author", source);
				// New quotes start with bookmark 0.
				values.put("bookmark", Integer.valueOf(0));
				databaseHelper.insert("quotes", values);
				quotesActivity.runOnUiThread(
						new ActionRunnable(16, this));
				break;
			}
		}
	}
}
