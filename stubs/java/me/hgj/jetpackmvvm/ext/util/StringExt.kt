// Stands in for me.hgj.jetpackmvvm.ext.util.toHtml of the JetpackMvvm library: parses a string as HTML.
package me.hgj.jetpackmvvm.ext.util

import android.text.Spanned
import androidx.core.text.HtmlCompat

fun String.toHtml(flag: Int = HtmlCompat.FROM_HTML_MODE_LEGACY): Spanned {
    return HtmlCompat.fromHtml(this, flag)
}
