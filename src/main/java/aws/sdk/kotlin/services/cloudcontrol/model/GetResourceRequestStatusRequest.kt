/*
 * Names the token to look up; a null token gives an empty JSON body.
 */
package aws.sdk.kotlin.services.cloudcontrol.model

class GetResourceRequestStatusRequest(val requestToken: String? = null)
