package com.welvalia.group.ga.mobile.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.IdentityHashMap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    /**
     * Every binding in the build inflates its layout: bind() throws for a missing id or a wrong
     * view type, and an id that an included layout repeats must not be taken from the include
     * (two fields of a binding and its included bindings never hold the same view).
     */
    @Test
    fun everyBindingInflatesItsLayout() {
        val pkg = javaClass.`package`!!.name
        // Bindings are listed from the folder that holds the compiled ActivityMainBinding, so only
        // classes in that output folder are found.
        val folder = File(javaClass.getResource("ActivityMainBinding.class")!!.toURI()).parentFile
        val names = folder.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        // This pins the number of generated bindings, so adding or removing a layout means
        // updating it.
        assertEquals(49, names.size)
        val failures = names.sorted().mapNotNull { name ->
            // A fresh screen each, as a layout that holds a map fragment inflates once per screen.
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
            val activity = controller.get()
            try {
                val inflate = Class.forName("$pkg.$name").getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                )
                // Keyed by identity, so only two fields that hold the very same view instance
                // collide.
                val views = IdentityHashMap<View, String>()
                fun collect(binding: Any, path: String): String? = binding.javaClass.fields.firstNotNullOfOrNull { f ->
                    when (val value = f.get(binding)) {
                        is View -> views.put(value, "$path.${f.name}")?.let { "$path.${f.name} is $it" }
                        null -> null
                        else -> if (f.type.simpleName.endsWith("Binding")) collect(value, "$path.${f.name}") else null
                    }
                }
                // The binding is inflated into a parent without attaching to it, then its fields
                // are walked into included bindings.
                collect(inflate.invoke(null, activity.layoutInflater, FrameLayout(activity), false)!!, name)
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            } finally {
                // Destroyed in finally so that a binding that throws still tears its screen down
                // before the next one starts.
                controller.destroy()
            }
        }
        // Comparing with an empty list reports every failure at once instead of stopping at the
        // first.
        assertEquals(emptyList<String>(), failures)
    }
}
