/*
 * Waits 500 ms on its own monitor, away from the UI thread, then posts a ButtonEnableTask to the
 * UI thread. An interrupt during the wait skips the post.
 */
package me.drarinia.aceydoozy;

class DelayedButtonEnableThread extends Thread {

    final SpinClickListener holder;

    DelayedButtonEnableThread(SpinClickListener holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                wait(500);
                holder.activity.runOnUiThread(new ButtonEnableTask(this));
            }
        } catch (InterruptedException ex) {
        }
    }
}
