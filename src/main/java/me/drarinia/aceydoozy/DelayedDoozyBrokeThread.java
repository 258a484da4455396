/*
 * Waits up to 500 ms on its own lock, then posts CallRunnableE to the UI thread; an interrupt
 * skips the post.
 */
package me.drarinia.aceydoozy;

class DelayedDoozyBrokeThread extends Thread {

	final SpinClickListener holder;

	DelayedDoozyBrokeThread(SpinClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		try {
			synchronized (this) {
				wait(500);
				holder.activity.runOnUiThread(new CallRunnableE(this));
			}
		} catch (InterruptedException e) {
			return;
		}
	}
}
