/*
 * Lists saved bookmarks in a dialog with an ad banner; the user can open an article or delete
 * several at once. The adapter is built on the bookmark manager's own list, and the dialog
 * observes that manager, so a change notification refreshes the rows, the empty view and the trash
 * icon. A toolbar trash icon toggles trash mode, in which each row shows a checkbox instead of its
 * tap target and a floating delete button appears. Checked articles collect in mRemovedChild until
 * that button deletes them after confirmation, or the mode is left. Observer registration in
 * onCreateView is paired with removal in onDestroy.
 */
package com.quarilor.android.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quarilor.android.R;
import com.quarilor.android.activities.ArticleActivity;
import com.quarilor.android.activities.BaseActivity;
import com.quarilor.android.managers.DFPManager;
import com.quarilor.android.objects.Article;
import com.quarilor.android.tools.BookmarkManager;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsManager;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsParamsBuilder;
import com.quarilor.android.tools.stats.xiti.XitiManager;
import com.quarilor.android.presentation.common.custom.RippleView;
import com.smartadserver.android.library.ui.SASBannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class DialogBookmarks extends BaseDialog implements Observer {

    public static final String LOG_TAG 		= DialogBookmarks.class.getSimpleName();

    /**
     * True while rows show checkboxes. getView reads it on each bind, and displayTrash reads it to
     * choose the icon.
     */
    private boolean mModeTrash = false;
    private ListView mListView;
    private BookmarkAdapter mBookmarkAdapter;
    /**
     * Articles checked for removal. The checkbox listener adds without duplicates and removes on
     * uncheck. The toolbar toggle and both confirmation buttons clear it when trash mode ends.
     */
    private List<Article> mRemovedChild = new ArrayList<>();
    private View mFloatingTrash;
    private View mNoBookmarksView;
    private ImageView mTrashView;
    private SASBannerView mBanner;

    /**
     * Show the bookmarks dialog
     *
     * @param parent Parent activity
     *
     * @return The new dialog instance
     */
    public static DialogBookmarks newInstance(BaseActivity parent) {
        DialogBookmarks dialog = new DialogBookmarks();
        Bundle data = new Bundle();
        data.putInt("tablet_gravity", Gravity.RIGHT);
        data.putString("action_name", "bookmarks");
        dialog.setArguments(data);
        dialog.show(parent.getSupportFragmentManager(), "bookmarks");
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_bookmark, container);

        // manager update
        BookmarkManager.getInstance().addObserver(this);

        // Action Bar
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        setActionBar(toolbar, getString(R.string.bookmarks));

        // Button
        mTrashView = (ImageView) v.findViewById(R.id.toolbar_trash);
        mTrashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode flips first, so the clear below sees the new state. Invalidating the
                // adapter then redraws every row, so checkboxes and tap targets switch together.
                displayTrashMode(!mModeTrash);
                if (!mModeTrash) {
                    mRemovedChild.clear();
                }
                mBookmarkAdapter.notifyDataSetInvalidated();
                displayTrash();
            }
        });
        mFloatingTrash = v.findViewById(R.id.bookmark_btn);
        mFloatingTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBookmarks();
            }
        });

        // Banner DFP
        mBanner = (SASBannerView) v.findViewById(R.id.banner);

        // list view
        mListView = (ListView) v.findViewById(R.id.bookmark_list);
        // The adapter wraps the manager's list itself, not a copy, so removals made on that list
        // appear after a notify.
        mBookmarkAdapter = new BookmarkAdapter(mActivity);
        mListView.setAdapter(mBookmarkAdapter);
        mNoBookmarksView = v.findViewById(R.id.bookmark_none);

        // display
        displayBanner();
        displayBookmarks();
        // displayTrashMode(false) hides the floating button at start. displayTrash runs after it
        // so the icon picture matches the mode just set.
        displayTrashMode(false);
        displayTrash();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        XitiManager.sendXitiPage("50", "favoris::home-favoris");
        FirebaseAnalyticsManager.send(
                "page_view",
                new FirebaseAnalyticsParamsBuilder()
                        .setRubric("favoris")
                        .setPageTitle("favoris")
                        .build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BookmarkManager.getInstance().deleteObserver(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // mDoAnimClose is a static flag on ArticleActivity. When it is false, this opening uses a
        // window style without an enter animation, and the flag is reset to true so only this one
        // opening is affected.
        if (!ArticleActivity.mDoAnimClose) {
            // No enter animation for this opening
            getDialog().getWindow().setWindowAnimations(R.style.dialog_no_enter_animation_slide);
            ArticleActivity.mDoAnimClose = true;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // The adapter holds the manager's list, so a notify rebinds the rows; the empty view and
        // the trash icon then follow the new count.
        mBookmarkAdapter.notifyDataSetChanged();
        displayBookmarks();
        displayTrash();
    }

    /*
     * Display banner
     */
    private void displayBanner() {
        DFPManager dfpManager = DFPManager.getInstance();
        // Fills the layout's banner view, then requests an overlay on the hosting activity. The
        // numeric identifiers are passed as given.
        dfpManager.showBanner(mBanner, 1365776, 97899, 0, "", "");
        dfpManager.showDFPOverlay(getActivity(), 1365776, 97826, 0, "", "");
    }

    /*
     * Display the empty view it there's no bookmarks
     */
    private void displayBookmarks() {
        // An empty list swaps the list view for the empty view.
        if (BookmarkManager.getInstance().mBookmarksList.isEmpty()) {
            mListView.setVisibility(View.GONE);
            mNoBookmarksView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mNoBookmarksView.setVisibility(View.GONE);
        }
    }

    /*
     * Show or hide the trash mode
     */
    private void displayTrashMode(boolean open) {
        // setFillAfter keeps each animation's end state. INVISIBLE, unlike GONE, keeps the
        // button's space in the layout.
        mModeTrash = open;
        if (mModeTrash) {
            Animation anim_in  = AnimationUtils.loadAnimation(mActivity, R.anim.float_btn_in);
            anim_in.setFillAfter(true);
            mFloatingTrash.startAnimation(anim_in);
            mFloatingTrash.setVisibility(View.VISIBLE);
        } else {
            Animation anim_out = AnimationUtils.loadAnimation(mActivity, R.anim.float_btn_out);
            anim_out.setFillAfter(true);
            mFloatingTrash.startAnimation(anim_out);
            mFloatingTrash.setVisibility(View.INVISIBLE);
        }
    }

    private void deleteBookmarks() {
        // nothing checked
        if (mRemovedChild.isEmpty()) {
            // With nothing checked, a tap on the floating button just leaves trash mode without
            // asking.
            displayTrashMode(false);
            mBookmarkAdapter.notifyDataSetInvalidated();
            displayTrash();
            return;
        }

        // some articles checked
        Utils.showDialog(mActivity, R.string.remove_bookmarks_ask, android.R.string.ok, android.R.string.cancel, new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                displayTrashMode(false);
                BookmarkManager bookmarkManager = BookmarkManager.getInstance();
                // Removal works directly on the manager's list, which the adapter shares, and the
                // result is then saved to file. removeAll drops every entry equal to a checked
                // article.
                bookmarkManager.mBookmarksList.removeAll(mRemovedChild);
                bookmarkManager.saveArticlesToFile(mActivity);

                mRemovedChild.clear();
                displayTrash();
                mBookmarkAdapter.notifyDataSetInvalidated();
                // If every bookmark was removed, this switches to the empty view.
                displayBookmarks();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                // Cancel leaves trash mode and unchecks everything without touching the bookmarks.
                displayTrashMode(false);
                mRemovedChild.clear();
                mBookmarkAdapter.notifyDataSetInvalidated();
                displayTrash();
            }
        });
    }

    /*
     * Display trash icon
     */
    private void displayTrash() {
        // An empty list hides the icon whatever the mode. Otherwise the picture follows
        // mModeTrash: open trash in trash mode, closed otherwise.
        if (BookmarkManager.getInstance().mBookmarksList.isEmpty()) {
            mTrashView.setVisibility(View.INVISIBLE);
        } else {
            mTrashView.setVisibility(View.VISIBLE);
            mTrashView.setImageResource(mModeTrash ? R.drawable.btn_trash_open : R.drawable.btn_trash);
        }
    }

    /***** ADAPTER *****/
    class BookmarkAdapter extends ArrayAdapter<Article> {

        /**
         * One listener is shared by every row. It takes the article from the key_article tag set
         * in getView and passes the whole bookmark list with it. The tracking name ends with the
         * formatted article title.
         */
        public RippleView.OnRippleCompleteListener onTouchRippleCompleted = new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                Activity activity = (Activity) rippleView.getContext();
                Article article = (Article) rippleView.getTag(R.id.key_article);

                ArticleActivity.displayArticleActivity(
                        activity,
                        BookmarkManager.getInstance().mBookmarksList,
                        article,
                        "Favoris",
                        "40",
                        "favoris::home-favoris::"+XitiManager.getFormattedName(article.getTitle()),
                        false);
            }

        };

        private LayoutInflater mInflater;

        public BookmarkAdapter(Context context) {
            // Resource id 0 is passed because getView inflates each row itself and never uses the
            // adapter's default row.
            super(context, 0, BookmarkManager.getInstance().mBookmarksList);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            View v = convertView;

            // Views are inflated and listeners attached only for new rows. Recycled rows get their
            // holder back from the view tag.
            if(convertView == null) {

                holder = new ViewHolder();
                v = mInflater.inflate(R.layout.line_bookmark, parent, false);
                v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                holder.rootView = v;
                holder.pictureLayout = v.findViewById(R.id.item_picture_layout);
                holder.picture = (ImageView) holder.pictureLayout.findViewById(R.id.item_picture);
                holder.progress = holder.pictureLayout.findViewById(R.id.item_progress);
                holder.play = (ImageView) holder.pictureLayout.findViewById(R.id.item_play);

                View contentl = v.findViewById(R.id.item_content_layout);
                holder.surTitle = (TextView) contentl.findViewById(R.id.item_surtitle);
                holder.title = (TextView) contentl.findViewById(R.id.item_title);
                holder.chapo = (TextView) contentl.findViewById(R.id.item_chapo);
                holder.category = (TextView) contentl.findViewById(R.id.item_category);
                holder.check = (AppCompatCheckBox) contentl.findViewById(R.id.item_checkbox);
                holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The position comes from the tag, not a captured variable, because one
                        // listener serves whatever position its recycled row is bound to.
                        int checkPosition = (int) buttonView.getTag(R.id.key_position);
                        if (isChecked) {
                            if (!mRemovedChild.contains(getItem(checkPosition))) {
                                mRemovedChild.add(getItem(checkPosition));
                            }
                        } else {
                            mRemovedChild.remove(getItem(checkPosition));
                        }
                    }
                });
                holder.touch = (RippleView) v.findViewById(R.id.item_touch);
                Utils.setRipple(holder.touch, onTouchRippleCompleted);

                // body
                holder.title.setMaxLines(5);

                v.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Article article = (Article) getItem(position);
            // A null item returns the row without binding it.
            if (article == null) {
                return v;
            }

            // check
            holder.check.setTag(R.id.key_position, position);
            holder.check.setChecked(mRemovedChild.contains(article));

            // touch
            holder.touch.setTag(R.id.key_article, article);
            // Hiding the ripple in trash mode means a row tap cannot open the article while the
            // user is selecting.
            holder.touch.setVisibility(mModeTrash ? View.GONE : View.VISIBLE);

            // picture or icon
            if (!article.hasImage()) {
                holder.pictureLayout.setVisibility(View.GONE);
            } else {
                holder.pictureLayout.setVisibility(View.VISIBLE);
                holder.play.setVisibility(article.isVideo() ? View.VISIBLE : View.GONE);
                final View progressView = holder.progress;
                // The progress view stays visible until the image load ends. Both callbacks hide
                // it and return false, so Glide still delivers the result to the image view
                // itself.
                if (progressView != null) {
                    progressView.setVisibility(View.VISIBLE);
                }
                Glide.with(getContext())
                        .load(article.mPicture.getImageUrl())
                        .centerCrop()
                        .crossFade()
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                if (progressView != null) {
                                    progressView.setVisibility(View.GONE);
                                }
                                return false;
                            }
                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                if (progressView != null) {
                                    progressView.setVisibility(View.GONE);
                                }
                                return false;
                            }
                        })
                        .into(holder.picture);
            }

            // head
            if (article.hasSurtitle()) {
                holder.surTitle.setVisibility(View.VISIBLE);
                holder.surTitle.setText(article.getSurTitle());
            } else {
                holder.surTitle.setVisibility(View.GONE);
            }

            holder.category.setText(article.getTitleCategory());
            holder.title.setText(article.getTitle());

            // body
            holder.chapo.setVisibility(View.GONE);

            // checkbox tint
            holder.check.setSupportButtonTintList(
                    ColorStateList.valueOf(getResources().getColor(R.color.app)));
            // The checkbox shows only in trash mode, the opposite of the ripple.
            holder.check.setVisibility(mModeTrash ? View.VISIBLE : View.GONE);

            // The premium badge goes on the surtitle when there is one, otherwise on the category.
            // Both calls run on every bind, so a recycled row never keeps a badge from another
            // article.
            setPremium(holder.surTitle, article.isPremium() && article.hasSurtitle());
            setPremium(holder.category, article.isPremium() && !article.hasSurtitle());

            return v;
        }

        protected void setPremium(TextView view, boolean isPremium) {
            // A resource id of 0 clears the left drawable.
            view.setCompoundDrawablesWithIntrinsicBounds(isPremium ? R.drawable.t_premium : 0, 0, 0, 0);
        }

        class ViewHolder {
            View rootView;
            TextView surTitle, title, chapo, category;
            ImageView picture, play;
            View pictureLayout;
            View progress;
            AppCompatCheckBox check;
            RippleView touch;
        }

    }
}
