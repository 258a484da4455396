package me.drarinia.aceydoozy;

class CallRunnableH implements Runnable {

	final DelayedCallThreadH thread;

	CallRunnableH(DelayedCallThreadH t) {
		thread = t;
	}

	@Override
	public void run() {
		// Runs on the UI thread, as posted by DelayedCallThreadH.
		thread.holder.activity.openRules();
	}
}
