/*
 * Task.onSuccess queues this while its task is still running. On completion, then passes the
 * completed task, with the saved source, continuation, executor and token, to
 * Task.runSuccessContinuation, which posts a SuccessRunnable to the executor. The task ignores the
 * null it returns.
 */
package task;

import java.util.concurrent.Executor;

class SuccessDispatcher implements Continuation {
    final Continuation continuation;
    final CancellationToken cancellationToken;
    final Executor executor;
    final TaskCompletionSource source;
    final Task task;

    SuccessDispatcher(Task task, TaskCompletionSource source, Continuation continuation, Executor executor, CancellationToken cancellationToken) {
        this.task = task;
        this.source = source;
        this.continuation = continuation;
        this.executor = executor;
        this.cancellationToken = cancellationToken;
    }

    public Void dispatchSuccess(Task completed) {
        Task.runSuccessContinuation(this.source, this.continuation, completed, this.executor, this.cancellationToken);
        return null;
    }

    @Override
    public Object then(Task task) {
        return dispatchSuccess(task);
    }
}
