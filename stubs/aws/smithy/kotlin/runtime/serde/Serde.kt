// Stand-in for the runtime's format-neutral serde: descriptors, struct writing, struct and list reading.
package aws.smithy.kotlin.runtime.serde

/**
 * Only three kinds here, unlike the runtime, which also has numeric, boolean and map kinds.
 */
enum class SerialKind { String, Struct, List }

interface FieldTrait

class SdkFieldDescriptor(kind: SerialKind, val trait: FieldTrait) {
    var index = 0
        internal set
}

class SdkObjectDescriptor private constructor(val fields: List<SdkFieldDescriptor>) {
    class Builder {
        internal val fields = mutableListOf<SdkFieldDescriptor>()

        fun field(field: SdkFieldDescriptor) {
            field.index = fields.size
            fields += field
        }
    }

    companion object {
        fun build(block: Builder.() -> Unit) = SdkObjectDescriptor(Builder().apply(block).fields)
    }
}

/** Writes one struct: the fields that [serializeStruct]'s block sets. */
interface Serializer {
    fun field(descriptor: SdkFieldDescriptor, value: String)
}

/**
 * This stub just runs the block; the runtime opens and closes a struct around it.
 */
fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: Serializer.() -> Unit) = block()

interface Deserializer {
    fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator
    fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator
}

interface FieldIterator {
    /** -1 for an unknown key, null at the object's end. */
    fun findNextFieldIndex(): Int?
    fun deserializeString(): String
    fun skipValue()
}

interface ElementIterator {
    fun hasNextElement(): Boolean
    fun nextHasValue(): Boolean
    fun deserializeNull(): Nothing?
}

fun <T> Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: FieldIterator.() -> T): T =
    deserializeStruct(descriptor).block()

fun <T> Deserializer.deserializeList(descriptor: SdkFieldDescriptor, block: ElementIterator.() -> T): T =
    deserializeList(descriptor).block()
