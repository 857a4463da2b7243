// Stand-in for the runtime's per-operation context; the transforms only pass it on.
package aws.smithy.kotlin.runtime.client

class ExecutionContext
