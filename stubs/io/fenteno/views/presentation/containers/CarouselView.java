// Stand-in for the paywall SDK's io.fenteno.views.presentation.containers.CarouselView (SDK not
// served by the registry). Only the item click entry point the app's click listener forwards to.
package io.fenteno.views.presentation.containers;

import android.view.View;

import io.fenteno.views.presentation.models.Component;
import io.fenteno.views.presentation.views.FentenoView;

import kotlin.jvm.functions.Function1;

public class CarouselView {
    public static class Holder {
        /** The stand-in paywall shows no carousel, so a click on one of its items does nothing. */
        public static void a(Component component, FentenoView fentenoView, Object scope, Function1 action, View view) {
        }
    }
}
