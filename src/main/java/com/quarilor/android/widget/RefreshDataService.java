/*
 * Refreshes the home-screen widgets with up to three articles fetched from the URL stored in
 * MyWidgetPrefs. Each started intent first shows a loading state on every widget instance, then
 * requests JSON through Parser. On a network error it falls back to Parser's cached entry for the
 * same URL, and if that is missing or unparseable it shows the no-data state. onArticlesSuccess
 * fills the article slots, starts image loads through the handler created in onCreate, and
 * attaches click intents that open PushActivity.
 */
package com.quarilor.android.widget;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.quarilor.android.R;
import com.quarilor.android.activities.PushActivity;
import com.quarilor.android.objects.Article;
import com.quarilor.android.objects.Flux;
import com.quarilor.android.tools.MyLog;
import com.quarilor.android.tools.Parser;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshDataService extends IntentService {

    /**
     * Created in onCreate, which runs on the main thread, so runnables posted to it run there
     * instead of on the IntentService worker thread.
     */
    private Handler handler;
    public static final int APP_WIDGET_NOTIFICATION_ID = 4522;

    /**
     * Explicit intent for this service, shared by the widget provider and the refresh button.
     */
    static public Intent get(Context context) {
        return new Intent(context, RefreshDataService.class);
    }

    public RefreshDataService() {
        super(RefreshDataService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();

        // A service started with startForegroundService must call startForeground soon after
        // starting on API 26 and above; this notification meets that requirement.
        if (Build.VERSION.SDK_INT >= 26 ) {
            Notification notification = new NotificationCompat.Builder(this, "le_telegramme_channel_id")
                    .setContentTitle("Widget Journal Ouest")
                    .setContentText("Chargement des articles en cours")
                    .build();

            startForeground(APP_WIDGET_NOTIFICATION_ID, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        MyLog.d("[WIDGET] onHandleIntent");
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.appwidget);
        // The refresh button restarts this service, and FLAG_CANCEL_CURRENT replaces any earlier
        // pending intent with request code 0.
        remoteViews.setOnClickPendingIntent(R.id.widget_refresh, PendingIntent.getService(this, 0, get(this), PendingIntent.FLAG_CANCEL_CURRENT));

        // The loading state is pushed before the request so users see progress while waiting.
        remoteViews.setViewVisibility(R.id.widget_in_progress, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_articles, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.widget_no_data, View.INVISIBLE);
        refreshWidget(remoteViews);

        final String url = MyWidgetPrefs.getUrl(this);
        // Results arrive through callbacks, and each path ends by redrawing the widgets with
        // articles or with the no-data state.
        Parser.getJsonObjectFromServer(url, true, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                onArticlesSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Parser.displayError(error);
                // Try display cache
                final Cache.Entry cache = Parser.getCache(url);
                if (cache != null) {
                    JSONObject json = null;
                    try {
                        // The cached bytes are decoded with the platform default charset before
                        // JSON parsing.
                        json = new JSONObject(new String(cache.data));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onArticlesError();
                        return;
                    }
                    onArticlesSuccess(json);
                } else {
                    onArticlesError();
                }
            }
        });
    }

    private void onArticlesSuccess(JSONObject json) {
        MyLog.d("[WIDGET] onArticlesSuccess");
        final Flux flux = new Flux();
        flux.readFromJson(json);
        // Caps the article slots at three; for example, 5 articles gives 3, and 1 article gives 1,
        // which leaves slots 2 and 3 hidden.
        final int articleCount = Math.min(3, flux.mArticlesList.size());
        final Article[] articles = new Article[articleCount];
        for (int i=0 ; i<articleCount ; ++i)
            articles[i] = flux.mArticlesList.get(i);

        // The widget ids are passed to the image targets so each loaded bitmap reaches every
        // widget instance.
        final int[] appWidgetIds = AppWidgetManager.getInstance(RefreshDataService.this).getAppWidgetIds(new ComponentName(RefreshDataService.this,MyWidgetProvider.class));
        // A fresh RemoteViews is built here, so nothing set on the loading-state views carries
        // over.
        final RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.appwidget);

        if (articleCount > 0) {
            remoteViews.setViewVisibility(R.id.widget_in_progress, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.widget_articles, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_no_data, View.INVISIBLE);

            refreshArticle(remoteViews, appWidgetIds, R.id.widget_image_1, R.id.widget_category_1, R.id.widget_title_1, articles[0]);
            createClickPendingIntent(remoteViews, R.id.widget_article_1, articles[0]);
        } else {
            // With zero articles, only the first slot is hidden, and the container visibilities
            // keep their layout defaults.
            remoteViews.setViewVisibility(R.id.widget_article_1, View.INVISIBLE);
        }

        if (articleCount > 1) {
            refreshArticle(remoteViews, appWidgetIds, R.id.widget_image_2, R.id.widget_category_2, R.id.widget_title_2, articles[1]);
            createClickPendingIntent(remoteViews, R.id.widget_article_2, articles[1]);
        } else {
            remoteViews.setViewVisibility(R.id.widget_article_2, View.INVISIBLE);
        }

        if (articleCount > 2) {
            refreshArticle(remoteViews, appWidgetIds, R.id.widget_image_3, R.id.widget_category_3, R.id.widget_title_3, articles[2]);
            createClickPendingIntent(remoteViews, R.id.widget_article_3, articles[2]);
        } else {
            remoteViews.setViewVisibility(R.id.widget_article_3, View.INVISIBLE);
        }

        // This pushes text, visibility and click targets; images arrive later through the Glide
        // targets.
        refreshWidget(remoteViews);
    }

    private void onArticlesError() {
        MyLog.d("[WIDGET] onArticlesError");
        final RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.appwidget);
        remoteViews.setViewVisibility(R.id.widget_in_progress, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.widget_articles, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.widget_no_data, View.VISIBLE);
        refreshWidget(remoteViews);
    }

    /**
     * Each widget instance's view is replaced with the given RemoteViews; if no instances exist,
     * the loop does nothing.
     */
    private void refreshWidget(RemoteViews remoteViews) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(RefreshDataService.this);
        final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(RefreshDataService.this,MyWidgetProvider.class));
        for (int i = 0; i < appWidgetIds.length; i++)
            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
    }

    private void refreshArticle(final RemoteViews remoteViews, final int[] appWidgetIds, final int image_id, int category_id, int title_id, final Article article) {
        // The image is cleared first, so an article without a picture shows an empty image view.
        remoteViews.setImageViewBitmap(image_id, null);
        if (article.hasImage()) {
            // The Glide request is posted to the handler's thread rather than started on whichever
            // thread delivered the response.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The target writes the loaded bitmap into image_id on this same remoteViews
                    // and updates all the given widget ids.
                    final AppWidgetTarget appWidgetTarget = new AppWidgetTarget(RefreshDataService.this, remoteViews, image_id, appWidgetIds);
                    Glide.with(RefreshDataService.this)
                            .load(article.mPicture.getImageUrl())
                            .asBitmap()
                            .into(appWidgetTarget);
                }
            });
        }
        remoteViews.setTextViewText(category_id, article.mRub);
        remoteViews.setTextViewText(title_id, article.getTitle());
    }

    private void createClickPendingIntent(RemoteViews remoteViews, int layout_id, Article article) {
        final Intent intent = new Intent(this, PushActivity.class);
        intent.setData(Uri.parse("quarilor://articleid/"+article.mId));
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(layout_id, pendingIntent);
    }
}
