// Stand-in for the runtime's JSON serde, over kotlinx-serialization-json's tree.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.*
import kotlinx.serialization.json.*

class JsonSerialName(val name: String) : FieldTrait

private val SdkFieldDescriptor.serialName get() = (trait as JsonSerialName).name

class JsonSerializer : Serializer {
    private val fields = linkedMapOf<String, JsonElement>()

    override fun field(descriptor: SdkFieldDescriptor, value: String) {
        fields[descriptor.serialName] = JsonPrimitive(value)
    }

    fun toByteArray() = JsonObject(fields).toString().encodeToByteArray()
}

/** Nested reads share [current]: the value that the innermost loop stands on. */
class JsonDeserializer(payload: ByteArray) : Deserializer {
    /**
     * Parses the whole payload into a tree at once, whereas the runtime's JSON deserializer reads
     * tokens as it goes.
     */
    private var current: JsonElement = Json.parseToJsonElement(payload.decodeToString())

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator = object : FieldIterator {
        val entries = current.jsonObject.entries.iterator()

        override fun findNextFieldIndex(): Int? {
            if (!entries.hasNext()) return null
            val (key, value) = entries.next()
            current = value
            return descriptor.fields.find { it.serialName == key }?.index ?: -1
        }

        override fun deserializeString() = current.jsonPrimitive.content

        override fun skipValue() {} // the tree is parsed already
    }

    override fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator = object : ElementIterator {
        val elements = current.jsonArray.iterator()

        override fun hasNextElement() = elements.hasNext().also { if (it) current = elements.next() }

        override fun nextHasValue() = current != JsonNull

        override fun deserializeNull() = null
    }
}
