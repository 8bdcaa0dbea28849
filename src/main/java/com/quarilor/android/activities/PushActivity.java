/*
 * Copies the intent's data URI into a bundle as push_action_url and starts the next screen. If the
 * process exists and a config is loaded, that is the home screen, with activities above it
 * cleared. Otherwise it is LauncherActivity in a new task, which forwards the extras after
 * startup.
 */
package com.quarilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.quarilor.android.application.App;
import com.quarilor.android.application.Constant;

/**
 * Forwards a push action URL to the home screen, or to the launcher when the app is not running
 */
public class PushActivity extends Activity {
	
	public final static String LOG_TAG = PushActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity has no layout; calling finish first still lets the rest of onCreate run and
		// start the next screen.
		finish();
		
		Intent intent = getIntent();
		Uri uri = intent.getData();
		// The intent must carry a data URI, since uri.toString() is called without a null check.
		Log.d(LOG_TAG, "Push ARG_ACTION_URL: " + uri.toString() + " APP EXIST: " + App.getInstance().isAppExist());
		
		Bundle bundle = new Bundle();
		bundle.putString("push_action_url", uri.toString());
		
		// A running process alone is not enough, because the static config can still be null; in
		// that case the launcher reloads it.
		if (App.getInstance().isAppExist() && BaseHomeActivity.mConfig != null) {
			intent = new Intent(this, Constant.IS_TABLET ? TabletHomeActivity.class : HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			intent.putExtras(bundle);
		} else {
			intent = new Intent(this, LauncherActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			intent.putExtras(bundle);
		}
		
		startActivity(intent);
	}
}
