package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.startup.InitializationProvider;
import app.di.AppComponent;
import app.model.OnBoardingEntity;
import com.quarilor.android.presentation.TelegrammeApplication;
import com.quarilor.android.presentation.ui.main.MainActivity;
import com.smartadserver.android.library.ui.SASInterstitialActivity;
import data.database.OnBoardingDao;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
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
 * prints what the screen shows (with the dialogs and sheets it opened over it) and writes a PNG of it to
 * target/screen.png. Unless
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
        // as the system does at process start: the manifest's startup provider (the process lifecycle)
        Robolectric.buildContentProvider(InitializationProvider.class).create("com.quarilor.android.androidx-startup");
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        // an activity the screen starts (the article reader of a deep link ...) is started in turn, as the system would
        Intent next;
        while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            Activity started = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
            if (started instanceof SASInterstitialActivity) {
                // the interstitial ad shows first; a reader closes it and reaches the screen under it
                System.out.println("Interstitial ad shown, then closed");
                started.finish();
                settle();
                continue;
            }
            activity = started;
        }
        View root = activity.getWindow().getDecorView();
        // the activity's window, then the windows it opened over it (a dialog, a sheet ...), where the system puts them
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        windows.remove(root);
        windows.add(0, root);
        IBinder token = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
        StringBuilder out = new StringBuilder("Screen of " + activity.getClass().getSimpleName() + "\n");
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if (window.getVisibility() != View.VISIBLE || params.token != token) {
                continue;
            }
            Rect frame = new Rect();
            Gravity.apply(window == root ? Gravity.NO_GRAVITY : params.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, width, height), params.x, params.y, frame);
            if (window != root) {
                out.append("Window over it at ").append(frame.left).append(',').append(frame.top).append('\n');
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Math.round(params.dimAmount * 255) << 24);
                }
            }
            dump(window, 0, frame, out);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            window.draw(canvas);
            canvas.restore();
        }
        System.out.println(out);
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

    private static void dump(View view, int depth, Rect frame, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? name(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : webText(view);
        if (!id.isEmpty() || !text.isEmpty() || view instanceof ViewGroup && depth < 12) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName()).append(id).append(text)
                    .append(" [").append(frame.left + at[0]).append(',').append(frame.top + at[1]).append(' ').append(view.getWidth()).append('x').append(view.getHeight()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, frame, out);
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
