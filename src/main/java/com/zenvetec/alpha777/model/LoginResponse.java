/*
 * Adds the token of a successful login to the shared status and message.
 */
package com.zenvetec.alpha777.model;

public class LoginResponse extends RegistrationResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
