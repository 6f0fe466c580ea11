package com.raltefen.kuaikanba.uilibrary.mechanic.model;

import lombok.Data;

/**
 * The envelope of every backend answer. The code tells success (HttpState.OK) from a business
 * error, whose text is in message.
 */
@Data
public class HttpData<T> {

    private int code;
    private String message;
    /**
     * Its type is fixed by T; absent data stays null, even on success.
     */
    private T data;
}
