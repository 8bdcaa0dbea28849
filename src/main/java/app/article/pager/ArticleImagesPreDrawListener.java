/*
 * Runs once, just before the image pager first draws: it starts the activity's postponed enter
 * transition and then sets the images adapter's currentPosition to -1.
 */
package app.article.pager;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quarilor.android.presentation.ui.article.ArticleImagesActivity;

public final class ArticleImagesPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ArticleImagesActivity activity;

    public ArticleImagesPreDrawListener(
            ArticleImagesActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        ((ViewPager2) activity.binding.subTag).getViewTreeObserver().removeOnPreDrawListener(this);
        activity.startPostponedEnterTransition();
        final RecyclerView.Adapter<?> currentAdapter =
                ((ViewPager2) activity.binding.subTag).getAdapter();
        // Any other adapter type is left unchanged.
        if (currentAdapter instanceof ArticleImagesAdapter) {
            ((ArticleImagesAdapter) currentAdapter).currentPosition = -1;
        }
        // Returning true lets the current frame draw.
        return true;
    }

}
