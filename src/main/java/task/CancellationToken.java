package task;

/**
 * Handed in by a caller; a continuation that finds cancellation requested is not run.
 */
public interface CancellationToken {
    /**
     * Only polled; nothing here interrupts work that is already running.
     */
    boolean isCancellationRequested();
}
