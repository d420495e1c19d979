/*
 * Registration request values, set once by the constructor in the order name, mobile, pass,
 * subdomain, with no getters.
 */
package com.zenvetec.alpha777.model;

public class Registration_SendData {
    private String name, mobile, pass, subdomain;

    public Registration_SendData(String name, String mobile, String pass, String subdomain) {
        this.name = name;
        this.mobile = mobile;
        this.pass = pass;
        this.subdomain = subdomain;
    }
}
