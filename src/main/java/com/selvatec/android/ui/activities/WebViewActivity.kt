/*
 * Shows a page in an in-app web view and sends links meant for other apps out of it. The URL comes
 * from the KEY_URL extra. The web view gets DOM storage, JavaScript, a database and autoplay
 * without a user gesture, and a custom WebViewClient is installed before loadUrl runs. That client
 * hides the progress indicator when a page finishes. Both shouldOverrideUrlLoading overloads close
 * this screen and start an external app for links that isAppLink matches, and let every other link
 * load in the web view. The back button just finishes the activity.
 */
package com.selvatec.android.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding.WebViewBinding
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.ui.activities.resettableReference.ResettableReference

class WebViewActivity : BaseActivity() {

    private var binding: WebViewBinding by ResettableReference(ref)
    private var url = ""
    private val webViewClient = WebViewClient()

    companion object {
        const val KEY_URL = "key_url"

        fun newInstance(context: Context, urlToLoad: String) = Intent(context, WebViewActivity::class.java)
            .putExtra(KEY_URL, urlToLoad)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        adjustFontScale(resources.configuration)
        setContentView(binding.root)

        val webView = binding.webview
        // Calling toString on a missing extra gives the text "null", not an empty string, and that
        // text is what loadUrl receives.
        url = intent.getStringExtra(KEY_URL).toString()

        webView.webViewClient = webViewClient
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptEnabled = true
        webView.settings.databaseEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false

        // This client replaces the one assigned above, so only its callbacks run for this web
        // view.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressWeb.hide()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
               super.onPageStarted(view, url, favicon)
            }

            /** The links that both callbacks hand out to another app; any other loads in the web view. */
            private fun isAppLink(url: String) = url.contains("tiktok") || url.contains("instagram")
                    || url.startsWith("intent://")
                    || url.startsWith("snssdk1233://")
                    || url.startsWith("twitter://")

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request becomes an empty string, which matches no app link and falls
                // through to the default handling.
                if (!isAppLink(request?.url?.toString().orEmpty())) {
                    return super.shouldOverrideUrlLoading(view, request)
                }
                try {
                    finish()
                    request?.url?.let {
                            val intent = Intent.parseUri(it.toString(), Intent.URI_INTENT_SCHEME)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            startActivity(intent)
                    }
                    // Returning true stops the web view from loading the link itself, even when
                    // the request carries no URL to hand off.
                    return true
                } catch (ex: Exception) {
                    newInstance(this@WebViewActivity.applicationContext, url)
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }

            // Deprecated String overload with the same isAppLink routing; after a failed hand-off
            // or for any other link it falls back to the default loading.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (isAppLink(url)) {
                    try {
                        finish()
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                        return true
                    } catch (ex: Exception) {
                        newInstance(this@WebViewActivity.applicationContext, url)
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        webView.loadUrl(url)

        binding.backFromWebView.setSafeOnClickListener {
            finish()
        }
    }
}
