/*
 * Withdrawal request: token, mobile, subdomain, the amount as text and the payout mode, all set
 * once by the constructor.
 */
package com.zenvetec.alpha777.model;

public class TransferSendData {
    private String token, mobile, subdomain, amount, mode;

    public TransferSendData(String token, String mobile, String subdomain, String amount, String mode) {
        this.token = token;
        this.mobile = mobile;
        this.subdomain = subdomain;
        this.amount = amount;
        this.mode = mode;
    }
}
