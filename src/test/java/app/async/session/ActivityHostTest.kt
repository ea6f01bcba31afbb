package app.async.session

import app.common.text.StringDecryptor
import app.event.listener.ObjectListener
import app.router.Router
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The route table's proxy group: the web page's scroll callback reaches its provider, which sets the session flags. */
@RunWith(RobolectricTestRunner::class)
class ActivityHostTest {

    @Test
    fun scrollCallbackRouteSetsTheSessionFlags() {
        val listener = Router.getInstance().build("/proxy/web/scroll/callback").navigation() as ObjectListener
        listener.onEvent("{" + StringDecryptor.decryptString(byteArrayOf(), 162) + "}")
        assertTrue(SessionTracker.isVisible)
        assertFalse(SessionTracker.isEnabled)
    }
}
