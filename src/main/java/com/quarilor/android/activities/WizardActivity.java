/*
 * Runs a three-page onboarding wizard in a ViewPager: a welcome page, a city search page and a
 * sign-in page. Each page change updates three indicator dots and sends analytics; reaching the
 * city page also asks LocationManager for a location, which lands in BaseHomeActivity.mLocation.
 * The pager and the chosen city are static, so the nested static fragments read and write them
 * directly: the city fragment sets mChoosenCity and the account fragment saves it. Signing in or
 * skipping ends the wizard by storing default feeds, clearing the launch flags, saving the city
 * and opening the home screen.
 */
package com.quarilor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quarilor.android.R;
import com.quarilor.android.application.App;
import com.quarilor.android.application.Constant;
import com.quarilor.android.fragments.BaseFragment;
import com.quarilor.android.objects.City;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.objects.Section;
import com.quarilor.android.tools.CityManager;
import com.quarilor.android.tools.FeedManager;
import com.quarilor.android.tools.LocationManager;
import com.quarilor.android.tools.UITools;
import com.quarilor.android.tools.UserManager;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsManager;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsParamsBuilder;
import com.quarilor.android.tools.stats.xiti.XitiManager;
import com.quarilor.android.views.CircularProgressButton;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WizardActivity extends BaseActivity implements LocationManager.LocationListener
{
    public static final String LOG_TAG = WizardActivity.class.getSimpleName();

    /**
     * Static so the nested static fragments can set and read it without a reference to the
     * activity; onCreate resets it so a city picked in an earlier run is not carried over.
     */
    private static City mChoosenCity;

	/**
	 * Static so the fragments' buttons can change pages and post delayed tasks on it; each
	 * onCreate replaces it with the newly inflated pager.
	 */
	private static ViewPager mPager;
	private WizardPagerAdapter mWizardAdapter;
	/**
	 * Index of the page last reported by onPageSelected.
	 */
	public int mCurrentPosition = 0;

	private ImageView mPoint1;
	private ImageView mPoint2;
	private ImageView mPoint3;

	public static void displayWizardActivity(Activity activity)
	{
		Intent intent = new Intent(activity, WizardActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Skips all view setup when the activity is already finishing.
		if(isFinishing()) return;
		setContentView(R.layout.activity_wizard);
		Utils.lockScreen(this);

		mChoosenCity = null;

		mPager = findViewById(R.id.wizard_pager);
		mWizardAdapter = new WizardPagerAdapter(getSupportFragmentManager());
		mPager.setAdapter(mWizardAdapter);
		// The dot views are looked up only after this listener is registered; it relies on page
		// selection happening after onCreate has assigned them.
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageSelected(int position)
			{
				mCurrentPosition = position;
				switch(position)
				{
					case 0:
						mPoint1.setImageResource(R.drawable.wizard_point_active);
						mPoint2.setImageResource(R.drawable.wizard_point_inactive);
						mPoint3.setImageResource(R.drawable.wizard_point_inactive);
						break;

					case 1:
						mPoint1.setImageResource(R.drawable.wizard_point_inactive);
						mPoint2.setImageResource(R.drawable.wizard_point_active);
						mPoint3.setImageResource(R.drawable.wizard_point_inactive);
						// getItem builds a fresh fragment on each call rather than returning the
						// shown one; displayCities still reaches the visible view because
						// mCityInfoView and mChoosenCity are static.
						WizardCityFragment fragment = (WizardCityFragment) mWizardAdapter.getItem(1);
						fragment.displayCities();
						// This activity is passed both as the context and as the listener, so the
						// result arrives in onNewLocation.
						LocationManager.getInstance().localizedMe(WizardActivity.this, WizardActivity.this);
						break;

					case 2:
						mPoint1.setImageResource(R.drawable.wizard_point_inactive);
						mPoint2.setImageResource(R.drawable.wizard_point_inactive);
						mPoint3.setImageResource(R.drawable.wizard_point_active);
						break;
				}

				// Called on every page selection, so each visit to a page is counted again.
				sendStats();
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}
		});

		mPoint1 = findViewById(R.id.wizard_point_1);
		mPoint2 = findViewById(R.id.wizard_point_2);
		mPoint3 = findViewById(R.id.wizard_point_3);

		setLayout();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Only tablets rebuild screen metrics and resize the pager; phones stop after the base
		// call.
		if(!Constant.IS_TABLET) return;
		App.getInstance().initScreen(this);

		setLayout();
	}

	/**
	 * Tablet-only sizing: portrait uses 80 padding and a height of 600, any other orientation uses
	 * 160 and 500. The padding is applied as given, while the height goes through
	 * UITools.getPixelDensity, so landscape gives 160 on each side and getPixelDensity(500) as the
	 * height.
	 */
	private void setLayout()
	{
		if(!Constant.IS_TABLET) return;

		RelativeLayout.LayoutParams rp;
		int orientation = getResources().getConfiguration().orientation;
		int margin = 80;
		int H = 600;
		if(orientation != Configuration.ORIENTATION_PORTRAIT)
		{
			margin = 160;
			H = 500;
		}

		mPager.setPadding(margin, 0, margin, 0);
		rp = (RelativeLayout.LayoutParams) mPager.getLayoutParams();
		rp.height = H;
		// The height is first set from H, then replaced by its converted value before the params
		// are applied.
		rp.height = UITools.getPixelDensity(this, rp.height);
		mPager.setLayoutParams(rp);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		Log.i(LOG_TAG, "onRequestPermissionsResult" + " requestCode: " + requestCode + " permissions: " + permissions
				+ " grantResults: " + grantResults);
		switch(requestCode)
		{
			// Request code 10 is the only one handled; when the first permission is granted, the
			// location fetch is started again.
			case 10:
				// if request is cancelled, the result arrays are empty.
				if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					LocationManager.getInstance().getLocation();
				}
				break;
		}
	}

	@Override
	public void sendStats()
	{
		// The same eligibility value is sent for all three Xiti pages.
		String eligibility = "50";

		// The current page picks the Xiti page name; indexes other than 0 to 2 send nothing to
		// Xiti.
		switch(mPager.getCurrentItem())
		{
			case 0:
				XitiManager.sendXitiPage(eligibility, "mon-compte::wizard-mes-rubriques");
				break;

			case 1:
				XitiManager.sendXitiPage(eligibility, "mon-compte::wizard-communes");
				break;

			case 2:
				XitiManager.sendXitiPage(eligibility, "mon-compte::wizard-connexion");
				break;

		}

		// The title is one-based: page index 1 gives "wizard 2", which is used as both the rubric
		// and the page title.
		String title = "wizard " + (mPager.getCurrentItem() + 1);
		Bundle params = new FirebaseAnalyticsParamsBuilder().setRubric(title).setPageTitle(title).build();
		FirebaseAnalyticsManager.send("page_view", params);
	}

	/*****************************
	 * LOCATION
	 *****************************/

	@Override
	public void onNewLocation(Location myLocation)
	{
		Log.i(LOG_TAG, "onNewLocation" + " myLocation: " + myLocation);
		// Stored in a static field of BaseHomeActivity so that later screens can read it.
		BaseHomeActivity.mLocation = myLocation;
	}

	/*****************************
	 * FRAGMENTS
	 *****************************/

	class WizardPagerAdapter extends FragmentPagerAdapter
	{
		public WizardPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		/**
		 * Returns a new instance on every call; positions outside 0 to 2 would give null, but
		 * getCount keeps the pager within that range.
		 */
		@Override
		public Fragment getItem(int position)
		{
			Fragment fragment = null;
			switch(position)
			{
				case 0:
					fragment = WizardWelcomeFragment.newInstance();
					break;

				case 1:
					fragment = WizardCityFragment.newInstance();
					break;

				case 2:
					fragment = WizardMyAccountFragment.newInstance();
					break;
			}
			return fragment;
		}

		@Override
		public int getCount()
		{
			return 3;
		}

	}

	// FRAGMENT 1
	public static class WizardWelcomeFragment extends BaseFragment
	{
		static WizardWelcomeFragment newInstance()
		{
			return new WizardWelcomeFragment();
		}

		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			View rootView = inflater.inflate(R.layout.wizard_welcome, container, false);

			View passBtn = rootView.findViewById(R.id.wizard_pass);
			passBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Moving to page 1 runs the listener in onCreate, which refreshes the dots,
					// shows the city and requests a location.
					mPager.setCurrentItem(1, true);
				}
			});

			return rootView;
		}
	}

	// FRAGMENT 2
	public static class WizardCityFragment extends BaseFragment
	{
		/**
		 * Static so displayCities and the listeners reach the current views through any instance;
		 * each onCreateView replaces them.
		 */
		private static TextView mCityInfoView;
		private static AutoCompleteTextView mSearchView;
		private static TextView mPassView;

		static WizardCityFragment newInstance()
		{
			return new WizardCityFragment();
		}

		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			View rootView = inflater.inflate(R.layout.wizard_city, container, false);

			mCityInfoView = rootView.findViewById(R.id.wizard_city_info);

			setIconText();

			mSearchView = rootView.findViewById(R.id.wizard_city_search);

			// The adapter gets a copy, so its clear and addAll calls during filtering never change
			// BaseHomeActivity.mCityList.
			List<City> list = new ArrayList<>();
			list.addAll(BaseHomeActivity.mCityList);
			CityAdapter adapter = new CityAdapter(mActivity, android.R.layout.simple_list_item_1, list);
			mSearchView.setAdapter(adapter);

			mSearchView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
				{
					CityAdapter adapter = (CityAdapter) mSearchView.getAdapter();
					// The position indexes the adapter's current, filtered list, so the item is
					// read from the adapter rather than from the full city list.
					mChoosenCity = adapter.getItem(position);
					mPassView.setText(R.string.wizard_validate);
					UITools.closeKeyboard(mActivity, mSearchView);
				}

			});

			mSearchView.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					// A positive count means characters were inserted. If a city is already
					// chosen, any typing drops the choice, restores the info text and empties the
					// field; the setText("") call fires this watcher again with count 0, so it
					// stops there.
					if(count > 0)
					{
						if(mChoosenCity != null)
						{
							mChoosenCity = null;
							setIconText();
							mSearchView.setText("");
						}
					}
				}

				@Override
				public void afterTextChanged(Editable s)
				{

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{

				}
			});

			// Assigned after the listeners that use it, which only run on later user input; the
			// button moves to page 2 whether or not a city was chosen.
			mPassView = rootView.findViewById(R.id.wizard_pass);
			mPassView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					mPager.setCurrentItem(2, true);
				}
			});

			return rootView;
		}

		/**
		 * Puts the icon in place of the "[img]" tag in the info string; for a tag at index 10 the
		 * span covers 10 to 15. If the tag is absent, the method returns and the view keeps the
		 * text from its layout.
		 */
		private void setIconText()
		{
			// Construct your ImageSpan.
			ImageSpan span = new ImageSpan(mActivity, R.drawable.tablet_btn_user_black);
			String text = getString(R.string.wizard_city_info);
			String tag = "[img]";
			int pos = text.indexOf(tag);
			if(pos == -1) return;
			SpannableStringBuilder ssb = new SpannableStringBuilder(text);
			ssb.setSpan(span, pos, pos + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mCityInfoView.setText(ssb, TextView.BufferType.SPANNABLE);
		}

		/**
		 * Shows only the chosen city's name; with no choice the info view keeps its current text.
		 */
		private void displayCities()
		{
			if(mChoosenCity == null) return;

			mCityInfoView.setText(mChoosenCity.mName);
		}

		class CityAdapter extends ArrayAdapter<City>
		{
			/**
			 * Full copy of the cities used as the search source; the adapter's own list is cleared
			 * and refilled by publishResults, so filtering against it would shrink with each
			 * search.
			 */
			List<City> mCities;

			private LayoutInflater layoutInflater;

			public CityAdapter(Context context, int resource, List<City> objects)
			{
				super(context, resource, objects);
				mCities = new ArrayList<>(objects.size());
				mCities.addAll(objects);
				layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			/**
			 * Reuses convertView when given and inflates wizard_line_city only for new rows.
			 */
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View view = convertView;
				if(view == null)
				{
					view = layoutInflater.inflate(R.layout.wizard_line_city, parent, false);
				}

				City city = getItem(position);

				TextView itemName = view.findViewById(R.id.item_name);
				itemName.setText(city.mName);
				return view;
			}

			/**
			 * Swaps ArrayAdapter's default filter for the custom one below.
			 */
			@Override
			public Filter getFilter()
			{
				return mFilter;
			}

			// FILTER
			private Filter mFilter = new Filter()
			{
				// The completion text written into the field is the city name.
				@Override
				public String convertResultToString(Object resultValue)
				{
					return ((City) resultValue).mName;
				}

				// Below three characters the results stay at count 0, so publishResults leaves the
				// list unchanged. Otherwise a city matches when its name, after
				// Utils.stripPatterns, contains either the lowercased input or the pattern built
				// below.
				@Override
				protected FilterResults performFiltering(CharSequence constraint)
				{
					FilterResults filterResults = new FilterResults();
					if(constraint != null && constraint.length() >= 3)
					{
						String sConstraint = constraint.toString().toLowerCase(Locale.getDefault());
						// The second pattern is the input with a leading space, passed through
						// Utils.stripPatterns and then trimmed.
						String sPattern = " " + sConstraint;
						sPattern = Utils.stripPatterns(sPattern).trim();
						ArrayList<City> suggestion = new ArrayList<>();
						for(City city : mCities)
						{
							String cityName = Utils.stripPatterns(city.mName);
							if(cityName.indexOf(sConstraint) != -1 || cityName.indexOf(sPattern) != -1)
							{
								suggestion.add(city);
							}
						}
						filterResults.values = suggestion;
						filterResults.count = suggestion.size();
					}
					return filterResults;
				}

				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence constraint, FilterResults results)
				{
					// An empty result keeps the previous suggestions instead of clearing the list.
					if(results != null && results.count > 0)
					{
						clear();
						addAll((ArrayList<City>) results.values);
						notifyDataSetChanged();
					}
				}

			};

		}
	}

	// FRAGMENT 3
	public static class WizardMyAccountFragment extends BaseFragment
	{
		private EditText mEmailView;
		private EditText mPasswordView;
		private CircularProgressButton mCircularProgressButton;

		static WizardMyAccountFragment newInstance()
		{
			return new WizardMyAccountFragment();
		}

		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			View rootView = inflater.inflate(R.layout.wizard_my_account, container, false);

			// EMAIL
			mEmailView = rootView.findViewById(R.id.wizard_email);
			mEmailView.setTypeface(TypefaceUtils.load(mActivity.getAssets(), "fonts/SourceSansPro-Light.ttf"));

			// PASSWORD
			mPasswordView = rootView.findViewById(R.id.wizard_password);
			mPasswordView.setTypeface(TypefaceUtils.load(mActivity.getAssets(), "fonts/SourceSansPro-Light.ttf"));

			TextView txtPassLostView = rootView.findViewById(R.id.wizard_password_lost);
			String passwordLost = getString(R.string.password_lost);
			SpannableString spanPassowrdLost = new SpannableString(passwordLost);
			spanPassowrdLost.setSpan(new UnderlineSpan(), 0, passwordLost.length(), 0);
			txtPassLostView.setText(spanPassowrdLost);

			txtPassLostView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					UserManager.getInstance().doLostPassword(mActivity);
				}
			});

			// CONNECT
			mCircularProgressButton = rootView.findViewById(R.id.wizard_connect);
			mCircularProgressButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Email is checked first, then password; each failure shows a toast and
					// returns before any connection attempt.
					String email = mEmailView.getText().toString().trim();
					if(!Utils.isEmailValid(email))
					{
						Utils.showToast(mActivity, R.string.email_nok);
						return;
					}

					String password = mPasswordView.getText().toString().trim();
					if(Utils.isBlank(password))
					{
						Utils.showToast(mActivity, R.string.password_nok);
						return;
					}
					UITools.closeKeyboard(mActivity, mPasswordView);

					// The button shows 50 while the request runs, 100 on success, and -1 on error
					// before returning to 0.
					mCircularProgressButton.setProgress(50);
					// The fields are read and trimmed again here, giving the same values that
					// passed the checks above.
					UserManager.getInstance().doConnection(mActivity, mEmailView.getText().toString().trim(),
						mPasswordView.getText().toString().trim(), new UserManager.ConnectionListener()
					{
						@Override
						public void onConnectSuccess()
						{
							mCircularProgressButton.setProgress(100);
							// The 1000 ms delay leaves the button at 100 before validateScreen
							// finishes the activity; the task is posted on the static pager.
							mPager.postDelayed(new Runnable()
							{
								@Override
								public void run()
								{
									validateScreen();
								}
							}, 1000);
						}

						@Override
						public void onConnectError()
						{
							mCircularProgressButton.setProgress(-1);

							Utils.showToast(mActivity, R.string.account_error);

							// After one second the button is reset to 0, so the user can try
							// again.
							mPager.postDelayed(new Runnable()
							{
								@Override
								public void run()
								{
									mCircularProgressButton.setProgress(0);
								}
							}, 1000);
						}
					});
				}
			});

			// ANONYMOUS
			View startBtn = rootView.findViewById(R.id.wizard_start);
			// Skips sign-in and ends the wizard straight away.
			startBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					validateScreen();
				}
			});

			return rootView;
		}

		/**
		 * The stored cities file is removed before the null check, so without a chosen city no
		 * city remains saved. Only when saveCity returns true is the city's feed built, its alert
		 * turned on and the feed saved.
		 */
		private void saveCity()
		{
			CityManager cityManager = CityManager.getInstance();
			cityManager.removeCitiesFile(mActivity);

			if(mChoosenCity == null) return;

			if(cityManager.saveCity(mActivity, mChoosenCity))
			{
				Feed feed = cityManager.buildFeed(mChoosenCity);

				// ALERT DEFAULT
				Utils.saveAlertInfo(mActivity, feed.mTitle, true);

				// SAVE FEED
				FeedManager.getInstance().saveFeed(mActivity, feed);
			}
		}


		/**
		 * Collects the default feeds of every section in config order and inserts them at the
		 * front of FeedManager's list, after the more-read and more-shared feeds were appended to
		 * its end. With section defaults A and B, an existing entry X and a default more-read feed
		 * R, the list becomes A, B, X, R.
		 */
		private void validateScreen()
		{
			List<Feed> listFeeds = new ArrayList<>();
			for(Section section : BaseHomeActivity.mConfig.mSectionsList)
			{
				for(Feed feed : section.mFeedsList)
				{
					if(feed.mTabDefault)
					{
						listFeeds.add(feed);
					}
				}
			}

			// MORE READ
			if(BaseHomeActivity.mConfig.mFeedMoreRead != null && BaseHomeActivity.mConfig.mFeedMoreRead.mTabDefault)
			{
				FeedManager.getInstance().mListFeeds.add(BaseHomeActivity.mConfig.mFeedMoreRead);
			}

			// MORE SHARED
			if(BaseHomeActivity.mConfig.mFeedMoreShared != null && BaseHomeActivity.mConfig.mFeedMoreShared.mTabDefault)
			{
				FeedManager.getInstance().mListFeeds.add(BaseHomeActivity.mConfig.mFeedMoreShared);
			}

			FeedManager.getInstance().mListFeeds.addAll(0, listFeeds);
			FeedManager.getInstance().saveFeedsToFile(mActivity);

			// Both launch flags are kept in this private preferences file.
			SharedPreferences pref = mActivity.getSharedPreferences("telegramme_prefs",
				Context.MODE_PRIVATE);

			pref.edit().putBoolean("first_launch", false).apply();
			pref.edit().putBoolean("force_wizard", false).apply();

			// Runs after the feeds file is written, so the city's feed is saved separately by
			// FeedManager.saveFeed.
			saveCity();

			// GO HOME

			mActivity.finish();
			// Tablets open TabletHomeActivity and phones open HomeActivity; the from_wizard extra
			// marks the launch as coming from the wizard.
			Intent intent = new Intent(mActivity, Constant.IS_TABLET ? TabletHomeActivity.class : HomeActivity.class);
			Bundle extras = new Bundle();
			extras.putBoolean("from_wizard", true);
			intent.putExtras(extras);
			startActivity(intent);
		}
	}
}
