/*
 * Finds the generated view-binding classes in a fixed list of packages on the test classpath, then
 * calls each one's static inflate with an inflater whose factory builds empty fragment containers.
 * Each binding's failure is collected as one line of text, and all of them are asserted together,
 * so a single run reports every layout that does not inflate or bind.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every view binding that the build compiles inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /**
     * Each package is read as a directory on the test classpath; a package with no such directory
     * contributes no classes.
     */
    private val packages = listOf(
        "app.ui.binding", "app.binding", "app.signup.binding", "com.mirerio.profile.databinding",
        "com.mirerio.searchscreen.databinding", "com.mirerio.settings.databinding",
        "com.selvatec.authentication.databinding", "com.selvatec.features.databinding", "databinding",
    )

    /**
     * Lists the package directory and loads every class whose file name ends in Binding.class.
     */
    private fun bindingClasses(): List<Class<*>> = packages.flatMap { pkg ->
        val url = javaClass.classLoader!!.getResource(pkg.replace('.', '/')) ?: return@flatMap emptyList()
        File(url.toURI()).listFiles()!!.map { it.name }
            .filter { it.endsWith("Binding.class") }
            .map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
    }

    @Test
    fun everyBindingFindsItsViews() {
        // A layout that hosts a fragment (a nav host) is checked for its views only: its container
        // is made without starting the fragment, which its own screen's test covers.
        val app = ApplicationProvider.getApplicationContext<Context>()
        // The clone gives this test an inflater of its own, because a LayoutInflater accepts
        // factory2 only once.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, app.applicationInfo.theme)).cloneInContext(
            ContextThemeWrapper(app, app.applicationInfo.theme))
        // Any other tag gets null, so normal inflation goes ahead. A FragmentContainerView tag
        // gets an empty container that keeps only its android:id, so the binding still finds the
        // view by id.
        inflater.factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet) =
                if (name != FragmentContainerView::class.java.name) null
                else FragmentContainerView(context).apply {
                    id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", View.NO_ID)
                }
            override fun onCreateView(name: String, context: Context, attrs: AttributeSet) = null
        }
        val classes = bindingClasses()
        // Guards against a scan that finds no classes, which would otherwise pass with nothing
        // checked.
        assertTrue(classes.size > 100)
        // Reflection wraps an exception thrown by inflate in another exception, so its cause is
        // reported when there is one.
        val failures = classes.mapNotNull { binding ->
            val parent = FrameLayout(inflater.context)
            runCatching {
                // The three-argument inflate is called with attachToParent false. Bindings of
                // merge-rooted layouts have only the two-argument form, which attaches to the
                // parent.
                binding.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                    ?.invoke(null, inflater, parent, false)
                    ?: binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, parent)
            }.exceptionOrNull()?.let { "${binding.simpleName}: ${it.cause ?: it}" }
        }
        // Comparing against the empty string puts every failing binding into the assertion
        // message.
        assertEquals("", failures.joinToString("\n"))
    }
}
