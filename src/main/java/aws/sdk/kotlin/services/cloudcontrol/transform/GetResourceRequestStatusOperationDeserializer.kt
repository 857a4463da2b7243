/*
 * Reads an HTTP response for GetResourceRequestStatus. Failures are handed to
 * throwGetResourceRequestStatusError, and a successful body is parsed into a
 * GetResourceRequestStatusResponse builder.
 */
package aws.sdk.kotlin.services.cloudcontrol.transform

import aws.sdk.kotlin.services.cloudcontrol.model.GetResourceRequestStatusResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class GetResourceRequestStatusOperationDeserializer : HttpDeserialize<GetResourceRequestStatusResponse> {

    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetResourceRequestStatusResponse {
        // throwGetResourceRequestStatusError returns Nothing, so the code below runs only for
        // success statuses.
        if (!response.status.isSuccess()) {
            throwGetResourceRequestStatusError(context, response)
        }

        val builder = GetResourceRequestStatusResponse.Builder()

        // With no payload, the builder is built with no fields set.
        response.body.readAll()?.let { payloadBytes ->
            deserializeGetResourceRequestStatusOperationBody(builder, payloadBytes)
        }

        return builder.build()
    }
}
