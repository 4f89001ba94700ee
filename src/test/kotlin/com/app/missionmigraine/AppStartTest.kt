/*
 * Drives the real launch path under Robolectric against StubBackend. It resolves the launcher
 * intent, checks the splash text and advances the paused main looper so the splash starts its next
 * activity. It then launches that intent and polls until the login screen appears, saving a
 * screenshot at each step.
 */
package com.app.missionmigraine

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.missionmigraine.presentation.login.LoginActivity
import com.app.missionmigraine.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The start command: the launcher activity of the manifest, its splash, then the login screen, saved as PNGs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppStartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            // StubBackend is started once for the whole class, before any activity exists.
            StubBackend.start()
        }
    }

    /**
     * The empty rule launches nothing itself; it finds the Compose content of activities started
     * through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun save(activity: Activity, name: String) {
        val view = activity.window.decorView
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The screens.dir property overrides the output folder, and mkdirs creates the folder if
        // it is missing.
        val dir = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
        // PNG is lossless, so the quality argument 100 has no effect.
        File(dir, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun launcherShowsSplashThenLogin() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val next = ActivityScenario.launch<Activity>(launch).use { splash ->
            compose.onNodeWithText("MISSION MIGRAINE").assertExists()
            splash.onActivity { save(it, "start-1-splash.png") }
            // The main looper is paused, so delayed tasks run only when this advances the clock 5
            // seconds.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
            var started: android.content.Intent? = null
            // nextStartedActivity removes the intent from the shadow's queue, so it can be read
            // only once.
            splash.onActivity { started = shadowOf(it).nextStartedActivity }
            started!!
        }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        ActivityScenario.launch<Activity>(next).use { login ->
            compose.waitUntil(15_000) { compose.onAllNodes(hasText("Login")).fetchSemanticsNodes().isNotEmpty() }
            login.onActivity { save(it, "start-2-login.png") }
        }
    }
}
