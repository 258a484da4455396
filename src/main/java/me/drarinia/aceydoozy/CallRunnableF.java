package me.drarinia.aceydoozy;

class CallRunnableF implements Runnable {

	final DelayedCallThreadF thread;

	CallRunnableF(DelayedCallThreadF t) {
		thread = t;
	}

	@Override
	public void run() {
		// Runs on the UI thread, as posted by DelayedCallThreadF.
		thread.holder.activity.openMenu();
	}
}
