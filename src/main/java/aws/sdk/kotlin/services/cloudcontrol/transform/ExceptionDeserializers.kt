/*
 * Turns a JSON error reply into one modeled exception. The base class reads the whole body, parses
 * it with the headers through RestJsonErrorDeserializer, and passes only the resulting message to
 * a constructor reference. Each subclass binds one exception type. The parsed error code is not
 * used, so the exception type depends solely on which subclass the caller picked. Error code,
 * request id and response are left unset here.
 */
package aws.sdk.kotlin.services.cloudcontrol.transform

import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.cloudcontrol.model.*
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

/** Makes the modeled exception with the error body's message. */
internal abstract class ExceptionDeserializer(private val create: (String?) -> CloudControlException) : HttpDeserialize<CloudControlException> {
    /**
     * Example: the body {"Message":"slow down"} with the X-Amzn-Errortype header
     * ThrottlingException:extra gives create("slow down"). The header's code is parsed but
     * dropped, so the result's type is whatever this subclass was built with.
     */
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse) =
        create(RestJsonErrorDeserializer.deserialize(response.headers, response.body.readAll()).message)
}

/**
 * One subclass per modeled error, each binding that error's constructor; all eighteen share the
 * same reading logic above.
 */
internal class AlreadyExistsExceptionDeserializer : ExceptionDeserializer(::AlreadyExistsException)
internal class GeneralServiceExceptionDeserializer : ExceptionDeserializer(::GeneralServiceException)
internal class HandlerFailureExceptionDeserializer : ExceptionDeserializer(::HandlerFailureException)
internal class HandlerInternalFailureExceptionDeserializer : ExceptionDeserializer(::HandlerInternalFailureException)
internal class InvalidCredentialsExceptionDeserializer : ExceptionDeserializer(::InvalidCredentialsException)
internal class InvalidRequestExceptionDeserializer : ExceptionDeserializer(::InvalidRequestException)
internal class NetworkFailureExceptionDeserializer : ExceptionDeserializer(::NetworkFailureException)
internal class NotStabilizedExceptionDeserializer : ExceptionDeserializer(::NotStabilizedException)
internal class NotUpdatableExceptionDeserializer : ExceptionDeserializer(::NotUpdatableException)
internal class PrivateTypeExceptionDeserializer : ExceptionDeserializer(::PrivateTypeException)
internal class RequestTokenNotFoundExceptionDeserializer : ExceptionDeserializer(::RequestTokenNotFoundException)
internal class ResourceConflictExceptionDeserializer : ExceptionDeserializer(::ResourceConflictException)
internal class ResourceNotFoundExceptionDeserializer : ExceptionDeserializer(::ResourceNotFoundException)
internal class ServiceInternalErrorExceptionDeserializer : ExceptionDeserializer(::ServiceInternalErrorException)
internal class ServiceLimitExceededExceptionDeserializer : ExceptionDeserializer(::ServiceLimitExceededException)
internal class ThrottlingExceptionDeserializer : ExceptionDeserializer(::ThrottlingException)
internal class TypeNotFoundExceptionDeserializer : ExceptionDeserializer(::TypeNotFoundException)
internal class UnsupportedActionExceptionDeserializer : ExceptionDeserializer(::UnsupportedActionException)
