/*
 * Command-line demo. It prints the method, path and JSON body of a GetResource request for the
 * given identifier and type name. It then runs the given status and body through the ListResources
 * deserializer and prints each description's identifier and properties, or the class and message
 * of any CloudControlException thrown.
 */
import aws.sdk.kotlin.services.cloudcontrol.model.*
import aws.sdk.kotlin.services.cloudcontrol.transform.*
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.runBlocking

/** Args: identifier, type name, then a ListResources reply's status and JSON body. */
fun main(args: Array<String>): Unit = runBlocking {
    // Needs at least four arguments: fewer throw ArrayIndexOutOfBoundsException, and extras are
    // ignored.
    val (identifier, typeName, status, body) = args
    val context = ExecutionContext()
    // typeName must be named, because roleArn is the second positional parameter.
    val request = GetResourceOperationSerializer().serialize(context, GetResourceRequest(identifier, typeName = typeName))
    println("${request.method} ${request.url.path} ${request.body.readAll()!!.decodeToString()}")
    val reply = HttpResponse(HttpStatusCode(status.toInt()), Headers(), ByteArrayContent(body.encodeToByteArray()))
    try {
        ListResourcesOperationDeserializer().deserialize(context, reply).resourceDescriptions?.forEach {
            println("${it.identifier} ${it.properties}")
        }
    } catch (e: CloudControlException) {
        println("${e::class.simpleName}: ${e.message}")
    }
}
