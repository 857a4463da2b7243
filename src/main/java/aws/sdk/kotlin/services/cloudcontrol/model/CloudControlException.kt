/*
 * Exception types of the service: CloudControlException is the open base over ServiceException,
 * and every subclass names one modeled error and carries only a message. The transform
 * deserializers build them from an error reply's message. Per the tests, a reply whose code
 * matches no subclass is thrown as the base class itself.
 */
package aws.sdk.kotlin.services.cloudcontrol.model

import aws.sdk.kotlin.runtime.ServiceException

/**
 * Open and instantiable, so an unmatched error code can use it directly. Only this class takes a
 * cause, which the tests see set when the error body cannot be parsed.
 */
open class CloudControlException(message: String?, cause: Throwable? = null) : ServiceException(message, cause)

/**
 * Subclasses forward only the message, so their cause is always null.
 */
class AlreadyExistsException(message: String?) : CloudControlException(message)
class GeneralServiceException(message: String?) : CloudControlException(message)
class HandlerFailureException(message: String?) : CloudControlException(message)
class HandlerInternalFailureException(message: String?) : CloudControlException(message)
class InvalidCredentialsException(message: String?) : CloudControlException(message)
class InvalidRequestException(message: String?) : CloudControlException(message)
class NetworkFailureException(message: String?) : CloudControlException(message)
class NotStabilizedException(message: String?) : CloudControlException(message)
class NotUpdatableException(message: String?) : CloudControlException(message)
class PrivateTypeException(message: String?) : CloudControlException(message)
class RequestTokenNotFoundException(message: String?) : CloudControlException(message)
class ResourceConflictException(message: String?) : CloudControlException(message)
class ResourceNotFoundException(message: String?) : CloudControlException(message)
class ServiceInternalErrorException(message: String?) : CloudControlException(message)
class ServiceLimitExceededException(message: String?) : CloudControlException(message)
class ThrottlingException(message: String?) : CloudControlException(message)
class TypeNotFoundException(message: String?) : CloudControlException(message)
class UnsupportedActionException(message: String?) : CloudControlException(message)
