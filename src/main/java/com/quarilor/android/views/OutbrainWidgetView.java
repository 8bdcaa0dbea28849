/*
 * Shows up to three Outbrain recommendations inside this layout, stacked vertically on phones and
 * side by side with spacers on tablets. getOutbrainArticlesInternet() wires the about link and
 * starts the asynchronous fetch. Its listener stores the results and calls
 * displayRecommendedItems(), which rebuilds the list from getItemView() rows, or hides the whole
 * widget when there is nothing to show. Results that arrive after the view has left the window are
 * ignored. Item clicks reach the listener set through setClickListener(), but only for URLs that
 * start with http.
 */
package com.quarilor.android.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.quarilor.android.R;
import com.quarilor.android.application.Constant;
import com.quarilor.android.tools.UITools;
import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import com.outbrain.OBSDK.Outbrain;

import java.util.ArrayList;

public class OutbrainWidgetView extends LinearLayout {

    //********** INNER CLASS/INTERFACE  **********//

    public interface OutbrainClickListener {
        /**
         * Receives the recommendation URL of the tapped item.
         */
        void onItemClick(String articleUrl);
    }

    //********** ATTRIBUTES  **********//

    public static final String LOG_TAG = OutbrainWidgetView.class.getSimpleName();

    /**
     * Null until a fetch finishes and an empty list after a failure; in either case
     * displayRecommendedItems() hides the widget.
     */
    private ArrayList<OBRecommendation> mListRecommendationsInternet;
    private OutbrainClickListener mOutbrainClickListener;

    //********** CONSTRUCTOR  **********//

    public OutbrainWidgetView(Context context) {
        super(context);
    }

    public OutbrainWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutbrainWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //********** INITIALIZATION  **********//

    public void setClickListener(OutbrainClickListener clickListener) {
        mOutbrainClickListener = clickListener;
    }

    //********** OUTBRAIN FUNCTIONS  **********//

    public void getOutbrainArticlesInternet(String outbrainUrl, String currentUrl) {
        // The about link and the item list are children from this view's XML content, so this call
        // must come after the view has been inflated with them.
        findViewById(R.id.outbrain_link).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.outbrain.com/what-is/default/en-mobile/"));
                v.getContext().startActivity(browserIntent);
            }
        });
        Outbrain.fetchRecommendations(new OBRequest(currentUrl, outbrainUrl), new RecommendationsListener() {
            @Override
            public void onOutbrainRecommendationsSuccess(OBRecommendationsResponse recommendations) {
                Log.d(LOG_TAG, "getOutbrainArticlesInternet - onOutbrainRecommendationsSuccess : " + recommendations.getAll().size());
                // A response that arrives after the view was detached is dropped, so views that
                // are no longer shown are not rebuilt.
                if (ViewCompat.isAttachedToWindow(OutbrainWidgetView.this)) {
                    mListRecommendationsInternet = recommendations.getAll();
                    displayRecommendedItems();
                }
            }

            @Override
            public void onOutbrainRecommendationsFailure(final Exception e) {
                Log.d(LOG_TAG, "getOutbrainArticlesInternet - onOutbrainRecommendationsFailure : " + e.getMessage());
                if (ViewCompat.isAttachedToWindow(OutbrainWidgetView.this)) {
                    mListRecommendationsInternet = new ArrayList<>();
                    setVisibility(GONE);
                }
            }
        });
    }

    public void displayRecommendedItems() {
        if (mListRecommendationsInternet == null || mListRecommendationsInternet.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        LinearLayout ll = (LinearLayout) findViewById(R.id.outbrain_list_internet);
        ll.removeAllViews();
        // Phones stack the items vertically, and tablets place them in one row.
        ll.setOrientation(!Constant.IS_TABLET ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // Tablet item width: screen width minus both landscape side margins (only in landscape),
        // both content margins and twice UITools.getPixelDensity(context, 33), divided by three.
        // Example: 1280 px with landscape margins of 40, content margins of 20 and a helper result
        // of 66 gives 1280-80-40-132 = 1028, and 1028/3 = 342 px.
        int width = Constant.SCREEN_WIDTH;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width -= getResources().getDimensionPixelOffset(R.dimen.tablet_detail_margin_landscape) << 1;
        }

        width -= getResources().getDimensionPixelOffset(R.dimen.tablet_detail_margin_content) << 1;
        width -= UITools.getPixelDensity(getContext(), 33) << 1;
        width /= 3;

        // Shows at most three items even when more recommendations arrive.
        for (int i = 0, n = Math.min(mListRecommendationsInternet.size(), 3); i < n; i++) {
            OBRecommendation mRecommendation = mListRecommendationsInternet.get(i);

            ll.addView(getItemView(width, mRecommendation.getContent(), mRecommendation.getSourceName(), mRecommendation.getThumbnail().getUrl(), Outbrain.getUrl(mRecommendation)));
            // On tablets a weighted Space follows the first and second items, so leftover width is
            // shared between the columns.
            if (Constant.IS_TABLET && i + 1 < 3) {
                LayoutParams lpSep = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                ll.addView(new Space(getContext()), lpSep);
            }
        }
    }

    public ViewGroup getItemView(int width, String title, String sourceName, String imgUrl, final String urlArticle) {
        // Inflated with no parent, so the layout params set below decide its size inside the list.
        ViewGroup item = (ViewGroup) View.inflate(getContext(), R.layout.outbrain_item, null);

        if (Constant.IS_TABLET) {
            item.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = UITools.getPixelDensity(getContext(), 10);
            item.setLayoutParams(layoutParams);
        }

        ImageView image = (ImageView) item.findViewById(R.id.outbrain_item_picture);
        // A null image URL shows img_not_found through the fallback.
        Glide.with(getContext()).load(imgUrl).centerCrop().fallback(R.drawable.img_not_found).crossFade().into(image);

        TextView titleTv = (TextView) item.findViewById(R.id.outbrain_item_title);
        titleTv.setText(title);
        titleTv.setMaxLines(2);

        TextView sourceTv = (TextView) item.findViewById(R.id.outbrain_item_sourcename);
        // The source line is hidden when the recommendation has no source name.
        if (sourceName != null) {
            sourceTv.setText(sourceName);
            sourceTv.setVisibility(VISIBLE);
        } else {
            sourceTv.setVisibility(GONE);
        }

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(urlArticle)) return;

                // Empty and non-http URLs are ignored, and so are clicks when no listener is set.
                if (urlArticle.startsWith("http") && mOutbrainClickListener != null) {
                    mOutbrainClickListener.onItemClick(urlArticle);
                }
            }
        });
        return item;
    }

}
