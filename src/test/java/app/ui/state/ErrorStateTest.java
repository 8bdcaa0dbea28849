/*
 * Inflates each error state's layout under the app theme and checks that the view id the state
 * names as its button is found in the inflated tree.
 */
package app.ui.state;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ErrorStateTest {

    private void assertButtonInLayout(ErrorState state) {
        Context context = RuntimeEnvironment.getApplication();
        // The theme is set before inflating so that any theme attributes the layout refers to can
        // resolve; the null parent gives a detached view, which is enough for findViewById.
        context.setTheme(com.quarilor.android.R.style.AppTheme);
        View view = LayoutInflater.from(context).inflate(state.layoutRes, null, false);
        assertNotNull(view.findViewById(state.buttonId));
    }

    @Test
    public void eachErrorStateLayoutHoldsItsRetryButton() {
        assertButtonInLayout(new LoadingErrorState());
        assertButtonInLayout(new FavoritesErrorState());
    }
}
