/*
 * Turns a GetResourceRequest into an HTTP POST to the root path. The body is the raw JSON bytes
 * from serializeGetResourceOperationBody, sent with a JSON 1.0 content type.
 */
package aws.sdk.kotlin.services.cloudcontrol.transform

import aws.sdk.kotlin.services.cloudcontrol.model.GetResourceRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

class GetResourceOperationSerializer : HttpSerialize<GetResourceRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetResourceRequest) = HttpRequestBuilder().apply {
        method = HttpMethod.POST

        url {
            path = "/"
        }

        val payload = serializeGetResourceOperationBody(context, input)
        body = ByteArrayContent(payload)

        // The content type is added only for a non-empty body, and setMissing leaves any
        // Content-Type that is already present untouched.
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
    }
}
