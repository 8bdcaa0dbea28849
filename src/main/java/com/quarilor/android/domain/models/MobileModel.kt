package com.quarilor.android.domain.models

/**
 * Marker interface with no members for the stored models (PushOptIn, Configuration, the cached
 * hierarchy and layout entities).
 */
interface MobileModel
