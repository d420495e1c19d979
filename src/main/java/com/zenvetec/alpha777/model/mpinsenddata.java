/*
 * MPIN request: token, mobile and mpin, set once by the constructor, with no getters.
 */
package com.zenvetec.alpha777.model;

public class mpinsenddata {
    private String token, mobile, mpin;

    public mpinsenddata(String token, String mobile, String mpin) {
        this.token = token;
        this.mobile = mobile;
        this.mpin = mpin;
    }
}
