/*
 * Hosts a single web view fragment, passing the URL and the optional title from the intent as
 * fragment arguments.
 */
package com.quarilor.android.presentation.common.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import base.BaseActivity
import com.quarilor.android.presentation.common.fragment.WebViewFragment
import app.databinding.ActivityHostBinding

class WebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a URL extra, the activity returns right after super.onCreate and never sets a
        // content view.
        val url = intent.getStringExtra("EXTRA_URL") ?: return
        val title = intent.getStringExtra("EXTRA_TITLE")

        val binding = ActivityHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // replace runs only on the first onCreate; on recreation the restored fragment is
        // kept as is.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(binding.container.id, WebViewFragment().apply {
                // The intent extras go under the keys "url" and "title"; title may be null.
                arguments = bundleOf(
                    "url" to url,
                    "title" to title
                )
            })
            .commit()
    }
}
