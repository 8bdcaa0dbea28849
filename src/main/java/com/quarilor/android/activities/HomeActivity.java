/*
 * Builds the phone home screen by inflating its layout and installing the main custom action bar.
 * It stores that bar's views in inherited fields, hides the overlay view and calls setScreen. It
 * then reports the page view to Xiti.
 */
package com.quarilor.android.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.balysv.materialmenu.MaterialMenuView;
import com.quarilor.android.R;
import com.quarilor.android.tools.stats.xiti.XitiManager;
import com.quarilor.android.presentation.common.custom.RippleView;

public class HomeActivity extends BaseHomeActivity {

	public static final String LOG_TAG = HomeActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (isFinishing())
			return;

		setContentView(R.layout.activity_home);

		setActionBar(R.layout.actionbar_main);
		// ActionBar.setElevation exists only from Lollipop, so older devices keep the default
		// elevation.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getSupportActionBar().setElevation(0);
		}
		
		// The custom view exists only after setActionBar above, so these lookups must follow it.
		View actionbarView = getSupportActionBar().getCustomView();
		mActionbarCrossView = actionbarView.findViewById(R.id.action_bar_cross);
		mActionbarUserView = actionbarView.findViewById(R.id.action_bar_user);
		mActionbarMenuView = (MaterialMenuView) actionbarView.findViewById(R.id.action_bar_menu);
		mActionbarOverlayView = actionbarView.findViewById(R.id.action_bar_overlay);
		mActionbarOverlayView.setVisibility(View.GONE);

		rippleSubscribe = (RippleView) actionbarView.findViewById(R.id.subscription);

		setScreen();
				
		XitiManager.sendXitiPage("0", "a-la-une::home-a-la-une");
	}

	/**
	 * A refresh request does nothing on this screen.
	 */
	@Override
	public void onRefreshPage() {

	}

}
