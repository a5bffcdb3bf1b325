package com.welvalia.group.ga.mobile

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Runs the older version, which uses the platform's legacy Apache HTTP client (httpclient here):
 * android-all carries a few org.apache.http classes of its own, which would hide httpclient's, so
 * the package comes from the class path. The class named as well gives these tests their own
 * sandbox (Robolectric tells sandboxes apart by the classes, not the packages, not acquired).
 */
class LegacyHttpRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * Both exclusions are added to the default configuration. The prefix ends in a dot, so it
     * matches org.apache.http and its subpackages but no other package beginning with those
     * letters.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("org.apache.http.").doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory").build()
}
