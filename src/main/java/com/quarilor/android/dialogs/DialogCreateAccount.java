/*
 * Runs the account sign-up dialog: the user fills a form, picks a city from a spinner and a birth
 * date from a date picker, and the form is checked locally before one create-account request is
 * sent. doCreateAccount reads every field from the root view captured in onCreateView, and the
 * progress button shows the request state. On a 200 code in the reply, the user is parsed and
 * saved, a newsletter request may follow, and the dialog closes after a short delay. Otherwise the
 * button resets so the user can try again.
 */
package com.quarilor.android.dialogs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gc.materialdesign.views.Switch;
import com.quarilor.android.R;
import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.application.Constant;
import com.quarilor.android.objects.City;
import com.quarilor.android.objects.User;
import com.quarilor.android.tools.Parser;
import com.quarilor.android.tools.UserManager;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsManager;
import com.quarilor.android.views.CircularProgressButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class DialogCreateAccount extends BaseDialog {
    public static final String LOG_TAG = DialogCreateAccount.class.getSimpleName();
    /**
     * Shared by every instance. Picking 5 March 1990 gives "05031990": day, month and year with no
     * separators.
     */
    public static final SimpleDateFormat FORMAT_DATE_BIRTHDATE = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
    private CircularProgressButton mCreateView;
    private Spinner mSpinnerCities;
    private SpinnerCityAdapter mSpinnerAdapter;
    private TextView mBirthdateView;

    /**
     * Builds the dialog and shows it at once, so the caller gets a dialog that is already on
     * screen.
     */
    public static DialogCreateAccount newInstance(BaseActivity pActivity) {
        DialogCreateAccount dialog = new DialogCreateAccount();

        Bundle b = new Bundle();
        b.putInt("anim", R.style.dialog_animation_fade);

        // Only tablets get explicit wrap-content sizes in the arguments. On phones these keys are
        // never set.
        if (Constant.IS_TABLET) {
            b.putInt("layout_width", WindowManager.LayoutParams.WRAP_CONTENT);
            b.putInt("layout_height", WindowManager.LayoutParams.WRAP_CONTENT);
        }

        dialog.setArguments(b);
        dialog.show(pActivity.getSupportFragmentManager(), "create_account");
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer,
                             Bundle pSavedInstanceState) {
        final View rootView = pInflater.inflate(R.layout.dialog_create_account, pContainer);

        // The toolbar comes from this layout, so it can only be set up after inflation.
        setActionBar((Toolbar) rootView.findViewById(R.id.toolbar), getString(R.string.create_account));

        mSpinnerCities = (Spinner) rootView.findViewById(R.id.dialog_createaccount_city);
        mSpinnerAdapter = new SpinnerCityAdapter(mActivity);
        mSpinnerCities.setAdapter(mSpinnerAdapter);
        // Called after setAdapter so the spinner fills from a list that holds the placeholder
        // first, then the cities.
        mSpinnerAdapter.refresh();

        mBirthdateView = (TextView) rootView.findViewById(R.id.dialog_createaccount_birthdate);
        mBirthdateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each time the picker opens, it starts on today's date, not on a date chosen
                // earlier.
                Calendar c = Calendar.getInstance();

                DatePickerDialog d = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Calendar months are 0-based, like monthOfYear, so they pass through
                        // unchanged. Only the date part is printed, so the current time of day
                        // kept by getInstance does not matter.
                        Calendar c = Calendar.getInstance();
                        c.set(year, monthOfYear, dayOfMonth);
                        mBirthdateView.setText(FORMAT_DATE_BIRTHDATE.format(c.getTime()));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                d.show();
            }
        });

        mCreateView = (CircularProgressButton) rootView.findViewById(R.id.dialog_account_create);
        mCreateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final rootView is captured here so doCreateAccount can look up the form
                // fields when the button is tapped.
                doCreateAccount(rootView);
            }
        });

        return rootView;
    }

    /**
     * Checks run in order: email, password, confirmation, match, terms switch. The first failure
     * shows a toast and returns before any network call, and the button progress is left
     * untouched.
     */
    private void doCreateAccount(View pRootView) {
        EditText emailView = (EditText) pRootView.findViewById(R.id.dialog_createaccount_email);
        String email = emailView.getText().toString().trim();

        if (!Utils.isEmailValid(email)) {
            Utils.showToast(mActivity, R.string.email_nok);
            return;
        }

        EditText passwordView = (EditText) pRootView.findViewById(R.id.dialog_createaccount_password);
        // Both passwords are trimmed before the blank check, the comparison and sending. A
        // password of only spaces counts as blank, and leading or trailing spaces are never sent.
        String password = passwordView.getText().toString().trim();

        if (Utils.isBlank(password)) {
            Utils.showToast(mActivity, R.string.password_nok);
            return;
        }

        EditText passwordConfirmView = (EditText) pRootView.findViewById(R.id.dialog_createaccount_password_confirm);
        String passwordConfirm = passwordConfirmView.getText().toString().trim();

        if (Utils.isBlank(passwordConfirm)) {
            Utils.showToast(mActivity, R.string.password_nok);
            return;
        }

        if (!password.equals(passwordConfirm)) {
            Utils.showToast(mActivity, R.string.password_not_equal_passwordconfirm);
            return;
        }

        EditText nomView = (EditText) pRootView.findViewById(R.id.dialog_createaccount_nom);
        String nom = nomView.getText().toString().trim();

        EditText prenomView = (EditText) pRootView.findViewById(R.id.dialog_createaccount_prenom);
        String prenom = prenomView.getText().toString().trim();

        String ville = "";
        // Position 0 is the "city" placeholder, so picking it, or nothing, leaves ville as "".
        // Picking position 3 sends the name of the third real city.
        if (mSpinnerCities.getSelectedItemPosition() > 0) {
            City city = (City) mSpinnerCities.getSelectedItem();
            ville = city.mName;
        }

        EditText phoneView = (EditText) pRootView.findViewById(R.id.dialog_createaccount_phone);
        String phone = phoneView.getText().toString().trim();

        // The birth date is whatever text the view holds and is not checked here. It is "ddMMyyyy"
        // once a date has been picked.
        String birthdate = mBirthdateView.getText().toString();

        com.gc.materialdesign.views.Switch cguView = (Switch) pRootView.findViewById(R.id.dialog_createaccount_cgu);
        boolean cgu = cguView.isCheck();

        // Accepting the terms switch is required. Every other switch value is optional and is only
        // passed through.
        if (!cgu) {
            Utils.showToast(mActivity, R.string.cgu_not_checked);
            return;
        }

        Switch alreadySubscriberView = (Switch) pRootView.findViewById(R.id.dialog_createaccount_already_subscriber);
        final boolean alreadySubscriber = alreadySubscriberView.isCheck();

        Switch newsletterView = (Switch) pRootView.findViewById(R.id.dialog_createaccount_receive_newsletter);
        final boolean newsletter = newsletterView.isCheck();

        Switch telegrammeOffersView = (Switch) pRootView.findViewById(R.id.dialog_createaccount_telegramme_offers);
        boolean telegrammeOffers = telegrammeOffersView.isCheck();

        Switch partnersOffersView = (Switch) pRootView.findViewById(R.id.dialog_createaccount_telegramme_partners_offers);
        boolean partnersOffers = partnersOffersView.isCheck();

        // Progress runs 50 while the request is in flight, then 100 on success or 0 after a
        // one-second delay on any failure.
        mCreateView.setProgress(50);

        // The newsletter choice is not part of this URL. It is sent separately by sendNewsletter,
        // and only after the account is created.
        Parser.getStringFromServer(Utils.getUrlCreateAccount(email, password, nom, prenom, ville, phone, birthdate, alreadySubscriber, telegrammeOffers, partnersOffers),
                false, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(LOG_TAG, "create account: " + response);

                        Document doc = Jsoup.parse(response);
                        Element codeElement = doc.select("code").first();
                        // A reply with no <code> element leaves code at 0, so it takes the failure
                        // branch.
                        int code = 0;
                        if (codeElement != null) {
                            code = Integer.parseInt(codeElement.text());
                        }

                        if (code == 200) {
                            User user = new User();
                            // The user is built from the first <utilisateur> element of the same
                            // parsed document.
                            user.readFromXml(doc.select("utilisateur").first());
                            UserManager.getInstance().saveUser(mActivity, user);

                            FirebaseAnalyticsManager.sendIdSsoIfNecessary();

                            // The newsletter request runs only here, after saveUser, because it
                            // needs the saved user's id.
                            if (newsletter) {
                                sendNewsletter();
                            }

                            mCreateView.setProgress(100);
                            // The one-second delay lets the finished button state show before
                            // close(true) reports a successful account edit.
                            mCreateView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    close(true);
                                }
                            }, 1000L);
                        } else {
                            // The server's <message> text is shown as is. If the element is
                            // missing, the toast is empty.
                            Element messagElement = doc.select("message").first();
                            String message = "";

                            if (messagElement != null) {
                                message = messagElement.text();
                            }

                            Utils.showToast(mActivity, message);

                            mCreateView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mCreateView.setProgress(0);
                                }
                            }, 1000L);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors go through Parser.displayError, then a toast
                        // appears and the button resets after a second so the form can be sent
                        // again.
                        Parser.displayError(error);
                        Utils.showToast(mActivity, R.string.comment_post_nok);
                        mCreateView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCreateView.setProgress(0);
                            }
                        }, 1000L);
                    }
                }
        );
    }

    /**
     * Sends a request with the current user's id and only logs or displays the result. The account
     * dialog does not wait for it.
     */
    private void sendNewsletter() {
        Parser.getStringFromServer(Utils.getUrlSetNewsletter(String.valueOf(UserManager.getInstance().mUser.mId)),
                false, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(LOG_TAG, "sendNewsletter: " + response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Parser.displayError(error);
                    }
                }
        );
    }

    /**
     * Inner class: it uses the dialog's getString and mActivity, so it is only valid while the
     * dialog is attached.
     */
    public class SpinnerCityAdapter extends ArrayAdapter<City> {
        public SpinnerCityAdapter(Context pContext) {
            super(pContext, android.R.layout.simple_spinner_item);
        }

        /**
         * Rebuilds the list from scratch, so calling it twice does not duplicate entries. Index 0
         * is always a placeholder City whose name is the "city" label, followed by the shared
         * BaseHomeActivity.mCityList.
         */
        public void refresh() {
            clear();

            City city = new City();
            city.mName = getString(R.string.city);
            add(city);

            addAll(BaseHomeActivity.mCityList);

            notifyDataSetChanged();
        }

        /**
         * The closed spinner and its drop-down use the same row layout.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {
            TextView holder;
            // Recycled rows keep their TextView in the tag, so findViewById runs only when a row
            // is first inflated.
            if (convertView == null) {
                LayoutInflater inflater = mActivity.getLayoutInflater();
                convertView = inflater.inflate(R.layout.spinner_line, parent, false);
                // Without these list-style params, the spinner's row would not span the parent's
                // width.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

                holder = (TextView) convertView.findViewById(R.id.spinner_name);

                convertView.setTag(holder);
            } else {
                holder = (TextView) convertView.getTag();
            }

            if (position == 0) {
                holder.setText(R.string.city);
            } else {
                // position 0 is the placeholder, so the adapter's own items are used
                holder.setText(getItem(position).mName);
            }

            return convertView;
        }
    }
}
