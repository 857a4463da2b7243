/*
 * One ListResources page, made only through its Builder because the constructor is private.
 * build() copies the three builder values and shares the same list reference.
 */
package aws.sdk.kotlin.services.cloudcontrol.model

class ListResourcesResponse private constructor(builder: Builder) {
    val nextToken = builder.nextToken
    val resourceDescriptions = builder.resourceDescriptions
    val typeName = builder.typeName

    class Builder {
        var nextToken: String? = null
        var resourceDescriptions: List<ResourceDescription>? = null
        var typeName: String? = null

        fun build() = ListResourcesResponse(this)
    }
}
