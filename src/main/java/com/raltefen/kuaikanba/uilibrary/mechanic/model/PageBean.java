package com.raltefen.kuaikanba.uilibrary.mechanic.model;

import java.util.List;

import lombok.Data;

/**
 * One page of a list; totalCount counts the rows of all pages.
 */
@Data
public class PageBean<T> {

    private int totalCount;
    /**
     * Rows of this page only; null when the answer omits the list.
     */
    private List<T> itemList;
}
