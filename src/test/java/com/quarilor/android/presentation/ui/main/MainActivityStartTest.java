/*
 * Robolectric tests of the main activity's launch. Each test builds MainActivity through setup,
 * lets the main looper run four seconds of simulated time and then reads the NavHostFragment's
 * controller. One test checks which fragment class the spotlight entry maps to and that the bottom
 * bar is visible. The other selects a tab and checks that its entry is on the back stack.
 */
package com.quarilor.android.presentation.ui.main;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import androidx.navigation.NavBackStackEntry;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import com.quarilor.android.R;
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void launchShowsTheHomeScreenInTheNavHostWithTheBottomTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idleFor advances the paused looper's clock, so tasks posted with delays of up to four
        // seconds run before the navigation state is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // the home screen is the graph's start: on a first run the onboarding opens on top of it
        NavBackStackEntry home = host.getNavController().getBackStackEntry(R.id.spotlightFragment);
        // The cast to FragmentNavigator.Destination exposes the fragment class the graph gives the
        // entry; if the entry is not a fragment destination, the cast throws.
        assertEquals(SpotlightFragment.class.getName(), ((FragmentNavigator.Destination) home.getDestination()).getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomNavigationView).getVisibility());
    }

    @Test
    public void aBottomTabOpensItsDestinationInTheNavHost() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        BottomNavigationView tabs = activity.findViewById(R.id.bottomNavigationView);
        // Setting the selected item goes through the same selection listener as a tap would, and
        // idle() below runs what that posted before the stack is read.
        tabs.setSelectedItemId(R.id.favoriteFragment);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // on a first run the onboarding may open above it, so the tab's entry is looked up in the stack
        assertEquals(R.id.favoriteFragment, host.getNavController().getBackStackEntry(R.id.favoriteFragment).getDestination().getId());
    }
}
