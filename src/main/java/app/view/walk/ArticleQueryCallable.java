/*
 * Walks the direct children of a view for three collaborators, one for each implemented interface,
 * and measures a view's on-screen rectangle as JSON. The three walk methods do the same thing and
 * differ only in the adapter type they cast to. Each ignores views that are not groups, orders the
 * children, and hands each child to the adapter's insertView along with this object, the same JSON
 * object and the same flag. The type chosen at construction decides which of three factories
 * builds the rectangle in measureBounds. The bounds array is a scratch buffer shared by every
 * measureBounds call on one instance.
 */
package app.view.walk;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import binding.ArticlePagerBinding;
import common.JsonUtils;
import datawalk.DataTreeWalker;
import geometry.RectJsonFactory;
import impressionwalk.ImpressionTreeWalker;
import placement.RectJsonSecondaryFactory;
import tracking2.ImpressionTracker;
import view.tracking.ViewDataCollector;

public final class ArticleQueryCallable implements ViewBoundsWalker, ViewDataCollector, ImpressionTracker {

    /**
     * Selects the rectangle factory in measureBounds: 0 and 1 each pick a specific factory, and
     * any other value falls back to the third.
     */
    public final int type;
    /**
     * Two-slot buffer that getLocationOnScreen fills with the x position and then the y position.
     * Each measurement overwrites it and reads it straight after.
     */
    public final int[] bounds = new int[2];

    public ArticleQueryCallable(int i) {
        this.type = i;
    }

    @Override
    public final void fillViewJson(View view, JSONObject children, final view.tracking.InsertionAdapter insertionAdapter, boolean isRecyclerView, boolean hasInsertedMainView) {
        // A view that is not a ViewGroup has no children, so nothing is inserted and the JSON
        // object is left untouched.
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        if (isRecyclerView) {
            // group the children by z and visit them in ascending z order
            final HashMap viewGroups = new HashMap();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                // Children are put into buckets by their z value, boxed to a Float map key. Views
                // with equal z share one list, kept in child index order.
                ArrayList sameZViews = (ArrayList) viewGroups.get(childAt.getZ());
                if (sameZViews == null) {
                    sameZViews = new ArrayList();
                    viewGroups.put(childAt.getZ(), sameZViews);
                }
                sameZViews.add(childAt);
            }
            ArrayList zValues = new ArrayList(viewGroups.keySet());
            // The keys are sorted ascending, so lower-z children are inserted first. Example:
            // children at indexes 0, 1 and 2 with z values 2.0, 0.0 and 2.0 are visited in the
            // order 1, 0, 2.
            Collections.sort(zValues);
            Iterator zIterator = zValues.iterator();
            while (zIterator.hasNext()) {
                Iterator viewIterator = ((ArrayList) viewGroups.get((Float) zIterator.next())).iterator();
                while (viewIterator.hasNext()) {
                    ((DataTreeWalker) insertionAdapter).insertView((View) viewIterator.next(), this, children, hasInsertedMainView);
                }
            }
            return;
        }
        // Without the flag, children are visited in plain index order. The adapter must really be
        // a DataTreeWalker, or the cast throws ClassCastException.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            ((DataTreeWalker) insertionAdapter).insertView(viewGroup.getChildAt(i), this, children, hasInsertedMainView);
        }
    }

    /**
     * Same walk as fillViewJson, except the adapter is cast to ImpressionTreeWalker, so it must be
     * one.
     */
    @Override
    public final void trackView(View view, JSONObject children, final tracking2.InsertionAdapter insertionAdapter, boolean isRecyclerView, boolean hasInsertedMainView) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        if (isRecyclerView) {
            // group the children by z and visit them in ascending z order
            final HashMap viewGroups = new HashMap();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                ArrayList sameZViews = (ArrayList) viewGroups.get(childAt.getZ());
                if (sameZViews == null) {
                    sameZViews = new ArrayList();
                    viewGroups.put(childAt.getZ(), sameZViews);
                }
                sameZViews.add(childAt);
            }
            ArrayList zValues = new ArrayList(viewGroups.keySet());
            Collections.sort(zValues);
            Iterator zIterator = zValues.iterator();
            while (zIterator.hasNext()) {
                Iterator viewIterator = ((ArrayList) viewGroups.get((Float) zIterator.next())).iterator();
                while (viewIterator.hasNext()) {
                    ((ImpressionTreeWalker) insertionAdapter).insertView((View) viewIterator.next(), this, children, hasInsertedMainView);
                }
            }
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            ((ImpressionTreeWalker) insertionAdapter).insertView(viewGroup.getChildAt(i), this, children, hasInsertedMainView);
        }
    }

    /**
     * Same walk again, with the adapter cast to ArticlePagerBinding. A change to the ordering in
     * one of the three copies does not carry over to the other two.
     */
    @Override
    public final void walkChildren(View view, JSONObject children, final InsertionAdapter insertionAdapter, boolean isRecyclerView, boolean hasInsertedMainView) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        if (isRecyclerView) {
            // group the children by z and visit them in ascending z order
            final HashMap viewGroups = new HashMap();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                ArrayList sameZViews = (ArrayList) viewGroups.get(childAt.getZ());
                if (sameZViews == null) {
                    sameZViews = new ArrayList();
                    viewGroups.put(childAt.getZ(), sameZViews);
                }
                sameZViews.add(childAt);
            }
            ArrayList zValues = new ArrayList(viewGroups.keySet());
            Collections.sort(zValues);
            Iterator zIterator = zValues.iterator();
            while (zIterator.hasNext()) {
                Iterator viewIterator = ((ArrayList) viewGroups.get((Float) zIterator.next())).iterator();
                while (viewIterator.hasNext()) {
                    ((ArticlePagerBinding) insertionAdapter).insertView((View) viewIterator.next(), this, children, hasInsertedMainView);
                }
            }
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            ((ArticlePagerBinding) insertionAdapter).insertView(viewGroup.getChildAt(i), this, children, hasInsertedMainView);
        }
    }

    @Override
    public final JSONObject measureBounds(View view) {
        switch (type) {
            case 0:
                JSONObject jSONObject;
                // A null view gives an all-zero rectangle and is not measured.
                if (view == null) {
                    jSONObject = RectJsonFactory.create(0, 0, 0, 0);
                } else {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    view.getLocationOnScreen(bounds);
                    // Position comes from the buffer and size from the view. Example: a 100 by 50
                    // view at screen point (10, 40) gives x 10, y 40, width 100 and height 50.
                    jSONObject = RectJsonFactory.create(bounds[0], bounds[1], width, height);
                }
                return jSONObject;
            case 1:
                JSONObject rectJson;
                if (view == null) {
                    // Type 1 builds the same four values through JsonUtils.rectJson.
                    rectJson = JsonUtils.rectJson(0, 0, 0, 0);
                } else {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    view.getLocationOnScreen(bounds);
                    rectJson = JsonUtils.rectJson(bounds[0], bounds[1], width, height);
                }
                return rectJson;
            // Every type other than 0 and 1, negatives included, ends up here.
            default:
                JSONObject boundsJson;
                if (view == null) {
                    boundsJson = RectJsonSecondaryFactory.create(0, 0, 0, 0);
                } else {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    view.getLocationOnScreen(bounds);
                    boundsJson = RectJsonSecondaryFactory.create(bounds[0], bounds[1], width, height);
                }
                return boundsJson;
        }
    }
}
