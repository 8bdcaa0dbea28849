/*
 * One binding class serves several panel layouts; each constructor stores its layout's widgets in
 * shared fields and sets variant, either 0 to 3 for the typed constructors or any value the caller
 * passes to the first one. Field types change with the variant, so callers must check variant
 * before casting. The root never varies: getRoot and getLayout both return layout.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.quarilor.android.presentation.common.custom.RippleView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class VariantPanelBinding implements ViewBinding {
    // Identifies which layout this shared binding class was created for
    public final int variant;
    public final ConstraintLayout layout;
    /**
     * An AppCompatImageView in variant 1 and a ConstraintLayout in variants 0, 2 and 3.
     */
    public final View panel;
    /**
     * A RippleView in variant 0, a ViewPager2 in 1, a LottieAnimationView in 2 and an
     * AppCompatImageView in 3.
     */
    public final View media;
    /**
     * An AppCompatTextView in variants 0 and 3, a WormDotsIndicator in 1 and a RecyclerView in 2.
     */
    public final View indicator;
    /**
     * Object because variant 2 stores a SearchBarBinding here rather than a View.
     */
    public final Object content;

    /**
     * Unlike the others, this constructor takes variant from the caller without checking it, so it
     * can repeat a value that a typed constructor also sets; indicator must be a text view here.
     */
    public VariantPanelBinding(ConstraintLayout layout, View panel, View media, AppCompatTextView indicator,
            View content, int variant) {
        this.variant = variant;
        this.layout = layout;
        this.panel = panel;
        this.media = media;
        this.indicator = indicator;
        this.content = content;
    }

    public final ConstraintLayout getLayout() {
        return layout;
    }

    @Override
    public final View getRoot() {
        return layout;
    }

    public VariantPanelBinding(ConstraintLayout layout, LottieAnimationView media, SearchBarBinding content,
            RecyclerView indicator, ConstraintLayout panel) {
        this.variant = 2;
        this.layout = layout;
        this.media = media;
        this.content = content;
        this.indicator = indicator;
        this.panel = panel;
    }

    public VariantPanelBinding(ConstraintLayout layout, AppCompatImageView media, AppCompatTextView indicator,
            ConstraintLayout panel, WebView content) {
        this.variant = 3;
        this.layout = layout;
        this.media = media;
        this.indicator = indicator;
        this.panel = panel;
        this.content = content;
    }

    public VariantPanelBinding(ConstraintLayout layout, AppCompatImageView panel, ViewPager2 media, View content,
            WormDotsIndicator indicator) {
        this.variant = 1;
        this.layout = layout;
        this.panel = panel;
        this.media = media;
        this.content = content;
        this.indicator = indicator;
    }

    public VariantPanelBinding(ConstraintLayout layout, RippleView media, ConstraintLayout panel,
            ImageFilterView content, AppCompatTextView indicator) {
        this.variant = 0;
        this.layout = layout;
        this.media = media;
        this.panel = panel;
        this.content = content;
        this.indicator = indicator;
    }
}
