/*
 * Checked exception that carries only a message, which is handed to Exception.
 */
package me.drarinia.aceydoozy.billing;

public class BillingException extends Exception {
    public BillingException(String message) {
        super(message);
    }
}
