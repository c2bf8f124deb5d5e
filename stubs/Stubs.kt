// Starts the replacement servers (ApiServer, SignInServer) over one seeded StubState, and points the
// app's settings (system properties alias.*, read by app.configuration.AppSettings) at them.
package stubs

import java.io.File

class Stubs private constructor(val state: StubState) {
    val signIn = SignInServer(state).start()
    val api = ApiServer(state, signIn).start()

    fun stop() {
        api.stop()
        signIn.stop()
    }

    companion object {
        fun start(state: StubState = StubState.seeded()): Stubs = Stubs(state).also {
            System.setProperty("alias.server.url", it.api.url)
            System.setProperty("alias.auth.domain", it.signIn.domain)
            System.setProperty("alias.auth.clientId", state.clientId)
            // the app's sign-in client trusts the stand-in's certificate, which is made at run time
            val pem = File.createTempFile("sign-in", ".pem").apply { deleteOnExit(); writeText(it.signIn.certificate.certificatePem()) }
            System.setProperty("alias.auth.certificate", pem.path)
        }
    }
}
