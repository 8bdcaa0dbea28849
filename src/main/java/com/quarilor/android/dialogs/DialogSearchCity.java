/*
 * Lets the user pick a city feed by typing a name, by proximity to the last known location, or
 * from recent choices, all shown through one CityAdapter list. refresh chooses the list source:
 * the three nearest cities in around-me mode, a text filter once more than two characters are
 * typed, otherwise the lead cities. The wizard flag read in onCreateDialog, which runs before
 * onCreateView, controls whether recents are shown and what the adapter is told. As an Observer it
 * refreshes the list while keeping the scroll position, and a one-time overlay points at the first
 * row's sign icon.
 */
package com.quarilor.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.quarilor.android.R;
import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.adapters.CityAdapter;
import com.quarilor.android.objects.City;
import com.quarilor.android.tools.CityManager;
import com.quarilor.android.tools.UITools;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsManager;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsParamsBuilder;
import com.quarilor.android.tools.stats.xiti.XitiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class DialogSearchCity extends BaseDialog implements Observer {

    public static final String LOG_TAG = DialogSearchCity.class.getSimpleName();

    /**
     * Argument key for wizard mode; when absent, mIsWizard keeps its default of true.
     */
    public static final String BUNDLE_IS_WIZARD = "is_wizard";

    private ViewGroup mRootView;
    private View mOverlayView;
    private boolean mIsModeAroundMe = false;
    private EditText mSearchView;
    private View mAroundmeCancelView;
    private View mRecentsView;
    /**
     * Defaults to true so a missing argument behaves as wizard mode, which hides recents.
     */
    private boolean mIsWizard = true;
    private CityAdapter mAdapter;
    private ListView mListView;
    /**
     * Holds the recents visibility from before around-me mode so cancelling can restore it.
     */
    private int mRecentViewVisibility = View.GONE;
    private List<String> mStartListEdition;

    /**
     * Outside the wizard the dialog docks right on tablets; inside it the action bar is switched
     * off instead. The dialog is shown before being returned.
     */
    public static DialogSearchCity newInstance(BaseActivity activity, boolean is_wizard) {
        DialogSearchCity dialog = new DialogSearchCity();
        Bundle args = new Bundle();

        if (false == is_wizard) {
            args.putInt("tablet_gravity", Gravity.RIGHT);
        }
        else {
            args.putBoolean("action_bar", false);
        }
        args.putBoolean(BUNDLE_IS_WIZARD, is_wizard);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "search_city");
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // newInstance always stores the key, but the check keeps the default when the dialog is
        // created without it.
        if (args.containsKey(BUNDLE_IS_WIZARD)) {
            mIsWizard = args.getBoolean(BUNDLE_IS_WIZARD);
        }

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_search_city, container);

        mRootView = (ViewGroup) v;

        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        String actionBarTitle = getString(R.string.wizard_my_cities);
        setActionBar(toolbar, actionBarTitle);

        mSearchView = (EditText) v.findViewById(R.id.city_search_text);
        mSearchView.addTextChangedListener(filterTextWatcher);

        mAroundmeCancelView = v.findViewById(R.id.city_aroundme_layout);
        // INVISIBLE keeps the cancel row's space while around-me mode is off.
        mAroundmeCancelView.setVisibility(View.INVISIBLE);
        mAroundmeCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag before refresh sends the list back to the filter or lead-city
                // source.
                mIsModeAroundMe = false;

                mAroundmeCancelView.setVisibility(View.INVISIBLE);
                mRecentsView.setVisibility(mRecentViewVisibility);
                refresh();
            }
        });

        View aroundmeView = v.findViewById(R.id.city_search_around_me);
        // Without a known location the around-me entry is hidden, so getNearestCityAroundMe is not
        // reached through it.
        if (BaseHomeActivity.mLocation == null) {
            aroundmeView.setVisibility(View.GONE);
        }
        else {
            aroundmeView.setVisibility(View.VISIBLE);
            aroundmeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before setText so the text watcher's refresh, triggered by
                    // clearing the field, already takes the around-me path.
                    mIsModeAroundMe = true;
                    mRecentViewVisibility = mRecentsView.getVisibility();

                    mAroundmeCancelView.setVisibility(View.VISIBLE);
                    mRecentsView.setVisibility(View.GONE);
                    mSearchView.setText("");
                    refresh();
                }
            });
        }

        // The click listeners above read mRecentsView, assigned here; they run only after
        // onCreateView returns, so it is set by then.
        mRecentsView = v.findViewById(R.id.city_recents_layout);
        displayRecents();

        mListView = (ListView) v.findViewById(R.id.city_list);
        // The adapter gets the dialog and the inverse of the wizard flag.
        mAdapter = new CityAdapter(getActivity(), getDialog(), !mIsWizard);
        mListView.setAdapter(mAdapter);
        mAdapter.refreshLeadCities();

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Captures the edition list as it stood when the view was created.
        mStartListEdition = CityManager.getInstance().getListEdition();

        displayOverlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        XitiManager.sendXitiPage("50", "mon-compte::mes-communes");
        FirebaseAnalyticsManager.send("page_view",
            new FirebaseAnalyticsParamsBuilder()
                .setRubric("mes communes")
                .setPageTitle("mes communes")
                .build());
    }

    @Override
    public void update(Observable observable, Object data) {
        // refresh replaces the adapter contents, so the scroll offset is saved first and restored
        // afterwards.
        int scrollY = mListView.getScrollY();

        refresh();

        mListView.setScrollY(scrollY);
    }

    private void refresh() {
        if (true == mIsModeAroundMe) {
            mAdapter.refresh(getNearestCityAroundMe());
        }
        else if (mSearchView.length() > 2) {
            mAdapter.refreshFilter(mSearchView.getText().toString());
        }
        else {
            mAdapter.refreshLeadCities();
        }
    }

    /**
     * Copies the global city list so sorting never reorders it, sorts ascending by distance to the
     * current location, and keeps the first three. Distances of 5, 1, 12 and 3 km yield the cities
     * at 1, 3 and 5 km. With no location the result is empty.
     */
    private List<City> getNearestCityAroundMe() {
        List<City> nearestList = new ArrayList<City>();

        if (BaseHomeActivity.mLocation == null) {
            return nearestList;
        }

        nearestList.addAll(BaseHomeActivity.mCityList);

        Collections.sort(nearestList, new Comparator<City>() {
            @Override
            public int compare(City local1, City local2) {
                // Compares explicitly rather than subtracting, because distanceTo returns floats
                // that would not map cleanly to an int result.
                if (local1.getLocation().distanceTo(BaseHomeActivity.mLocation) > local2.getLocation().distanceTo(BaseHomeActivity.mLocation)) {
                    return 1;
                }
                else if (local1.getLocation().distanceTo(BaseHomeActivity.mLocation) < local2.getLocation().distanceTo(BaseHomeActivity.mLocation)) {
                    return -1;
                }
                else {
                    return 0;
                }
            }
        });

        List<City> result = new ArrayList<City>();
        for (City local : nearestList) {
            result.add(local);

            // Stops at three entries; a city list shorter than three is returned whole.
            if (result.size() >= 3)
                break;
        }

        return result;
    }

    /**
     * Only afterTextChanged reacts, so each edit, including programmatic setText calls, triggers
     * one refresh.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            refresh();
        }

        public void  beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    };

    private void displayRecents() {
        // Wizard mode never shows recents and skips reading them.
        if (true == mIsWizard) {
            mRecentsView.setVisibility(View.GONE);
            return;
        }

        mRecentsView.setVisibility(View.VISIBLE);

        // An empty recents list hides the whole block instead of showing empty slots.
        List<String> recentsList = CityManager.getInstance().getRecents(mActivity);
        if (true == recentsList.isEmpty()) {
            mRecentsView.setVisibility(View.GONE);
            return;
        }

        mRecentsView.setVisibility(View.VISIBLE);

        int idsView[] = new int[] {
                R.id.city_recents_0,
                R.id.city_recents_1,
                R.id.city_recents_2,
        };

        // Fills the three fixed slots in order; slots beyond the list size are hidden, and recents
        // beyond three are ignored.
        for (int i = 0 ; i < idsView.length ; i++) {
            TextView textView = (TextView) mRecentsView.findViewById(idsView[i]);
            if (i < recentsList.size()) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(recentsList.get(i));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed first; the city is then looked up by
                        // case-insensitive name in the global list.
                        dismiss();

                        String cityName = ((TextView) view).getText().toString();
                        City cityToAdd = null;
                        for (City city : BaseHomeActivity.mCityList) {
                            if (true == city.mName.equalsIgnoreCase(cityName)) {
                                cityToAdd = city;
                                break;
                            }
                        }
                        // If no city matches the stored name, nothing is added.
                        if (null != cityToAdd) {
                            CityManager cityManager = CityManager.getInstance();
                            cityManager.notifyAddFeed(cityManager.buildFeed(cityToAdd));
                        }
                    }
                });
            }
            else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shown only while the "overlay_city" preference is true, its default, and the flag is cleared
     * at the end so the overlay appears once.
     */
    public void displayOverlay() {
        SharedPreferences prefs = mActivity.getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("overlay_city", true))
            return;

        XitiManager.sendXitiPage("50", "mon-compte::overlay_communes");

        // Positioning waits for the list's first layout, because rows and their window coordinates
        // do not exist before then.
        mListView.getViewTreeObserver().addOnGlobalLayoutListener(new
            ViewTreeObserver.OnGlobalLayoutListener() {
                @Override public void onGlobalLayout() {
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        mListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    else {
                        mListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    if (mOverlayView == null)
                        return;

                    // An empty list leaves the plus pointer at its layout position.
                    if (mListView.getChildCount() <= 0)
                        return;

                    // Compute Plus overlay coordinates
                    View imgDnd = mListView.getChildAt(0).findViewById(R.id.item_sign);
                    int coordinates[] = new int[2];
                    imgDnd.getLocationInWindow(coordinates);

                    View imgViewPlus = mOverlayView.findViewById(R.id.overlay_plus);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgViewPlus.getLayoutParams();
                    // The pointer's top lines up with the sign icon's window y; the right margin
                    // is the decor width minus the icon's x minus getPixelDensity for 60.
                    params.topMargin = coordinates[1];
                    params.rightMargin = getDialog().getWindow().getDecorView().getWidth() - coordinates[0] - UITools.getPixelDensity(mActivity, 60);
                    imgViewPlus.setLayoutParams(params);
                }
            }
        );

        mOverlayView = View.inflate(mActivity, R.layout.overlay_city, null);
        mOverlayView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mOverlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOverlayView == null)
                    return;

                mOverlayView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_out));
                // Nulling the field lets the layout listener and repeated taps see that the
                // overlay is gone.
                mRootView.removeView(mOverlayView);
                mOverlayView = null;
            }
        });

        int imageId = R.drawable.btn_add;
        ImageSpan span = new ImageSpan(mActivity, imageId);

        String text = getString(R.string.overlay_city_plus);

        // Only the first "[img]" marker gets the add icon; 5 is the marker's length. Without a
        // marker the overlay text keeps its layout default.
        int startTag = text.indexOf("[img]");
        if (startTag != -1) {
            TextView overlayText = (TextView) mOverlayView.findViewById(R.id.overlay_text);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
            spannableString.setSpan(span, startTag, startTag + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            overlayText.setText(spannableString, TextView.BufferType.SPANNABLE);
        }

        mOverlayView.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_in));
        mRootView.addView(mOverlayView);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("overlay_city", false);
        // commit writes synchronously, so the flag is saved before the dialog can be closed.
        editor.commit();
    }
}
