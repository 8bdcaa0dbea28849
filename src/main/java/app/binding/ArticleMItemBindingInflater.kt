/*
 * Inflates the block_article_m_item layout, optionally attaches it to parent (a null parent then
 * throws from the !!), and leaves all child lookups to ArticleHeaderBinding.bind.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ArticleHeaderBinding

object ArticleMItemBindingInflater:(LayoutInflater, ViewGroup?, Boolean)->ArticleHeaderBinding{
	override fun invoke(inflater:LayoutInflater, parent:ViewGroup?, attachToParent:Boolean):ArticleHeaderBinding{
		val currentView=inflater.inflate(com.quarilor.android.R.layout.block_article_m_item,parent,false)
		if(attachToParent){
			parent!!.addView(currentView)
		}
		return ArticleHeaderBinding.bind(currentView)
	}
}
