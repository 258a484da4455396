package task;

/**
 * Runs a continuation that returns a task, and completes the source with that task's outcome
 * through ForwardingContinuation. A null task completes the source with a null result; an
 * exception from the continuation completes it with that error.
 */
class ErrorRunnable extends SuccessRunnable {

    ErrorRunnable(CancellationToken cancellationToken, TaskCompletionSource completionSource, Continuation continuation, Task task) {
        super(cancellationToken, completionSource, continuation, task);
    }

    @Override
    void complete(Object value) {
        // Any non-null value must be a Task; anything else throws ClassCastException on the cast
        // below.
        if (value == null) {
            // Completes at once, since there is no task to forward.
            this.completionSource.setResult(null);
        } else {
            ((Task) value).onSuccess(new ForwardingContinuation(this));
        }
    }
}
