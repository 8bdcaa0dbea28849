/*
 * Measures how visible each tracked asset component's view is and passes the results to a
 * listener. The constructor holds components only through weak references, so collected ones drop
 * out. evaluateVisibility gathers the live excluded views and the components that ask for
 * evaluation, then computes a visible percentage and a dp size for each component's view. It keys
 * the results by asset id and stops every runner when no component asks for evaluation. It always
 * calls the listener with the map, even when the map is empty.
 */
package visibility;

import android.view.View;

import dm.ActionRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import tv.teads.sdk.core.AssetDisplay;
import tv.teads.sdk.core.components.AssetComponent;
import tv.teads.sdk.core.o_2;
import tv.teads.sdk.utils.ViewUtils;

import zm.ViewVisibility;

public final class AssetVisibilityTracker {
    public final o_2 onVisibilityChanged;
    public final ArrayList components;
    public final LinkedHashMap runners;
    public final ArrayList excludedViews;

    public AssetVisibilityTracker(ArrayList list, o_2 onVisibilityChanged) {
        this.onVisibilityChanged = onVisibilityChanged;
        // collectionSizeOrDefault only sets the starting capacity, which is the input list's size.
        ArrayList references = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (AssetComponent component : (ArrayList<AssetComponent>) list) {
            references.add(new WeakReference(component));
        }
        components = references;
        runners = new LinkedHashMap<>();
        excludedViews = new ArrayList<>();
    }

    public static final void evaluateVisibility(AssetVisibilityTracker tracker) {
        ArrayList viewReferences = tracker.excludedViews;
        ArrayList views = new ArrayList<>();
        // Cleared references are skipped, so only live views reach ViewVisibility.compute.
        for (WeakReference reference : (ArrayList<WeakReference>) viewReferences) {
            View view = (View) reference.get();
            if (view != null) {
                views.add(view);
            }
        }
        ArrayList componentReferences = tracker.components;
        ArrayList aliveComponents = new ArrayList<>();
        for (WeakReference reference : (ArrayList<WeakReference>) componentReferences) {
            AssetComponent component = (AssetComponent) reference.get();
            if (component != null) {
                aliveComponents.add(component);
            }
        }
        ArrayList evaluatedComponents = new ArrayList<>();
        for (Object item : aliveComponents) {
            if (((AssetComponent) item).getShouldEvaluateVisibility()) {
                evaluatedComponents.add(item);
            }
        }
        // Visibility of each evaluated asset, keyed by the asset id
        HashMap displays = new HashMap<>();
        for (AssetComponent component : (ArrayList<AssetComponent>) evaluatedComponents) {
            View view = component.getView();
            // A component with no view is left out of the map but still counts as evaluated, so it
            // still keeps the runners from being stopped below.
            if (view != null) {
                // Components with the same asset id share one key, and the later one in list order
                // replaces the earlier one.
                displays.put(String.valueOf(component.getAsset$sdk_prodRelease().a()),
                        new AssetDisplay(ViewVisibility.compute(view, views).visiblePercent,
                        ViewUtils.pxToDp(view.getContext(), view.getMeasuredWidth()),
                        ViewUtils.pxToDp(view.getContext(), view.getMeasuredHeight())));
            }
        }
        // Runners are stopped only when no live component asks for evaluation, and they stay in
        // the map afterwards.
        if (evaluatedComponents.isEmpty()) {
            Iterator iterator = tracker.runners.values().iterator();
            while (iterator.hasNext()) {
                ((ActionRunner) iterator.next()).stop();
            }
        }
        o_2 listener = tracker.onVisibilityChanged;
        // The listener receives the map on every call, including when it is empty.
        listener.a.invoke(displays);
    }
}
