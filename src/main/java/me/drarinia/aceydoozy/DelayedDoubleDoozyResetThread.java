/*
 * Waits up to 500 ms on its own lock, then posts CallRunnableF to the UI thread; an interrupt
 * skips the post.
 */
package me.drarinia.aceydoozy;

class DelayedDoubleDoozyResetThread extends Thread {

	final SpinClickListener holder;

	DelayedDoubleDoozyResetThread(SpinClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		try {
			synchronized (this) {
				wait(500);
				holder.activity.runOnUiThread(new CallRunnableF(this));
			}
		} catch (InterruptedException e) {
			return;
		}
	}
}
