/*
 * List request: token, mobile, subdomain, the entry kind in types, and para, set once by the
 * constructor.
 */
package com.zenvetec.alpha777.model;

public class PaymentSendData {
    private String token, mobile, subdomain, types, para;

    public PaymentSendData(String token, String mobile, String subdomain, String types, String para) {
        this.token = token;
        this.mobile = mobile;
        this.subdomain = subdomain;
        this.types = types;
        this.para = para;
    }
}
