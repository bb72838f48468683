// Stand-in for the servers the app calls, none of which can be had here: one loopback server that
// answers as an HTTP proxy would, serving each named host from its site object, and tunnels CONNECT
// into TLS under the build's stand-in certificate (target/standin.p12).
package standin

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.net.URLDecoder
import java.security.KeyStore
import javax.imageio.ImageIO
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket

object StandInServer {
    class Request(val method: String, val host: String, val path: String, val query: Map<String, String>, val form: Map<String, String>)
    class Response(val status: Int, val body: String, val type: String = "text/plain", val bytes: ByteArray? = null)

    /** Each host's site, by host name without port; 127.0.0.1 is the accounts server itself. */
    val sites = hashMapOf<String, (Request) -> Response>(
        "mock.example" to ConfigSite::serve,
        "127.0.0.1" to AccountsSite::serve,
        "m.hiyd.com" to FitnessSite::serve,
        "food.hiyd.com" to FitnessSite::serve,
        "api.dongqiudi.com" to NewsApi::serve,
    )
    var port = 0
        private set
    private var server: ServerSocket? = null

    /** Starts once on a free loopback port and points the JVM's http and https proxies at it. */
    @Synchronized
    fun start(): Int {
        if (server == null) {
            val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
            server = socket
            port = socket.localPort
            Thread {
                while (true) {
                    val client = socket.accept()
                    Thread { client.use { serve(it, it.getInputStream(), it.getOutputStream(), null) } }.apply { isDaemon = true }.start()
                }
            }.apply { isDaemon = true }.start()
        }
        for (scheme in listOf("http", "https")) {
            System.setProperty("$scheme.proxyHost", "127.0.0.1")
            System.setProperty("$scheme.proxyPort", port.toString())
        }
        return port
    }

    /** A placeholder for the picture named, if it is one of a site's names (else 404): one solid square, its colour from
     *  the name, in the format its extension gives. */
    fun picture(name: String, names: Collection<String>): Response {
        if (name !in names) return Response(404, "no picture $name")
        val image = BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color.getHSBColor(Math.floorMod(name.hashCode() * 47, 360) / 360f, 0.6f, 0.9f); fillRect(0, 0, 48, 48) }
        val format = name.substringAfterLast('.')
        val out = ByteArrayOutputStream().also { ImageIO.write(image, format, it) }
        return Response(200, "", "image/" + format.replace("jpg", "jpeg"), out.toByteArray())
    }

    /** The base URL at which this server answers directly, as a host of its own. */
    fun baseUrl() = "http://127.0.0.1:${start()}/"

    private fun serve(socket: Socket, rawIn: InputStream, out: OutputStream, tlsHost: String?) {
        val input = BufferedInputStream(rawIn)
        val requestLine = readLine(input) ?: return
        val headers = HashMap<String, String>()
        while (true) {
            val line = readLine(input) ?: return
            if (line.isEmpty()) break
            val colon = line.indexOf(':')
            if (colon > 0) headers[line.substring(0, colon).trim().lowercase()] = line.substring(colon + 1).trim()
        }
        val (method, target) = requestLine.split(" ").let { it[0] to it[1] }
        if (method == "CONNECT") {
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
            out.flush()
            val tls = tlsContext.socketFactory.createSocket(socket, null, socket.port, true) as SSLSocket
            tls.useClientMode = false
            tls.use { serve(it, it.inputStream, it.outputStream, target.substringBefore(':')) }
            return
        }
        val body = ByteArray(headers["content-length"]?.toInt() ?: 0)
        var read = 0
        while (read < body.size) read += input.read(body, read, body.size - read).also { if (it < 0) return }
        val uri = URI(target)
        val host = (uri.host ?: tlsHost ?: headers["host"]?.substringBefore(':')).orEmpty()
        val form = if (headers["content-type"].orEmpty().startsWith("application/x-www-form-urlencoded")) params(String(body)) else emptyMap()
        val request = Request(method, host, uri.rawPath ?: "/", params(uri.rawQuery), form)
        val response = sites[host]?.invoke(request) ?: Response(404, "no such host here: $host")
        val bytes = response.bytes ?: response.body.toByteArray()
        out.write(("HTTP/1.1 ${response.status} ${if (response.status == 200) "OK" else "Error"}\r\n" +
            "Content-Type: ${response.type}${if (response.bytes == null) "; charset=utf-8" else ""}\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n").toByteArray())
        out.write(bytes)
        out.flush()
    }

    private fun params(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    private fun readLine(input: InputStream): String? {
        val line = ByteArrayOutputStream()
        while (true) {
            val c = input.read()
            if (c < 0) return if (line.size() == 0) null else line.toString("UTF-8")
            if (c == '\n'.code) return line.toString("UTF-8").trimEnd('\r')
            line.write(c)
        }
    }

    private val tlsContext: SSLContext by lazy {
        val password = "standin".toCharArray()
        val store = KeyStore.getInstance("PKCS12")
        FileInputStream(System.getProperty("standin.keystore", "target/standin.p12")).use { store.load(it, password) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, password) }
        SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
    }
}
