/*
 * Inflates the block_menu_two_collumns layout and binds its RecyclerView and a separator view
 * wrapped in SeparatorBinding. If either is missing, it throws a NullPointerException naming the
 * first one absent.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.MenuTwoColumnsBinding
import app.databinding.SeparatorBinding
import com.quarilor.android.R

object MenuTwoColumnsBindingInflater:(LayoutInflater, ViewGroup?, Boolean)->MenuTwoColumnsBinding{
	override fun invoke(inflater:LayoutInflater, parent:ViewGroup?, attachToParent:Boolean):MenuTwoColumnsBinding{
		val currentView=inflater.inflate(com.quarilor.android.R.layout.block_menu_two_collumns,parent,false)
		if(attachToParent){
			parent!!.addView(currentView)
		}
		var missingId=R.id.recyclerview
		val recyclerView=ViewBindings.findChildViewById<RecyclerView>(currentView,R.id.recyclerview)
		if(recyclerView!=null){
			// The root is cast after the RecyclerView is found and before the separator is
			// checked, so a wrong root type is reported ahead of a missing separator.
			val root=currentView as ConstraintLayout
			val separatorView=ViewBindings.findChildViewById<View>(currentView,com.quarilor.android.R.id.separator)
			if(separatorView!=null){
				val separator=SeparatorBinding.bind(separatorView)
				return MenuTwoColumnsBinding(root,recyclerView,separator)
			}
			// missingId is moved here, after the failed separator lookup rather than before it;
			// the throw below still names separator.
			missingId=com.quarilor.android.R.id.separator
		}
		val resourceName=currentView.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}
}
