package com.raltefen.kuaikanba.uilibrary.entity.response.manor;

import lombok.Data;

/**
 * An animal the user owns; zid is its kind (1 to 6).
 */
@Data
public class ManorRecordBean {

    private int zid;
    private String title;
    private String time;
}
