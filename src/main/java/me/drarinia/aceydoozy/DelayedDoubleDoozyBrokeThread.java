/*
 * Waits up to 500 ms on its own lock, then posts CallRunnableH to the UI thread; an interrupt
 * skips the post.
 */
package me.drarinia.aceydoozy;

class DelayedDoubleDoozyBrokeThread extends Thread {

	final SpinClickListener holder;

	DelayedDoubleDoozyBrokeThread(SpinClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		try {
			synchronized (this) {
				wait(500);
				holder.activity.runOnUiThread(new CallRunnableH(this));
			}
		} catch (InterruptedException e) {
			return;
		}
	}
}
