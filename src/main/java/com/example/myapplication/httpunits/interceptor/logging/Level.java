/*
 * Four logging detail levels, ordered from NONE through BASIC and HEADERS to BODY.
 */
package com.example.myapplication.httpunits.interceptor.logging;

public enum Level {
    NONE, BASIC, HEADERS, BODY
}
