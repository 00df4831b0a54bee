/*
 * Gson fills these fields from each reply. isOk accepts only code 200, and any other code, 401
 * included, counts as a failure for callers to inspect.
 */
package com.example.myapplication.httpunits;

/**
 * The server's reply envelope: {"code":200,"message":"...","result":<payload>}.
 */
public class BaseResponse<T> {

    private int code;
    private String message;
    private T result;

    public boolean isOk() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
