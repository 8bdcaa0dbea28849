/*
 * One click listener reused for four ArticlePagerActivity controls, chosen by action: 0 closes the
 * activity, 1 shares the current article, 2 opens the paywall dialog with placement
 * "cta_abo_toolbar", and any other value opens the connection dialog. Sharing reads the view
 * model's currentPosition and articles list, and does nothing when no article sits at that
 * position.
 */
package app.article.pager;

import android.content.Intent;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import com.quarilor.android.domain.models.Article;
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity;
import com.quarilor.android.presentation.ui.article.ArticlePagerViewModel;
import com.quarilor.android.presentation.ui.connection.ConnectionFragment;

import java.util.List;

import app.paywall.FentenoPaywallFragment;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import bb.ArticleUrlConfig;

public final class ArticlePagerClickAction implements View.OnClickListener {

    public final int action;
    public final ArticlePagerActivity activity;

    public ArticlePagerClickAction(
            int action,
            ArticlePagerActivity activity
    ) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1: {
                // Share the article currently shown in the pager.
                ArticlePagerViewModel viewModel = activity.getViewModel();
                int position = activity.getViewModel().currentPosition;
                List articles = viewModel.articles.getValue();
                Intent intent;
                Article article;
                // A null list, a position past the last index, or a null element gives no intent;
                // getOrNull also returns null for a negative position. Example: with 3 articles
                // and position 3, 3 > lastIndex 2, so nothing is shared.
                if (articles != null && position <= CollectionsKt.getLastIndex(articles)
                        && (article = (Article) CollectionsKt.getOrNull(articles, position)) != null) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction("android.intent.action.SEND");
                    // The shared text is the title, a blank line, and the full article URL built
                    // from the configured base URL.
                    sendIntent.putExtra("android.intent.extra.TEXT",
                            article.getTitle() + "\n\n"
                                    + article.fullArticleUrl(((ArticleUrlConfig) viewModel.urlConfig).getBaseUrl()));
                    sendIntent.setType("text/plain");
                    // The chooser is titled with the article title.
                    intent = Intent.createChooser(sendIntent, article.getTitle());
                } else {
                    intent = null;
                }
                if (intent != null) {
                    activity.startActivity(intent);
                }
                break;
            }
            case 2: {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                // The class name is used as the fragment tag.
                String name = FentenoPaywallFragment.class.getName();
                FentenoPaywallFragment paywallFragment = new FentenoPaywallFragment();
                paywallFragment.setArguments(BundleKt.bundleOf(new Pair(
                        "FentenoPaywallFragment.bundle.key.placementId",
                        "cta_abo_toolbar")));
                paywallFragment.show(supportFragmentManager, name);
                break;
            }
            default:
                // Reached by any action other than 0, 1 or 2.
                new ConnectionFragment().show(activity.getSupportFragmentManager(), ConnectionFragment.class.getName());
        }
    }

}
