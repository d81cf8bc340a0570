/*
 * Inflates every generated view binding class found on the test classpath, one parameterized test
 * per class, by calling the class's static inflate method through reflection. bindings() in the
 * companion scans both databinding packages for *Binding.class files, turns each path into a class
 * name and drops the main activity's binding. Each test loads its class by name, inflates the
 * layout in a themed context over a created FragmentActivity, and checks that a root came back.
 */
package co.selrania.base.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import java.io.File

/**
 * Every view binding in the build inflates its layout in the app theme: a layout that lacks a view
 * the binding reads, or holds it with another type, fails here.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class ViewBindingsTest(private val bindingName: String) {

    @Test
    fun inflatesItsLayoutInTheAppTheme() {
        // a created activity hosts the layouts that hold <fragment> or FragmentContainerView
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        // Wrapping the activity in the app theme lets theme attributes in the layouts resolve.
        val context = ContextThemeWrapper(activity, R.style.Theme_MyBase)
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        val type = Class.forName(bindingName)
        // a <merge> layout is inflated into its parent (inflate(inflater, parent)), the others beside it
        val binding = runCatching {
            type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, parent, false)
        }.recoverCatching { error ->
            if (error !is NoSuchMethodException) throw error
            type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
        }.getOrElse { throw (it as? java.lang.reflect.InvocationTargetException)?.targetException ?: it } as ViewBinding
        assertNotNull(binding.root)
    }

    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun bindings(): List<Array<Any>> =
            listOf("co/selrania/base/databinding", "co/selrania/base/ui/databinding").flatMap { path ->
                ViewBindingsTest::class.java.classLoader!!.getResources(path).toList().flatMap { url ->
                    File(url.toURI()).listFiles { file -> file.name.endsWith("Binding.class") }.orEmpty().map {
                        // Each file name, minus ".class", is appended to the package form of its
                        // directory to give a fully qualified class name.
                        arrayOf<Any>(path.replace('/', '.') + "." + it.name.removeSuffix(".class"))
                    }
                }
            }.filterNot { it[0] in HOSTS_OF_THE_MAIN_GRAPH }.sortedBy { it[0] as String }

        /** Its NavHostFragment opens the main graph's start screen: MainActivity's test inflates it. */
        private val HOSTS_OF_THE_MAIN_GRAPH = setOf("co.selrania.base.databinding.MainActivityMainBinding")
    }
}
