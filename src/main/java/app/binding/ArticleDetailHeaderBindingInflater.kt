/*
 * Inflates the block_article_detail_header layout and fills an ArticleBinding through twelve
 * nested lookups, each run only when every earlier one succeeded. missingId holds the id of the
 * lookup in progress, so leaving the nesting reports the first absent view by resource name. The
 * bottom barrier is checked like the others but is not passed into the binding.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ArticleBinding
import com.quarilor.android.R

object ArticleDetailHeaderBindingInflater:(LayoutInflater, ViewGroup?, Boolean)->ArticleBinding{
	override fun invoke(inflater:LayoutInflater, parent:ViewGroup?, attachToParent:Boolean):ArticleBinding{
		// Inflating with attachToRoot false gives the root layout params from parent without
		// attaching it, and the view is added by hand only when attachToParent is true.
		val currentView=inflater.inflate(com.quarilor.android.R.layout.block_article_detail_header,parent,false)
		if(attachToParent){
			parent!!.addView(currentView)
		}
		// Example: if everything up to article_subtitle exists but article_title is missing,
		// missingId was last set to article_title, so the message ends with a name of the form
		// package:id/article_title.
		var missingId=R.id.article_authors_recyclerview
		val authorsRecyclerView=ViewBindings.findChildViewById<RecyclerView>(currentView,R.id.article_authors_recyclerview)
		if(authorsRecyclerView!=null){
			missingId=R.id.article_date
			val date=ViewBindings.findChildViewById<AppCompatTextView>(currentView,R.id.article_date)
			if(date!=null){
				missingId=R.id.article_detail
				val detail=ViewBindings.findChildViewById<AppCompatTextView>(currentView,R.id.article_detail)
				if(detail!=null){
					missingId=R.id.article_images_recyclerview
					val imagesRecyclerView=ViewBindings.findChildViewById<RecyclerView>(currentView,R.id.article_images_recyclerview)
					if(imagesRecyclerView!=null){
						missingId=R.id.article_main_rubric
						val mainRubric=ViewBindings.findChildViewById<AppCompatTextView>(currentView,R.id.article_main_rubric)
						if(mainRubric!=null){
							missingId=R.id.article_sub_separator
							val subSeparator=ViewBindings.findChildViewById<View>(currentView,R.id.article_sub_separator)
							if(subSeparator!=null){
								missingId=R.id.article_sub_textview
								val subTextView=ViewBindings.findChildViewById<AppCompatTextView>(currentView,R.id.article_sub_textview)
								if(subTextView!=null){
									missingId=R.id.article_title
									val title=ViewBindings.findChildViewById<AppCompatTextView>(currentView,R.id.article_title)
									if(title!=null){
										missingId=R.id.article_title_separator
										val titleSeparator=ViewBindings.findChildViewById<View>(currentView,R.id.article_title_separator)
										if(titleSeparator!=null){
											missingId=R.id.bottom_barrier
											// Only the barrier's presence is required; without it
											// the chain stops here and reports bottom_barrier even
											// when the overlay and embedded web view exist.
											if(ViewBindings.findChildViewById<Barrier>(currentView,R.id.bottom_barrier)!=null){
												missingId=R.id.embedded_overlay
												val embeddedOverlay=ViewBindings.findChildViewById<View>(currentView,R.id.embedded_overlay)
												if(embeddedOverlay!=null){
													missingId=R.id.embedded_web_view
													val embeddedWebView=ViewBindings.findChildViewById<WebView>(currentView,R.id.embedded_web_view)
													if(embeddedWebView!=null){
														// The root cast runs only after every lookup
														// succeeds, so a wrong root type surfaces as
														// ClassCastException, never as the missing-view
														// exception.
														return ArticleBinding(currentView as ConstraintLayout,authorsRecyclerView,date,detail,
															imagesRecyclerView,mainRubric,subSeparator,subTextView,title,titleSeparator,embeddedOverlay,
															embeddedWebView)
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		val resourceName=currentView.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}
}
