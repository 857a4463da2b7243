/*
 * Builds the GetResourceRequestStatus HTTP request as a POST to the root path, carrying the bytes
 * from serializeGetResourceRequestStatusOperationBody as its body.
 */
package aws.sdk.kotlin.services.cloudcontrol.transform

import aws.sdk.kotlin.services.cloudcontrol.model.GetResourceRequestStatusRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

class GetResourceRequestStatusOperationSerializer : HttpSerialize<GetResourceRequestStatusRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetResourceRequestStatusRequest) = HttpRequestBuilder().apply {
        method = HttpMethod.POST

        url {
            path = "/"
        }

        // The execution context is passed through unchanged to the body serializer.
        val payload = serializeGetResourceRequestStatusOperationBody(context, input)
        body = ByteArrayContent(payload)

        // A JSON 1.0 Content-Type is added for a non-empty body, and only if no Content-Type
        // header is already set.
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
    }
}
