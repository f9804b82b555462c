/*
 * Robolectric smoke tests over every activity the manifest declares in com.beldarel.dj.ui: each
 * must start and set a single content root, and their static String[] methods must each print a
 * Hello line.
 */
package com.beldarel.dj.ui

import android.app.Activity
import android.content.pm.PackageManager
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class BeldarelActivitiesTest {
    /**
     * Read from the package manager, so adding or removing an activity changes the counts asserted
     * below.
     */
    private val activities = RuntimeEnvironment.getApplication().let {
        it.packageManager.getPackageInfo(it.packageName, PackageManager.GET_ACTIVITIES).activities!!
            .map { info -> info.name }.filter { name -> name.startsWith("com.beldarel.dj.ui.") }
    }

    @Test
    fun everyActivityStartsAndShowsItsLayout() {
        assertEquals(60, activities.size)
        for (name in activities) {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>).setup().get()
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            // The activity name is the failure message, so a failure names the broken screen.
            assertEquals(name, 1, content.childCount)
        }
    }

    @Test
    fun staticMainsPrint() {
        val out = ByteArrayOutputStream()
        val old = System.out
        // Autoflush, so printed output reaches the buffer before it is counted.
        System.setOut(PrintStream(out, true))
        try {
            val mains = activities.map { Class.forName(it) }.flatMap { c ->
                c.declaredMethods.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(Array<String>::class.java)) }
            }
            assertEquals(13, mains.size)
            // Each is called with an empty argument array.
            mains.forEach { it.invoke(null, arrayOf<String>()) }
        } finally {
            // Restored in finally so a failure does not leave System.out captured for later tests.
            System.setOut(old)
        }
        assertTrue(out.toString().lines().count { it.contains("Hello") } == 13)
    }
}
