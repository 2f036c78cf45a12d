/* Stand-in for the copied in-app billing helper (billing is not rebuilt; see README): a result. */
package com.example.android.trivialdrivesample.util;

public class IabResult {
    public static final int OK = 0;
    public static final int UNPAID = 1;
    public static final int ITEM_NOT_OWNED = 8;

    private final int response;
    private final String message;

    /**
     * Keeps the message as given; the sample appends the response's description.
     */
    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
