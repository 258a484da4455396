package me.drarinia.aceydoozy;

class CallRunnableH implements Runnable {

	final DelayedDoubleDoozyBrokeThread thread;

	CallRunnableH(DelayedDoubleDoozyBrokeThread t) {
		thread = t;
	}

	@Override
	public void run() {
		// Runs on the UI thread, as posted by DelayedDoubleDoozyBrokeThread.
		thread.holder.activity.openRoundOver();
	}
}
