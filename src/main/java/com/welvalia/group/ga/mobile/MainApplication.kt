package com.welvalia.group.ga.mobile

import android.app.Application
import com.welvalia.group.ga.mobile.helpers.AppPrefs
import com.welvalia.group.ga.mobile.helpers.KeyStoreManager

/** Sets up the keystore and the preference stores before any screen starts. */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // This runs before any activity's onCreate, so screens can use these stores directly.
        AppPrefs.init(this)
        PrefManager.init(this)
        KeyStoreManager.init()
    }
}
