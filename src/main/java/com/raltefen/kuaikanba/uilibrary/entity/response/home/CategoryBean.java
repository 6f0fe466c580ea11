/*
 * Serializable category entry whose accessors and constructors are generated by Lombok.
 */
package com.raltefen.kuaikanba.uilibrary.entity.response.home;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CategoryBean implements Serializable {

    private String id;
    private String title;
    /**
     * The all-args constructor overwrites this default, so null is possible there.
     */
    private Boolean isSelect =false;
}
