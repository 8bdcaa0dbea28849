/*
 * Splash screen that gates app start on two parallel tasks: an interstitial ad and a chain of data
 * loads. The loads run asynchronously, each step calling the next from both its success and error
 * callbacks: tonight assets, config dates, config, magazine, cities, then local files. Results are
 * stored in static fields of BaseHomeActivity. Both tasks end in startApp, which proceeds only
 * once data is loaded and no ad is showing, so whichever finishes second opens the next screen. On
 * first run the loads wait until the consent notice is hidden.
 */
package com.quarilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quarilor.android.R;
import com.quarilor.android.application.Constant;
import com.quarilor.android.managers.DFPManager;
import com.quarilor.android.managers.TonightEditionManager;
import com.quarilor.android.objects.City;
import com.quarilor.android.objects.Config;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.objects.Section;
import com.quarilor.android.tools.BookmarkManager;
import com.quarilor.android.tools.CityManager;
import com.quarilor.android.tools.Parser;
import com.quarilor.android.tools.UnreadManager;
import com.quarilor.android.tools.UserManager;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsManager;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherActivity extends AppCompatActivity {

	public final static String LOG_TAG = LauncherActivity.class.getSimpleName();

	/**
	 * Set true at the end of the data chain, including the early exit when no config exists; it is
	 * one of the two startApp conditions.
	 */
	private boolean mDataLoaded = false;

	private int mLoadData = 0;	
	/**
	 * The launch intent's extras. When non-null the interstitial is skipped, and the extras are
	 * forwarded to the next screen once.
	 */
	private Bundle mPushBundle;

	/**
	 * Set by getConfigDate when the server's communes date differs from the stored one; it makes
	 * getCities download instead of reading the cache.
	 */
	private boolean mDownloadCity = false;
	
	// Advertising
	private boolean mAdInProgress = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(LOG_TAG, "******* App LauncherActivity onCreate");

		Utils.lockScreen(this);

		overridePendingTransition(R.anim.activity_open, R.anim.not_move);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// status bar color for Android 5.0+
			getWindow().setStatusBarColor(Constant.IS_TABLET ? Color.BLACK : getResources().getColor(R.color.app_dark));
		}

		mPushBundle = getIntent().getExtras();
		Log.d(LOG_TAG, "******* onCreate mPushBundle: " + mPushBundle);
		
		setContentView(R.layout.splash);

		// The consent flag is written right after setupUI, so later launches go straight to
		// onDidomiInitialized whether or not hideNotice ever fired.
		SharedPreferences prefs = getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE);
		boolean consentDidomi = prefs.getBoolean("consent_didomi", false);
		if (!consentDidomi) {

			Didomi didomi = Didomi.getInstance();
			didomi.addEventListener(didomiListener);
			didomi.setupUI(this);

			prefs.edit().putBoolean("consent_didomi", true).apply();

		} else {

			onDidomiInitialized();

		}
	}

	/**
	 * When the consent notice closes, this listener stores the flag and unregisters itself. The
	 * finally block starts loading even when Didomi is not ready for the removal.
	 */
	private final EventListener didomiListener = new EventListener() {
		@Override
		public void hideNotice(HideNoticeEvent event) {

			SharedPreferences.Editor edit = getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE).edit();
			edit.putBoolean("consent_didomi", true);
			edit.apply();

			try {
				Didomi.getInstance().getEventsRepository().removeEventListener(didomiListener);
			} catch (DidomiNotReadyException e) {
				e.printStackTrace();
			} finally {
				onDidomiInitialized();
			}

		}
	};

	/**
	 * Starts the ad and the data chain together; neither waits for the other.
	 */
	private void onDidomiInitialized() {

		loadInterstitial();
		fetchData();

	}

	@Override
	protected void onPause() {
		super.onPause();

		overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
	}

	@Override
	protected void onDestroy() {
		// The listener may still be registered if the notice was never hidden; a
		// DidomiNotReadyException here is only logged.
		try {
			Didomi.getInstance().getEventsRepository().removeEventListener(didomiListener);
		} catch (DidomiNotReadyException e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the context with ViewPump so its inflation interceptors apply to views in this
		// activity.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

	private void fetchData() {
		mDataLoaded = false;
		getTonightAssets();
	}
	
	/**
	 * Tonight assets are optional: on either success or failure the chain moves on to
	 * getConfigDate.
	 */
	private void getTonightAssets() {
		
		Parser.getJsonObjectFromServer(Constant.URL_TONIGHT_ASSETS, 
                true,
                new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						TonightEditionManager.get().setAssets(response);
						getConfigDate();
					}
				}, 
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						getConfigDate();
					}
				});
	}
	
	private void getConfigDate() {
		
		Log.i(LOG_TAG, "getConfigDate url: " + Constant.URL_CONFIG_DATE);
		
		Parser.getJsonObjectFromServer(Constant.URL_CONFIG_DATE, 
				false,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.i(LOG_TAG, "getConfigDate date success response: " + response);
						
						SharedPreferences prefs = getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE);
						
						// Stored dates default to 0, and optLong gives 0 for a missing key. For
						// example, stored 0 and date_conf 5 force a download, while a response
						// without date_conf keeps the cached config.
						long storedDate = prefs.getLong("date_config", 0);
						long date = response.optLong("date_conf");
						Log.i(LOG_TAG, "storedDate: " + storedDate + " date: " + date);
						
						long storedDateCity = prefs.getLong("date_city", 0);
						long dateCity = response.optLong("date_communes");
						Log.i(LOG_TAG, "storedDateCity: " + storedDateCity + " dateCity: " + dateCity);
						
						// The new dates are written before the comparison, which uses the local
						// copies read above.
						prefs.edit()
							 .putLong("date_config", date)
							 .putLong("date_city", dateCity)
							 .commit();

						mDownloadCity = (dateCity != storedDateCity);
						getConfig((date != storedDate));
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// With no date information the config comes from cache, and mDownloadCity
						// keeps its previous value.
						Parser.displayError(error);
						getConfig(false);
					}
				});
	}
	
	/**
	 * The download branch never recurses, so the fallbacks to getConfig(true) below stop after one
	 * more call. If the download fails, mConfig keeps whatever it held before, possibly null.
	 */
	private void getConfig(boolean forceDownload) {
		
		Log.i(LOG_TAG, "getConfig url: " + Constant.URL_CONFIG + " forceDownload: " + forceDownload);
		
		if (forceDownload) {
			Parser.getJsonObjectFromServer(Constant.URL_CONFIG, 
	                true, 
	                new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							BaseHomeActivity.mConfig = new Config();
							BaseHomeActivity.mConfig.readFromJson(response);
							getMag();
						}
					}, 
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Parser.displayError(error);							
							getMag();
						}
					});
			
		} else {
			
			// A missing cache entry or unreadable cached JSON forces a download.
			Cache.Entry entry = Parser.getCache(Constant.URL_CONFIG);
			Log.i(LOG_TAG, "getConfig entry: " + entry);
			
			if (entry != null) {
				try {
					// new String(bytes) decodes with the platform default charset.
					JSONObject object = new JSONObject(new String(entry.data));
					BaseHomeActivity.mConfig = new Config();
					BaseHomeActivity.mConfig.readFromJson(object);
					Log.i(LOG_TAG, "getConfig 1");
					getMag();
				} catch (JSONException e1) {
					e1.printStackTrace();
					Log.i(LOG_TAG, "getConfig 2");
					// lance recuperation nouvelle config
					getConfig(true);
				}
				
			} else {
				Log.i(LOG_TAG, "getConfig 3");
				getConfig(true);
			}
		}
	}
	
	private void getMag() {
		
		// Without a config there is no magazine URL or sections list, so the remaining loads are
		// skipped and the app start is attempted directly.
		if (BaseHomeActivity.mConfig == null) {
			mDataLoaded = true;
			startApp();
			return;
		}
		
		Log.i(LOG_TAG, "getMag url: " + BaseHomeActivity.mConfig.mUrls.get("unejournal"));
		
		// The magazine URL is the config entry keyed "unejournal"; the "BR" object of the response
		// fills mMagazine.
		Parser.getJsonObjectFromServer(BaseHomeActivity.mConfig.mUrls.get("unejournal"), 
                true, 
                new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.i(LOG_TAG, "get Magazines success !");
						BaseHomeActivity.mMagazine.readFromJson(response.optJSONObject("BR"));
						getCities(mDownloadCity);
					}
				}, 
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i(LOG_TAG, "get Magazines error !");
						Parser.displayError(error);
						
						// On network failure the cached copy of the same URL is used, if present.
						// The finally block makes sure cities load even when that cache holds bad
						// JSON.
						Cache.Entry entry = Parser.getCache(BaseHomeActivity.mConfig.mUrls.get("unejournal"));
						if (entry != null) {
							try {
								JSONObject object = new JSONObject(new String(entry.data));
								BaseHomeActivity.mMagazine.readFromJson(object.optJSONObject("BR"));
					
							} catch (JSONException e) {
								e.printStackTrace();
							} finally {
								getCities(mDownloadCity);				
							}
						} else {
							getCities(mDownloadCity);
						}
					}
				});
	}
	
	private void getCities(boolean forceDownload) {
		
		Log.i(LOG_TAG, "getCities forceDownload: " + forceDownload);
		
		String urlCommunes = null;
		// The break exits only the inner loop. The result is therefore the first COMMUNES feed of
		// the last section that has one, because later sections overwrite earlier matches.
		for (Section section : BaseHomeActivity.mConfig.mSectionsList) {
			for (Feed feed : section.mFeedsList) {
				if (feed.mTag.equals("COMMUNES")) {
					urlCommunes = feed.mUrl;
					break;
				}
			}
		}
		
		Log.i(LOG_TAG, "urlCommunes: " + urlCommunes);
		// With no communes feed, city loading is skipped and the chain continues to the local
		// files.
		if (urlCommunes == null) {
			loadDatas();
			return;
		}
		getCities(urlCommunes, forceDownload);
	}
	
	/**
	 * Follows the same pattern as getConfig: a download replaces mCityList, and a failed download
	 * keeps the old list and continues. A missing or unparsable cache entry falls back to one
	 * download, and that branch never recurses.
	 */
	private void getCities(final String urlCommunes, boolean forceDownload) {
		
		Log.i(LOG_TAG, "getCities urlCommunes: " + urlCommunes + " forceDownload: " + forceDownload);
		
		if (forceDownload) {
			Parser.getJsonArrayFromServer(urlCommunes, 
	                true, 
	                new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {
							Log.i(LOG_TAG, "getCities success !");
							
							// The list is cleared first, so after a successful download it holds
							// exactly the response's entries in order.
							BaseHomeActivity.mCityList.clear();
		                	for (int i = 0; i < response.length(); i++) {
								City city = new City();
			                	city.readFromJson(response.optJSONObject(i));
			                	BaseHomeActivity.mCityList.add(city);
							}
		                	Log.i(LOG_TAG, "nb cities: " + BaseHomeActivity.mCityList.size());
		                	loadDatas();
						}
					}, 
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Parser.displayError(error);
							loadDatas();					
						}
					});
		} else {
			Cache.Entry entry = Parser.getCache(urlCommunes);
			Log.i(LOG_TAG, "getCities entry: " + entry);
			
			if (entry != null) {
				try {
					fillCities(new JSONArray(new String(entry.data)));
					
				} catch (JSONException e) {
					e.printStackTrace();
					getCities(urlCommunes, true);
				}
			} else {
				getCities(urlCommunes, true);
			}
		}
	}
	
	/**
	 * Replaces mCityList with the parsed cache entries, then continues the chain just as the
	 * download path does.
	 */
	private void fillCities(JSONArray response) {
		
		Log.w(LOG_TAG, "fillCities");
		
		BaseHomeActivity.mCityList.clear();
    	for (int i = 0; i < response.length(); i++) {
			City city = new City();
        	city.readFromJson(response.optJSONObject(i));
        	BaseHomeActivity.mCityList.add(city);
		}
    	Log.i(LOG_TAG, "nb communes: " + BaseHomeActivity.mCityList.size());
    	loadDatas();
	}

	/**
	 * The final step of the data chain: it migrates old files once, then reads user, unread,
	 * bookmark and city data from local files before marking data as loaded.
	 */
	private void loadDatas() {
		Log.w(LOG_TAG, "loadDatas ****");
		
		if (BaseHomeActivity.mConfig == null) {
			mDataLoaded = true;
			startApp();
			return;
		}

		checkFolders(this);

		UserManager.getInstance().readUserFromFile(this, true);
		UnreadManager.getInstance().readArticlesFromFile(this);
		BookmarkManager.getInstance().readArticlesFromFile(this);
		CityManager.getInstance().readCitiesFromFile(this);
		
		mDataLoaded = true;
		startApp();
	}
	
	private void loadInterstitial() {
		
		// A launch with extras, such as one from a push, skips the ad and clears the flag.
		// startApp is not called here; the data chain will call it.
		if (mPushBundle != null) {
			mAdInProgress = false;
			return;
		}
		
		// Both ad outcomes clear the flag and try startApp, so a failed ad never blocks startup.
		DFPManager.getInstance().showDFPOverlay(this, 1365774, 99798, new DFPManager.InterstitialListener() {			
			
			@Override
			public void onAdError() {
				mAdInProgress = false;
				startApp();			
			}
			
			@Override
			public void onAdClosed() {
				
				mAdInProgress = false;
				startApp();			
			}
		}, 0, "", "");
	}

	private void startApp() {
		
		Log.i(LOG_TAG, "mDataLoaded: " + mDataLoaded + " mAdInProgress: " + mAdInProgress);

		// For example, if the ad closes first, mDataLoaded is still false and nothing happens.
		// When loadDatas later calls this, both conditions hold and the next screen starts.
		if (mDataLoaded == true && mAdInProgress == false) {

			Log.d(LOG_TAG, "Starting " + getString(R.string.app_name) + "... ");

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.d(LOG_TAG, "************ initHome **************");
					
					// Launching new screen and Closing this one
					if (BaseHomeActivity.mConfig != null && !BaseHomeActivity.mConfig.mSectionsList.isEmpty()) {
						
						finish();

						FirebaseAnalyticsManager.sendIdSsoIfNecessary();
												
						SharedPreferences prefs = getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE);
						boolean firstLaunch = prefs.getBoolean("first_launch", true);
						boolean forceWizard = prefs.getBoolean("force_wizard", true);
						Log.d(LOG_TAG, "firstLaunch: " + firstLaunch + " forceWizard: " + forceWizard);
						
						// Both preferences default to true, so the wizard opens until both are
						// stored false elsewhere. For example, first_launch false with
						// force_wizard true still opens the wizard; otherwise the tablet or phone
						// home opens.
						Intent intent = new Intent(LauncherActivity.this, (firstLaunch || forceWizard) ? WizardActivity.class : Constant.IS_TABLET ? TabletHomeActivity.class : HomeActivity.class);
						// Push extras are handed over once and cleared, so a repeated run of this
						// block would not forward them again.
						if (mPushBundle != null) {
							intent.putExtras(mPushBundle);
							mPushBundle = null;
						}
						
						startActivity(intent);
						
					}
					else {
						Utils.showDialog(LauncherActivity.this,
								R.string.error_config_not_loaded,
								android.R.string.ok, -1,
								new MaterialDialog.ButtonCallback() {
							@Override
							public void onPositive(MaterialDialog dialog) {
								finish();

								overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
							}
						});
					}
				}
			});
		}
	}

	/**
	 * Moves the bookmarks, user, city and feeds JSON files from the cache directory to the files
	 * directory. The done flag is stored whatever renameTo returns, so this runs at most once per
	 * install.
	 */
	private void checkFolders(Context context) {

		SharedPreferences prefs = getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE);
		boolean checkFoldersCache = prefs.getBoolean("check_folders_cache", false);

		if (checkFoldersCache)
			return;

		Log.d(LOG_TAG, "************ checkFolders **************");

		File cachepath = context.getCacheDir();
		File filespath = context.getFilesDir();

		File bookmarksCache = new File(cachepath, "bookmarks.json");
		File bookmarksFiles = new File(filespath, "bookmarks.json");

		if (bookmarksCache.exists())
			bookmarksCache.renameTo(bookmarksFiles);

		File userCache = new File(cachepath, "user.json");
		File userFiles = new File(filespath, "user.json");

		if (userCache.exists())
			userCache.renameTo(userFiles);

		File cityCache = new File(cachepath, "city.json");
		File cityFiles = new File(filespath, "city.json");

		if (cityCache.exists())
			cityCache.renameTo(cityFiles);

		File feedsCache = new File(cachepath, "feeds.json");
		File feedsFiles = new File(filespath, "feeds.json");

		if (feedsCache.exists())
			feedsCache.renameTo(feedsFiles);

		prefs.edit().putBoolean("check_folders_cache", true).apply();

		Log.d(LOG_TAG, "************ checkFolders done **************");

	}
}
