/*
 * A full-screen fragment that loads a URL from its navigation arguments in a WebView, under a
 * toolbar with a back button and a title. onCreateView checks that four children exist and builds
 * the binding. onViewCreated pads the screen for the system bars, sets the web view client, the
 * title and the back action, and enables JavaScript. It then builds the final address: one
 * trailing slash is trimmed, the consent component may rewrite the result, and an _rc query
 * parameter is appended.
 */
package com.quarilor.android.presentation.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.quarilor.android.R
import app.tracking.ConsentListener
import app.databinding.VariantPanelBinding
import fragments.AppWebViewClient
import fragments.BaseFragment
import fragments.WebViewArgs
import javax.inject.Inject
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

class WebViewFragment : BaseFragment() {

    private lateinit var binding: VariantPanelBinding

    /**
     * Must be injected before onViewCreated runs, since the URL is built from it there.
     */
    @Inject
    lateinit var didomiManager: ConsentListener

    /**
     * Resolved lazily on first access in onViewCreated.
     */
    private val args by navArgs<WebViewArgs>()


    companion object {
        // @JvmField exposes the value as a static field for Java callers.
        @JvmField
        val INITIAL_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater
            .inflate(
                R.layout.fragment_webview,
                container,
                false
            )

        // Id of the child being looked up, reported when it is missing
        var missingId = R.id.navigation_back_button
        // The lookups run in order, and missingId tracks the current one so the exception names
        // the absent child.
        val backButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.navigation_back_button)
        if (backButton != null) {
            missingId = R.id.navigation_title
            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.navigation_title)
            if (title != null) {
                missingId = R.id.navigation_toolbar
                val toolbar = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.navigation_toolbar)
                if (toolbar != null) {
                    missingId = R.id.web_view
                    val webView = ViewBindings.findChildViewById<WebView>(view, R.id.web_view)
                    if (webView != null) {
                        binding = VariantPanelBinding(view as ConstraintLayout, backButton, title, toolbar, webView)

                        return binding.root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is attached to the binding's layout view, which receives the top and bottom
        // padding from windowInsets.
        ViewCompat
            .setOnApplyWindowInsetsListener(
                binding.layout,
                ::windowInsets
            )

        (binding.content as WebView).webViewClient =
            AppWebViewClient()

        (binding.indicator as AppCompatTextView).text =
            args.title

        (binding.media as AppCompatImageView).setOnClickListener {
            // Pops to the previous navigation destination; it does not go back through the page
            // history inside the WebView.
            findNavController()
                .navigateUp()
        }

        (binding.content as WebView).settings.javaScriptEnabled = true

        // JavaScript is enabled before the load, so it applies to the first page. removeSuffix
        // drops at most one slash: a path ending in 'docs/' becomes 'docs', while one ending in
        // 'docs//' keeps 'docs/'.
        val currentUrl = args.url
        // When buildWebViewUrl returns null, the trimmed address is used unchanged.
        val baseUrl = didomiManager.buildWebViewUrl(currentUrl.removeSuffix("/")) ?: currentUrl.removeSuffix("/")

        // A '?' already in the address means a query exists, so the parameter is joined with '&';
        // otherwise it starts the query with '?'. For example, 'page?id=3' gets '&_rc=' added,
        // while 'page' gets '?_rc='.
        val urlWithRc =
            if (baseUrl.contains("?", false)) {
                "$baseUrl&_rc=APP-EDT-TFR"
            } else {
                "$baseUrl?_rc=APP-EDT-TFR"
            }


        (binding.content as WebView).loadUrl(urlWithRc)

    }

    // The status and navigation bar heights go to the top and bottom padding of the screen.
    private fun windowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(top = bars.top, bottom = bars.bottom)
        // The insets are returned unchanged, so they are not consumed and child views still
        // receive them.
        return insets
    }

}
