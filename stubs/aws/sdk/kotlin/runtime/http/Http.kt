// Stand-in for the runtime's response helpers used on error paths.
package aws.sdk.kotlin.runtime.http

import aws.sdk.kotlin.runtime.ServiceException
import aws.sdk.kotlin.runtime.protocol.json.ErrorDetails
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse

fun HttpResponse.withPayload(payload: ByteArray?) =
    HttpResponse(status, headers, payload?.let(::ByteArrayContent) ?: HttpBody.Empty)

fun ServiceException.setAseErrorMetadata(response: HttpResponse, details: ErrorDetails?) {
    errorCode = details?.code
    errorMessage = details?.message
    requestId = response.headers["X-Amzn-RequestId"]
    this.response = response
}
