/*
 * Adds nothing to RegistrationResponse, so a reply read as this gives only status and message.
 */
package com.zenvetec.alpha777.model;

public class Forget_Response extends RegistrationResponse {
}
