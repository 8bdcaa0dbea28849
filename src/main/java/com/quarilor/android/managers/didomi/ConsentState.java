/*
 * Consent outcome handed to vendors: agreed, refused, or not yet known.
 */
package com.quarilor.android.managers.didomi;

public enum ConsentState {
  OPT_IN,
  OPT_OUT,
  PENDING
}
