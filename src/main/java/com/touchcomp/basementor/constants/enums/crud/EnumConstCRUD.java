/*
 * Operation kinds for persistence; only UPDATE is declared.
 */
package com.touchcomp.basementor.constants.enums.crud;

public enum EnumConstCRUD {

    UPDATE;
}
