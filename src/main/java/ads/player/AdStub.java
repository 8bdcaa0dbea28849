/*
 * Empty subclass of MediationAdManager whose constructor passes null for both arguments.
 */
package ads.player;

import ad.mediation.MediationAdManager;

public final class AdStub extends MediationAdManager {

  protected AdStub() {
    super(null, null);
  }

}
