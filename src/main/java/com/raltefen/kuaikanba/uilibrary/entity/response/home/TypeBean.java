/*
 * Serializable grouping of MovieBean entries under a category id and title, with Lombok accessors.
 */
package com.raltefen.kuaikanba.uilibrary.entity.response.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TypeBean implements Serializable {

    private String categoryId;
    private String title;
    private List<MovieBean> movies;

}
