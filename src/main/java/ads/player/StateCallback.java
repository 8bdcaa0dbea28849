/*
 * Handles interstitial state changes. On newState 2 it marks the manager not ready and may launch
 * an EmitInitialStateAction coroutine on the listener's scope, then finishes the hosting activity
 * once. On newState 0 it wakes threads waiting on this callback and logs the ad as shown unless it
 * has expired. Other states are ignored.
 */
package ads.player;

import android.app.Activity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.tracking.EmitInitialStateAction;
import app.tracking.InterstitialAdManager;

public final class StateCallback implements ResultCallback {

  public final InterstitialView owner;

  public StateCallback(InterstitialView owner) {
    this.owner = owner;
  }

  @Override
  public final synchronized void onResult(AdStateChange result) {
    switch (result.newState) {
      case 2: {
        InterstitialManager manager = owner.manager;
        InterstitialManager.setReady(manager, false);
        synchronized (owner.manager) {
          // The emit is skipped only for an expired ad that isn't closing. For example, hasExpired
          // true with closing false skips it, while hasExpired true with closing true still emits.
          if (!owner.hasExpired || owner.closing) {
            final InterstitialListener listener = owner.manager.listener;
            if (listener != null) {
              // The listener is assumed to be an InterstitialAdManager. Any other listener type
              // makes this cast throw.
              InterstitialAdManager adManager = (InterstitialAdManager) listener;
              BuildersKt.launch(adManager.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitInitialStateAction(adManager));
            }
          }
        }
        Activity activity = owner.activity;
        if (activity != null) {
          // The field is cleared before finish, so a repeated state-2 result finds null and
          // doesn't finish the activity twice.
          owner.activity = null;
          owner.setExpandParentContainer(owner.expandParent);
          activity.finish();
        }
        break;
      }
      case 0: {
        // This releases any threads blocked in wait on this callback. It is legal here only
        // because the synchronized method holds the monitor.
        notifyAll();
        synchronized (owner.manager) {
          if (!owner.hasExpired) {
            owner.logAdShown();
          }
        }
        break;
      }
    }
  }
}
