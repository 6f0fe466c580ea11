package com.raltefen.kuaikanba.uilibrary.entity.response.account;

import java.util.List;

import lombok.Data;

/**
 * One page of the user's messages; totalCount counts the messages of all pages.
 */
@Data
public class MessageListBean {

    private int totalCount;
    /**
     * This stays null when the JSON lacks the key; no empty list is set by default.
     */
    private List<ItemListBean> itemList;

    @Data
    public static class ItemListBean {

        private String title;
        private String message;
        /**
         * Whether the row shows the whole message; kept by the screen, not sent by the server.
         */
        private boolean isExpand;
    }
}
