/*
 * Producer side of a Task: it creates a fresh, uncompleted task and is the public way to complete
 * it. The try methods return false when the task has already finished. The set methods turn that
 * false into an IllegalStateException, so a second setResult call throws.
 */
package task;

public class TaskCompletionSource {
    private final Task task;

    public TaskCompletionSource() {
        this.task = new Task();
    }

    public Task getTask() {
        return this.task;
    }

    public boolean trySetError(Exception error) {
        return this.task.trySetError(error);
    }

    public boolean trySetResult(Object value) {
        return this.task.trySetResult(value);
    }

    public boolean trySetCancelled() {
        return this.task.trySetCancelled();
    }

    public void setError(Exception error) {
        if (!this.trySetError(error)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }

    public void setResult(Object value) {
        if (!this.trySetResult(value)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    public void setCancelled() {
        if (!this.trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }
}
