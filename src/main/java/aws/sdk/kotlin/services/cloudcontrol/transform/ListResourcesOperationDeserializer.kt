/*
 * Turns a ListResources HTTP reply into a ListResourcesResponse, or throws the matching exception.
 * On success, deserialize reads the body once and walks the JSON object field by field into a
 * builder. On failure, throwListResourcesError reads the body, gets the error code and message
 * from it, picks a per-code exception deserializer, attaches response metadata and throws. Both
 * paths read the body before parsing, and the error path passes a response rebuilt around those
 * bytes to every later step.
 */
package aws.sdk.kotlin.services.cloudcontrol.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.cloudcontrol.model.CloudControlException
import aws.sdk.kotlin.services.cloudcontrol.model.ListResourcesResponse
import aws.sdk.kotlin.services.cloudcontrol.model.ResourceDescription
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Turns a ListResources HTTP response into the response model, or throws the matching exception.
 */
class ListResourcesOperationDeserializer : HttpDeserialize<ListResourcesResponse> {

    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListResourcesResponse {
        // A non-success status never falls through, because throwListResourcesError returns
        // Nothing and always throws.
        if (!response.status.isSuccess()) {
            throwListResourcesError(context, response)
        }

        val builder = ListResourcesResponse.Builder()

        // When readAll gives null, parsing is skipped and build() runs on a builder this code left
        // untouched.
        response.body.readAll()?.let { payloadBytes ->
            deserializeListResourcesOperationBody(builder, payloadBytes)
        }

        return builder.build()
    }
}

internal suspend fun throwListResourcesError(
    context: ExecutionContext,
    response: HttpResponse
): Nothing {
    val payload = response.body.readAll()
    // The body is read once into payload, and the response is rebuilt around those bytes so each
    // exception deserializer below can read the body again.
    val wrappedResponse = response.withPayload(payload)

    // If the error body itself cannot be parsed, a generic CloudControlException is thrown with
    // the parse failure as its cause and null error details in its metadata.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val err = CloudControlException("Failed to parse response as 'awsJson1_0' error", ex)
        err.setAseErrorMetadata(wrappedResponse, null)
        throw err
    }

    // The code must match one of these names exactly; any other code, including a misspelled or
    // new one, yields a plain CloudControlException that carries only the parsed message.
    val exception = when (errorDetails.code) {
        "GeneralServiceException" -> GeneralServiceExceptionDeserializer().deserialize(context, wrappedResponse)
        "UnsupportedActionException" -> UnsupportedActionExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotStabilizedException" -> NotStabilizedExceptionDeserializer().deserialize(context, wrappedResponse)
        "AlreadyExistsException" -> AlreadyExistsExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceConflictException" -> ResourceConflictExceptionDeserializer().deserialize(context, wrappedResponse)
        "ServiceInternalErrorException" -> ServiceInternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotUpdatableException" -> NotUpdatableExceptionDeserializer().deserialize(context, wrappedResponse)
        "HandlerFailureException" -> HandlerFailureExceptionDeserializer().deserialize(context, wrappedResponse)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
        "TypeNotFoundException" -> TypeNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidRequestException" -> InvalidRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidCredentialsException" -> InvalidCredentialsExceptionDeserializer().deserialize(context, wrappedResponse)
        "ServiceLimitExceededException" -> ServiceLimitExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "PrivateTypeException" -> PrivateTypeExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "HandlerInternalFailureException" -> HandlerInternalFailureExceptionDeserializer().deserialize(context, wrappedResponse)
        "NetworkFailureException" -> NetworkFailureExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> CloudControlException(errorDetails.message)
    }

    // Metadata is set after construction so that mapped and fallback exceptions alike carry the
    // wrapped response and the parsed error details.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeListResourcesOperationBody(builder: ListResourcesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are rebuilt on each call, and findNextFieldIndex reports the index of
    // whichever one matches the next JSON key.
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val RESOURCEDESCRIPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ResourceDescriptions"))
    val TYPENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TypeName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(RESOURCEDESCRIPTIONS_DESCRIPTOR)
        field(TYPENAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop reads keys in any order until the object ends, so a key that comes twice is
        // assigned twice and its last value wins.
        loop@while (true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                RESOURCEDESCRIPTIONS_DESCRIPTOR.index -> builder.resourceDescriptions =
                    deserializer.deserializeList(RESOURCEDESCRIPTIONS_DESCRIPTOR) {
                        val col0 = mutableListOf<ResourceDescription>()
                        while (hasNextElement()) {
                            // Null array entries are consumed and dropped, so an array holding a
                            // description, a null and another description yields a list of two.
                            if (nextHasValue()) {
                                val el0 = deserializeResourceDescriptionDocument(deserializer)
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                        col0
                    }
                TYPENAME_DESCRIPTOR.index -> builder.typeName = deserializeString()
                // A null index means the object has no more fields, which ends the loop.
                null -> break@loop
                else -> skipValue() // skip an unknown field
            }
        }
    }
}
