/*
 * Builds the JSON request body of GetResourceRequestStatus: an object that holds RequestToken when
 * the input has one.
 */
@file:JvmName("GetResourceRequestStatusOperationSerializerKt")

package aws.sdk.kotlin.services.cloudcontrol.transform

import aws.sdk.kotlin.services.cloudcontrol.model.GetResourceRequestStatusRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeGetResourceRequestStatusOperationBody(context: ExecutionContext, input: GetResourceRequestStatusRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are built anew on each call; RequestToken is the key written on the wire.
    val REQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RequestToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REQUESTTOKEN_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null token writes no field, so the body is {}. The token "tok-1" gives
        // {"RequestToken":"tok-1"}, as the test checks.
        input.requestToken?.let { field(REQUESTTOKEN_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
