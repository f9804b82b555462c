/*
 * Connects a BridgeWebView to the JS handler and lets the page place feed ads over itself. All
 * three ad callbacks share one container and feedAdId, so only the newest ad is live. Inserting
 * another ad replaces it, and removal works only for that ad's id. The back callback is bound to
 * the view lifecycle and is added only for standalone pages.
 */
package com.gallalor.splash.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.gallalor.splash.R
import com.gallalor.splash.web.ExbWebJsHandler
import com.garrilix.ad.ExbAdControl
import com.garrilix.ad.msdk.presenter.IBestAdCallback
import com.garrilix.common.ext.dpToPx
import com.github.lzyzsd.jsbridge.BridgeWebView

/**
 * A web page with the JS bridge: loads [url] and answers the page's handler calls. Feed ads the
 * page asks for are drawn into one container laid over the page. When [isTab] is false (the page
 * was opened on its own), back walks the page history first.
 */
class WebHomeFragment(private val url: String = "", private val isTab: Boolean = false) : Fragment() {
    private lateinit var webView: BridgeWebView
    private lateinit var adContainer: FrameLayout
    private var feedAdId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_web_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        webView = view.findViewById(R.id.web_home_web_view)
        adContainer = view.findViewById(R.id.web_home_ad_container)
        val activity = requireActivity() as AppCompatActivity
        val jsHandler = ExbWebJsHandler()
        // The mix variant only clears the container and hands it back; it does not resize it or
        // change its visibility.
        jsHandler.insertMixFeedAdCallback = { id ->
            feedAdId = id
            adContainer.removeAllViews()
            adContainer
        }
        // rect is in dp and is converted to pixels for the container's size and offset. For
        // example, a rect at (16, 200) of 328 by 100 gives a box 16dp from the left and 200dp from
        // the top. done tells the page whether an ad appeared.
        jsHandler.insertFeedAdCallback = { id, rect, text, done ->
            feedAdId = id
            adContainer.removeAllViews()
            adContainer.layoutParams = RelativeLayout.LayoutParams(rect.width().dpToPx, rect.height().dpToPx).apply {
                leftMargin = rect.left.dpToPx
                topMargin = rect.top.dpToPx
            }
            adContainer.visibility = View.VISIBLE
            ExbAdControl.showAd(text, activity, object : IBestAdCallback {
                override fun show(type: Int, ecpm: String?) {
                    super.show(type, ecpm)
                    done(true)
                }

                // On failure the container is hidden again, so an empty box does not cover the
                // page.
                override fun failed(type: Int) {
                    super.failed(type)
                    adContainer.visibility = View.GONE
                    done(false)
                }
            }, adContainer)
        }
        // A stale id, such as one for an ad that was already replaced, leaves the current ad in
        // place and answers false.
        jsHandler.removeFeedAdCallback = { id, done ->
            val removed = id == feedAdId
            if (removed) {
                adContainer.removeAllViews()
                adContainer.visibility = View.GONE
                feedAdId = ""
            }
            done(removed)
        }
        jsHandler.registerAllHandler(webView, activity)
        if (!isTab) {
            activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        // The callback is disabled first so the re-dispatched back press skips it
                        // and reaches earlier callbacks or the activity's default handling.
                        isEnabled = false
                        activity.onBackPressedDispatcher.onBackPressed()
                    }
                }
            })
        }
        webView.loadUrl(url)
    }

    override fun onDestroyView() {
        // The WebView is released with the view, because a new one is inflated each time the view
        // is recreated.
        webView.destroy()
        super.onDestroyView()
    }
}
