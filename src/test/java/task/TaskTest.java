/*
 * Pins down the contract of the task library: ready-made completed tasks, the three chaining calls
 * onSuccess, continueWith and continueWithTask, cancellation tokens, executors, and one-time
 * completion of a TaskCompletionSource. Continuations built by returning add the task they receive
 * to seen, so a test can tell both whether a continuation ran and which antecedent it got.
 * Background-executor results are polled with await. uiExecutor work only runs once the test idles
 * Robolectric's main looper.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    /**
     * JUnit makes a new instance for each test, so seen starts empty in each.
     */
    final List<Task> seen = new ArrayList<Task>();

    /** Records the task it is given and returns value. */
    Continuation returning(final Object value) {
        return new Continuation() {
            public Object then(Task task) {
                seen.add(task);
                return value;
            }
        };
    }

    /**
     * Always asks for cancellation, so a continuation given this token should end cancelled
     * without running.
     */
    static final CancellationToken CANCELLED = new CancellationToken() {
        public boolean isCancellationRequested() {
            return true;
        }
    };

    /**
     * Polls up to 500 times, 10 ms apart (about 5 s), and returns the same task so a getter can
     * follow.
     */
    static Task await(Task task) throws InterruptedException {
        for (int i = 0; i < 500 && !task.isCompleted(); i++) {
            Thread.sleep(10);
        }
        assertTrue(task.isCompleted());
        return task;
    }

    @Test
    public void theReadmeExampleRuns() {
        TaskCompletionSource source = Task.create();
        Task doubled = source.getTask().onSuccess(new Continuation() {
            public Object then(Task task) {
                return (Integer) task.getResult() * 2;
            }
        });
        source.setResult(21);
        // Read right after setResult with no wait: a continuation given no executor runs at once
        // on the completing thread, giving 21 * 2 = 42.
        assertEquals(42, doubled.getResult());
    }

    @Test
    public void completedTasksAreMadeReady() {
        // null and the two booleans come back as one shared instance each (autoboxing turns true
        // into Boolean.TRUE), while other values get a new task on each call.
        assertSame(Task.forResult(null), Task.forResult(null));
        assertSame(Task.forResult(true), Task.forResult(Boolean.TRUE));
        assertTrue((Boolean) Task.forResult(true).getResult());
        assertFalse((Boolean) Task.forResult(false).getResult());
        assertNotSame(Task.forResult("a"), Task.forResult("a"));
        assertEquals("a", Task.forResult("a").getResult());
        Exception error = new Exception("no");
        assertSame(error, Task.forError(error).getError());
        assertTrue(Task.forError(error).isFaulted());
        assertTrue(Task.cancelled().isCancelled());
        assertFalse(Task.create().getTask().isCompleted());
    }

    @Test
    public void onSuccessRunsWhateverTheOutcomeAndCompletesWithItsValue() {
        Task faulted = Task.forError(new Exception("no"));
        Task next = faulted.onSuccess(returning("ran"));
        assertEquals("ran", next.getResult());
        // The continuation ran on the faulted task itself, and its value, not the error, completes
        // next.
        assertSame(faulted, seen.get(0));
        TaskCompletionSource later = Task.create();
        Task afterCancel = later.getTask().onSuccess(returning("ran too"));
        assertFalse(afterCancel.isCompleted());
        // Cancellation also completes the antecedent, so the pending continuation runs now.
        later.setCancelled();
        assertEquals("ran too", afterCancel.getResult());
    }

    @Test
    public void continueWithTaskCompletesWithTheReturnedTasksOutcome() {
        TaskCompletionSource inner = Task.create();
        Task outer = Task.forResult("first").continueWithTask(returning(inner.getTask()));
        // Outer stays pending until the task the continuation returned completes, then takes that
        // task's error, result or cancellation.
        assertFalse(outer.isCompleted());
        Exception error = new Exception("inner failed");
        inner.setError(error);
        assertSame(error, outer.getError());
        assertEquals("done", Task.forResult(null).continueWithTask(returning(Task.forResult("done"))).getResult());
        assertTrue(Task.forResult(null).continueWithTask(returning(Task.cancelled())).isCancelled());
        // A continuation that returns null instead of a task still completes outer, without a
        // fault.
        Task none = Task.forResult(null).continueWithTask(returning(null));
        assertTrue(none.isCompleted());
        assertFalse(none.isFaulted());
    }

    @Test
    public void continueWithRunsOnlyAfterASuccess() throws Exception {
        assertEquals("next", await(Task.forResult("first").continueWith(returning("next"), Task.backgroundExecutor, null)).getResult());
        assertEquals("first", seen.get(0).getResult());
        Exception error = new Exception("no");
        assertSame(error, await(Task.forError(error).continueWith(returning("next"), Task.backgroundExecutor, null)).getError());
        assertTrue(await(Task.cancelled().continueWith(returning("next"), Task.backgroundExecutor, null)).isCancelled());
        // Only the successful first task ran its continuation; the error and the cancellation
        // passed straight through to the new tasks.
        assertEquals(1, seen.size());
    }

    @Test
    public void aRequestedCancellationStopsTheContinuation() {
        TaskCompletionSource source = Task.create();
        Task[] chained = {
                source.getTask().onSuccess(returning("no"), Task.backgroundExecutor, CANCELLED),
                source.getTask().continueWithTask(returning(Task.forResult("no")), Task.backgroundExecutor, CANCELLED),
                source.getTask().continueWith(returning("no"), Task.uiExecutor, CANCELLED),
        };
        source.setResult("first");
        // Only the uiExecutor continuation needs the looper run; the background ones are checked
        // without await, so they must already be cancelled once source completes.
        shadowOf(Looper.getMainLooper()).idle();
        for (Task task : chained) {
            assertTrue(task.isCancelled());
        }
        assertTrue(seen.isEmpty());
    }

    @Test
    public void aContinuationThatThrowsFaultsItsTask() {
        final Exception error = new Exception("thrown");
        Continuation throwing = new Continuation() {
            public Object then(Task task) throws Exception {
                throw error;
            }
        };
        // A thrown exception becomes the task's error as the same instance.
        assertSame(error, Task.forResult(null).onSuccess(throwing).getError());
        assertSame(error, Task.forResult(null).continueWithTask(throwing).getError());
    }

    @Test
    public void theExecutorsRunWhereTheySay() throws Exception {
        final Thread test = Thread.currentThread();
        Continuation where = new Continuation() {
            public Object then(Task task) {
                return Thread.currentThread() == test;
            }
        };
        assertTrue((Boolean) Task.forResult(null).onSuccess(where).getResult());
        assertFalse((Boolean) await(Task.forResult(null).onSuccess(where, Task.backgroundExecutor, null)).getResult());
        Task onUi = Task.forResult(null).onSuccess(where, Task.uiExecutor, null);
        // uiExecutor posts to the main looper, which under Robolectric runs on the test thread
        // once idled, hence true; backgroundExecutor runs off it, hence false above.
        assertFalse(onUi.isCompleted());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((Boolean) onUi.getResult());
    }

    @Test
    public void aCompletedSourceCannotBeSetAgain() {
        TaskCompletionSource source = Task.create();
        assertTrue(source.trySetResult("first"));
        // After the first result, every trySet call returns false and leaves the result alone,
        // while the set calls throw IllegalStateException instead.
        assertFalse(source.trySetResult("second"));
        assertFalse(source.trySetError(new Exception()));
        assertFalse(source.trySetCancelled());
        assertEquals("first", source.getTask().getResult());
        try {
            source.setError(new Exception());
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Cannot set the error on a completed task.", e.getMessage());
        }
        try {
            source.setCancelled();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Cannot cancel a completed task.", e.getMessage());
        }
    }
}
