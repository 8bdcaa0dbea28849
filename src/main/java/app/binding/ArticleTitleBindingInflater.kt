/*
 * Inflates the block_article_title layout and binds its link icon and title; the binding takes the
 * root as its last argument.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ArticleTitleBinding
import com.quarilor.android.R

object ArticleTitleBindingInflater:(LayoutInflater, ViewGroup?, Boolean)->ArticleTitleBinding{
	override fun invoke(inflater:LayoutInflater, parent:ViewGroup?, attachToParent:Boolean):ArticleTitleBinding{
		val currentView=inflater.inflate(com.quarilor.android.R.layout.block_article_title,parent,false)
		if(attachToParent){
			parent!!.addView(currentView)
		}
		// Casting before any lookup means a wrong root type fails with ClassCastException even
		// when link_icon or title is also missing.
		val root=currentView as ConstraintLayout
		// Starts at link_icon and moves to title once the icon is found, so the exception names
		// whichever of the two is absent first.
		var missingId=R.id.link_icon
		val linkIcon=ViewBindings.findChildViewById<AppCompatImageView>(currentView,R.id.link_icon)
		if(linkIcon!=null){
			missingId=com.quarilor.android.R.id.title
			val title=ViewBindings.findChildViewById<AppCompatTextView>(currentView,com.quarilor.android.R.id.title)
			if(title!=null){
				return ArticleTitleBinding(linkIcon,title,root)
			}
		}
		val resourceName=currentView.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}
}
