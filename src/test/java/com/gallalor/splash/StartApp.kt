/*
 * Starts the stub BusServer, points the bus.server property at it, launches whatever activity the
 * manifest marks as launcher, lets it settle for about three seconds, then prints the visible
 * texts and renders the window to a PNG.
 */
package com.gallalor.splash

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import java.io.File

/** The README's start: the stubs/ server, then the launcher activity under Robolectric; prints the screen's texts and writes a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // The port is read as an integer system property with 8765 as default, and the URL below
        // uses what start returns.
        val port = com.gallalor.stub.server.BusServer(java.time.Clock.systemUTC()).start(Integer.getInteger("bus.server.port", 8765))
        System.setProperty("bus.server", "http://127.0.0.1:$port/")
        val intent = android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_LAUNCHER)
            .setPackage(org.robolectric.RuntimeEnvironment.getApplication().packageName)
        // Resolved from the MAIN/LAUNCHER intent filter restricted to this package, so no activity
        // class is named here.
        val launcher = org.robolectric.RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launcher) as Class<android.app.Activity>).setup().get()
        // Thirty rounds of a 100 ms sleep followed by running what was posted to the main looper,
        // about three seconds for background work to land.
        repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        val root = activity.window.decorView
        texts(root).forEach { println(it) }
        // coerceAtLeast(1) keeps createBitmap, which rejects a zero width or height, working even
        // if the decor view was never laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        // The path is relative to the working directory, so mkdirs makes sure target exists there
        // before the stream opens.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen written to target/screen.png")
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE drops its whole subtree, and blank
     * texts are left out.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
