/*
 * Input of GetResource; per the tests, null fields are left out of the JSON body.
 */
package aws.sdk.kotlin.services.cloudcontrol.model

class GetResourceRequest(
    val identifier: String? = null,
    val roleArn: String? = null,
    val typeName: String? = null,
    val typeVersionId: String? = null,
)
