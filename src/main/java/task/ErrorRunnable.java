package task;

/**
 * Runs a continuation that returns a task, and completes the source with that task's outcome
 * through ForwardingContinuation. A null task completes the source with a null result; an
 * exception from the continuation completes it with that error.
 */
class ErrorRunnable implements Runnable {
    final CancellationToken cancellationToken;
    final TaskCompletionSource completionSource;
    final Continuation continuation;
    final Task task;

    ErrorRunnable(CancellationToken cancellationToken, TaskCompletionSource completionSource, Continuation continuation, Task task) {
        this.cancellationToken = cancellationToken;
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public void run() {
        if (this.cancellationToken != null && this.cancellationToken.isCancellationRequested()) {
            this.completionSource.setCancelled();
            return;
        }
        try {
            Task result = (Task) this.continuation.then(this.task);
            if (result == null) {
                this.completionSource.setResult(null);
            } else {
                result.onSuccess(new ForwardingContinuation(this));
            }
        } catch (Exception e) {
            this.completionSource.setError(e);
        }
    }
}
