/*
 * Serializable movie record with Lombok-generated accessors; its numeric fields are boxed, so
 * absent values stay null rather than zero.
 */
package com.raltefen.kuaikanba.uilibrary.entity.response.home;

import java.io.Serializable;

import lombok.Data;

@Data
public class MovieBean implements Serializable {

    private Long id;
    private Integer categoryId;
    private String categotySubset;
    private String title;
    private String cover;
    private String note;
    private String actors;
    private String director;
    private Integer hot;
    private Integer commend;
}
