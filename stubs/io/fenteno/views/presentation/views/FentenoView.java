// Stand-in for the paywall SDK's io.fenteno.views.presentation.views.FentenoView (SDK not served by the registry).
package io.fenteno.views.presentation.views;

public class FentenoView {
}
