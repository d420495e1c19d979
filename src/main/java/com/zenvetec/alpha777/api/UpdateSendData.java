/*
 * Holds the values of a profile update that api.UPDATE sends as its JSON body: contact and login
 * details, three payment handles and bank account details, plus result, extra1, extra2 and branch.
 * Every value is set once in the constructor and is only read through getters afterwards.
 */
package com.zenvetec.alpha777.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateSendData {
    private String result, extra1, extra2;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("subdomain")
    private String subdomain;

    @Expose
    @SerializedName("gpay")
    private String gpay;

    @Expose
    @SerializedName("phonepay")
    private String phonepay;

    @Expose
    @SerializedName("paytm")
    private String paytm;

    @Expose
    @SerializedName("bankname")
    private String bankname;

    @Expose
    @SerializedName("accountno")
    private String accountno;

    @Expose
    @SerializedName("ifsc")
    private String ifsc;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("pass")
    private String pass;

    private String branch;

    /**
     * All sixteen parameters are Strings, so swapping two arguments still compiles. Branch comes
     * after pass and before result, following the twelve annotated fields.
     */
    public UpdateSendData(String mobile, String token, String subdomain, String gpay, String phonepay, String paytm, String bankname, String accountno, String ifsc, String name, String email, String pass, String branch, String result, String extra1, String extra2) {
        this.mobile = mobile;
        this.token = token;
        this.subdomain = subdomain;
        this.gpay = gpay;
        this.phonepay = phonepay;
        this.paytm = paytm;
        this.bankname = bankname;
        this.accountno = accountno;
        this.ifsc = ifsc;
        this.name = name;
        this.email = email;
        this.pass = pass;
        this.branch = branch;
        this.result = result;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    /**
     * Returns only what the constructor was given; nothing in this class fills it from a response.
     */
    public String getResult() {
        return result;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public String getGpay() {
        return gpay;
    }

    public String getPhonepay() {
        return phonepay;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getBankname() {
        return bankname;
    }

    public String getAccountno() {
        return accountno;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPass() {
        return pass;
    }

    public String getBranch() {
        return branch;
    }
}
