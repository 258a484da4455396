package me.drarinia.aceydoozy.billing;

/**
 * Exception thrown when something goes wrong with in-app billing.
 * An IabException has an associated IabResult (an error).
 * To get the IAB result that caused this exception to be thrown,
 * call {@link #getResult()}.
 */
public class IabException extends Exception {
    BillingResult result;

    /**
     * Wraps the code and message in a BillingResult, so the response description is added to the
     * message.
     */
    public IabException(int response, String message) {
        this(new BillingResult(response, message));
    }
    public IabException(int response, String message, Exception cause) {
        this(new BillingResult(response, message), cause);
    }
    public IabException(BillingResult r) {
        this(r, null);
    }
    /**
     * Every constructor ends here. The result's message becomes the exception message, and r must
     * not be null.
     */
    public IabException(BillingResult r, Exception cause) {
        super(r.getMessage(), cause);
        result = r;
    }
    public BillingResult getResult() { return result; }
};
