/*
 * Task.continueWithTask queues this while its task is still running. When the task completes, then
 * passes the completed task, with the saved source, continuation, executor and token, to
 * Task.runErrorContinuation, which posts the work to the executor. The task ignores the null it
 * returns.
 */
package task;

import java.util.concurrent.Executor;

class ErrorDispatcher implements Continuation {
    final Continuation continuation;
    final CancellationToken cancellationToken;
    final Executor executor;
    final TaskCompletionSource source;
    final Task task;

    ErrorDispatcher(Task task, TaskCompletionSource source, Continuation continuation, Executor executor, CancellationToken cancellationToken) {
        this.task = task;
        this.source = source;
        this.continuation = continuation;
        this.executor = executor;
        this.cancellationToken = cancellationToken;
    }

    public Void dispatchError (Task completed) {
        Task.runErrorContinuation(this.source, this.continuation, completed, this.executor, this.cancellationToken);
        return null;
    }

    @Override
    public Object then(Task task) {
        return dispatchError(task);
    }
}
