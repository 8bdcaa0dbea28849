package app.display

import ads3.InReadPlacement

/**
 * Gives BlockDisplayMapper the device targeting that ends the qualification of every Smart ad.
 */
class AdsTargetingHelper(val adsTargetingUseCase: InReadPlacement)
