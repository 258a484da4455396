package task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The executor that runs continuations on the UI thread.
 */
final class UiExecutors {

    /**
     * Posts each command to the main looper.
     */
    static Executor uiThread() {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                // Every call makes a new Handler on the main looper. Commands run later on the
                // main thread in posting order, never inline.
                new Handler(Looper.getMainLooper()).post(command);
            }
        };
    }
}
