// Stand-in for the runtime's HTTP body, method, status and headers.
package aws.smithy.kotlin.runtime.http

import java.util.TreeMap

abstract class HttpBody(internal val bytes: ByteArray? = null) {
    object Empty : HttpBody()
}

suspend fun HttpBody.readAll(): ByteArray? = bytes

/**
 * This stub has only POST; the runtime's HttpMethod also has GET, PUT, DELETE and others.
 */
enum class HttpMethod { POST }

class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess() = value in 200..299

class Headers {
    private val values = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)

    operator fun get(name: String): String? = values[name]

    fun setMissing(name: String, value: String) {
        values.putIfAbsent(name, value)
    }
}
