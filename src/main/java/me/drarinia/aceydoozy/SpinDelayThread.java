/*
 * Pauses 500 ms off the UI thread, then posts a SpinDelayRunnable to it.
 */
package me.drarinia.aceydoozy;

class SpinDelayThread extends Thread {
    final SpinClickListener spinListener;
    SpinDelayThread(SpinClickListener spinListener){ this.spinListener = spinListener; }
    @Override
    public void run(){
        try {
            synchronized(this){
                // wait requires holding this object's monitor, hence the synchronized block. An
                // interrupt skips the deal.
                wait(500L);
                spinListener.activity.runOnUiThread(new SpinDelayRunnable(this));
            }
        }catch(InterruptedException ex){ }
    }
}
