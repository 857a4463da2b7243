/*
 * Tests the request serializers, the response deserializers and the error mapping against replies
 * built in memory. response() wraps a status and body with a fixed request id and an optional
 * error-type header. fails() deserializes a 400 reply, asserts the exception type and checks that
 * the request id was copied. Success cases pin exact JSON bodies and the skipping of unknown keys
 * and null list elements. Error cases pin how the class, message and code are chosen from header
 * or body.
 */
package aws.sdk.kotlin.services.cloudcontrol.transform

import aws.sdk.kotlin.services.cloudcontrol.model.*
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.*
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.runBlocking
import kotlin.test.*

class TransformTest {
    private val context = ExecutionContext()

    // Builds a reply with request id req-1, adding an X-Amzn-Errortype header only when errorType
    // is given.
    private fun response(status: Int, body: String, errorType: String? = null) = HttpResponse(
        HttpStatusCode(status),
        Headers().apply {
            setMissing("X-Amzn-RequestId", "req-1")
            errorType?.let { setMissing("X-Amzn-Errortype", it) }
        },
        ByteArrayContent(body.encodeToByteArray()),
    )

    /** Reads an error reply through [deserializer]: the exception must be a [T] that keeps the request id. */
    private inline fun <reified T : CloudControlException> fails(deserializer: HttpDeserialize<*>, body: String, errorType: String? = null): T =
        assertFailsWith<T> { runBlocking { deserializer.deserialize(context, response(400, body, errorType)) } }
            .also { assertEquals("req-1", it.requestId) }

    // Checks the POST method, root path and awsJson 1.0 content type. The body must list
    // Identifier before TypeVersionId, although the arguments give them the other way round, and
    // must leave out the null roleArn and typeName.
    @Test
    fun getResourceRequestIsAJsonPostOfTheSetFields() = runBlocking {
        val request = GetResourceOperationSerializer().serialize(context, GetResourceRequest(typeVersionId = "v1", identifier = "id-1"))
        assertEquals(HttpMethod.POST, request.method)
        assertEquals("/", request.url.path)
        assertEquals("application/x-amz-json-1.0", request.headers["content-type"])
        assertEquals("""{"Identifier":"id-1","TypeVersionId":"v1"}""", request.body.readAll()!!.decodeToString())
    }

    @Test
    fun getResourceRequestStatusRequestCarriesTheToken() = runBlocking {
        val request = GetResourceRequestStatusOperationSerializer().serialize(context, GetResourceRequestStatusRequest("tok-1"))
        assertEquals("""{"RequestToken":"tok-1"}""", request.body.readAll()!!.decodeToString())
    }

    @Test
    fun getResourceRequestStatusReadsTheProgressEvent() = runBlocking {
        // EventTime is a number and Other is a nested object holding an array. Neither is
        // registered, so both must be skipped without disturbing the six strings.
        val body = """{"ProgressEvent":{"TypeName":"T","Identifier":"id-1","EventTime":1.7E9,"RequestToken":"tok-1",
            "Operation":"CREATE","OperationStatus":"SUCCESS","StatusMessage":"done"},"Other":{"a":[1]}}"""
        val event = GetResourceRequestStatusOperationDeserializer().deserialize(context, response(200, body)).progressEvent!!
        assertEquals(listOf("T", "id-1", "tok-1", "CREATE", "SUCCESS", "done"),
            listOf(event.typeName, event.identifier, event.requestToken, event.operation, event.operationStatus, event.statusMessage))
    }

    // Three routes. A modeled code in __type picks its subclass. An unmodeled code from the header
    // yields the base class, keeping that code and the lowercase message key. A body that is not
    // JSON yields the base class with a fixed parse-failure message and a cause.
    @Test
    fun getResourceRequestStatusErrors() {
        val deserializer = GetResourceRequestStatusOperationDeserializer()
        val notFound = fails<RequestTokenNotFoundException>(deserializer, """{"__type":"RequestTokenNotFoundException","Message":"no token"}""")
        assertEquals(listOf("no token", "RequestTokenNotFoundException"), listOf(notFound.message, notFound.errorCode))
        val other = fails<CloudControlException>(deserializer, """{"message":"bad"}""", "ValidationException")
        assertEquals(CloudControlException::class, other::class)
        assertEquals(listOf("bad", "ValidationException"), listOf(other.message, other.errorCode))
        val unparsed = fails<CloudControlException>(deserializer, "<html>")
        assertEquals("Failed to parse response as 'awsJson1_0' error", unparsed.message)
        assertNotNull(unparsed.cause)
    }

    // The null list element is dropped rather than kept. The second description keeps Identifier b
    // despite the nested Extra object before it, and its properties are null. The escaped
    // Properties value must come back as the string {"k":1}.
    @Test
    fun listResourcesReadsTheDescriptionsDroppingNulls() = runBlocking {
        val body = """{"TypeName":"T","ResourceDescriptions":[{"Identifier":"a","Properties":"{\"k\":1}"},null,
            {"Extra":{"x":null},"Identifier":"b"}],"NextToken":"next"}"""
        val result = ListResourcesOperationDeserializer().deserialize(context, response(200, body))
        assertEquals("next", result.nextToken)
        assertEquals("T", result.typeName)
        val descriptions = result.resourceDescriptions!!
        assertEquals(listOf("a", "b"), descriptions.map { it.identifier })
        assertEquals(listOf("""{"k":1}""", null), descriptions.map { it.properties })
    }

    @Test
    fun listResourcesErrors() {
        val deserializer = ListResourcesOperationDeserializer()
        // Only the part before ':' in the header counts, so ThrottlingException:extra still maps
        // to ThrottlingException.
        val byHeader = fails<ThrottlingException>(deserializer, """{"Message":"slow down"}""", "ThrottlingException:extra")
        assertEquals("slow down", byHeader.message)
        // The namespace before '#' in __type is dropped before matching.
        val byBody = fails<TypeNotFoundException>(deserializer, """{"__type":"example.service#TypeNotFoundException","message":"no type"}""")
        assertEquals("no type", byBody.message)
        // An unknown code under the key code falls back to the base class.
        assertEquals(CloudControlException::class, fails<CloudControlException>(deserializer, """{"code":"Unknown"}""")::class)
    }
}
