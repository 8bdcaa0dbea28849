/*
 * Requests Smart AdServer ads for banners, 300 by 250 squares and interstitials, each through an
 * SASAdPlacement built from a fixed site id, the caller's page and format ids, and a keyword
 * target string. The target encodes the reader's status from BillingManager and UserManager, the
 * article id and one entry per rubric. View and cleanup work in callbacks is posted to the main
 * looper. Square and interstitial failures destroy the ad object before notifying the caller's
 * listener, if one was given.
 */
package com.quarilor.android.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.quarilor.android.managers.billing.BillingManager;
import com.quarilor.android.objects.User;
import com.quarilor.android.tools.UITools;
import com.quarilor.android.tools.UserManager;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;
import com.smartadserver.android.library.ui.SASBannerView;
import com.smartadserver.android.library.ui.SASInterstitialManager;

public class DFPManager {
    private static final String LOG_TAG = DFPManager.class.getSimpleName();

    /**
     * Created lazily on the first getInstance call and kept in this static field thereafter.
     */
    private static DFPManager mInstance;

    public static DFPManager getInstance() {
        if (mInstance == null) {
            mInstance = new DFPManager();
        }
        return mInstance;
    }

    /**
     * Loads into a banner view the caller already owns. The view is made visible only once an ad
     * has loaded, so a failed load leaves its visibility as the caller set it.
     */
    public void showBanner(SASBannerView bannerView, int pageId, int formatId,
                           long articleId, String rubric,
                           String pubRubric) {
        SASAdPlacement placement = new SASAdPlacement(401636L, pageId, formatId,
                buildTarget(articleId, rubric, pubRubric));
        bannerView.setBannerListener(new SASBannerView.BannerListener() {
            @Override
            public void onBannerAdLoaded(SASBannerView view, SASAdElement adElement) {
                // Posted to the main looper so the visibility change runs on the UI thread,
                // whichever thread delivers the callback.
                new Handler(Looper.getMainLooper()).post(() -> bannerView.setVisibility(View.VISIBLE));
            }

            @Override
            public void onBannerAdClicked(SASBannerView view) {
            }

            @Override
            public void onBannerAdClosed(SASBannerView view) {
            }

            @Override
            public void onBannerAdCollapsed(SASBannerView view) {
            }

            @Override
            public void onBannerAdExpanded(SASBannerView view) {
            }

            @Override
            public void onBannerAdFailedToLoad(SASBannerView view, Exception exception) {
            }

            @Override
            public void onBannerAdResized(SASBannerView view) {
            }

            @Override
            public void onBannerAdVideoEvent(SASBannerView view, int videoEvent) {
            }
        });
        bannerView.loadAd(placement);
    }

    /**
     * Unlike showBanner, this creates its own SASBannerView and attaches it to parent only from
     * the loaded callback, which is registered only when listener is non-null.
     */
    public void showSquare(ViewGroup parent, int pageId, int formatId,
                           final SquareListener listener,
                           long articleId, String rubric,
                           String pubRubric) {
        SASAdPlacement placement = new SASAdPlacement(401636L, pageId, formatId,
                buildTarget(articleId, rubric, pubRubric));
        SASBannerView adView = new SASBannerView(parent.getContext());
        if (listener != null) {
            adView.setBannerListener(new SASBannerView.BannerListener() {
                @Override
                public void onBannerAdLoaded(SASBannerView loadedView, SASAdElement adElement) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // Each previous SASBannerView child gets onDestroy before removeAllViews,
                        // so replaced ads are destroyed rather than only detached.
                        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                            View child = parent.getChildAt(i);
                            if (child instanceof SASBannerView) {
                                ((SASBannerView) child).onDestroy();
                            }
                        }
                        parent.removeAllViews();
                        parent.addView(loadedView);

                        // Read after addView: adding a view without layout params makes the parent
                        // assign default ones, so params is non-null here. The values 250 and 300
                        // go through UITools.getPixelDensity to give the height and width.
                        ViewGroup.LayoutParams params = loadedView.getLayoutParams();
                        params.height = UITools.getPixelDensity(parent.getContext(), 250);
                        params.width = UITools.getPixelDensity(parent.getContext(), 300);
                        loadedView.setLayoutParams(params);

                        listener.onAdLoaded();
                    });
                }

                @Override
                public void onBannerAdFailedToLoad(SASBannerView failedView, Exception exception) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // Only the failed view is destroyed; any ad already shown in parent stays
                        // in place.
                        failedView.onDestroy();
                        listener.onAdError();
                    });
                }

                @Override
                public void onBannerAdClicked(SASBannerView view) {
                }

                @Override
                public void onBannerAdClosed(SASBannerView view) {
                }

                @Override
                public void onBannerAdCollapsed(SASBannerView view) {
                }

                @Override
                public void onBannerAdExpanded(SASBannerView view) {
                }

                @Override
                public void onBannerAdResized(SASBannerView view) {
                }

                @Override
                public void onBannerAdVideoEvent(SASBannerView view, int videoEvent) {
                }
            });
        }
        adView.loadAd(placement);
    }

    /**
     * Convenience overload with no listener; each callback that would notify it checks for null
     * first.
     */
    public void showDFPOverlay(Context context, int pageId, int formatId, long articleId, String rubric, String pubRubric) {
        showDFPOverlay(context, pageId, formatId, null, articleId, rubric, pubRubric);
    }

    public void showDFPOverlay(Context context, int pageId, int formatId,
                               final InterstitialListener listener,
                               long articleId,
                               String rubric,
                               String pubRubric) {
        SASAdPlacement placement = new SASAdPlacement(401636L, pageId, formatId,
                buildTarget(articleId, rubric, pubRubric));
        SASInterstitialManager interstitialManager = new SASInterstitialManager(context, placement);
        interstitialManager.setInterstitialListener(new SASInterstitialManager.InterstitialListener() {
            @Override
            public void onInterstitialAdLoaded(SASInterstitialManager manager, SASAdElement adElement) {
                // Shown as soon as it loads, so the interstitial appears right after the request
                // rather than on a later call.
                interstitialManager.show();
            }

            @Override
            public void onInterstitialAdFailedToLoad(SASInterstitialManager manager, Exception exception) {
                // A failure to load, a failure to show and a dismissal all destroy the manager on
                // the main thread, then call onAdError or onAdClosed when a listener exists.
                new Handler(Looper.getMainLooper()).post(() -> {
                    manager.onDestroy();
                    if (listener != null) {
                        listener.onAdError();
                    }
                });
            }

            @Override
            public void onInterstitialAdFailedToShow(SASInterstitialManager manager, Exception exception) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    manager.onDestroy();
                    if (listener != null) {
                        listener.onAdError();
                    }
                });
            }

            @Override
            public void onInterstitialAdDismissed(SASInterstitialManager manager) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    manager.onDestroy();
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                });
            }

            @Override
            public void onInterstitialAdClicked(SASInterstitialManager manager) {
            }

            @Override
            public void onInterstitialAdShown(SASInterstitialManager manager) {
            }

            @Override
            public void onInterstitialAdVideoEvent(SASInterstitialManager manager, int videoEvent) {
            }
        });
        interstitialManager.loadAd();
    }

    /**
     * A non-empty rubric wins over pubRubric. For example, with no in-app purchase, no user,
     * article 42 and rubric "a;b", the result is
     * tg_statut=visiteur;tg_article=42;tg_pub_rubrique=a;tg_pub_rubrique=b;.
     */
    public String buildTarget(long articleId, String rubric, String pubRubric) {
        final String rubriqueText = rubric != null && !rubric.isEmpty() ? rubric : pubRubric;
        return getTgStatus() + getTgArticleId(articleId) + getPubRubric(rubriqueText);
    }

    /**
     * An in-app purchase gives abonne regardless of the user; otherwise a null user is visiteur, a
     * user with mSubscriberNumeric is abonne, and any other user is inscrit.
     */
    private String getTgStatus() {
        final User user = UserManager.getInstance().mUser;
        return "tg_statut=" + (BillingManager.getInstance().hasInAppPurchased() ? "abonne" :
                user == null ? "visiteur" : user.mSubscriberNumeric ? "abonne" : "inscrit") + ";";
    }

    // An article id of 0 means there is no article to target
    private String getTgArticleId(long articleId) {
        return articleId == 0L ? "" : ("tg_article=" + articleId + ";");

    }

    /**
     * Splits on semicolons and emits one tg_pub_rubrique pair per piece; null or empty input
     * contributes nothing. String.split drops trailing empty pieces, so "a;" yields only
     * tg_pub_rubrique=a;.
     */
    private String getPubRubric(final String rubrique) {
        if (rubrique != null && !rubrique.isEmpty()) {
            final StringBuilder rubriqueText = new StringBuilder();
            final String[] rubriques = rubrique.split(";");
            for (String currentRubrique : rubriques) {
                rubriqueText.append("tg_pub_rubrique=").append(currentRubrique).append(";");
            }
            return rubriqueText.toString();
        } else {
            return "";
        }
    }

    /**
     * Callback for showSquare: onAdLoaded fires after the square is placed in parent and sized,
     * and onAdError fires after the failed view is destroyed.
     */
    public interface SquareListener {
        void onAdLoaded();

        void onAdError();
    }

    /**
     * Callback for showDFPOverlay: onAdClosed fires after dismissal and onAdError after a load or
     * show failure, each following onDestroy of the manager.
     */
    public interface InterstitialListener {
        void onAdClosed();

        void onAdError();
    }
}
