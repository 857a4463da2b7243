/*
 * Output of GetResourceRequestStatus: the Builder collects an optional progress event, and build()
 * freezes it into a read-only response.
 */
package aws.sdk.kotlin.services.cloudcontrol.model

class GetResourceRequestStatusResponse private constructor(builder: Builder) {
    val progressEvent = builder.progressEvent

    class Builder {
        var progressEvent: ProgressEvent? = null

        fun build() = GetResourceRequestStatusResponse(this)
    }
}
