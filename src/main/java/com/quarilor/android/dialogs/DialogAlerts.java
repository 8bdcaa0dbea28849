/*
 * Shows the user's alert settings as a master switch plus one tappable line per feed in the alert
 * list. The switch is stored in shared preferences and mirrored to the push manager's opt-in
 * attribute. Tapping a line flips that feed's stored alert flag, adds or removes a city of the
 * same name when one exists, restyles the line and resends rubric stats. displayAlerts builds the
 * lines and displayLine styles each one from its stored flag. sendStats runs when the dialog is
 * destroyed.
 */
package com.quarilor.android.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.quarilor.android.R;
import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.objects.City;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.tools.CityManager;
import com.quarilor.android.tools.FeedManager;
import com.quarilor.android.tools.PushManager;
import com.quarilor.android.tools.UITools;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsManager;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsParamsBuilder;
import com.quarilor.android.tools.stats.xiti.XitiManager;

import java.util.Hashtable;

public class DialogAlerts extends BaseDialog {

    public static final String LOG_TAG 		= DialogAlerts.class.getSimpleName();

    /**
     * Holds the per-feed lines; displayAlerts clears and refills it.
     */
    private LinearLayout mLinearAlerts;

    /**
     * Show the alerts dialog
     *
     * @param parent Parent activity
     */
    public static DialogAlerts newInstance(BaseActivity parent) {
        DialogAlerts dialog = new DialogAlerts();
        Bundle data = new Bundle();
        data.putInt("tablet_gravity", Gravity.RIGHT);
        dialog.setArguments(data);
        dialog.show(parent.getSupportFragmentManager(), "alerts");
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_alerts, container);

        // Action Bar
        Toolbar toolbar 	= (Toolbar) v.findViewById(R.id.toolbar);
        setActionBar(toolbar, getString(R.string.my_alerts));

        // Alert main
        SharedPreferences prefs = mActivity.getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE);
        final SwitchCompat alertSwitch = (SwitchCompat) v.findViewById(R.id.alert_switch);
        // The master flag defaults to true when it has never been stored. It is sent to the push
        // manager each time the view is built, so that attribute matches the stored value even
        // before the switch is touched.
        boolean alertMain = prefs.getBoolean("alert_main", true);
        alertSwitch.setChecked(alertMain);
        PushManager.updateUserAttribute(PushManager.Keys.BATCH_IS_PUSH_OPTIN, alertMain);
        alertSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is written with apply, which saves asynchronously. The push
                // attribute is updated in the same callback so the two stay in step.
                SharedPreferences.Editor editor = mActivity.getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE).edit();
                editor.putBoolean("alert_main", isChecked);
                editor.apply();
                PushManager.updateUserAttribute(PushManager.Keys.BATCH_IS_PUSH_OPTIN, isChecked);
            }
        });

        // Content
        mLinearAlerts = (LinearLayout) v.findViewById(R.id.alert_linear);
        // Needs mLinearAlerts, which is assigned just above.
        displayAlerts();

        // Stats
        PushManager.sendBatchRubricsStats(mActivity);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        XitiManager.sendXitiPage("50", "mon-compte::alertes");
        FirebaseAnalyticsManager.send(
                "page_view",
                new FirebaseAnalyticsParamsBuilder()
                        .setRubric("mes alertes")
                        .setPageTitle("mes alertes")
                        .build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stats for alerts
        sendStats();
    }

    /*
     * Display alerts
     */
    private void displayAlerts() {
        // Clearing first lets this method run again without duplicating lines.
        mLinearAlerts.removeAllViews();

        for (final Feed rubric : FeedManager.getInstance().getAlertList()) {
            ViewGroup child = (ViewGroup) View.inflate(mActivity, R.layout.alert_line, null);
            // The feed title is stored as the tag. It is also the preference name the click
            // handler reads back, so a line holds no other link to its feed.
            child.setTag(rubric.mTitle);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // get the name of the pref
                    String name = v.getTag().toString();

                    // update data
                    boolean isAlert = !Utils.getAlertInfo(mActivity, name);
                    Utils.saveAlertInfo(mActivity, name, isAlert);
                    CityManager cityManager = CityManager.getInstance();
                    // City handling does not depend on the alert flag. If a city with this name
                    // exists, it is removed when already saved and saved otherwise; then city info
                    // goes to the push manager.
                    if (cityManager.getCityByName(name) != null) {
                        City city = cityManager.getCityByName(name);
                        if (cityManager.isExist(city)) {
                            cityManager.removeCity(mActivity, city);
                        } else {
                            cityManager.saveCity(mActivity, city);
                        }
                        PushManager.sendBatchCityInfos();
                    }

                    // Only the tapped line is restyled; the rest of the list is not rebuilt.
                    displayLine((TextView) v.findViewById(R.id.alert_name), (ImageView) v.findViewById(R.id.alert_icon), isAlert);

                    // send stats to Batch
                    PushManager.sendBatchRubricsStats(mActivity);
                }
            });

            // Text
            TextView name = (TextView) child.findViewById(R.id.alert_name);
            name.setText(rubric.mTitle);

            // Icon and color
            boolean isAlert = Utils.getAlertInfo(mActivity, rubric.mTitle);
            displayLine(name, (ImageView) child.findViewById(R.id.alert_icon), isAlert);

            // Add to view
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each line fills the width and gets a bottom margin from
            // UITools.getPixelDensity(mActivity, 10).
            lp.bottomMargin = UITools.getPixelDensity(mActivity, 10);
            mLinearAlerts.addView(child, lp);
        }
    }

    private void displayLine(TextView name, ImageView icon, boolean display) {
        // Enabled lines get black text and the active icon. Disabled lines get the alert_disable
        // colour and the inactive icon.
        if (display) {
            name.setTextColor(Color.BLACK);
            icon.setImageResource(R.drawable.icon_alert_active);
        } else {
            name.setTextColor(mActivity.getResources().getColor(R.color.alert_disable));
            icon.setImageResource(R.drawable.icon_alert_inactive);
        }
    }

    /**
     * Count the active city alerts per region
     */
    private void sendStats() {
        FeedManager feedManager = FeedManager.getInstance();

        // custom vars : count of alerts for the different region
        int rankRegion = 1;
        Hashtable<String, Integer> tableStats = new Hashtable<>();
        String type = "commune";
        // Only feeds whose template is "commune" and whose title maps to an edition are counted.
        // The table maps each edition to how many of its feeds have alerts on. For example, two
        // enabled and one disabled feed in one edition give 2, and an edition with none enabled
        // still gets an entry of 0.
        for (Feed rubric : feedManager.getAlertList()) {
            if (rubric.mTemplate.equals(type)) {
                // rankRegion starts at 1 and rises once per commune feed until it reaches 11.
                if (rankRegion <= 10) {
                    rankRegion++;
                }

                // increase data for each region
                String region = CityManager.getInstance().getEdition(rubric.mTitle);
                if (region != null) {
                    int count = 0;
                    if (tableStats.containsKey(region))
                        count = tableStats.get(region);
                    if (Utils.getAlertInfo(mActivity, rubric.mTitle))
                        count++;
                    tableStats.put(region, count);
                }
            }
        }
    }
}
