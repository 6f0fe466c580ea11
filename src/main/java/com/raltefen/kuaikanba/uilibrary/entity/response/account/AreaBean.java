package com.raltefen.kuaikanba.uilibrary.entity.response.account;

import lombok.Data;

/**
 * A province, city or county of the region picker.
 */
@Data
public class AreaBean {

    /**
     * An int, so a missing id reads as 0.
     */
    private int id;
    private String name;
}
