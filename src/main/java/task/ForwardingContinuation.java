/*
 * Copies a completed task's outcome onto an ErrorRunnable's completion source, so that the
 * source's task finishes the same way. It checks the token first, then cancellation, then a fault,
 * then success. Each setter throws IllegalStateException if that source has already completed.
 */
package task;

class ForwardingContinuation implements Continuation {
    final ErrorRunnable source;

    ForwardingContinuation(ErrorRunnable source) {
        this.source = source;
    }

    public Void forwardResult(Task completed) {
        if (this.source.cancellationToken != null && this.source.cancellationToken.isCancellationRequested()) {
            this.source.completionSource.setCancelled();
        } else if (completed.isCancelled()) {
            this.source.completionSource.setCancelled();
        } else if (completed.isFaulted()) {
            this.source.completionSource.setError(completed.getError());
        } else {
            this.source.completionSource.setResult(completed.getResult());
        }

        return null;
    }

    @Override
    public Object then(Task task) {
        return forwardResult(task);
    }
}
