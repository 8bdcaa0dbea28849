/*
 * Handles widget update broadcasts by starting RefreshDataService, which fetches articles and
 * redraws every instance.
 */
package com.quarilor.android.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Implementation of App Widget functionality.
 */
public class MyWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Started as a foreground service because RefreshDataService calls startForeground on API
        // 26 and above, and the appWidgetIds argument is not used.
        ContextCompat.startForegroundService(context,RefreshDataService.get(context));
    }
}
