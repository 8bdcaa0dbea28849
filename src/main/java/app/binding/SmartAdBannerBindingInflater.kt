/*
 * Inflates the block_smart_ad_banner layout and returns a FrameContainerBinding holding only the
 * root and the FrameLayout container.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.FrameContainerBinding
import com.quarilor.android.R

object SmartAdBannerBindingInflater:(LayoutInflater, ViewGroup?, Boolean)->FrameContainerBinding{
	override fun invoke(inflater:LayoutInflater, parent:ViewGroup?, attachToParent:Boolean):FrameContainerBinding{
		val currentView=inflater.inflate(com.quarilor.android.R.layout.block_smart_ad_banner,parent,false)
		if(attachToParent){
			parent!!.addView(currentView)
		}
		var missingId=R.id.block_smart_ad_banner_container
		val container=ViewBindings.findChildViewById<FrameLayout>(currentView,R.id.block_smart_ad_banner_container)
		if(container!=null){
			missingId=R.id.block_smart_ad_banner_title
			// The title view must exist or the call fails naming block_smart_ad_banner_title, but
			// only its presence is checked and it is not passed to the binding.
			if(ViewBindings.findChildViewById<AppCompatTextView>(currentView,R.id.block_smart_ad_banner_title)!=null){
				// The root cast comes after both checks, so a missing container or title is
				// reported before a wrong root type.
				return FrameContainerBinding(currentView as ConstraintLayout,container)
			}
		}
		val resourceName=currentView.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}
}
