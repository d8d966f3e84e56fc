package contentserver

import network.ApiProvider
import org.junit.rules.ExternalResource
import java.net.URI

/** The stand-in content server, on the port the app's client calls, for the length of each test. */
class ContentServerRule : ExternalResource() {
    lateinit var server: ContentServer

    override fun before() {
        server = ContentServer.start(URI(ApiProvider.BASE_URL).port)
    }

    override fun after() = server.stop()
}
