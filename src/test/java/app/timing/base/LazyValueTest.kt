package app.timing.base

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** The value is created once, and every caller gets that one instance. */
class LazyValueTest {

    @Test(timeout = 10000)
    fun aCallerThatWaitedForTheFirstCreationGetsTheSameValue() {
        val created = AtomicInteger()
        val release = CountDownLatch(1)
        val lazy = object : LazyValue<Any>() {
            override fun createValue(): Any {
                created.incrementAndGet()
                release.await(5, TimeUnit.SECONDS)
                return Any()
            }
        }
        val results = arrayOfNulls<Any>(2)
        val first = Thread { results[0] = lazy.getValue() }.apply { start() }
        while (created.get() == 0) Thread.sleep(1)
        val second = Thread { results[1] = lazy.getValue() }.apply { start() }
        while (second.state != Thread.State.BLOCKED) Thread.sleep(1)
        release.countDown()
        first.join()
        second.join()
        assertEquals(1, created.get())
        assertSame(results[0], results[1])
    }
}
