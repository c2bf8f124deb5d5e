/*
 * Checks small library pieces with plain JUnit: integer ranges, file path resolution, cancellation
 * inside apiCall, reading and comparing a Version, the view model factory from InitializerBuilder,
 * and DelegatingSocketAdapter. Each test builds its own inputs and asserts on results, with no
 * state shared between tests. The range and coroutine tests carry a timeout, so an iteration that
 * never ends or a cancellation that never lands fails instead of hanging.
 */
package app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.featureflags.ApiResult
import app.featureflags.apiCall
import app.files.FileResolver
import app.tls.socket.DelegatingSocketAdapter
import app.tls.socket.SocketAdapter
import app.version.Version
import app.viewmodel.InitializerBuilder
import okhttp3.Protocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import range.IntRange
import range.step
import range.until
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import java.io.ByteArrayInputStream
import java.io.DataOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/** The rules of the library pieces kept in the tree (issue 3). */
class LibraryPiecesTest {

    @Test(timeout = 10_000)
    fun rangesAreEmptyAndEqualByTheirBounds() {
        assertTrue(IntRange(3, 1).isEmpty())
        // Equality follows emptiness, not the stored bounds: both ranges have start after end, so
        // they are equal, and this empty range hashes to -1.
        assertEquals(IntRange(3, 1), IntRange(9, -4))
        assertEquals(-1, IntRange(9, -4).hashCode())
        assertNotEquals(IntRange(1, 3), IntRange(1, 4))
        assertFalse(IntRange(2, 2).isEmpty())
        assertTrue((5 until 5).isEmpty())
        // Here end minus one would overflow an Int to Int.MAX_VALUE, yet the result must still
        // equal EMPTY.
        assertEquals(IntRange.EMPTY, Int.MIN_VALUE until Int.MIN_VALUE)
        // until leaves out its end, so 0 until 5 is the closed range 0..4.
        assertEquals(IntRange(0, 4), 0 until 5)
        // the last value is the last one reached, so iteration stops there
        assertEquals(listOf(1, 4, 7), IntRange(1, 9).step(3).toList())
        // Iteration that reaches Int.MAX_VALUE must stop there instead of letting the counter
        // overflow; exactly two elements are expected.
        assertEquals(listOf(Int.MAX_VALUE - 1, Int.MAX_VALUE), IntRange(Int.MAX_VALUE - 1, Int.MAX_VALUE).toList())
    }

    @Test
    fun resolveKeepsRootedChildrenAndJoinsRelativeOnes() {
        val base = File("/data/cache")
        // A rooted child ignores the base entirely.
        assertEquals(File("/etc/hosts"), FileResolver.resolve(base, "/etc/hosts"))
        assertEquals(File("/data/cache/img/a.png"), FileResolver.resolve(base, "img/a.png"))
        assertEquals(File("/x"), FileResolver.resolve(File("/"), "x"))
        // A relative base stays relative after joining, and the next case shows that an empty base
        // adds no separator, leaving just the child.
        assertEquals(File("cache/x"), FileResolver.resolve(File("cache"), "x"))
        assertEquals(File("x"), FileResolver.resolve(File(""), "x"))
    }

    @Test(timeout = 10_000)
    fun aCancelledCallIsNotReturnedAsAFailure() = runBlocking {
        // Set only if apiCall returns, so null after cancelAndJoin means the cancellation left
        // apiCall instead of being wrapped into an ApiResult.
        var result: ApiResult<Unit>? = null
        val call = launch { result = apiCall { delay(60_000) } }
        // yield lets the launched coroutine start and suspend inside delay before it is cancelled.
        yield()
        call.cancelAndJoin()
        assertNull(result)
    }

    /**
     * Writes the stream form that Version.read takes: an Int count followed by that many Int
     * parts, big-endian as DataOutputStream writes them.
     */
    private fun version(vararg numbers: Int): Version {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).run { writeInt(numbers.size); numbers.forEach { writeInt(it) } }
        return Version.read(ByteArrayInputStream(bytes.toByteArray()))
    }

    @Test
    fun readVersionIsComparedWithTheMinimum() {
        assertTrue(version(1, 0, 7).isAtLeastMinimum())
        assertTrue(version(1, 1).isAtLeastMinimum())
        assertTrue(version(2, 0, 0, 9).isAtLeastMinimum())
        assertFalse(version(1, 0, 6).isAtLeastMinimum())
        assertFalse(version(1, 0).isAtLeastMinimum())
        assertFalse(version(0, 9, 9).isAtLeastMinimum())
        assertFalse(version().isAtLeastMinimum())
    }

    open class First(val tag: String) : ViewModel()
    class Second : ViewModel()
    class Sub : First("sub")

    @Test
    fun factoryUsesTheLastInitializerOfTheExactClass() {
        /**
         * The factory must pick the initializer registered for the exact requested class, with the
         * last registration winning, and must ignore anything added to the builder after build.
         */
        val builder = InitializerBuilder()
        builder.addInitializer(First::class) { First("early") }
        builder.addInitializer(Second::class) { Second() }
        builder.addInitializer(First::class) { First("late") }
        val factory = builder.build()
        /**
         * This is registered after build; if it reached the factory, creating Second would throw.
         */
        builder.addInitializer(Second::class) { error("added after build") }

        assertEquals("late", factory.create(First::class.java, CreationExtras.Empty).tag)
        assertTrue(factory.create(Second::class.java, CreationExtras.Empty) is Second)
        /**
         * Sub extends First but has no initializer of its own, so creation fails instead of
         * falling back to First's initializer.
         */
        val e = assertThrows(IllegalArgumentException::class.java) {
            factory.create(Sub::class.java, CreationExtras.Empty)
        }
        assertEquals("No initializer set for given class ${Sub::class.java.name}", e.message)
    }

    /**
     * A delegate that matches every socket, reports a fixed protocol and records the hostname of
     * each configureSocket call.
     */
    private class FixedAdapter(private val protocol: String) : SocketAdapter {
        val configured = mutableListOf<String?>()
        override fun isSupported() = true
        override fun matchesSocket(sslSocket: SSLSocket) = true
        override fun getSelectedProtocol(sslSocket: SSLSocket) = protocol
        override fun configureSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
            configured += hostname
        }
    }

    @Test
    fun delegateIsMadeOnceForTheFirstMatchingSocket() {
        // These are unconnected sockets from the default factory; only their identity matters to
        // the factory below, which matches just the second one.
        val factory = SSLSocketFactory.getDefault()
        val plain = factory.createSocket() as SSLSocket
        val matching = factory.createSocket() as SSLSocket
        val made = mutableListOf<FixedAdapter>()
        val adapter = DelegatingSocketAdapter(object : DelegatingSocketAdapter.SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket) = sslSocket === matching
            override fun create(sslSocket: SSLSocket) = FixedAdapter("h2").also { made += it }
        })
        try {
            // With no delegate yet, a socket the factory does not match gets null and
            // configureSocket does nothing, so create is never called.
            assertNull(adapter.getSelectedProtocol(plain))
            adapter.configureSocket(plain, "a.test", listOf(Protocol.HTTP_2))
            assertTrue(made.isEmpty())

            // The first socket the factory matches makes the delegate.
            assertEquals("h2", adapter.getSelectedProtocol(matching))
            adapter.configureSocket(matching, "b.test", listOf(Protocol.HTTP_2))
            // once made, the delegate serves later sockets too, and the factory is not asked again
            assertEquals("h2", adapter.getSelectedProtocol(plain))
            adapter.configureSocket(plain, "c.test", listOf(Protocol.HTTP_1_1))
            // Only one delegate was made, and it recorded both later configure calls but not the
            // earlier one on plain.
            assertEquals(1, made.size)
            assertEquals(listOf("b.test", "c.test"), made.single().configured)
            // matchesSocket still asks the factory, so it stays false for plain even though the
            // delegate now serves plain.
            assertFalse(adapter.matchesSocket(plain))
        } finally {
            // Closing in finally releases both sockets even when an assertion fails.
            plain.close()
            matching.close()
        }
    }
}
