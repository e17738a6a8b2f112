/*
 * Lists five SQL aggregate kinds as enum constants, AVG through COUNT.
 */
package com.brilafen.easyjdbc.core.enums;

public enum AggregateType {

    AVG,

    SUM,

    MIN,

    MAX,

    COUNT

}
