/*
 * Login dialog that checks the email and password fields, asks the UserManager singleton to
 * connect, and moves the progress button through the request. On success it waits one second and
 * closes with true, so the caller's listener learns the user logged in. Outside login-only mode it
 * also shows a title and a create-account entry. That entry opens DialogCreateAccount and closes
 * this dialog with true when the account dialog reports true. The login-only flag is read in
 * onCreateDialog, which runs before onCreateView builds the layout from it.
 */
package com.quarilor.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quarilor.android.R;
import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.application.App;
import com.quarilor.android.tools.UITools;
import com.quarilor.android.tools.UserManager;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.xiti.XitiManager;
import com.quarilor.android.views.CircularProgressButton;

import io.github.inflationx.calligraphy3.TypefaceUtils;

public class DialogAccount extends BaseDialog
{
    // OTHER
    public static final String LOG_TAG = DialogAccount.class.getSimpleName();
    /**
     * Argument key for login-only mode; newInstance sets it and onCreateDialog reads it.
     */
    public static final String BUNDLE_LOGIN_ONLY = "log_only";

    // VARS
    private boolean mDisplayLogOnly = false;

    // VIEWS
    private EditText mEmailView;
    private EditText mPasswordView;
    /**
     * Progress 0 means idle, 50 means waiting for the connection result, and 100 means success.
     */
    private CircularProgressButton mConnectView;

    /************************************************************************************************
     * INIT
     ***********************************************************************************************/
    public static DialogAccount newInstance(BaseActivity activity, boolean display_log_only)
    {
        final DialogAccount dialog = new DialogAccount();
        Bundle args = new Bundle();
        // These arguments are always set: the login-only flag, a visible toolbar and the fade
        // animation. That means onCreateDialog always finds its key.
        args.putBoolean(BUNDLE_LOGIN_ONLY, display_log_only);
        args.putBoolean(BUNDLE_DISPLAY_ACTION_BAR, true);
        args.putInt(BUNDLE_ANIM, R.style.dialog_animation_fade);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "create_or_log_account");
        return (dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Read before calling super, so the field is set when onCreateView runs; super then
        // applies the toolbar and animation arguments.
        if (getArguments().containsKey(BUNDLE_LOGIN_ONLY))
        {
            mDisplayLogOnly = getArguments().getBoolean(BUNDLE_LOGIN_ONLY);
        }
        return (super.onCreateDialog(savedInstanceState));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_account, container);

        setActionBar((Toolbar)view.findViewById(R.id.toolbar), getString(R.string.my_account));

        // The title and the create-account block both hide in login-only mode.
        view.findViewById(R.id.dialog_account_title).setVisibility(mDisplayLogOnly ? View.GONE : View.VISIBLE);

        mEmailView = (EditText) view.findViewById(R.id.dialog_account_email);
        // Both fields use the light font, loaded from the activity's assets through the
        // Calligraphy TypefaceUtils helper.
        mEmailView.setTypeface(TypefaceUtils.load(mActivity.getAssets(), "fonts/SourceSansPro-Light.ttf"));
        mPasswordView = (EditText) view.findViewById(R.id.dialog_account_password);
        mPasswordView.setTypeface(TypefaceUtils.load(mActivity.getAssets(), "fonts/SourceSansPro-Light.ttf"));

        TextView lostPassword = view.findViewById(R.id.dialog_account_password_lost);
        String mystring = getString(R.string.password_lost);
        SpannableString content = new SpannableString(mystring);
        // The whole label is underlined, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, mystring.length(), 0);
        lostPassword.setText(content);
        lostPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the email field holds one fixed address, the data toggle runs instead of
                // password recovery. The text is compared untrimmed and case-sensitively.
                if(mEmailView.getText().toString().equals("config@news-app.example")){
                    App.handleDataToggle(getActivity());
                } else {
                    UserManager.getInstance().doLostPassword(mActivity);
                }
            }
        });

        mConnectView = (CircularProgressButton) view.findViewById(R.id.dialog_account_connect);
        mConnectView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The email is trimmed and then validated. On failure a toast appears and nothing
                // is sent, and the password check runs only once the email passes.
                if (!Utils.isEmailValid(mEmailView.getText().toString().trim()))
                {
                    Utils.showToast(mActivity, R.string.email_nok);
                    return ;
                }
                if (Utils.isBlank(mPasswordView.getText().toString().trim()))
                {
                    Utils.showToast(mActivity, R.string.password_nok);
                    return ;
                }

                // The keyboard is closed only after both checks pass, just before the request
                // starts.
                UITools.closeKeyboard(mActivity, mPasswordView);

                // Half progress marks the request as running until one of the callbacks below
                // moves it.
                mConnectView.setProgress(50);
                UserManager.getInstance().doConnection(mActivity, mEmailView.getText().toString().trim(), mPasswordView.getText().toString().trim(), new UserManager.ConnectionListener()
                {
                    @Override
                    public void onConnectSuccess()
                    {
                        mConnectView.setProgress(100);
                        // close(true) runs one second after the button reaches 100, and it both
                        // notifies the listener and dismisses the dialog.
                        mConnectView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                close(true);
                            }
                        }, 1000);
                    }

                    @Override
                    public void onConnectError()
                    {
                        // On error the button goes back to 0 after one second, and the dialog
                        // stays open for another try.
                        mConnectView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mConnectView.setProgress(0);
                            }
                        }, 1000);
                    }
                });
            }
        });

        final View createLayout = view.findViewById(R.id.dialog_account_create_layout);
        if (mDisplayLogOnly)
        {
            createLayout.setVisibility(View.GONE);
        }
        else
        {
            createLayout.setVisibility(View.VISIBLE);
            createLayout.findViewById(R.id.dialog_account_create).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The new dialog's result is forwarded only when it is true; a false result
                    // leaves this dialog open.
                    DialogCreateAccount.newInstance(mActivity).setCloseListener(new OnCloseDialogClickListener()
                    {
                        @Override
                        public void onDialogEditClosed(boolean logged)
                        {
                            if (logged)
                            {
                                close(true);
                            }
                        }
                    });
                }
            });
        }

        return (view);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Recorded as the login page on every resume.
        XitiManager.sendXitiPage("0", "mon-compte::login");
    }
}
