package task;

/**
 * Work to run once a task completes; it receives the completed task.
 */
public interface Continuation {
    /**
     * An exception thrown here becomes the resulting task's error, not the caller's.
     */
    Object then(Task task) throws Exception;
}
