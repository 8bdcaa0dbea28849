// Stand-in for io.karim.MaterialTabs (MaterialTabs, not served by the registry): a scrolling row
// of tabs, one per page of a ViewPager, each the adapter's custom tab view; a tap selects its page
// or, on the current page, tells the reselect listener. Only the members the app uses.
package io.karim;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Unlike the library, this draws no selection indicator and adds no page-change listener to the
 * pager, so a swipe leaves the tab row unchanged.
 */
public class MaterialTabs extends HorizontalScrollView {

    public interface CustomTabProvider {
        View getCustomTabView(ViewGroup parent, int position);
    }

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    private final LinearLayout mTabsContainer;
    private OnTabReselectedListener mReselectedListener;
    private int mPaddingLeftRight = 0;
    private float mTextSize = 0;
    private Typeface mTypeface;
    private int mTypefaceStyle = Typeface.NORMAL;

    public MaterialTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Read only when setViewPager builds tabs, so tabs that already exist keep their old padding.
     */
    public void setTabPaddingLeftRight(int padding) {
        mPaddingLeftRight = padding;
    }

    public void setTextSize(int size) {
        mTextSize = size;
    }

    public void setTypeface(Typeface typeface, int style) {
        mTypeface = typeface;
        mTypefaceStyle = style;
    }

    /**
     * Empty body: the library applies this style to the selected tab's title, but here the style
     * is ignored.
     */
    public void setTabTypefaceSelectedStyle(int style) {
    }

    /**
     * Also ignored, unlike the library.
     */
    public void setTabTypefaceUnselectedStyle(int style) {
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        mReselectedListener = listener;
    }

    /** The tab's title: the tab itself or its first text view. */
    private static TextView titleOf(View tab) {
        if (tab instanceof TextView) {
            return (TextView) tab;
        }
        if (tab instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) tab).getChildCount(); i++) {
                TextView title = titleOf(((ViewGroup) tab).getChildAt(i));
                if (title != null) {
                    return title;
                }
            }
        }
        return null;
    }

    public void setViewPager(final ViewPager pager) {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab;
            if (adapter instanceof CustomTabProvider) {
                tab = ((CustomTabProvider) adapter).getCustomTabView(mTabsContainer, i);
            } else {
                tab = new TextView(getContext());
            }
            TextView title = titleOf(tab);
            if (title != null) {
                title.setText(adapter.getPageTitle(i));
                if (mTextSize > 0) {
                    title.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, mTextSize);
                }
                title.setTypeface(mTypeface, mTypefaceStyle);
            }
            tab.setPadding(mPaddingLeftRight, 0, mPaddingLeftRight, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pager.getCurrentItem() == position && mReselectedListener != null) {
                        mReselectedListener.onTabReselected(position);
                    } else {
                        pager.setCurrentItem(position);
                    }
                }
            });
            mTabsContainer.addView(tab);
        }
    }
}
