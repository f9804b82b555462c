/*
 * Opens a titled web page from intent extras set by start and wires its buttons. Back is routed
 * through onBackPressed, so it first walks the web view's own history and only then leaves the
 * screen, while close always finishes at once. The share and back buttons get colours parsed from
 * strings, and unreadable colours leave the default look.
 */
package com.gallalor.splash.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import com.gallalor.splash.R
import com.github.lzyzsd.jsbridge.BridgeWebView

/**
 * A titled web page. Back walks the page history first; close (when shown) leaves at once; share
 * (when allowed) sends the page address. The two colours are the backgrounds of the left (back)
 * and right (share) buttons.
 */
class FeedWebViewActivity : AppCompatActivity() {
    companion object {
        fun start(
            context: Context, url: String, title: String, isShowClose: Boolean, isSharable: Boolean,
            leftBtnBgColor: String, rightBtnBgColor: String
        ) {
            val intent = Intent(context, FeedWebViewActivity::class.java)
                .putExtra("url", url).putExtra("title", title)
                .putExtra("isShowClose", isShowClose).putExtra("isSharable", isSharable)
                .putExtra("leftBtnBgColor", leftBtnBgColor).putExtra("rightBtnBgColor", rightBtnBgColor)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var webView: BridgeWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_web_view)
        // A missing url becomes an empty string, so loadUrl and the share text never get null.
        val url = intent.getStringExtra("url").orEmpty()
        webView = findViewById(R.id.feed_web_view)
        findViewById<TextView>(R.id.feed_web_title).text = intent.getStringExtra("title").orEmpty()
        val back = findViewById<TextView>(R.id.feed_web_back)
        // Clicks go through onBackPressed so that they follow the same history rule as the system
        // back key.
        back.setOnClickListener { onBackPressed() }
        paint(back, intent.getStringExtra("leftBtnBgColor"))
        val close = findViewById<TextView>(R.id.feed_web_close)
        close.visibility = if (intent.getBooleanExtra("isShowClose", false)) View.VISIBLE else View.GONE
        close.setOnClickListener { finish() }
        val share = findViewById<TextView>(R.id.feed_web_share)
        share.visibility = if (intent.getBooleanExtra("isSharable", false)) View.VISIBLE else View.GONE
        paint(share, intent.getStringExtra("rightBtnBgColor"))
        share.setOnClickListener {
            // Shares the url first passed in, not the page shown after later navigation.
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
            startActivity(Intent.createChooser(send, share.text))
        }
        webView.loadUrl(url)
    }

    /** Sets the button background and keeps its text readable on it. */
    private fun paint(button: TextView, color: String?) {
        // parseColor throws on null or malformed input; runCatching turns that into an early
        // return.
        val bg = runCatching { Color.parseColor(color) }.getOrNull() ?: return
        button.setBackgroundColor(bg)
        // Example: "#FFFF00" has a luminance of about 0.93, above 0.5, so its text is black.
        button.setTextColor(if (ColorUtils.calculateLuminance(bg) > 0.5) Color.BLACK else Color.WHITE)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // The web view is destroyed before super.onDestroy, while the activity's views still
        // exist.
        webView.destroy()
        super.onDestroy()
    }
}
