// Stand-in for the runtime's HTTP request builder.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.*

class HttpRequestBuilder {
    // Reading this before assigning it throws; the runtime's builder starts at GET.
    lateinit var method: HttpMethod
    val url = UrlBuilder()
    var body: HttpBody = HttpBody.Empty
    val headers = Headers()
}

class UrlBuilder {
    var path = ""
}

fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) = url.block()
