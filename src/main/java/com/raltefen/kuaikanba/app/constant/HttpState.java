package com.raltefen.kuaikanba.app.constant;

/**
 * Result codes of the backend's answers.
 */
public enum HttpState {

    /**
     * The callers treat only code 200 as success.
     */
    OK(200);

    private final int code;

    HttpState(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }
}
