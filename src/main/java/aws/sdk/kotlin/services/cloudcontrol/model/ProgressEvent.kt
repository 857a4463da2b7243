/*
 * Status of one resource operation, filled key by key through the Builder by
 * deserializeProgressEventDocument and then frozen by build(). All six values are optional strings
 * kept as the reply gives them, so absent keys stay null.
 */
package aws.sdk.kotlin.services.cloudcontrol.model

class ProgressEvent private constructor(builder: Builder) {
    val typeName = builder.typeName
    val identifier = builder.identifier
    val requestToken = builder.requestToken
    val operation = builder.operation
    val operationStatus = builder.operationStatus
    val statusMessage = builder.statusMessage

    class Builder {
        var typeName: String? = null
        var identifier: String? = null
        var requestToken: String? = null
        var operation: String? = null
        var operationStatus: String? = null
        var statusMessage: String? = null

        fun build() = ProgressEvent(this)
    }
}
