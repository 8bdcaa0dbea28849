package batch

/**
 * Marks an activity that forwards its lifecycle and new intents to the Batch push SDK itself
 * (MainActivity calls Batch.onNewIntent before its deeplink handling).
 */
interface BatchManager
