/*
 * Turns a GetResourceRequestStatus reply into results: an error response becomes a thrown
 * exception, and a JSON success body fills a response builder.
 */
@file:JvmName("GetResourceRequestStatusOperationDeserializerKt")

package aws.sdk.kotlin.services.cloudcontrol.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.cloudcontrol.model.CloudControlException
import aws.sdk.kotlin.services.cloudcontrol.model.GetResourceRequestStatusResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwGetResourceRequestStatusError(context: ExecutionContext, response: HttpResponse): Nothing {
    val body = response.body.readAll()
    // The body is read once and rewrapped so the error deserializer and the error metadata can
    // still read the payload.
    val wrappedResponse = response.withPayload(body)
    // If the error document cannot be parsed, a generic CloudControlException is thrown with the
    // parse failure as its cause and no error details in its metadata.
    val details = try { RestJsonErrorDeserializer.deserialize(response.headers, body) } catch (ex: Exception) {
        throw CloudControlException("Failed to parse response as 'awsJson1_0' error", ex)
            .apply { setAseErrorMetadata(wrappedResponse, null) }
    }

    // Only the code RequestTokenNotFoundException maps to a specific type; any other code becomes
    // a CloudControlException carrying the parsed message.
    val ex = when (details.code) {
        "RequestTokenNotFoundException" -> RequestTokenNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> CloudControlException(details.message)
    }

    throw ex.apply { setAseErrorMetadata(wrappedResponse, details) }
}

internal fun deserializeGetResourceRequestStatusOperationBody(builder: GetResourceRequestStatusResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val PROGRESSEVENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ProgressEvent"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PROGRESSEVENT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read until none remain. Unknown fields are skipped, and a repeated
        // ProgressEvent overwrites the earlier one.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                PROGRESSEVENT_DESCRIPTOR.index -> builder.progressEvent = deserializeProgressEventDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
