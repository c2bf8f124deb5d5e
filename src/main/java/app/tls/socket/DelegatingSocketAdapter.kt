/*
 * Wraps a SocketAdapterFactory and creates the real adapter on first use, for the first socket the
 * factory accepts. It then forwards protocol lookup and configuration to that adapter.
 */
package app.tls.socket

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

class DelegatingSocketAdapter(
  private val socketAdapterFactory: SocketAdapterFactory,
) : SocketAdapter {
  private var delegate: SocketAdapter? = null

  @Synchronized
  private fun getDelegate(sslSocket: SSLSocket): SocketAdapter? {
    // Synchronized so that concurrent sockets create at most one delegate. Once set, that delegate
    // is reused for every later socket, even one the factory would reject.
    if (this.delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
      this.delegate = socketAdapterFactory.create(sslSocket)
    }

    return this.delegate
  }

  override fun matchesSocket(sslSocket: SSLSocket): Boolean = socketAdapterFactory.matchesSocket(sslSocket)

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    val delegate = getDelegate(sslSocket)
    return delegate?.getSelectedProtocol(sslSocket)
  }

  override fun configureSocket(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  ) {
    getDelegate(sslSocket)?.configureSocket(sslSocket, hostname, protocols)
  }

  override fun isSupported(): Boolean = true

  interface SocketAdapterFactory {
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun create(sslSocket: SSLSocket): SocketAdapter
  }
}
