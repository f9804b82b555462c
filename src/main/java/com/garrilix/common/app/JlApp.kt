/*
 * onCreate sets the static mApp first so code elsewhere can reach the app context, then starts the
 * key-value store, networking, the database manager and activity tracking.
 */
package com.garrilix.common.app

import android.app.Application
import android.content.pm.ApplicationInfo
import com.fenmevan.httplibrary.HttpModule
import com.garrilix.common.room.DatabaseManager
import com.garrilix.mvvm.utils.data.MMKVUtils

/**
 * The Application: sets up the stores and the activity tracking the modules use.
 */
open class JlApp : Application() {
    companion object {
        /**
         * Set in onCreate; reading it earlier throws, as with any unset lateinit.
         */
        lateinit var mApp: JlApp
    }

    override fun onCreate() {
        super.onCreate()
        mApp = this
        MMKVUtils.init(this)
        // Debug mode follows the installed build's debuggable flag.
        HttpModule.init(this, (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        DatabaseManager.application = this
        registerActivityLifecycleCallbacks(ActivityUtils.getInstance())
    }
}
