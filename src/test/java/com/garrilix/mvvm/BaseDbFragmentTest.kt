/*
 * Checks BaseDbFragment with a minimal fragment: replaceFragment must deliver that very instance
 * and its Bundle to a BaseReplaceFragmentActivity, and the hooks must run in a fixed order with
 * lazyLoadData only once even across a pause and resume. ProbeBinding supplies a binding without
 * generated code, and ProbeFragment logs each hook into calls.
 */
package com.garrilix.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * No component, the given view as root and zero observed fields; every binding hook does nothing,
 * so only the root view counts.
 */
class ProbeBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    companion object {
        /**
         * Same static shape as a generated binding's inflate; parent and attach are ignored and a
         * new FrameLayout becomes the root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ProbeBinding(FrameLayout(inflater.context))
    }
}

class ProbeFragment : BaseDbFragment<BaseViewModel, ProbeBinding>() {
    val calls = mutableListOf<String>()
    override fun initView(savedInstanceState: Bundle?) { calls += "initView" }
    override fun createObserver() { calls += "createObserver" }
    override fun initData() { calls += "initData" }
    override fun lazyLoadData() { calls += "lazyLoadData" }
}

@RunWith(RobolectricTestRunner::class)
class BaseDbFragmentTest {

    /** Opens [fragment] the way the screens do and returns the controller of the host that shows it. */
    private fun open(fragment: ProbeFragment, bundle: Bundle?): ActivityController<BaseReplaceFragmentActivity> {
        // replaceFragment is called on a fragment, so an ordinary activity hosts a throwaway
        // opener whose started intent is then captured.
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val opener = ProbeFragment()
        // commitNow attaches the opener at once, so replaceFragment runs on a fragment already in
        // an activity.
        from.supportFragmentManager.beginTransaction().add(opener, null).commitNow()
        opener.replaceFragment(fragment, bundle)
        // Building the host from the opener's started intent is how the probe instance and bundle
        // reach it.
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(from).nextStartedActivity)
            .setup()
    }

    @Test
    fun replaceFragmentShowsThatInstanceWithItsBundle() {
        val fragment = ProbeFragment()
        val host = open(fragment, Bundle().apply { putString("bundle_city_name", "北京市") }).get()

        assertSame(fragment, host.supportFragmentManager.findFragmentById(android.R.id.content))
        assertEquals("北京市", fragment.requireArguments().getString("bundle_city_name"))
    }

    @Test
    fun lifeCycleRunsInOrderAndLazyLoadsOnce() {
        val fragment = ProbeFragment()
        val controller = open(fragment, null)
        // A second resume must not run lazyLoadData again.
        controller.pause().resume()

        assertEquals(listOf("initView", "createObserver", "initData", "lazyLoadData"), fragment.calls)
        // The binding must observe the view lifecycle, and mActivity must be the host activity,
        // not the opener's.
        assertSame(fragment.viewLifecycleOwner, fragment.mDatabind.lifecycleOwner)
        assertSame(controller.get(), fragment.mActivity)
    }
}
