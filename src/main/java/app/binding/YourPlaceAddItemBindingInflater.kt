/*
 * Inflates the block_your_place_add_item layout and confirms that an icon and a title exist among
 * its children. It returns a binding that holds only the root.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ConstraintRootBinding2

object YourPlaceAddItemBindingInflater:(LayoutInflater, ViewGroup?, Boolean)->ConstraintRootBinding2{
	override fun invoke(inflater:LayoutInflater, parent:ViewGroup?, attachToParent:Boolean):ConstraintRootBinding2{
		val currentView=inflater.inflate(com.quarilor.android.R.layout.block_your_place_add_item,parent,false)
		if(attachToParent){
			parent!!.addView(currentView)
		}
		// The root is cast before either lookup, so a wrong root type fails with
		// ClassCastException ahead of any missing-view report.
		val root=currentView as ConstraintLayout
		var missingId=com.quarilor.android.R.id.icon
		// Neither view is stored; a missing icon is reported as icon, and once the icon is found a
		// missing title is reported as title.
		if(ViewBindings.findChildViewById<AppCompatImageView>(currentView,com.quarilor.android.R.id.icon)!=null){
			missingId=com.quarilor.android.R.id.title
			if(ViewBindings.findChildViewById<AppCompatTextView>(currentView,com.quarilor.android.R.id.title)!=null){
				return ConstraintRootBinding2(root)
			}
		}
		val resourceName=currentView.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}
}
