/*
 * Login request values, set once by the constructor in the order mobile, pass, subdomain.
 */
package com.zenvetec.alpha777.model;

public class Login_SendData {
    private String mobile, pass, subdomain;

    public Login_SendData(String mobile, String pass, String subdomain) {
        this.mobile = mobile;
        this.pass = pass;
        this.subdomain = subdomain;
    }
}
