/*
 * Inflates the block_article_detail_content layout and builds its binding by checking the required
 * children in a fixed order. The order is the web view, the subscription_view, the panel's four
 * children, then the webview_container. The panel's children are searched inside the panel, not
 * across the whole block, and are wrapped in a nested VariantPanelBinding. The first absent view
 * ends the chain with a NullPointerException naming its resource.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ArticleDetailContentBinding
import app.databinding.VariantPanelBinding
import com.quarilor.android.R
import com.quarilor.android.presentation.common.teads.baseView.ObservableWebView

object ArticleDetailContentBindingInflater:(LayoutInflater, ViewGroup?, Boolean)->ArticleDetailContentBinding{
	override fun invoke(inflater:LayoutInflater, parent:ViewGroup?, attachToParent:Boolean):ArticleDetailContentBinding{
		// Passing parent with attachToRoot false lets the inflater give the root layout params
		// from parent without attaching it, and attachment happens only below, where a true flag
		// with a null parent throws from the !!.
		val currentView=inflater.inflate(com.quarilor.android.R.layout.block_article_detail_content,parent,false)
		if(attachToParent){
			parent!!.addView(currentView)
		}
		// missingId is moved forward before every lookup, so falling through names the first view
		// not found; with the web view present but no subscription_view, the throw below reports
		// subscription_view.
		var missingId=R.id.article_content_webview
		val contentWebView=ViewBindings.findChildViewById<ObservableWebView>(currentView,R.id.article_content_webview)
		if(contentWebView!=null){
			missingId=R.id.subscription_view
			val subscriptionView=ViewBindings.findChildViewById<View>(currentView,R.id.subscription_view)
			if(subscriptionView!=null){
				// a missing view of the subscription panel is reported against the panel, a missing container against the root
				run panel@{
					var missingPanelId=R.id.background_image
					val backgroundImage=ViewBindings.findChildViewById<AppCompatImageView>(subscriptionView,R.id.background_image)
					if(backgroundImage!=null){
						missingPanelId=R.id.button
						val button=ViewBindings.findChildViewById<AppCompatButton>(subscriptionView,R.id.button)
						if(button!=null){
							missingPanelId=R.id.subtitle
							val subtitle=ViewBindings.findChildViewById<AppCompatTextView>(subscriptionView,R.id.subtitle)
							if(subtitle!=null){
								missingPanelId=com.quarilor.android.R.id.title
								val title=ViewBindings.findChildViewById<AppCompatTextView>(subscriptionView,com.quarilor.android.R.id.title)
								if(title!=null){
									val subscriptionPanel=VariantPanelBinding(subscriptionView as ConstraintLayout,backgroundImage,button,subtitle,title,5)
									val webViewContainer=ViewBindings.findChildViewById<ConstraintLayout>(currentView,R.id.webview_container)
									if(webViewContainer!=null){
										return ArticleDetailContentBinding(currentView as ConstraintLayout,contentWebView,subscriptionPanel,webViewContainer)
									}
									missingId=R.id.webview_container
									return@panel
								}
							}
						}
					}
					val resourceName=subscriptionView.resources.getResourceName(missingPanelId)
					throw NullPointerException("Missing required view with ID: $resourceName")
				}
			}
		}
		val resourceName=currentView.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}
}
