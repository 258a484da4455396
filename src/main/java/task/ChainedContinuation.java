/*
 * Passes an antecedent task's outcome on or, when that task succeeded, chains the wrapped
 * continuation onto it. A cancellation requested on the token is checked first and wins over any
 * antecedent state. A fault then becomes a new failed task with the same error and a cancellation
 * becomes the shared cancelled task. Only a successful antecedent reaches
 * antecedent.onSuccess(continuation).
 */
package task;

class ChainedContinuation implements Continuation {
    final CancellationToken cancellationToken;
    final Continuation continuation;
    final Task task;

    ChainedContinuation(Task task, CancellationToken cancellationToken, Continuation continuation) {
        this.task = task;
        this.cancellationToken = cancellationToken;
        this.continuation = continuation;
    }

    public Task chainContinuation(Task antecedent) {
        boolean cancellationRequested;
        if (this.cancellationToken != null && this.cancellationToken.isCancellationRequested()) {
            cancellationRequested = true;
        } else {
            cancellationRequested = false;
        }

        if (cancellationRequested) {
            return Task.cancelled();
        } else if (antecedent.isFaulted()) {
            return Task.forError(antecedent.getError());
        } else {
            return antecedent.isCancelled() ? Task.cancelled() : antecedent.onSuccess(this.continuation);
        }
    }

    @Override
    public Object then(Task task) {
        return chainContinuation(task);
    }
}
