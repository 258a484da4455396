package me.drarinia.aceydoozy;

class CallRunnableF implements Runnable {

	final DelayedDoubleDoozyResetThread thread;

	CallRunnableF(DelayedDoubleDoozyResetThread t) {
		thread = t;
	}

	@Override
	public void run() {
		// Runs on the UI thread, as posted by DelayedDoubleDoozyResetThread.
		thread.holder.activity.openGameOver();
	}
}
