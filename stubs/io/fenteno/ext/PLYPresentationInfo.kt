// Stand-in for the paywall SDK's io.fenteno.ext.PLYPresentationInfo (SDK not served by the registry).
package io.fenteno.ext

import android.app.Activity

class PLYPresentationInfo(val activity: Activity?)
