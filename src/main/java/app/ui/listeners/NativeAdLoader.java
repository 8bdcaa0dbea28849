package app.ui.listeners;

import android.content.Context;
import android.os.HandlerThread;

import ad.mediation2.AdLoadListener;
import ad.mediation2.AdResponse;

import app.article.SmartAdNativeViewItem;

/**
 * Wrapper par publicité native.
 * Charge la pub et l'affiche dans le holder attaché, s'il y en a un.
 */
public final class NativeAdLoader extends BaseZoneHolder implements AdLoadListener {

    /** vrai si la publicité a été chargée avec succès */
    public boolean loaded;
    public final SmartAdNativeViewItem nativeViewItem;
    /** holder animé attaché au chargeur */
    public AnimatedZoneHolder holder;
    /** instance de publicité si le chargement réussit */
    public AdResponse ad;
    /** vrai si le chargement avait échoué auparavant */
    public boolean failed;
    public final NativeAdLoaderState adLoader;

    /**
     * Initialise les propriétés et le chargeur à utiliser.
     * @param ctxt contexte Android servant à la construction du chargeur
     * @param nativeViewItem ad viewItem représentant la pub à charger
     */
    public NativeAdLoader(Context ctxt, SmartAdNativeViewItem nativeViewItem) {
        super();
        this.nativeViewItem = nativeViewItem;
        NativeAdLoaderState adLoader = new NativeAdLoaderState(ctxt, nativeViewItem.adPlacement);
        synchronized (adLoader) {
            adLoader.listener = this;
        }
        this.adLoader = adLoader;
    }

    /**
     * Appelé en cas de succès du chargement ; déclenche l'affichage si
     * une vue vient d'être liée.
     * @param response réponse embarquant la pub chargée
     */
    @Override
    public final void onAdLoaded(AdResponse response) {
        // The result is stored even without a holder, so attachHolder can replay it later.
        this.loaded = true;
        this.ad = response;
        AnimatedZoneHolder h = this.holder;
        if(h != null) {
            h.showAd(response, true);
        }
    }

    /**
     * Appelé en cas d'échec du chargement ; déclenche le nettoyage si
     * une vue vient d'être liée.
     * @param e exception déclenchée à l'échec du chargement
     */
    @Override
    public final void onAdFailed(Exception e) {
        this.loaded = false;
        // failed is never reset. attachHolder checks loaded first, so a later success still wins.
        this.failed = true;
        AnimatedZoneHolder h = this.holder;
        if(h != null) {
            h.showAd(null, true);
        }
    }

    /**
     * Arrête le thread du chargeur et détache le holder.
     */
    @Override
    public final void recycle() {
        NativeAdLoaderState pool = this.adLoader;
        // A second recycle finds thread null and does nothing with it.
        synchronized (pool.lock) {
            Object thread = pool.thread;
            if ((HandlerThread) thread != null) {
                ((HandlerThread) thread).quit();
                pool.handler = null;
                pool.thread = null;
            }
        }
        // Once detached, late callbacks only update the flags and display nothing.
        this.attachHolder(null);
    }

    /**
     * Attache un autre holder au chargeur et y affiche le résultat déjà obtenu.
     *
     * @param holder [AnimatedZoneHolder] auquel nous devons attacher le résultat,
     * le cas échéant ; peut être null pendant la recyclage
     */
    public final void attachHolder(AnimatedZoneHolder holder) {
        // Replays a known result without animation. With neither flag set, the holder waits for
        // the callbacks, which show the result animated.
        if(holder != null) {
            if(this.loaded) {
                holder.showAd(this.ad, false);
            } else if(this.failed) {
                holder.showAd(null, false);
            }
        }
        this.holder = holder;
    }

}
