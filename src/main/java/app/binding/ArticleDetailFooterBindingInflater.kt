/*
 * Inflates the block_article_detail_footer layout and binds its RecyclerView plus a separator view
 * wrapped in SeparatorBinding. The RecyclerView is checked first, so with both absent the
 * exception names recyclerview. A root that is not a ConstraintLayout fails with
 * ClassCastException only after both views are found.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ArticleDetailFooterBinding
import app.databinding.SeparatorBinding
import com.quarilor.android.R

object ArticleDetailFooterBindingInflater:(LayoutInflater, ViewGroup?, Boolean)->ArticleDetailFooterBinding{
	override fun invoke(inflater:LayoutInflater, parent:ViewGroup?, attachToParent:Boolean):ArticleDetailFooterBinding{
		val currentView=inflater.inflate(com.quarilor.android.R.layout.block_article_detail_footer,parent,false)
		if(attachToParent){
			// A true attachToParent with a null parent throws from the !! before any view is
			// looked up.
			parent!!.addView(currentView)
		}
		var missingId=R.id.recyclerview
		val recyclerView=ViewBindings.findChildViewById<RecyclerView>(currentView,R.id.recyclerview)
		if(recyclerView!=null){
			missingId=com.quarilor.android.R.id.separator
			val separatorView=ViewBindings.findChildViewById<View>(currentView,com.quarilor.android.R.id.separator)
			if(separatorView!=null){
				val separator=SeparatorBinding.bind(separatorView)
				return ArticleDetailFooterBinding(currentView as ConstraintLayout,recyclerView,separator)
			}
		}
		val resourceName=currentView.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}
}
