/*
 * Has no fields or methods, so it carries no reply data of its own.
 */
package com.zenvetec.alpha777.model;

public class GameResultResponse {
}
