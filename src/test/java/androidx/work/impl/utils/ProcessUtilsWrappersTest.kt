/*
 * Checks under Robolectric that the helpers reached through the Wrappers alias hand back or change
 * the platform objects their arguments describe. The first test reads each argument back from the
 * object that comes out. The second puts SystemForegroundService in the foreground through a
 * helper, then reads the shadow's record of the notification and its id, and the service's own
 * foreground type.
 */
package androidx.work.impl.utils

import android.app.Notification
import android.content.pm.ServiceInfo
import android.view.WindowManager

import androidx.work.impl.foreground.SystemForegroundService

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The backtick-quoted name holds dollar signs, so the alias lets the tests call its members by a
 * short name.
 */
typealias Wrappers = `ProcessUtils$$ExternalSyntheticApiModelOutline0`

@RunWith(RobolectricTestRunner::class)
class ProcessUtilsWrappersTest {

    @Test
    fun wrappersMakeThePlatformObjects() {
        // The two numbers differ, so a swapped argument order would fail one of the two asserts.
        val pattern = Wrappers.m(3, 7)
        assertEquals(3, pattern.encryptBlocks)
        assertEquals(7, pattern.skipBlocks)

        // Each line sets one field through the returned builder and reads it back from the built
        // object.
        assertEquals(2, Wrappers.m().setNetworkType(2).build().networkType)
        assertEquals(3, Wrappers.m_2().setException(Exception()).setErrorCode(3).build().errorCode)
        assertEquals(42L, Wrappers.m_3().setMediaDurationMillis(42L).build().mediaDurationMillis)
        assertEquals(4, Wrappers.m_4().setState(4).build().state)

        // Its loadClass first asks Object's class loader, which on a JVM is null: only its parent is seen here.
        assertSame(javaClass.classLoader, Wrappers.m("", javaClass.classLoader).parent)

        // A fresh LayoutParams starts with the default cutout mode of 0, so reading 1 back shows
        // the call wrote the field.
        val params = WindowManager.LayoutParams()
        Wrappers.m(params, 1)
        assertEquals(1, params.layoutInDisplayCutoutMode)
    }

    @Test
    fun startForegroundPutsServiceInForegroundWithType() {
        // get() without create() returns the instance without driving onCreate; the shadow still
        // records any foreground call made on it.
        val service = Robolectric.buildService(SystemForegroundService::class.java).get()
        val notification = Notification.Builder(RuntimeEnvironment.getApplication(), "work").build()

        Wrappers.m(service, 7, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)

        assertSame(notification, shadowOf(service).lastForegroundNotification)
        assertEquals(7, shadowOf(service).lastForegroundNotificationId)
        // The service's foreground type is checked separately from the shadow, so this covers the
        // fourth argument.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, service.foregroundServiceType)
    }
}
