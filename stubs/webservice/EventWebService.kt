// Stand-in for the event's web service (ApiService's five endpoints), which can't be had here: a
// small HTTP server on 127.0.0.1 that answers from a data file and keeps what is posted to it.
//
// The data file is JSON: {"configurations": {vcfp: {...}}, "hunts": {shfp: {...}}, "links": {lfp: {...}}}.
// Each entry is answered as base64 JSON, as the app expects; "{base}" in it becomes this server's
// address. An unknown key answers 404. A GET serves a file from the data file's folder (banners).
package webservice

import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.Collections

class EventWebService(private val dataFile: File) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val baseUrl = "http://127.0.0.1:${server.address.port}/"

    /** What was posted to recordParticipants and AchievementPush, in order: the path and its fields. */
    val posts: MutableList<Pair<String, Map<String, String>>> = Collections.synchronizedList(mutableListOf())

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        if (exchange.requestMethod == "GET") {
            val file = File(dataFile.parentFile, path.substringAfterLast('/'))
            return if (file.isFile) reply(exchange, 200, file.readBytes()) else reply(exchange, 404, ByteArray(0))
        }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val fields = if (contentType.startsWith("multipart/")) multipart(body, contentType.substringAfter("boundary=")) else form(body)
        val (section, key) = when {
            path.endsWith("videoChat2020-06.asp") -> "configurations" to fields["vcfp"]
            path.endsWith("hunt2020-03.asp") -> "hunts" to fields["shfp"]
            path.endsWith("link2020-01.asp") -> "links" to fields["lfp"]
            else -> {
                posts.add(path to fields)
                return reply(exchange, 200, "OK".toByteArray())
            }
        }
        val entry = JsonParser.parseString(dataFile.readText()).asJsonObject.getAsJsonObject(section).get(key ?: "")
            ?: return reply(exchange, 404, ByteArray(0))
        val json = entry.toString().replace("{base}", baseUrl)
        reply(exchange, 200, Base64.getEncoder().encode(json.toByteArray()))
    }

    private fun form(body: String) = body.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun multipart(body: String, boundary: String) = body.split("--$boundary").mapNotNull { part ->
        val name = Regex("name=\"([^\"]*)\"").find(part)?.groupValues?.get(1) ?: return@mapNotNull null
        name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
    }.toMap()

    private fun reply(exchange: HttpExchange, status: Int, bytes: ByteArray) {
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    fun stop() = server.stop(0)
}
