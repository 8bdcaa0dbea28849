package com.quarilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gc.materialdesign.views.ProgressBarDeterminate;
import com.quarilor.android.R;
import com.quarilor.android.fragments.GalleryFragment;
import com.quarilor.android.objects.Picture;
import com.quarilor.android.tools.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activité chargée d'afficher la galerie
 */
public class GalleryActivity extends BaseActivity implements GalleryFragment.OnImageClickedListener {

    /**
     * Nom de la classe pour les logs
     */
    public static final String LOG_TAG = GalleryActivity.class.getSimpleName();

    /**
     * Liste d'images de la galerie
     */
    private static List<Picture> mList = new ArrayList<>();

    /**
     * Position courante dans le viewpager
     */
    private int mCurrentPosition = 0;

    /**
     * Barre de progression
     */
    private ProgressBarDeterminate mProgressView;

    /**
     * Vue des informations de l'image courante
     */
    private View mInfosView;
    /**
     * Filled in onCreate and first used in onStart, which always runs after onCreate.
     */
    private TextView mCounterView;
    private TextView mTitleView;

    /**
     * Fonction d'affichage de la galerie
     *
     * @param activity
     * @param list
     */
    public static void displayGalleryActivity(Activity activity, List<Picture> list) {

        // Mise à jour de la liste d'images pour le viewpager
        mList.clear();
        // The pictures reach the new activity through this static field. It must be filled before
        // startActivity.
        mList.addAll(list);

        activity.startActivity(new Intent(activity, GalleryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // BaseActivity.onCreate may already have finished this activity to restart the app.
        if (isFinishing()) return;

        setContentView(R.layout.activity_gallery);
        setActionBarGallery();

        ViewPager pager = (ViewPager) findViewById(R.id.gallery_pager);
        // Uses the support fragment manager because this adapter comes from androidx.fragment.
        pager.setAdapter(new PicturePagerAdapter(getSupportFragmentManager()));

        // Quand on change de page
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float v, int arg2) {
            }
            @Override
            public void onPageSelected(int position) {

                // On affiche les infos de l'image
                displayInfos(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // These views must exist before onStart, which calls displayInfos.
        mInfosView = findViewById(R.id.gallery_scroll);
        mCounterView = (TextView) findViewById(R.id.gallery_counter);
        mTitleView = (TextView) findViewById(R.id.gallery_title);
    }

    @Override
    public void onStart() {
        super.onStart();

        // On affiche les infos de l'image
        displayInfos(mCurrentPosition);
    }

    @Override
    public void sendStats() { }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_gallery, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Pour le bouton back
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        // Partage
        if (id == R.id.action_share) {

            // mCurrentPosition is updated by displayInfos on every page change.
            Picture picture = mList.get(mCurrentPosition);
            Utils.share(this, picture.getLegend(), picture.getLegend(), picture.getImageUrl());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fonction d'affichage des informations de l'image
     *
     * @param position
     */
    public void displayInfos(int position) {

        // Mise à jour de la position courante
        mCurrentPosition = position;

        // Récupération de l'image
        Picture picture = mList.get(position);

        // Affichage du compteur
        mCounterView.setText((position + 1) + "/" + mList.size());

        // Affichage de la légende
        mTitleView.setText(Html.fromHtml(picture.getLegend()));
    }

    /**
     * Fonction pour afficher ou cacher les textes sur la galerie photos
     */
    public void manageInfoVisibility() {

        // isShown is also false when an ancestor is hidden. In that case the infos are faded in.
        if (mInfosView.isShown()){

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            // Keeps the end state of the animation. Visibility is changed right after, so the next
            // call toggles the other way.
            animation.setFillAfter(true);
            mInfosView.startAnimation(animation);

            mInfosView.setVisibility(View.GONE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            animation.setFillAfter(true);
            mInfosView.startAnimation(animation);

            mInfosView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onImageClicked() {

        manageInfoVisibility();
    }

    /**
     * Adapter du viewpager gérant les pages de la liste
     */
    class PicturePagerAdapter extends FragmentStatePagerAdapter {

        // Liste de fragments ajoutées au viewpager
        private SparseArray<WeakReference<Fragment>> mPageReferenceMap = new SparseArray<>();

        public PicturePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public Fragment getFragment(int position) {

            WeakReference<Fragment> weakReference = mPageReferenceMap.get(position);
            if (weakReference != null) {
                return weakReference.get();
            }

            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Drops the entry so getItem returns null for a destroyed page.
            mPageReferenceMap.remove(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Built here and stored before super.instantiateItem, which calls getItem, and getItem
            // only reads the map.
            GalleryFragment fragment = GalleryFragment.newInstance(mList.get(position));

            // Mise à jour de notre liste de fragments
            mPageReferenceMap.put(position, new WeakReference<Fragment>(fragment));

            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes notifyDataSetChanged recreate every page instead of keeping existing
            // fragments.
            return POSITION_NONE; // Permet le rafraichissement des fragments
        }
    }
}
