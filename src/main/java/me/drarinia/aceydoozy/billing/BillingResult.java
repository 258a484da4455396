package me.drarinia.aceydoozy.billing;

    /**
     * Represents the result of an in-app billing operation.
     * A result is composed of a response code (an integer) and possibly a
     * message (String). You can get the message by calling
     * {@link #getMessage()}. You
     * can also inquire whether a result is a success or a failure by
     * calling {@link #isSuccess()} and {@link #isFailure()}.
     */
    public class BillingResult {

        public final String tag = this.getClass().getSimpleName();
        int responseCode;
        String message;

        /**
         * Response 0 is success and every other code is failure. A null or blank message is
         * replaced by the code's description; otherwise the description is appended, e.g. "Setup
         * successful." becomes "Setup successful. (response: " + description + ")".
         */
        public BillingResult(int response, String message) {
            this.responseCode = response;
            if (message == null || message.trim().length() == 0) {
                this.message = BillingClient.getResponseDesc(response);
            } else {
                this.message = message + " (response: " + BillingClient.getResponseDesc(response) + ")";
            }
        }

        public String getMessage() {
            return this.message;
        }

        public boolean isSuccess() {
            return this.responseCode == 0;
        }

        public boolean isFailure() {
            return !this.isSuccess();
        }

        @Override
        public String toString() {
            return "IabResult: " + this.getMessage();
        }
    }
