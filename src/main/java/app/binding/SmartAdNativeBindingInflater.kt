/*
 * Inflates the block_smart_ad_native layout and binds its image, progress_indicator animation
 * view, publi_info_tag and title, checked in that order. The first absent view is named in the
 * thrown NullPointerException, after optional attachment to parent.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.SmartAdNativeBinding
import com.airbnb.lottie.LottieAnimationView
import com.quarilor.android.R

object SmartAdNativeBindingInflater:(LayoutInflater, ViewGroup?, Boolean)->SmartAdNativeBinding{
	override fun invoke(inflater:LayoutInflater, parent:ViewGroup?, attachToParent:Boolean):SmartAdNativeBinding{
		val currentView=inflater.inflate(com.quarilor.android.R.layout.block_smart_ad_native,parent,false)
		if(attachToParent){
			parent!!.addView(currentView)
		}
		// The cast precedes all lookups, so a root that is not a ConstraintLayout fails here with
		// ClassCastException even if children are also missing.
		val root=currentView as ConstraintLayout
		var missingId=com.quarilor.android.R.id.image
		val image=ViewBindings.findChildViewById<AppCompatImageView>(currentView,com.quarilor.android.R.id.image)
		if(image!=null){
			missingId=R.id.progress_indicator
			val progressIndicator=ViewBindings.findChildViewById<LottieAnimationView>(currentView,R.id.progress_indicator)
			if(progressIndicator!=null){
				missingId=R.id.publi_info_tag
				val publiInfoTag=ViewBindings.findChildViewById<AppCompatTextView>(currentView,R.id.publi_info_tag)
				if(publiInfoTag!=null){
					missingId=com.quarilor.android.R.id.title
					val title=ViewBindings.findChildViewById<AppCompatTextView>(currentView,com.quarilor.android.R.id.title)
					if(title!=null){
						// The same root is passed as both the first and second constructor
						// arguments, so both refer to one view.
						return SmartAdNativeBinding(root,root,image,progressIndicator,publiInfoTag,title)
					}
				}
			}
		}
		val resourceName=currentView.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}
}
