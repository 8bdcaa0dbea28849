/*
 * Shows the subscription screen as a dialog fragment. newInstance creates it, stores a right
 * gravity under the "tablet_gravity" key in its arguments and shows it at once. onCreateView
 * inflates the layout, sets up its toolbar and hands the view to the inherited
 * setSubscriptionViews. Each resume then sends a page view to both analytics managers.
 */
package com.quarilor.android.dialogs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.quarilor.android.R;
import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsManager;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsParamsBuilder;
import com.quarilor.android.tools.stats.xiti.XitiManager;

/**
 * An subscription dialog full screen
 */
public class DialogSubscription extends BaseDialogSubscription {

    static public final String LOG_TAG = DialogSubscription.class.getSimpleName();

    /**
     * Displays the dialog
     *
     * @param activity : BaseActivity
     */
    public static DialogSubscription newInstance(final BaseActivity activity) {

        DialogSubscription dialog = new DialogSubscription();

        // parameters
        Bundle bundle = new Bundle();
        // Values go into the arguments Bundle rather than fields, so they are restored when the
        // system recreates the fragment.
        bundle.putInt("tablet_gravity", Gravity.RIGHT);
        dialog.setArguments(bundle);

        // display
        dialog.show(activity.getSupportFragmentManager(), "subscription");

        return dialog;
    }

    /**
     * On Create View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_subscription, container);

        setActionBar((Toolbar) v.findViewById(R.id.toolbar), getString(R.string.subscription));

        setSubscriptionViews(v, false, null);

        return v;
    }

    @Override
    public void onResume(){
        // Tracking sits in onResume rather than onCreateView, so a page view is sent each time the
        // dialog comes back to the foreground, not only when it is first built.
        super.onResume();

        // Xiti
        XitiManager.sendXitiPage("50", "mon-compte::abonnement");

        // Firebase
        FirebaseAnalyticsManager.send(
                "page_view",
                new FirebaseAnalyticsParamsBuilder()
                        .setRubric("abonnement")
                        .setPageTitle("abonnement")
                        .build());
    }
}
