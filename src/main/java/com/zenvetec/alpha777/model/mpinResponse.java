/*
 * Adds getStatus as a second name for isStatus, returning the same value.
 */
package com.zenvetec.alpha777.model;

public class mpinResponse extends RegistrationResponse {
    public boolean getStatus() {
        return isStatus();
    }
}
