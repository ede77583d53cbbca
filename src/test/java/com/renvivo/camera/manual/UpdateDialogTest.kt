/*
 * Starts the app with a remote config from a temporary JSON file, named in a system property, to
 * check the update dialog. A soft status offers LATER and can be dismissed; a forced one cannot.
 * Update now opens the store page. The property is cleared after each test so later tests start
 * without the file.
 */
package com.renvivo.camera.manual

import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpdateDialogTest {
    private val app = ApplicationProvider.getApplicationContext<CameraApplication>()
    /**
     * One temporary file per test instance, rewritten by each start and deleted when the JVM
     * exits.
     */
    private val config = File.createTempFile("remote", ".json").apply { deleteOnExit() }

    @After
    fun noConfig() { System.clearProperty("remoteconfig.file") }

    /** Starts the app with the remote config's status_upgrade at [status] and a newer version. */
    private fun start(status: Int): AppScreen {
        // Version code 999 stands above the app's own, so the update counts as newer.
        config.writeText("""{"app_config": {"status_upgrade": $status, "version_code": 999, "upgrade_title": "New version"}}""")
        System.setProperty("remoteconfig.file", config.path)
        // When the launcher stops at the intro, the permission is granted so the update dialog
        // shows on the camera screen.
        return AppScreen().start().apply { if (activity !is MainActivity) { tap("Allow and continue"); answerPermissions(true) } }
    }

    @Test
    fun softThenForceUpdateAndTheStorePage() {
        val soft = start(1)
        soft.find("LATER")
        soft.tap("Update now")
        // single() also checks that Update now sent exactly one outside intent: the store page for
        // this package.
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", soft.outsideIntents.single().dataString)
        soft.tap("LATER")
        // Dismissal may take a moment, so the test waits until the title is gone.
        soft.waitUntil { "NEW VERSION" !in soft.texts() }
        assertFalse(soft.texts().toString(), "NEW VERSION" in soft.texts())
        // The remote config was logged for the run.
        assertTrue(File(app.filesDir, "firestore/app_open_logs").list().orEmpty().isNotEmpty())

        // Restarts with status 2, overwriting the same file and property.
        val force = start(2)
        force.find("NEW VERSION")
        // A forced update leaves no way to dismiss it.
        assertFalse(force.texts().toString(), "LATER" in force.texts())
    }
}
