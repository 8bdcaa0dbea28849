/*
 * Supplies ViewPager2 pages in one of two modes, fixed by the constructor that was used. Article
 * mode turns each Article in the given list into a SpotlightFragment whose arguments are path,
 * layout type, article id and background colour. Onboarding mode takes its list from
 * Lists.onboardingSteps() and wraps each step in an OnBoardingIllustrationFragment. pageType
 * decides both which fragment createFragment builds and how it casts list elements; the page count
 * is the list size in both modes.
 */
package app.article.pager;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quarilor.android.domain.models.Article;
import com.quarilor.android.domain.models.Hierarchy;
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity;
import com.quarilor.android.presentation.ui.onboarding.OnBoardingIllustrationFragment;
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment;

import java.util.List;

import kotlin.Pair;
import onboarding.Lists;

public final class ArticlePagerAdapter extends FragmentStateAdapter {

    /**
     * Raw list holding Article objects when pageType is 0 and onboarding step values when it is 1.
     */
    public final List articles;
    // 0: article pages, 1: onboarding pages
    public final int pageType;

    public ArticlePagerAdapter(
            ArticlePagerActivity pagerActivity,
            List articles
    ) {
        super(pagerActivity);
        this.pageType = 0;
        this.articles = articles;
    }

    public ArticlePagerAdapter(FragmentActivity onboardingActivity) {
        super(onboardingActivity);
        this.pageType = 1;
        this.articles = Lists.onboardingSteps();
    }

    @Override
    public Fragment createFragment(int position) {
        // Any pageType other than 0 takes the onboarding branch.
        switch (pageType) {
            case 0:
                SpotlightFragment fragment = new SpotlightFragment();
                // A null main hierarchy puts a null "path" into the bundle instead of leaving the
                // key out.
                Hierarchy mainHierarchy = ((Article) articles.get(position)).getMainHierarchy();
                fragment.setArguments(
                        BundleKt.bundleOf(
                                new Pair(
                                        "path",
                                        mainHierarchy != null
                                                ? mainHierarchy.getPath()
                                                : null
                                ),
                                new Pair("layoutType", "zones_elt_mobile"),
                                new Pair(
                                        "articleId",
                                        ((Article) articles.get(position)).getId()
                                ),
                                new Pair(
                                        "backgroundColorId",
                                        ((Article) articles.get(position)).getProfile().getBackgroundColor()
                                )
                        )
                );
                return fragment;
            default:
                OnBoardingIllustrationFragment onBoardingIllustrationFragment = new OnBoardingIllustrationFragment();
                onBoardingIllustrationFragment.setArguments(
                        BundleKt.bundleOf(
                                new Pair("onboardingStep", articles.get(position))
                        )
                );
                return onBoardingIllustrationFragment;

        }

    }

    @Override
    public int getItemCount() {
        switch (pageType) {
            case 0:
                return articles.size();
            default:
                return articles.size();
        }
    }
}
