/*
 * Checks that the application's manager and environment fields are the very instances that the
 * generated component's providers return, and that generatedComponent returns the same component
 * on each call.
 */
package com.quarilor.android.presentation;

import static org.junit.Assert.assertSame;

import app.di.AppComponent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelegrammeApplicationTest {

    @Test
    public void onCreateTakesItsManagersFromTheOneApplicationComponent() {
        TelegrammeApplication application = (TelegrammeApplication) RuntimeEnvironment.getApplication();
        AppComponent component = (AppComponent) application.generatedComponent();

        // each binding is built once: later users of the component get the application's instances
        assertSame(component.getDidomiManager().get(), application.didomiManager);
        // The batchManager field is compared with the push opt-in provider, so that field is
        // expected to hold that binding.
        assertSame(component.getPushOptInManager().get(), application.batchManager);
        assertSame(component.getEnvironment().get(), application.environment);
        assertSame(component, application.generatedComponent());
    }
}
