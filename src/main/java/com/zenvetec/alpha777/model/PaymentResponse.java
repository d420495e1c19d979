/*
 * A status-and-message reply that also carries the list of payment entries in data.
 */
package com.zenvetec.alpha777.model;

import java.util.List;

public class PaymentResponse extends RegistrationResponse {
    private List<PaymentResponseData> data;

    public List<PaymentResponseData> getData() {
        return data;
    }
}
