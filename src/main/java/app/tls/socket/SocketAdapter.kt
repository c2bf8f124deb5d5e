/*
 * Defines how a TLS helper reports support, recognizes an SSLSocket, reads its selected protocol
 * and configures it.
 */
package app.tls.socket

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

interface SocketAdapter {
  fun isSupported(): Boolean

  fun matchesSocket(sslSocket: SSLSocket): Boolean

  fun getSelectedProtocol(sslSocket: SSLSocket): String?

  fun configureSocket(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  )
}
