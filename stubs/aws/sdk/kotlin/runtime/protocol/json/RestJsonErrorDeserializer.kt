// Stand-in for the runtime's reader of JSON error details.
package aws.sdk.kotlin.runtime.protocol.json

import aws.smithy.kotlin.runtime.http.Headers
import kotlinx.serialization.json.*

class ErrorDetails(val code: String?, val message: String?)

object RestJsonErrorDeserializer {
    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        val body = payload?.let { Json.parseToJsonElement(it.decodeToString()).jsonObject }.orEmpty()
        fun read(vararg keys: String) = keys.firstNotNullOfOrNull { body[it] }?.jsonPrimitive?.content
        // "prefix#Code:suffix" gives "Code".
        val code = (headers["X-Amzn-Errortype"] ?: read("__type", "code"))?.substringAfter('#')?.substringBefore(':')
        return ErrorDetails(code, read("message", "Message"))
    }
}
