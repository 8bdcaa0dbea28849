package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import app.di.AppComponent;
import app.model.OnBoardingEntity;
import com.quarilor.android.presentation.TelegrammeApplication;
import com.quarilor.android.presentation.ui.main.MainActivity;
import data.database.OnBoardingDao;
import java.io.FileOutputStream;
import java.io.IOException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

/**
 * The program's start on this machine: Robolectric is the host. It starts the real application and
 * MainActivity (with -Dstart.uri=newsreader://... as the intent's data, as a deep link would),
 * prints what the screen shows and writes a PNG of it to target/screen.png. Unless
 * -Dquarilor.articlesBaseUrl=... names a server, the stand-in content server (stubs/server) runs in-process
 * on a free local port and the base URL settings point at it.
 * With -Dstart.returning=true the onboarding is stored as completed first, as after a first run.
 * Run: mvn -q test -Dtest=StartProgram [-Dstart.uri=...] [-Dstart.returning=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @BeforeClass
    public static void startContentServer() throws IOException {
        if (System.getProperty("quarilor.articlesBaseUrl") == null) {
            String baseUrl = server.ContentServer.start(0).baseUrl();
            System.setProperty("quarilor.articlesBaseUrl", baseUrl);
            System.setProperty("quarilor.apiBaseUrl", baseUrl);
        }
    }

    @Test
    public void start() throws IOException, InterruptedException, ClassNotFoundException {
        String uri = System.getProperty("start.uri");
        Intent intent = new Intent(uri == null ? Intent.ACTION_MAIN : Intent.ACTION_VIEW);
        if (uri != null) {
            intent.setData(Uri.parse(uri));
        }
        if (Boolean.getBoolean("start.returning")) {
            AppComponent component = (AppComponent) ((TelegrammeApplication) RuntimeEnvironment.getApplication()).generatedComponent();
            OnBoardingDao onBoarding = (OnBoardingDao) component.getOnBoardingDao().get();
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> onBoarding.setOnboardingCompleted(new OnBoardingEntity[] {new OnBoardingEntity(true, "onboarding")}, continuation));
        }
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        // an activity the screen starts (the article reader of a deep link ...) is started in turn, as the system would
        Intent next;
        while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("Screen of " + activity.getClass().getSimpleName() + "\n");
        dump(root, 0, out);
        System.out.println(out);
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("PNG: target/screen.png");
    }

    /** The network and the database answer on their own threads: give them real time too. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(200);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
    }

    private static void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? name(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : webText(view);
        if (!id.isEmpty() || !text.isEmpty() || view instanceof ViewGroup && depth < 12) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** The text of the page a web view was given, without its markup. */
    private static String webText(View view) {
        if (!(view instanceof WebView)) {
            return "";
        }
        ShadowWebView.LoadDataWithBaseURL page = Shadows.shadowOf((WebView) view).getLastLoadDataWithBaseURL();
        String html = page != null ? page.data : null;
        if (html == null) {
            return "";
        }
        String body = html.replaceAll("(?s)<(script|style)[^>]*>.*?</\\1>", " ").replaceAll("<[^>]+>", " ");
        return " \"" + body.replaceAll("\\s+", " ").trim() + "\"";
    }

    private static String name(View view) {
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
