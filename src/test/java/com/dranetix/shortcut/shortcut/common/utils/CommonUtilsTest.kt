package com.dranetix.shortcut.shortcut.common.utils

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {
    @Test
    fun aCancelledPulseStops() {
        // The pulse repeats without end; cancel alone has to stop it.
        val pulse = AnimatorUtils.createPulse(View(RuntimeEnvironment.getApplication()))
        pulse.start()

        pulse.cancel()

        assertFalse(pulse.isStarted)
    }

    /**
     * Any interface can sit behind the proxy; the handler forwards each call to the wrapped
     * object.
     */
    interface Session {
        fun relayout(): Int
    }

    @Test
    fun aFailingWindowSessionCallIsMadeOnceAndItsOwnErrorReachesTheCaller() {
        var calls = 0
        val session = object : Session {
            override fun relayout(): Int {
                calls++
                throw IllegalStateException("session gone")
            }
        }
        // Reflective calls wrap the session's exception; the caller must still get the
        // IllegalStateException itself, and the call must not be repeated.
        val proxy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Session::class.java), WindowSessionProxyHandler(session)) as Session

        val error = assertThrows(IllegalStateException::class.java) { proxy.relayout() }

        assertEquals("session gone", error.message)
        assertEquals(1, calls)
    }
}
