// Stand-in for the paywall SDK's io.fenteno.views.presentation.models.Component (SDK not served by the registry).
package io.fenteno.views.presentation.models;

public class Component {
}
