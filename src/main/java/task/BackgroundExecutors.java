package task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executors that Task runs continuations on off the UI thread.
 */
final class BackgroundExecutors {

    /**
     * A pool that starts threads as needed.
     */
    static ExecutorService background() {
        // Each call makes a new pool; idle threads end after sixty seconds.
        return Executors.newCachedThreadPool();
    }

    /**
     * Runs each command at once, on the calling thread.
     */
    static Executor immediate() {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                // No queueing or thread switch, so exceptions reach the caller directly.
                command.run();
            }
        };
    }
}
