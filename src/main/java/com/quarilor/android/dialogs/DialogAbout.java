/*
 * Shows the about screen as a right-aligned dialog with the app version and three actions: contact
 * by email, the legal notice in a web dialog, and the consent preferences screen. The page
 * statistic is sent on resume, after the legal-notice dialog closes and after the consent notice
 * is hidden. One consent event listener is kept in mDidomiEventListener. It is replaced on each
 * tap and removed in onDestroy, so listeners do not pile up on the Didomi singleton.
 */
package com.quarilor.android.dialogs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.quarilor.android.R;
import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsManager;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsParamsBuilder;
import com.quarilor.android.tools.stats.xiti.XitiManager;
import com.quarilor.android.presentation.common.custom.RippleView;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;

public class DialogAbout extends BaseDialog
{
    // OTHER
    public static final String LOG_TAG = DialogAbout.class.getSimpleName();
    /**
     * Holds at most one listener registered by this dialog; it is null before the first tap on the
     * consent row and after onDestroy.
     */
    private EventListener mDidomiEventListener;

    /************************************************************************************************
     * INIT
     ***********************************************************************************************/
    public static DialogAbout newInstance(BaseActivity activity)
    {
        final DialogAbout dialog = new DialogAbout();
        Bundle args = new Bundle();

        // Only gravity is set, so the base class keeps its other defaults, such as the slide
        // animation and a visible toolbar.
        args.putInt(BUNDLE_GRAVITY, Gravity.RIGHT);
        dialog.setArguments(args);
        // The dialog is shown at once under the tag about, and the instance is returned so callers
        // can attach a close listener.
        dialog.show(activity.getSupportFragmentManager(), "about");
        return (dialog);
    }

    /************************************************************************************************
     * INIT
     ***********************************************************************************************/
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_about, container);

        // setActionBar puts the title text on both the toolbar and its custom title view.
        setActionBar(((Toolbar)view.findViewById(R.id.toolbar)), getString(R.string.about));

        ((TextView) view.findViewById(R.id.about_version)).setText(getString(R.string.version) + " " + Utils.getVersion(mActivity));

        Utils.setRipple((RippleView) view.findViewById(R.id.about_contact_ripple), new RippleView.OnRippleCompleteListener()
        {
            @Override
            public void onComplete(RippleView rip)
            {
                Utils.sendEmail(mActivity, getString(R.string.send_via), "contact@news-app.example", null, null);
            }
        });

        Utils.setRipple((RippleView) view.findViewById(R.id.about_mentions_ripple), new RippleView.OnRippleCompleteListener()
        {
            @Override
            public void onComplete(RippleView rip)
            {
                // The close listener only sends this page's statistic again; it ignores the
                // boolean passed by the web dialog.
                DialogWeb.newInstance(mActivity, "https://www.news-app.example/static/html/mentions-legales-appli.php").setCloseListener(new OnCloseDialogClickListener()
                {
                    @Override
                    public void onDialogEditClosed(boolean logged)
                    {
                        XitiManager.sendXitiPage("50", "mon-compte::a-propos");
                    }
                });
            }
        });

        Utils.setRipple((RippleView) view.findViewById(R.id.about_didomi_ripple), new RippleView.OnRippleCompleteListener()
        {
            @Override
            public void onComplete(RippleView rip)
            {
                // Any failure is logged and the tap does nothing more, including the SDK not being
                // ready when getInstance is called.
                try {
                    Didomi didomi = Didomi.getInstance();
                    EventListener eventListener = new EventListener() {
                        @Override
                        public void hideNotice(@NonNull HideNoticeEvent event) {
                            super.hideNotice(event);
                            XitiManager.sendXitiPage("50", "mon-compte::a-propos");
                        }
                    };
                    // The listener from an earlier tap is removed before the new one is added, so
                    // each hide of the notice sends the page statistic once.
                    if (mDidomiEventListener != null) {
                        didomi.getEventsRepository().removeEventListener(mDidomiEventListener);
                    }
                    mDidomiEventListener = eventListener;
                    didomi.addEventListener(eventListener);
                    didomi.showPreferences(mActivity);
                    // Recorded as the preferences page right after the screen opens; this page is
                    // recorded again when the notice hides.
                    XitiManager.sendXitiPage("0", "mon-compte::preference");
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Unable to show consent preferences", e);
                }
            }
        });

        // Sent when the view is built, and a separate page_view event follows in onViewCreated.
        FirebaseAnalyticsManager.sendPage("a propos");
        return (view);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        FirebaseAnalyticsManager.send("page_view", new FirebaseAnalyticsParamsBuilder().setRubric("a propos").setPageTitle("a propos").build());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters from the singleton so it stops calling back into a destroyed dialog; only
        // the not-ready exception is caught here.
        if (mDidomiEventListener != null) {
            try {
                Didomi.getInstance().getEventsRepository().removeEventListener(mDidomiEventListener);
            } catch (DidomiNotReadyException e) {
                Log.e(LOG_TAG, "Unable to remove consent listener", e);
            }
            mDidomiEventListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent each time the fragment resumes, in addition to the sends made after the child
        // screens close.
        XitiManager.sendXitiPage("50", "mon-compte::a-propos");
    }
}
