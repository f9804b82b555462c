/*
 * Shows a short toast through the application context JlApp.mApp, so callers need no context of
 * their own.
 */
package com.garrilix.common.helper

import android.widget.Toast
import com.garrilix.common.app.JlApp

object ToastHelper {
    fun show(msg: String) {
        Toast.makeText(JlApp.mApp, msg, Toast.LENGTH_SHORT).show()
    }
}
