/*
 * Adds nothing to RegistrationResponse; only status and message are read from an update reply.
 */
package com.zenvetec.alpha777.model;

public class UpdateResponse extends RegistrationResponse {
}
