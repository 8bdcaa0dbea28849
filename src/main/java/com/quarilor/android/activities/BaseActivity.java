/*
 * Common base for the app's activities. It wraps the context with ViewPump, forwards lifecycle
 * events to Batch, calls sendStats on each onStart, and sets the status bar colour.
 * onSaveInstanceState always stores a marker. When onCreate sees that marker, it finishes the task
 * and starts LauncherActivity, so the app restarts from scratch instead of restoring. Subclasses
 * must check isFinishing() after super.onCreate and stop there. The setActionBar variants
 * configure the support action bar or a toolbar in different styles.
 */
package com.quarilor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.batch.android.Batch;
import com.quarilor.android.R;
import com.quarilor.android.application.Constant;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Activité dont doivent hériter toutes les activités principales
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Nom de la classe pour les logs
     */
    public static final String LOG_TAG = BaseActivity.class.getSimpleName();
    public static final String SAVE_STATE_APP = "saved_state_app";


    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // The marker is written after the superclass state, so every bundle saved by a subclass
        // carries it.
        super.onSaveInstanceState(outState);

        // On enregistre que l'application est tuée
        outState.putBoolean(SAVE_STATE_APP, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Si l'app a été tuée, on restart de 0
        if (savedInstanceState != null && savedInstanceState.getBoolean(SAVE_STATE_APP, false)) {

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            } else {
                finish();
            }

            Intent intent = new Intent(this, LauncherActivity.class); // On reinitialise l'app
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }

        overridePendingTransition(R.anim.activity_open, R.anim.activity_close);

        // Mise à jour de la couleur de la statusbar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Tablets get a black status bar, phones the app's dark colour; before Lollipop the
            // colour is left unchanged.
            int color = Constant.IS_TABLET ? Color.BLACK : getResources().getColor(R.color.app_dark);
            getWindow().setStatusBarColor(color);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes the views this activity inflates through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onStart() {

        super.onStart();

        // Pour le xiti
        sendStats();

        Batch.onStart(this);
    }

    @Override
    protected void onStop() {
        // Batch is told before the superclass in onStop and onDestroy, but after it in onStart.
        Batch.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Batch.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Batch.onNewIntent(this,intent);
        super.onNewIntent(intent);
    }

    /**
     * Fonction d'envoi des stats xiti
     */
    abstract public void sendStats();

    /**
     * Mise en place de l'actionbar
     */
    public void setActionBar(int layoutId) {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;

        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        actionBar.setCustomView(layoutId);

        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.app)));

        TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.action_bar_title);
        textView.setText(R.string.app_name);
    }

    /**
     * Mise en place de l'actionbar de base
     */
    public void setActionBar() {

        // Shows the up arrow with the white logo instead of a title; the home view is only enabled
        // explicitly on Lollipop and later.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setLogo(R.drawable.logo_telegramme_white);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.app)));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Mise en place de l'actionbar avec un titre personnalisé
     * @param title
     */
    public void setActionBar(String title) {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;

        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.actionbar_custom);

        TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.action_bar_title);
        textView.setText(title);
    }

    /**
     * Mise en place de l'actionbar de la galerie
     */
    public void setActionBarGallery() {

        // The status bar is made opaque black before the action bar check, so it changes even when
        // there is no support action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.BLACK);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;

        actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(null); // On enleve l'image de la maison
    }

    /**
     * Mise en place d'une toolbar
     * @param toolbar
     * @param title
     */
    public void setActionBar(Toolbar toolbar, String title) {

        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle(title);

        // Back sur le site mobile
        View back = toolbar.findViewById(R.id.toolbar_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tv.setText(title);
    }
}
