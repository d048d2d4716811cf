package com.dorravo.feiba.widget.fingerprint;

/**
 * Why fingerprint recognition cannot run or stopped, in words for the user.
 */
public class FPerException extends Exception {
    private final String displayMessage;

    public FPerException(String displayMessage) {
        super(displayMessage);
        this.displayMessage = displayMessage;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
