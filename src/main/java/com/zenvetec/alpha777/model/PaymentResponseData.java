/*
 * Seven string fields, each read through its own getter and having no setter. They are filled from
 * the server's reply, and amount, date and time stay text rather than numbers or dates.
 */
package com.zenvetec.alpha777.model;

/**
 * One wallet, deposit or withdraw entry as the server lists it.
 */
public class PaymentResponseData {
    private String remark, date, time, type, amount, status, mode;

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getMode() {
        return mode;
    }
}
