/*
 * Shows one news feed as a paged grid of articles, with optional live-score matches, a
 * tonight-edition button and ads. The first onFragmentShown builds the adapter, layout manager and
 * decorations once, then starts loadMatches or loadList. loadMatches always ends by calling
 * loadList, and loadList feeds readJson and then displayArticles, which hands the parsed Flux to
 * the adapter and starts the ads once. mStart holds the paging offset, which onMoreShow advances
 * and onRefresh resets. mFlux is shared by the paging URL, the analytics calls and the edition
 * lookup.
 */
package com.quarilor.android.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.quarilor.android.R;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.application.Constant;
import com.quarilor.android.list.adapters.PicturesAdapter;
import com.quarilor.android.list.adapters.TemplateAdapter;
import com.quarilor.android.list.adapters.ThreadInfoAdapter;
import com.quarilor.android.list.patterns.Pattern;
import com.quarilor.android.managers.DFPManager;
import com.quarilor.android.managers.ListManager;
import com.quarilor.android.managers.TonightEditionManager;
import com.quarilor.android.objects.Article;
import com.quarilor.android.objects.City;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.objects.Flux;
import com.quarilor.android.objects.Match;
import com.quarilor.android.tools.MyLog;
import com.quarilor.android.tools.Parser;
import com.quarilor.android.tools.PushManager;
import com.quarilor.android.tools.UnreadManager;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsManager;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsParamsBuilder;
import com.quarilor.android.tools.stats.xiti.XitiManager;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;
import com.smartadserver.android.library.ui.SASBannerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ListFragment extends BasePagerFragment implements RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener {
	private final static String ARG_FEED = "arg_feed";
	/**
	 * Stops paging: once mStart reaches this, onMoreShow stops asking for pages.
	 */
	private final static int MAX_ARTICLES = 100;
	/**
	 * Page size, sent as nb= and added to mStart on each load-more.
	 */
	private final static int MIN_ARTICLES = 25;

	private EasyRecyclerView mRecyclerView;
	private SASBannerView mBannerAds;
	private TemplateAdapter mAdapter;
	private Pattern mPattern;
	private Flux mFlux;
	/**
	 * Offset sent as start=; it only takes effect once mFlux is non-null.
	 */
	private int mStart = 0;
	/**
	 * Guards the one-time setup in onFragmentShown; onOrientationChanged clears it so the next
	 * show rebuilds the list.
	 */
	private boolean mIsListInit;
	private boolean mIsShown = false;
	/**
	 * Keeps the overlay and tablet banner to one start per fragment instance, however many loads
	 * finish.
	 */
	private boolean adsShown = false;
	private View mTonightButton;
	private List<Match> mMatches;
	private DividerDecoration mSeparator;
	
	/**
	 * The feed goes into the arguments Bundle rather than a field, so it is restored when the
	 * system recreates the fragment.
	 */
	public static ListFragment newInstance(Feed feed) {
		ListFragment fragment = new ListFragment();
		Bundle args = new Bundle();
		args.putParcelable(ARG_FEED, feed);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mFeed = getArguments().getParcelable(ARG_FEED);
		}
		mIsListInit = false;
		mMatches = new ArrayList<>();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_template, container, false);
		mRecyclerView = (EasyRecyclerView) view.findViewById(R.id.items_list);
		mBannerAds = (SASBannerView) view.findViewById(R.id.item_ad_container);
		mTonightButton = view.findViewById(R.id.items_tonight_button);
		mTonightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TonightEditionManager.get().clickTonightEdition(mActivity, 0);
			}
		});
		return view;
	}
	
	@Override
	public void onFragmentShown() {
		mIsShown = true;
		MyLog.d("NLF onFragmentShown : " + mFeed.mTag + " / " + mFeed.mTitle);

		if(Utils.isActivityDestroyed(getActivity()) )
			return;

		PushManager.trackEvent(mFeed.mTitle);
		ListManager.get().setMatches(mMatches);
		ListManager.get().setCurrentFeed(mFeed);
		sendRubricStat();
		sendXitiStat();
		refreshAds();
		if (!mIsListInit) {
			mIsListInit = true;
			mAdapter = createAdapter();
			mPattern = mAdapter.getPattern();
			GridLayoutManager manager = createLayoutManager();
			manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					// Span count is 100, so the pattern's span size per position works as a share
					// of the row or column.
					return ListFragment.this.mPattern.getSpanSize(position);
				}
			});
			mRecyclerView.setLayoutManager(manager);
			mRecyclerView.setAdapter(mAdapter);
			int horizontalPadding = (int) getResources().getDimension(R.dimen.list_margin_horizontal);
			// The old divider is removed before a new one is added, so a rebuild after an
			// orientation change does not stack decorations.
			if (mSeparator != null) {
				mRecyclerView.getRecyclerView().removeItemDecoration(mSeparator);
				mSeparator = null;
			}
			// Dividers are drawn on phones, or on tablets only for the top-readers pattern, and
			// never for the default pattern.
			if (!Constant.IS_TABLET || mPattern.isTopReadersPattern()) {
				if (!mPattern.isDefaultPattern()) {
					DividerDecoration separator = new DividerDecoration(
							ContextCompat.getColor(getActivity(), R.color.separator),
							1, horizontalPadding, horizontalPadding);
					separator.setDrawLastItem(false);
					mRecyclerView.addItemDecoration(separator);
					mSeparator = separator;
				}
			} 
			if (mPattern.enableLoadMore()) {
				int moreLayout = mFeed.isFeedInfo() ? R.layout.holder_load_more_info : R.layout.holder_load_more;
				mAdapter.setMore(moreLayout, this);
			}
			if (mPattern.enableRefresh()) {
				mRecyclerView.setRefreshListener(this);
				// The spinner starts on so it shows while the first load is in flight.
				mRecyclerView.setRefreshing(true);
			} else {
				mRecyclerView.setRefreshing(false);
			}
			int visibility = View.GONE;
			if (mPattern.isUnePattern() && TonightEditionManager.get().isEnable(0))
				visibility = View.VISIBLE;
			mTonightButton.setVisibility(visibility);
			// Live-score feeds fetch matches first; loadMatches calls loadList itself on both
			// success and error.
			if (mFeed.mLiveScore == 1) {
				loadMatches();
			} else {
				loadList();
			}
		}
	}

	/**
	 * Initialisation de la bannière pub sur tablette
	 */
	private void showTabletBanner(int pageId)
	{
		SASAdPlacement placement = new SASAdPlacement(401636, pageId, 97899,
				DFPManager.getInstance().buildTarget(0, mFeed.mPubRubrique, getCityEdition()));


		mBannerAds.setBannerListener(new SASBannerView.BannerListener() {

			@Override
			public void onBannerAdLoaded(SASBannerView sasBannerView, SASAdElement sasAdElement) {

				Handler handle = new Handler(Looper.getMainLooper());
				// The post moves the visibility change onto the main thread, where view changes
				// must happen.
				handle.post(() -> mBannerAds.setVisibility(View.VISIBLE));
			}

			@Override
			public void onBannerAdClicked(SASBannerView sasBannerView) {

			}

			@Override
			public void onBannerAdFailedToLoad(SASBannerView sasBannerView, Exception e) {

			}


			@Override
			public void onBannerAdClosed(SASBannerView sasBannerView) {

				mBannerAds.setVisibility(View.GONE);
			}

			@Override
			public void onBannerAdVideoEvent(SASBannerView sasBannerView, int i) {

			}

			@Override
			public void onBannerAdExpanded(SASBannerView sasBannerView) {

			}

			@Override
			public void onBannerAdResized(SASBannerView sasBannerView) {

			}

			@Override
			public void onBannerAdCollapsed(SASBannerView sasBannerView) {

			}
		});
		mBannerAds.loadAd(placement);
	}

	@Override
	public void onFragmentHide() {
		mIsShown = false;
		MyLog.d("NLF onFragmentHide : " + mFeed.mTag + " / " + mFeed.mTitle);
	}
	
	/**
	 * Returns the edition of the first city whose name equals the flux name, ignoring case, or
	 * null when no flux is loaded yet or no city matches.
	 */
	private String getCityEdition() {
		String edition = null;
		if (mFlux != null) {
			for (City city : BaseHomeActivity.mCityList) {
				if (city.mName.equalsIgnoreCase(mFlux.mName)) {
					edition = city.mEdition;
					break;
				}
			}
		}
		return edition;
	}
	
	private void sendRubricStat() {
		// Needs both a loaded flux and a visible fragment, so it is called from onFragmentShown
		// and again from displayArticles to cover whichever comes last.
		if (mFlux != null && mIsShown) {
			String edition = getCityEdition();
			FirebaseAnalyticsParamsBuilder builder = new FirebaseAnalyticsParamsBuilder()
					.setRubric(mFlux.mName)
					.setEdition(edition)
					.setPageTitle("homepage");
			FirebaseAnalyticsManager.send("page_view", builder.build());
		}
	}
	
	private void sendXitiStat() {
		if (mFeed == null) {
			return;
		}
		String xitiPage = mFeed.mXitiPage;
		if (xitiPage == null) {
			return;
		}
		// For the "direct" tag the page is mXitiPage plus the formatted title, e.g. "live" becomes
		// "live::" followed by the formatted title.
		if (!mFeed.mTag.equalsIgnoreCase("direct")) {
			String page = getXitiPage(mFeed);
			XitiManager.sendXitiPage(String.valueOf(mFeed.mXitiLevel), page);
		} else {
			String name = XitiManager.getFormattedName(mFeed.mTitle);
			XitiManager.sendXitiPage(String.valueOf(mFeed.mXitiLevel), xitiPage + "::" + name);
		}
	}
	
	/**
	 * Expects a non-null mXitiPage, which sendXitiStat checks. For example "sport::foot" gives
	 * "sport::foot::home-foot" and "sport" gives "sport::home-sport".
	 */
	private String getXitiPage(Feed feed) {
		if (feed == null) {
			return "";
		}
		String page = "";
		String subPage = null;
		String name = feed.mXitiPage;
		int index = name.indexOf("::");
		if (index != -1) {
			page = name.substring(0, index);
			subPage = name.substring(index + 2, name.length());
		} else {
			page = name;
		}
		// For this tag any sub page is dropped, so "sport::foot" gives "sport::home-sport".
		if (feed.mTag.equalsIgnoreCase("AUTRESPORTS")) {
			subPage = null;
		}
		String finalPage;
		if (subPage == null) {
			finalPage = page + "::home-" + page;
		} else {
			finalPage = page + "::" + subPage + "::home-" + subPage;
		}
		return finalPage;
	}
	
	@Override
	public void onMoreShow() {
		// Trace: offsets go 0, 25, 50, 75, 100, and the call made at 100 stops paging, so at most
		// five pages are requested.
		if (mStart >= MAX_ARTICLES) {
			mAdapter.stopMore();
		} else {
			mStart += MIN_ARTICLES;
			loadList();
		}
	}
	
	@Override
	public void onMoreClick() {
	}
	
	@Override
	public void onRefresh() {
		// Resets to the first page and empties the adapter before reloading, so the new page
		// replaces the old items instead of joining them.
		ListManager.get().refreshAds();
		mStart = 0;
		mAdapter.clear();
		loadList();
	}
	
	public List<Article> getCurrentArticles() {
		// Before the first show there is no adapter, so an empty list is returned instead.
		if (mAdapter != null) {
			return mAdapter.getCurrentArticles();
		} else {
			return new ArrayList<Article>();
		}
	}
	
	public void onOrientationChanged() {
		// Only resets state; the rebuild for the new orientation happens on the next
		// onFragmentShown.
		if (mIsListInit) {
			mStart = 0;
			mAdapter.clear();
			mIsListInit = false;
		}
	}
	
	public void refreshAds() {
		MyLog.d("Refresh ads: " + mFeed.mTitle);
		
		ListManager.get().refreshAds();
		// The adapter is null until the fragment has been shown once.
		if (mAdapter != null) {
			mAdapter.refreshAds();
		}
	}
	
	private void loadMatches() {
		String url = BaseHomeActivity.mConfig.mUrls.get("livescore");
		Parser.getStringFromServer(url, true, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				MyLog.d("livescores onResponse");
				org.jsoup.nodes.Document doc = Jsoup.parse(response);
				Elements elements = doc.select("match");
				Feed feed = mFeed;
				mMatches = new ArrayList<>();
				for (org.jsoup.nodes.Element element : elements) {
					Match match = new Match();
					match.readFromXml(element);
					Element local = element.select("localTeam").first();
					match.mLocal.readFromXml(local);
					Element visitor = element.select("visitorTeam").first();
					match.mVisitor.readFromXml(visitor);
					// Keeps a match when either team id is configured for this feed; the ids must
					// parse as integers for Integer.valueOf.
					if (feed.isMatchIdContainInConfig(Integer.valueOf(match.mLocal.mId)) ||
							feed.isMatchIdContainInConfig(Integer.valueOf(match.mVisitor.mId))) {
						mMatches.add(match);
					}
				}
				// While hidden the matches are only stored; onFragmentShown hands mMatches to
				// ListManager when the fragment shows.
				if (mIsShown) {
					ListManager.get().setMatches(mMatches);
				}
				loadList();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				MyLog.d("livescores onErrorResponse");
				Parser.displayError(error);
				loadList();
			}
		});
	}
	
	private void loadList() {
		String url = mFeed.mUrl;
		// The first load has no flux, so it uses the bare feed URL. Later loads add paging, e.g.
		// mStart 50 on "a?x=1" gives "a?x=1&start=50&nb=25".
		if (mFlux != null) {
			String suffix = "start=" + mStart + "&nb=" + MIN_ARTICLES;
			url += (url.contains("?")) ? "&" + suffix : "?" + suffix;
		}
		final String urlFinal = url;
		Parser.getJsonObjectFromServer(urlFinal, true, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				readJson(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Parser.displayError(error);
				// On a network error the cached response for the same URL is parsed instead, if
				// there is one.
				Cache.Entry entry = Parser.getCache(urlFinal);
				if (entry != null) {
					try {
						JSONObject json = new JSONObject(new String(entry.data));
						readJson(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// Clearing mFlux makes displayArticles return early, leaving the list as
						// it was, and drops the paging suffix from the next request.
						mFlux = null;
						displayArticles();
					}
				} else {
					mFlux = null;
					displayArticles();
				}
			}
		});
	}
	
	private void readJson(JSONObject json) {
		// A new Flux replaces the previous one on every response, including each load-more page.
		mFlux = new Flux();
		mFlux.readFromJson(json);
		UnreadManager unreadManager = UnreadManager.getInstance();
		for (Article article : mFlux.mArticlesList) {
			// Sets each article's mIsRead flag from the UnreadManager result before the articles
			// are shown.
			article.mIsRead = unreadManager.isUnread(article);
		}
		displayArticles();
	}
	
	private void displayArticles() {
		if (mFlux == null) {
			return;
		}
		sendRubricStat();
		String edition = getCityEdition();
		mAdapter.refresh(mFlux.mArticlesList, edition);
		FragmentActivity activity = getActivity();
		if (activity != null) {
			if (!adsShown) {
				adsShown = true;
				int pageId = 1365776;
				// The tag ALAUNE picks a different page id; the same id is passed on to the tablet
				// banner.
				if (getFeed().mTag.equalsIgnoreCase("ALAUNE")) {
					pageId = 1365774;
				}
				int siteId = 97826;
				DFPManager.getInstance().showDFPOverlay(activity, pageId, siteId, 0, mFeed.mPubRubrique, edition);
				if (Constant.IS_TABLET) {
					showTabletBanner(pageId);
				}
			}
		}
	}
	
	private TemplateAdapter createAdapter() {
		// Orientation is read here and passed to the adapter, which is why a change of orientation
		// needs a rebuild.
		boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		TemplateAdapter adapter;
		// Info feeds win over image feeds when both checks could match; all other feeds get the
		// base adapter.
		if (mFeed.isFeedInfo()) {
			adapter = new ThreadInfoAdapter(getActivity(), mFeed, isLandscape);
		} else if (mFeed.isFeedImage()) {
			adapter = new PicturesAdapter(getActivity(), mFeed, isLandscape);
		} else {
			adapter = new TemplateAdapter(getActivity(), mFeed, isLandscape);
		}
		return adapter;
	}
	
	private GridLayoutManager createLayoutManager() {
		GridLayoutManager manager;
		// On tablets most feeds scroll horizontally; info and top-readers feeds keep the default
		// vertical grid.
		if (Constant.IS_TABLET && !mFeed.isFeedInfo() && !mFeed.isFeedTopReaders()) {
			manager = new GridLayoutManager(getActivity(), 100, LinearLayoutManager.HORIZONTAL, false);
		} else {
			manager = new GridLayoutManager(getActivity(), 100);
		}
		return manager;
	}

}
