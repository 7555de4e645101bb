package com.meldatro.apps.stamp.ui.webview

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.DataBindingActivity
import app.databinding.ActivityWebViewBinding
import app.util.NullCheckUtils
import web.WebViewModel
import com.meldatro.apps.stamp.R

class WebViewActivity : DataBindingActivity<ActivityWebViewBinding, WebViewModel>(R.layout.activity_webview, WebViewModel::class) {

    /**
     * Both fields are filled from the extras in setupToolbar, before setupWebView reads url. If an
     * extra is missing, its field stays empty.
     */
    var pageTitle: String? = ""
    var url: String? = ""

    override fun onBeforeCreate(savedInstanceState: Bundle?) {

    }

    /**
     * setupToolbar must come after binding, because it also starts the web view.
     */
    override fun onAfterBinding(savedInstanceState: Bundle?) {
        initObservers()
        initListeners()
        initAdapters()
        setupToolbar()
    }

    private fun initObservers() {

    }

    private fun initListeners() {

    }

    private fun initAdapters() {

    }

    private fun setupToolbar() {
        setSupportActionBar(requireBinding().toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // If a "title" extra is present but empty, the close button is shown and the toolbar keeps
        // its layout visibility. A non-empty title makes the toolbar visible instead. With no
        // "title" key, neither view changes.
        intent?.let { intent ->
            intent.extras?.let { extras ->
                if (extras.containsKey("title")) {
                    pageTitle = extras.getString("title", "")
                    if (TextUtils.isEmpty(pageTitle)) {
                        requireBinding().closeButton.visibility = View.VISIBLE
                    } else {
                        requireBinding().toolbar.visibility = View.VISIBLE
                    }
                    requireBinding().titleText.text = pageTitle
                }
                if (extras.containsKey("url")) {
                    // With no "url" extra, url stays empty, and an empty address is loaded.
                    url = extras.getString("url", "")
                }
            }
        }
        setupWebView()
    }

    fun setupWebView() {
        // Third-party cookies are accepted for this view only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(requireBinding().webView, true)
        requireBinding().webView.settings.setSupportMultipleWindows(true)
        // These two settings let pages open new windows, which sends them through onCreateWindow
        // below.
        requireBinding().webView.settings.javaScriptCanOpenWindowsAutomatically = true
        requireBinding().webView.settings.loadWithOverviewMode = true;
        requireBinding().webView.settings.useWideViewPort = true;
        requireBinding().webView.settings.domStorageEnabled = true
        requireBinding().webView.settings.javaScriptEnabled = true
        requireBinding().webView.settings.mixedContentMode =
            WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // No cache is used, and the cache is also cleared before loading, so each load comes from
        // the network.
        requireBinding().webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        requireBinding().webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            // The progress bar is shown on each page start. Only onProgressChanged hides it again,
            // once progress reaches 100.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                requireBinding().progressBar.visibility = View.VISIBLE
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // If request is null, toString on the null value gives the text "null". That text
                // matches no scheme below and is loaded as it is.
                val webURL = request?.url.toString()
                // Clearing the component and the selector, and adding BROWSABLE, leaves only the
                // action, data and package to pick the target app. If the intent has no package,
                // the !! throws, and the catch returns true without launching anything.
                if (!NullCheckUtils.isEmpty(webURL) && webURL.startsWith("intent://")) {
                    try {
                        val intent: Intent =
                            Intent.parseUri(webURL, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        if (packageManager.getLaunchIntentForPackage(intent.getPackage()!!) != null) {
                            startActivity(intent)
                        } else {
                            // App not installed: open its store page instead
                            val marketIntent = Intent(Intent.ACTION_VIEW)
                            marketIntent.data =
                                Uri.parse("market://details?id=" + intent.getPackage()!!)
                            startActivity(marketIntent)
                        }
                        return true
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                        return true
                    }
                } else if (!NullCheckUtils.isEmpty(webURL) && webURL.startsWith("market://")) {
                    try {
                        val intent: Intent =
                            Intent.parseUri(webURL, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        if (intent != null) {
                            startActivity(intent)
                        }
                        return true
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                } else if (!NullCheckUtils.isEmpty(webURL) && webURL.startsWith("sms:")) {
                    try {

                        val linkIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(webURL))
                        if (!NullCheckUtils.isEmpty(linkIntent)) {
                            startActivity(linkIntent)
                        }
                        return true
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                } else if (!NullCheckUtils.isEmpty(webURL) && webURL.startsWith("tel:")) {
                    try {
                        val linkIntent = Intent(Intent.ACTION_DIAL, Uri.parse(webURL))
                        if (!NullCheckUtils.isEmpty(linkIntent)) {
                            startActivity(linkIntent)
                        }
                        return true
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                } else if (!NullCheckUtils.isEmpty(webURL) && webURL.startsWith("mailto:")) {
                    try {
                        val linkIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(webURL))
                        if (!NullCheckUtils.isEmpty(linkIntent)) {
                            startActivity(linkIntent)
                        }
                        return true
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                }
                // Every other address, including http and https, loads in this same view.
                // Returning true keeps WebView from handling the navigation by default.
                view?.loadUrl(webURL)
                return true
            }

            // Load errors are ignored, and they do not hide the progress bar.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
            }
        }
        requireBinding()?.webView?.webChromeClient = object : WebChromeClient() {
            // The pop-up WebView is never added to the layout. Its first navigation is loaded in
            // the main view instead. This method returns true even when there is no message to
            // answer.
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                if (resultMsg != null) {
                    // The popup's page opens in the web view on screen.
                    val popup = WebView(this@WebViewActivity)
                    popup.webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(popupView: WebView?, request: WebResourceRequest?): Boolean {
                            requireBinding().webView.loadUrl(request?.url.toString())
                            return true
                        }
                    }
                    (resultMsg.obj as WebView.WebViewTransport).webView = popup
                    resultMsg.sendToTarget()
                }
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                requireBinding().progressBar.progress = newProgress
                if (newProgress == 100) {
                    requireBinding().progressBar.visibility = View.GONE
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        requireBinding().webView.clearCache(true)
        requireBinding().webView.loadUrl(url ?: "")

        // The back key is consumed only on key-up and only when there is web history to go back
        // to. In every other case it returns false, so the activity's back handling runs.
        requireBinding().webView.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && requireBinding().webView.canGoBack()) {
                requireBinding().webView.goBack()
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * Goes back in the web history first, and leaves the activity only when there is no history
     * left.
     */
    override fun onBackPressed() {
        if (requireBinding().webView.canGoBack()) {
            requireBinding().webView.goBack()
        } else {
            super.onBackPressed()
            // 액티비티 종료 시 화면 전환 없음 설정
            overridePendingTransition(0, 0)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves exactly like back, so it also walks the web history
            // first.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Skips the web history check and goes straight to the superclass back handling.
     */
    fun onClickClose(v: View) {
        super.onBackPressed()
        // 액티비티 종료 시 화면 전환 없음 설정
        overridePendingTransition(0, 0)
    }

}
