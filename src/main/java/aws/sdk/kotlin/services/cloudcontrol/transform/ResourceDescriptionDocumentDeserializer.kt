/*
 * Reads one resource description object, keeping Identifier and Properties and skipping every
 * other key. Properties is read as a plain string, so the JSON document it carries stays text: the
 * escaped reply value "{\"k\":1}" becomes the string {"k":1}.
 */
package aws.sdk.kotlin.services.cloudcontrol.transform

import aws.sdk.kotlin.services.cloudcontrol.model.ResourceDescription
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeResourceDescriptionDocument(deserializer: Deserializer): ResourceDescription {
    val builder = ResourceDescription.Builder()
    val IDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Identifier"))
    val PROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Properties"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IDENTIFIER_DESCRIPTOR)
        field(PROPERTIES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                IDENTIFIER_DESCRIPTOR.index -> builder.identifier = deserializeString()
                PROPERTIES_DESCRIPTOR.index -> builder.properties = deserializeString()
                // Other keys, such as Extra in the test, map to -1 and are skipped along with
                // their nested value; null means the object has ended.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // A missing key stays null, as Properties does for the test's second description.
    return builder.build()
}
