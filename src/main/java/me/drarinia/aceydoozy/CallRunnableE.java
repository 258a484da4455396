/*
 * Run on the UI thread after the delay; calls openRoundOver on the activity of the thread's
 * listener.
 */
package me.drarinia.aceydoozy;

class CallRunnableE implements Runnable {

	final DelayedDoozyBrokeThread thread;

	CallRunnableE(DelayedDoozyBrokeThread t) {
		thread = t;
	}

	@Override
	public void run() {
		thread.holder.activity.openRoundOver();
	}
}
