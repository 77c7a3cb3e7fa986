/*
 * Shows a web page in a WebView with JavaScript on, plus an optional bar that displays a discount
 * code and copies it to the clipboard. Callers build the launching Intent with newIntent, which
 * carries the URL and code as extras. onCreate reads those extras every time the activity is
 * created. The back button hides the soft keyboard and closes the activity.
 */
package com.selvatec.android.ui.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.welledor.sdk.R
import com.selvatec.android.extension.setSafeOnClickListener

class AWebCustom: BaseActivity() {
    companion object {
        const val DISCOUNT_CODE = "DISCOUNT_CODE"
        const val URL_CODE = "URL_CODE"


        fun newIntent(context: Context, url: String?, discountCode: String?) =
            Intent(context, AWebCustom::class.java).apply {
                putExtra(URL_CODE, url)
                putExtra(DISCOUNT_CODE, discountCode)
            }
    }

    private lateinit var toolbar: Toolbar
    private lateinit var webView : WebView

    /**
     * The text goes on the clipboard as a plain-text clip with no label, and the copy does nothing
     * if the clipboard service is unavailable.
     */
    private fun handleCopy(text: String?) {
        val clipboard: ClipboardManager? =
            getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText(null, text)

        clipboard?.setPrimaryClip(clip)
    }

    private fun initViews() {
        findViewById<TextView>(R.id.backButton).setSafeOnClickListener {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?)
                ?.hideSoftInputFromWindow(it.windowToken, 0)
            finish()
        }

        val discountCode: String? = intent.getStringExtra(DISCOUNT_CODE)
        // The discount bar keeps the layout's default visibility unless a non-empty code was
        // passed.
        if (!discountCode.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(R.id.discountBar).visibility = View.VISIBLE
            findViewById<TextView>(R.id.codeTv).text = resources.getString(R.string.code, discountCode)
            findViewById<TextView>(R.id.copyButton).setSafeOnClickListener {
                handleCopy(discountCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_web)

        toolbar = findViewById(R.id.pm_toolbar)
        webView = findViewById(R.id.web_view)

        // This runs on every creation, including a recreation from saved state, so the listeners
        // are set and the page is loaded each time.
        run {
            // A missing URL extra becomes an empty string passed to loadUrl.
            val url = intent.getStringExtra(URL_CODE) ?: ""
            initViews()

            webView.apply {
                settings.javaScriptEnabled = true
                loadUrl(url)
            }
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webView.webViewClient = WebViewClient()
        }
    }
}
