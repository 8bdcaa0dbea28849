/*
 * Exposes the generated BlockMenuServicesBinding.inflate as a three-argument function object,
 * passing all three arguments straight through.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.BlockMenuServicesBinding

object BlockMenuServicesInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, BlockMenuServicesBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): BlockMenuServicesBinding {
        return BlockMenuServicesBinding.inflate(p1, p2, p3)
    }
}
