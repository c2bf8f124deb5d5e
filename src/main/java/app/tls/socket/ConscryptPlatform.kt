/*
 * Subclasses OkHttp's AndroidSocketAdapter, handing it only the SSL socket class, and adds an
 * empty companion object.
 */
package app.tls.socket

import okhttp3.internal.platform.android.AndroidSocketAdapter
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class ConscryptPlatform(
  sslSocketClass: Class<in SSLSocket>,
  sslSocketFactoryClass: Class<in SSLSocketFactory>,
  paramClass: Class<*>,
) : AndroidSocketAdapter(
    sslSocketClass,
  ) {
  companion object
}
