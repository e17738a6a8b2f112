/*
 * Enumerates SQL command kinds, including UNKNOWN and FLUSH constants.
 */
package com.brilafen.easyjdbc.core.enums;

public enum SqlCommandType {

    UNKNOWN,

    INSERT,

    UPDATE,

    DELETE,

    SELECT,

     FLUSH

}
