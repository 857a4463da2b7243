/*
 * Encodes a GetResourceRequest as a JSON object for the request body. It describes the four string
 * fields by their JSON names, then writes each field that is set and returns the serialized bytes.
 */
@file:JvmName("GetResourceOperationSerializerKt")

package aws.sdk.kotlin.services.cloudcontrol.transform

import aws.sdk.kotlin.services.cloudcontrol.model.GetResourceRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeGetResourceOperationBody(context: ExecutionContext, input: GetResourceRequest): ByteArray {
    val serializer = JsonSerializer()
    val IDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Identifier"))
    val ROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RoleArn"))
    val TYPENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TypeName"))
    val TYPEVERSIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TypeVersionId"))
    // Registering the four field descriptors on the object descriptor ties each one to the struct
    // that serializeStruct writes.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IDENTIFIER_DESCRIPTOR)
        field(ROLEARN_DESCRIPTOR)
        field(TYPENAME_DESCRIPTOR)
        field(TYPEVERSIONID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are skipped rather than written as JSON null, so a request with only
        // identifier and typeName set yields an object with just those two keys.
        input.identifier?.let { field(IDENTIFIER_DESCRIPTOR, it) }
        input.roleArn?.let { field(ROLEARN_DESCRIPTOR, it) }
        input.typeName?.let { field(TYPENAME_DESCRIPTOR, it) }
        input.typeVersionId?.let { field(TYPEVERSIONID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
