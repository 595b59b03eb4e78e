/*
 * Refreshes every home-screen widget id it is given. The dictionary database is opened once, then
 * each id gets a newly built RemoteViews from DictionaryUtils.buildWidgetViews. If the database
 * cannot be opened, no widget is updated.
 */
package com.solrivo.android.main.receiver;

import database.DatabaseHelper;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.solrivo.android.main.utility.DictionaryUtils;

public class SimpleWidgetProvider extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        DatabaseHelper databaseHelper = DictionaryUtils.openDatabase(context);
        if (databaseHelper == null) {
            return;
        }
        for (int widgetId : appWidgetIds) {
            RemoteViews buildWidgetViews = DictionaryUtils.buildWidgetViews(databaseHelper, context);
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(widgetId, buildWidgetViews);
        }
    }
}
