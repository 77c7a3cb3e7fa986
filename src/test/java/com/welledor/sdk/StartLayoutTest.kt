/*
 * Checks that the launcher layout's id is pinned to a fixed number, that AppResources exposes the
 * same id, and that it inflates to a FrameLayout.
 */
package com.welledor.sdk

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartLayoutTest {

    @Test
    fun launcherLayoutInflatesFromItsPinnedNumber() {
        // A change to the generated id fails here first.
        assertEquals(2131558415, R.layout.a_start)
        assertEquals(R.layout.a_start, AppResources.layout.a_start)
        val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())
        assertTrue(inflater.inflate(AppResources.layout.a_start, null) is FrameLayout)
    }
}
