/*
 * Holds a single result, error or cancellation that other code can chain work onto. A task
 * completes once, through the package-private trySet methods used by TaskCompletionSource, and
 * every later attempt returns false. Continuations registered before completion are queued as
 * SuccessDispatcher or ErrorDispatcher objects. Whichever trySet call completes the task runs them
 * in order while holding the lock, and continuations registered after completion are dispatched at
 * once. Every getter and setter synchronizes on lock.
 */
package task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class Task {
    public static final ExecutorService backgroundExecutor = BackgroundExecutors.background();
    private static final Executor immediateExecutor = BackgroundExecutors.immediate();
    public static final Executor uiExecutor = UiExecutors.uiThread();
    /**
     * Shared tasks that are already completed, returned by forResult and cancelled. With a boolean
     * literal Java picks the Task(boolean) constructor, so cancelledTask is cancelled, while a
     * Boolean.valueOf argument goes to Task(Object) and becomes a result.
     */
    private static Task emptyTask = new Task((Object)null);
    private static Task trueTask = new Task(Boolean.valueOf(true));
    private static Task falseTask = new Task(Boolean.valueOf(false));
    private static Task cancelledTask = new Task(true);
    private boolean cancelledFlag;
    private boolean completedFlag;
    /**
     * Holds pending continuations until completion, when runContinuations sets it to null. Callers
     * test completedFlag under the same lock first, so nothing is added after that point.
     */
    private List continuations;
    private Exception error;
    private Object result;
    private final Object lock;

    Task() {
        this.lock = new Object();
        this.continuations = new ArrayList();
    }

    private Task(Object value) {
        this.lock = new Object();
        this.continuations = new ArrayList();
        this.trySetResult(value);
    }

    private Task(boolean cancelled) {
        this.lock = new Object();
        this.continuations = new ArrayList();
        if(cancelled) {
            this.trySetCancelled();
        } else {
            this.trySetResult((Object)null);
        }
    }

    public static Task forError(Exception error) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setError(error);
        return source.getTask();
    }

    /**
     * null and Boolean values return the shared instances, so two calls with true give the same
     * Task object; any other value gets a fresh completed task.
     */
    public static Task forResult(Object value) {
        Task task;
        if (value == null) {
            task = emptyTask;
        } else if (value instanceof Boolean) {
            task = ((Boolean) value).booleanValue() ? trueTask : falseTask;
        } else {
            TaskCompletionSource source = new TaskCompletionSource();
            source.setResult(value);
            task = source.getTask();
        }
        return task;
    }

    public static TaskCompletionSource create() {
        return new TaskCompletionSource();
    }

    /**
     * Always returns the same shared cancelled instance.
     */
    public static Task cancelled () {
        return cancelledTask;
    }

    /**
     * Only the trySet methods call this, while they hold lock. Continuations run in registration
     * order. A RuntimeException propagates out of the trySet call unchanged and a checked
     * exception is wrapped; either way the loop stops, the remaining continuations do not run and
     * the list is not cleared.
     */
    private void runContinuations () {
        synchronized(this.lock) {
            Iterator iterator = this.continuations.iterator();

            while(iterator.hasNext()) {
                Continuation continuation = (Continuation)iterator.next();

                try {
                    continuation.then(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            this.continuations = null;
        }
    }

    public Task onSuccess (Continuation continuation) {
        return this.onSuccess(continuation, immediateExecutor, (CancellationToken)null);
    }

    public Task onSuccess (Continuation continuation, Executor executor) {
        return this.continueWithTask(continuation, executor, (CancellationToken)null);
    }

    /**
     * The completion check and the add happen in one lock hold, so the task cannot complete
     * between them and leave the continuation unrun. When the task has already completed, the work
     * is dispatched outside the lock instead.
     */
    public Task onSuccess (Continuation continuation, Executor executor, CancellationToken cancellationToken) {
        TaskCompletionSource source = new TaskCompletionSource();
        boolean completed;

        synchronized (this.lock) {
            completed = this.isCompleted();
            if (!completed) {
                this.continuations.add(new SuccessDispatcher(this, source, continuation, executor, cancellationToken));
            }
        }

        if (completed) {
            runSuccessContinuation(source, continuation, this, executor, cancellationToken);
        }

        return source.getTask();
    }

    public Task continueWithTask (Continuation continuation) {
        return this.continueWithTask(continuation, immediateExecutor, (CancellationToken)null);
    }

    public Task continueWithTask (Continuation continuation, Executor executor, CancellationToken cancellationToken) {
        TaskCompletionSource source = new TaskCompletionSource();
        boolean completed;

        synchronized (this.lock) {
            completed = this.isCompleted();
            if (!completed) {
                this.continuations.add(new ErrorDispatcher(this, source, continuation, executor, cancellationToken));
            }
        }

        // Uses the same check-then-queue pattern as onSuccess, but with ErrorDispatcher and
        // runErrorContinuation.
        if (completed) {
            runErrorContinuation(source, continuation, this, executor, cancellationToken);
        }

        return source.getTask();
    }

    /**
     * Neither method runs the continuation directly; each wraps it in a runnable and leaves the
     * thread and timing to the executor.
     */
    static void runSuccessContinuation (TaskCompletionSource source, Continuation continuation, Task task, Executor executor, CancellationToken cancellationToken) {
        executor.execute(new SuccessRunnable(cancellationToken, source, continuation, task));
    }

    static void runErrorContinuation(TaskCompletionSource source, Continuation continuation, Task task, Executor executor, CancellationToken cancellationToken) {
        executor.execute(new ErrorRunnable(cancellationToken, source, continuation, task));
    }

    public boolean isCompleted() {
        synchronized(this.lock) {
            return this.completedFlag;
        }
    }

    /**
     * A null error still completes the task, but isFaulted then reports false because it tests
     * error != null.
     */
    boolean trySetError(Exception error) {
        boolean set = true;
        synchronized(this.lock) {
            if(!this.completedFlag) {
                this.completedFlag = true;
                this.error = error;
                // Wakes any thread waiting on lock before the continuations run.
                this.lock.notifyAll();
                this.runContinuations();
            } else {
                set = false;
            }

            return set;
        }
    }

    boolean trySetResult(Object value) {
        synchronized(this.lock) {
            boolean set;
            if(!this.completedFlag) {
                this.completedFlag = true;
                this.result = value;
                this.lock.notifyAll();
                this.runContinuations();
                set = true;
            } else {
                set = false;
            }

            return set;
        }
    }

    // The continuation only runs when this task neither failed nor was cancelled.
    public Task continueWith(Continuation taskContinuation, Executor executor, CancellationToken cancellationToken) {
        return this.onSuccess(new ChainedContinuation(this, cancellationToken, taskContinuation), executor);
    }

    public boolean isCancelled() {
        synchronized(this.lock) {
            return this.cancelledFlag;
        }
    }

    public boolean isFaulted() {
        synchronized(this.lock) {
            return this.error != null;
        }
    }

    public Object getResult() {
        synchronized(this.lock) {
            return this.result;
        }
    }

    public Exception getError() {
        synchronized(this.lock) {
            return this.error;
        }
    }

    /**
     * Sets cancelledFlag along with completedFlag. Result and error stay null, so getResult
     * returns null for a cancelled task.
     */
    boolean trySetCancelled() {
        synchronized(this.lock) {
            boolean set;
            if(!this.completedFlag) {
                this.completedFlag = true;
                this.cancelledFlag = true;
                this.lock.notifyAll();
                this.runContinuations();
                set = true;
            } else {
                set = false;
            }

            return set;
        }
    }

}
