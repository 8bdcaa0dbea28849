package com.quarilor.android.domain.models

/**
 * Marker interface with no members; PushOptIn implements it.
 */
interface MobileModel
