/*
 * Robolectric test of the home-screen widget. It adds a widget through the shadow AppWidgetManager
 * and checks that the provider's update starts the refresh service. It then runs that service by
 * hand and polls the widget's views until the first title is filled. Finally it checks the three
 * titles and the first category against the content server's feed.
 */
package com.quarilor.android.widget

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.quarilor.android.R
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import server.ContentServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class WidgetTest {

    companion object {
        private lateinit var server: ContentServer.Server

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer.start(0)
            System.setProperty("quarilor.articlesBaseUrl", server.baseUrl())
            System.setProperty("quarilor.apiBaseUrl", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("quarilor.articlesBaseUrl")
            System.clearProperty("quarilor.apiBaseUrl")
        }
    }

    /**
     * One round of 100 ms real sleep and 200 ms of looper time; the caller repeats it up to 100
     * times.
     */
    private fun settle() {
        Thread.sleep(100)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test
    fun theWidgetsUpdateShowsTheFeedsLatestThreeArticles() {
        val app = RuntimeEnvironment.getApplication()
        val manager = Shadows.shadowOf(AppWidgetManager.getInstance(app))
        // the home screen adds the widget: its provider's update starts the refresh service
        val id = manager.createWidgets(MyWidgetProvider::class.java, R.layout.appwidget, 1)[0]
        val started = Shadows.shadowOf(app).nextStartedService
        assertEquals(RefreshDataService::class.java.name, started.component!!.className)
        // Robolectric records started services without running them, so the test creates the
        // service from the recorded intent and calls startCommand itself.
        Robolectric.buildService(RefreshDataService::class.java, started).create().startCommand(0, 1)

        var title: TextView? = null
        for (i in 0 until 100) {
            settle()
            // The widget's view is looked up again each round, so a later update is seen; the loop
            // stops once the first title has text.
            title = manager.getViewFor(id).findViewById(R.id.widget_title_1)
            if (title.text.isNotEmpty()) break
        }
        val view = manager.getViewFor(id)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.widget_articles).visibility)
        assertEquals("Storm warning along the north coast", title!!.text.toString())
        assertEquals("Brittany", view.findViewById<TextView>(R.id.widget_category_1).text.toString())
        assertEquals("Rail strike: what changes on Thursday", view.findViewById<TextView>(R.id.widget_title_2).text.toString())
        assertEquals("Climate talks end with a compromise", view.findViewById<TextView>(R.id.widget_title_3).text.toString())
    }
}
