package task;

/**
 * Runs a continuation on its executor and completes the source with the value it returns, or with
 * the exception it throws. A requested cancellation completes the source as cancelled instead.
 */
class SuccessRunnable implements Runnable {
    final CancellationToken cancellationToken;
    final TaskCompletionSource completionSource;
    final Continuation continuation;
    final Task task;

    SuccessRunnable(CancellationToken cancellationToken, TaskCompletionSource completionSource, Continuation continuation, Task task) {
        this.cancellationToken = cancellationToken;
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public void run() {
        // A cancellation requested before the continuation runs completes the source as cancelled
        // and skips the continuation. A null token never cancels.
        if (this.cancellationToken != null && this.cancellationToken.isCancellationRequested()) {
            this.completionSource.setCancelled();
            return;
        }
        try {
            complete(this.continuation.then(this.task));
        } catch (Exception e) {
            this.completionSource.setError(e);
        }
    }

    void complete(Object value) {
        this.completionSource.setResult(value);
    }
}
