/*
 * Adapts Conscrypt SSL sockets for OkHttp. Support follows OkHttp's Conscrypt platform check, and
 * protocol lookup and configuration act only on sockets Conscrypt recognizes. The companion
 * factory lets DelegatingSocketAdapter create one on demand.
 */
package app.tls.socket

import org.conscrypt.Conscrypt
import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform as OkHttpConscryptPlatform
import okhttp3.internal.platform.Platform
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : SocketAdapter {
  override fun isSupported(): Boolean = OkHttpConscryptPlatform.isSupported

  override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
    if (matchesSocket(sslSocket)) {
      Conscrypt.getApplicationProtocol(sslSocket)
    } else {
      null
    }

  override fun configureSocket(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  ) {
    if (matchesSocket(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)
      // alpnProtocolNames turns the Protocol list into ALPN name strings for Conscrypt to offer in
      // the handshake.
      Conscrypt.setApplicationProtocols(sslSocket, Platform.alpnProtocolNames(protocols).toTypedArray())
    }
  }

  companion object {
    /**
     * create ignores the socket it is given and returns a new adapter on each call.
     */
    val factory: DelegatingSocketAdapter.SocketAdapterFactory =
      object : DelegatingSocketAdapter.SocketAdapterFactory {
        override fun matchesSocket(sslSocket: SSLSocket): Boolean =
          OkHttpConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

        override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
      }
  }
}
