package aws.sdk.kotlin.services.cloudcontrol.model

/**
 * Either field may be null. A description with no Properties key keeps null.
 */
class ResourceDescription private constructor(builder: Builder) {
    val identifier = builder.identifier
    /** The resource's properties, a JSON document carried as a string. */
    val properties = builder.properties

    class Builder {
        var identifier: String? = null
        var properties: String? = null

        fun build() = ResourceDescription(this)
    }
}
