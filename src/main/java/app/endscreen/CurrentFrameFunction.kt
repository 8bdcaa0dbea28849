/*
 * Returns the player's current video frame from its texture view as a Bitmap, or null when there
 * is no texture view.
 */
package app.endscreen

import android.graphics.Bitmap
import kotlin.jvm.functions.Function0
import playercontrols.PlayerController

internal class CurrentFrameFunction(private val receiver: PlayerController) : Function0<Bitmap?> {

    override operator fun invoke(): Bitmap? {
        return receiver.textureView?.bitmap
    }
}
