/*
 * Holds the signed-in user in a lazily created process-wide instance, stores it as JSON in the
 * app's private files directory, and runs the server calls for login, password reset and
 * subscription checks. doConnection parses the server reply with Jsoup, builds a User and hands it
 * to saveUser, which keeps it in memory and starts checkUserSubscription; that check's callbacks
 * write the file, push the user info and notify the subscription listener. readUserFromFile
 * restores the user at startup and sets the static initialized flag whether or not a file was
 * found. All server results arrive later through Volley callbacks.
 */
package com.quarilor.android.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.util.JsonWriter;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quarilor.android.R;
import com.quarilor.android.objects.User;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Calendar;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class UserManager {
  public static final String LOG_TAG = UserManager.class.getSimpleName();

  public static final String FILE_USER = "user.json";

  /**
   * Static and never reset by onDestroy, so it stays true after the instance is dropped and
   * recreated.
   */
  private static boolean mIsInitialized = false;

  private static UserManager mInstance = null;

  /**
   * Null means logged out; isLogged, isSubscriberNumeric and the subscription check all test this.
   */
  public User mUser;

  /**
   * Only one listener is kept; each call to setSubscriptionListener replaces the previous one.
   */
  private SubscriptionListener mSubscriptionListener;

  public static UserManager getInstance() {
    if (mInstance == null) {
      mInstance = new UserManager();
    }

    return mInstance;
  }

  public static boolean isInitialized() {
    return mIsInitialized;
  }

  /**
   * A later getInstance builds a new manager with no user, so readUserFromFile must run again to
   * restore it.
   */
  public void onDestroy() {
    mUser = null;
    mInstance = null;
  }

  public boolean isLogged() {
    return (mUser != null);
  }

  public boolean isSubscriberNumeric() {
    // A logged-out user counts as not subscribed.
    if (mUser == null) {
      return false;
    }
    return mUser.mSubscriberNumeric;
  }

  public void saveUser(Context context, User user) {
    if (user == null) {
      return;
    }

    // The subscription check is asynchronous, so saveUser returns before the file is written; the
    // file is only written from the check's callbacks.
    mUser = user;
    checkUserSubscription(context);

    PushManager.sendBatchUserInfos(mUser);
  }

  public void removeUser(Context context) {
    mUser = null;

    // Sends the now-null user so the push side sees the logout before the stored file is deleted.
    PushManager.sendBatchUserInfos(mUser);

    File dirFiles = context.getFilesDir();
    File fileUser = new File(dirFiles, FILE_USER);

    if (fileUser.exists()) {
      fileUser.delete();
    }
  }

  public void setSubscriptionListener(SubscriptionListener listener) {
    mSubscriptionListener = listener;
  }

  public void checkUserSubscription(final Context context) {
    if (mUser == null) {
      return;
    }

    Parser.getStringFromServer(Utils.getUrlCheckSubscription(String.valueOf(mUser.mId)), true,
            new Response.Listener<String>() {
              @Override
              public void onResponse(String response) {

                // removeUser may have run while the request was pending; without this check the
                // callback would write a file for a user who logged out.
                if (mUser == null) {
                  return;
                }

                Document document = Jsoup.parse(response);
                Element element = document.select("acces_autorise").first();

                // A missing acces_autorise element leaves 0, so the user is marked as not
                // subscribed; only the exact value 1 grants access.
                int accessAuthorized = 0;
                if (element != null) {
                  accessAuthorized = Integer.valueOf(element.text());
                }

                mUser.mSubscriberNumeric = (accessAuthorized == 1);

                saveUserToFile(context);

                PushManager.sendBatchUserInfos(mUser);

                if (mSubscriptionListener != null) {
                  mSubscriptionListener.onSubscriptionSuccess();
                }
              }
            }, new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                Parser.displayError(error);

                // On a network error the file is still written, keeping whatever subscription flag
                // the user already had.
                saveUserToFile(context);

                PushManager.sendBatchUserInfos(mUser);

                if (mSubscriptionListener != null) {
                  mSubscriptionListener.onSubscriptionError(error.getMessage());
                }
              }
            });
  }

  public void doLostPassword(final Activity context) {
    new MaterialDialog.Builder(context)
            .title(R.string.app_name)
            .positiveColor(context.getResources().getColor(R.color.app))
            .negativeColor(context.getResources().getColor(R.color.app))
            .content(R.string.enter_email)
            .autoDismiss(false)
            .theme(Theme.LIGHT)
            .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            .input("", "", new MaterialDialog.InputCallback() {
              @Override
              public void onInput(final MaterialDialog dialog, CharSequence inputField) {
                UITools.closeKeyboard(context, dialog.getInputEditText());

                final String email = inputField.toString().trim();
                Log.i(LOG_TAG, "email: " + email);

                if (!Utils.isEmailValid(email)) {
                  Utils.showToast(context, R.string.email_nok);
                  return;
                }

                Parser.getStringFromServer(Utils.getUrlPasswordLost(email), true, new Response.Listener<String>() {
                  @Override
                  public void onResponse(String response) {
                    Log.i(LOG_TAG, "Password lost: " + response);

                    dialog.dismiss();

                    Document document = Jsoup.parse(response);

                    Element elementCode = document.select("code").first();
                    if (elementCode != null) {
                      int code = Integer.parseInt(elementCode.text());
                      // A code of 200 means the mail was sent; any other code shows the server's
                      // own message text, and a reply with no code shows the generic failure
                      // toast.
                      if (code == 200) {
                        Utils.showToast(context, R.string.email_send_ok);
                      } else {
                        Element elementMessage = document.select("message").first();
                        String message = elementMessage.text();
                        Utils.showToast(context, message);
                      }
                    } else {
                      Utils.showToast(context, R.string.email_send_nok);
                    }
                  }
                }, new Response.ErrorListener() {
                  @Override
                  public void onErrorResponse(VolleyError error) {
                    Log.i(LOG_TAG, "doConnection onErrorResponse");
                    Parser.displayError(error);

                    Utils.showToast(context, R.string.email_send_nok);
                  }
                });
              }
            }).show();
  }

  public void doConnection(final Activity context, String login, String password, final ConnectionListener listener) {
    Parser.getStringFromServer(Utils.getUrlConnection(login, password), true, new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        Log.i(LOG_TAG, "doConnection onResponse");

        Document document = Jsoup.parse(response);

        Element elementStatut = document.select("code").first();
        // The status must be the exact text "200"; a missing code element or any other value is
        // reported as a connection error.
        if ((elementStatut == null) || !(elementStatut.text().equals("200"))) {
          if (listener != null) {
            listener.onConnectError();
          }
        } else {
          Elements elements = document.select("utilisateur");

          User user = new User();
          user.readFromXml(elements.first());

          // onConnectSuccess below fires as soon as the user is held in memory, before the
          // subscription check started here has answered.
          saveUser(context, user);

          // Google firebase analytics
          FirebaseAnalyticsManager.sendIdSsoIfNecessary();
          if (listener != null) {
            listener.onConnectSuccess();
          }
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        Log.i(LOG_TAG, "doConnection onErrorResponse");
        Parser.displayError(error);

        if (listener != null) {
          listener.onConnectError();
        }
      }
    });
  }

  public boolean saveUserToFile(Context context) {
    boolean result = true;

    File dirFiles = context.getFilesDir();
    File fileUser = new File(dirFiles, FILE_USER);

    // The user is written to a temporary file first and renamed over user.json only after the
    // write succeeds, so a failed write leaves the previous file in place.
    File fileTemp = new File(dirFiles, FILE_USER + ".tmp");

    // The writer below opens in append mode, so a leftover temp file from an earlier failed run
    // would otherwise get the new JSON added after its old content.
    if (fileTemp.exists()) {
      fileTemp.delete();
    }

    FileWriter fileWriter = null;
    BufferedWriter socketWriter = null;

    try {
      fileWriter = new FileWriter(fileTemp, true);
      socketWriter = new BufferedWriter(fileWriter);

      JsonWriter writer = new JsonWriter(socketWriter);

      mUser.writeToJson(writer);

      writer.flush();
      writer.close();

      // The result is false if the rename fails, even though the JSON was written to the temp
      // file.
      result = fileTemp.renameTo(fileUser);
    } catch (Exception e) {
      e.printStackTrace();

      result = false;
    } finally {
      Utils.close(fileWriter);
      Utils.close(socketWriter);

      Log.i(LOG_TAG, "saveUserToFile: " + fileUser.length());
    }

    return result;
  }

  public void readUserFromFile(Context context, boolean checkSubscription) {
    File dirFiles = context.getFilesDir();
    File fileUser = new File(dirFiles, FILE_USER);

    if (fileUser.exists()) {
      FileInputStream fis = null;

      try {
        fis = new FileInputStream(fileUser);

        JSONObject jsonResult = new JSONObject(Utils.convertStreamToString(fis));

        mUser = new User();
        mUser.readFromJson(jsonResult);

        // The subscription is re-checked at most once per calendar day, judged only by day of
        // month: a stored 14 with today being the 15th triggers a check, while a stored 14 one
        // month later on the 14th does not.
        if (checkSubscription) {
          // on regarde si on a deja vérifié la validité de l'abonnement
          SharedPreferences prefs = context.getSharedPreferences("telegramme_prefs", Context.MODE_PRIVATE);

          // The default of 0 never matches a day of month, which runs from 1 to 31, so with
          // nothing stored the check always runs.
          int saveDay = prefs.getInt("user_subscription_time", 0);
          int dayNow = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

          Log.i(LOG_TAG, "dayNow: " + dayNow + " saveDay: " + saveDay);

          if (saveDay != dayNow) {
            checkUserSubscription(context);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        Utils.close(fis);

        Log.i(LOG_TAG, "readUserFromFile: " + fileUser.length());
      }
    } else {
      Log.i(LOG_TAG, "file user don't exist!!!!");
    }

    // Set even when the file is missing or could not be parsed, so it only means that a restore
    // was attempted.
    mIsInitialized = true;
  }

  /**
   * onConnectError covers both a reply without a 200 code and a network failure; the two cases are
   * not told apart.
   */
  public interface ConnectionListener {
    void onConnectSuccess();
    void onConnectError();
  }

  public interface SubscriptionListener {
    void onSubscriptionSuccess();
    /**
     * Receives the Volley error's message, which is the only detail passed on about the failure.
     */
    void onSubscriptionError(String message);
  }
}
