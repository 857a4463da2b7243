/*
 * Reads one ProgressEvent JSON object into a ProgressEvent. The loop maps each key the
 * deserializer finds to a descriptor index and stores matching strings in the builder. It skips
 * every other key and stops when the object ends; build() then freezes the result.
 */
package aws.sdk.kotlin.services.cloudcontrol.transform

import aws.sdk.kotlin.services.cloudcontrol.model.ProgressEvent
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeProgressEventDocument(deserializer: Deserializer): ProgressEvent {
    val builder = ProgressEvent.Builder()
    val TYPENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TypeName"))
    val IDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Identifier"))
    val REQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RequestToken"))
    val OPERATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Operation"))
    val OPERATIONSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("OperationStatus"))
    val STATUSMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StatusMessage"))
    // Registration order sets the indexes, TypeName 0 through StatusMessage 5, which the when
    // below compares against.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TYPENAME_DESCRIPTOR)
        field(IDENTIFIER_DESCRIPTOR)
        field(REQUESTTOKEN_DESCRIPTOR)
        field(OPERATION_DESCRIPTOR)
        field(OPERATIONSTATUS_DESCRIPTOR)
        field(STATUSMESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Keys arrive in reply order, not descriptor order. Example: in the test reply,
            // EventTime is not registered, so its index is -1 and it goes to skipValue, while the
            // six known keys are stored.
            when (findNextFieldIndex()) {
                // A key seen twice overwrites the earlier value, because each hit reassigns the
                // builder field.
                TYPENAME_DESCRIPTOR.index -> builder.typeName = deserializeString()
                IDENTIFIER_DESCRIPTOR.index -> builder.identifier = deserializeString()
                REQUESTTOKEN_DESCRIPTOR.index -> builder.requestToken = deserializeString()
                OPERATION_DESCRIPTOR.index -> builder.operation = deserializeString()
                OPERATIONSTATUS_DESCRIPTOR.index -> builder.operationStatus = deserializeString()
                STATUSMESSAGE_DESCRIPTOR.index -> builder.statusMessage = deserializeString()
                // The labeled break leaves the while loop, not just the when.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Keys never seen stay null, so an empty object yields an event with all six values null.
    return builder.build()
}
