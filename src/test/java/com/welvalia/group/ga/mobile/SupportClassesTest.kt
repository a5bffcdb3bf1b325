/*
 * Checks that PrefManager saves a list of providers and a single provider under string keys and
 * reads them back. It also checks that clearing a key makes a later getObject for it return null.
 * The list key must read as empty before anything is put.
 */
package com.welvalia.group.ga.mobile

import com.welvalia.group.ga.mobile.model.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupportClassesTest {
    @Test
    fun prefManagerStoresAndClearsProviderLists() {
        assertTrue(PrefManager.getArrayList("LocalProviders", Provider::class.java).isEmpty())
        // One provider is saved twice, inside the list and on its own under a key built from its
        // npi, so both getArrayList and getObject are tested.
        val provider = Provider().apply { npi = "1234567890"; officeName = "Sample Dental" }
        PrefManager.put("LocalProviders", arrayListOf(provider))
        PrefManager.put("glic_1234567890", provider)

        val saved = PrefManager.getArrayList("LocalProviders", Provider::class.java)
        assertEquals("Sample Dental", saved.single().officeName)
        assertEquals("1234567890", PrefManager.getObject("glic_1234567890", Provider::class.java)!!.npi)
        PrefManager.clear("glic_1234567890")
        assertNull(PrefManager.getObject("glic_1234567890", Provider::class.java))
    }
}
