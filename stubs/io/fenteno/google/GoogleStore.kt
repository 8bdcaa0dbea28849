// Stand-in for the paywall SDK's Google Play store module io.fenteno.google.GoogleStore (SDK not
// served by the registry). It holds no purchases.
package io.fenteno.google

class GoogleStore
