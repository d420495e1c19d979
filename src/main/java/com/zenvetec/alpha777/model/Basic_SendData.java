/*
 * Has no fields or methods; an instance carries no data of its own.
 */
package com.zenvetec.alpha777.model;

public class Basic_SendData {
}
