/*
 * Lets a user post a comment on an article passed in the dialog arguments. Tapping post rejects
 * blank text. If the user is not logged in, it opens the account dialog and posts only when that
 * dialog closes with a successful edit. postComment sends the trimmed text with the article id,
 * completes the progress button, shows the server's message, and dismisses after a second. On
 * error, it only resets the button. Each resume sends both a Xiti page hit and a Firebase page
 * view.
 */
package com.quarilor.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quarilor.android.R;
import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.objects.Article;
import com.quarilor.android.tools.Parser;
import com.quarilor.android.tools.UserManager;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsManager;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsParamsBuilder;
import com.quarilor.android.tools.stats.xiti.XitiManager;
import com.quarilor.android.views.CircularProgressButton;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogPostComment extends BaseDialog {
    public static final String LOG_TAG = DialogPostComment.class.getSimpleName();
    public static final String BUNDLE_ARTICLE = "article";

    private EditText mCommentText;
    private CircularProgressButton mPostView;
    private Article mArticle;

    /**
     * The article is stored as a parcelable argument, so it is restored with the fragment. The
     * dialog is shown before it is returned.
     */
    public static DialogPostComment newInstance(BaseActivity pActivity, Article pArticle) {
        DialogPostComment dialog = new DialogPostComment();

        Bundle b = new Bundle();
        b.putParcelable(BUNDLE_ARTICLE, pArticle);
        b.putInt("anim", R.style.dialog_animation_fade);
        dialog.setArguments(b);
        dialog.show(pActivity.getSupportFragmentManager(), "post_comment");
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The article is read here so it is ready before onResume and postComment use mArticle.
        if (getArguments().containsKey(BUNDLE_ARTICLE)) {
            mArticle = getArguments().getParcelable(BUNDLE_ARTICLE);
        }

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer,
                             Bundle pSavedInstanceState) {
        View rootView = pInflater.inflate(R.layout.dialog_post_comment, pContainer);

        setActionBar((Toolbar) rootView.findViewById(R.id.toolbar), getString(R.string.react));

        mCommentText = (EditText) rootView.findViewById(R.id.dialog_comment_text);

        mPostView = (CircularProgressButton) rootView.findViewById(R.id.dialog_comment_post);
        mPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text counts as empty. The same trimmed text is what postComment
                // sends.
                if (mCommentText.getText().toString().trim().length() == 0) {
                    Utils.showToast(mActivity, R.string.comment_empty);
                    return;
                }

                if (UserManager.getInstance().isLogged()) {
                    postComment();
                } else {
                    DialogAccount dialog = DialogAccount.newInstance(mActivity, false);
                    // The comment is posted only if the account dialog reports true. Closing it
                    // any other way leaves the typed comment in place.
                    dialog.setCloseListener(new OnCloseDialogClickListener() {
                        @Override
                        public void onDialogEditClosed(boolean pIsAccountEdit) {
                            if (pIsAccountEdit) {
                                postComment();
                            }
                        }
                    });
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page name is "reactions::" followed by the article title, formatted by XitiManager.
        XitiManager.sendXitiPage("0", "reactions::" + XitiManager.getFormattedName(mArticle.getTitle()));

        FirebaseAnalyticsManager.send("page_view",
                new FirebaseAnalyticsParamsBuilder()
                        .setRubric("reagissez")
                        .setPageTitle("reagissez")
                        .build()
        );
    }

    public void postComment() {
        // Progress is 50 while posting, then 100 on any reply, or back to 0 a second after an
        // error.
        mPostView.setProgress(50);

        Parser.postComment(String.valueOf(mArticle.mId), mCommentText.getText().toString().trim(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A reply that is not JSON leaves json null. The post still counts as done
                        // and the dialog still closes; only the toast is skipped.
                        JSONObject json = null;
                        try {
                            json = new JSONObject(response);
                        } catch (JSONException e) {
                        }

                        Log.i(LOG_TAG, "postComment: " + response);
                        mPostView.setProgress(100);
                        // The one-second delay lets the finished button show before the dialog
                        // dismisses.
                        mPostView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        }, 1000L);

                        if (json != null) {
                            // optString gives "" when there is no message. fromHtml turns any
                            // markup in the message into plain text for the toast.
                            Utils.showToast(mActivity, (Html.fromHtml(json.optString("message")).toString()));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pError) {
                        Log.i(LOG_TAG, "doConnection onErrorResponse");
                        Parser.displayError(pError);
                        // After an error the dialog stays open with the text kept, so the user can
                        // tap post again once the button resets.
                        mPostView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPostView.setProgress(0);
                            }
                        }, 1000L);
                    }
                }
        );
    }
}
