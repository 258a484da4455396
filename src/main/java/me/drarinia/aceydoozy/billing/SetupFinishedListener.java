package me.drarinia.aceydoozy.billing;

public interface SetupFinishedListener
{
    /**
     * Called at most once per service connection; response 0 means setup succeeded.
     */
    void onSetupFinished(BillingResult result);
}
