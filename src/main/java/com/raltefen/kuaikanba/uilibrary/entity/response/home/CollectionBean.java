/*
 * Serializable link-and-info entry with accessors generated by Lombok's @Data.
 */
package com.raltefen.kuaikanba.uilibrary.entity.response.home;

import java.io.Serializable;

import lombok.Data;

@Data
public class CollectionBean implements Serializable {

    private String sourceUrl;
    private String sourceInfo;
    private String collect;
    /**
     * Lombok names these accessors isShow() and setShow(), not isIsShow().
     */
    private boolean isShow = false;
}
