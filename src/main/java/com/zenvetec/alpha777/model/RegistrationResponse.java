package com.zenvetec.alpha777.model;

/**
 * The status and message that every answer of the server carries.
 */
public class RegistrationResponse {
    /**
     * A missing "status" key leaves false, which callers treat as failure.
     */
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
