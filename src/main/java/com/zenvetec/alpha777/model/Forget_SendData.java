/*
 * Carries pass, mobile, otp and subdomain, set once by the constructor, with no getters or
 * setters.
 */
package com.zenvetec.alpha777.model;

public class Forget_SendData {
    private String pass, mobile, otp, subdomain;

    public Forget_SendData(String pass, String mobile, String otp, String subdomain) {
        this.pass = pass;
        this.mobile = mobile;
        this.otp = otp;
        this.subdomain = subdomain;
    }
}
