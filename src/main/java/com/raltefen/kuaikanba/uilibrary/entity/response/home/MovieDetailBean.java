package com.raltefen.kuaikanba.uilibrary.entity.response.home;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A film's or channel's details: what MovieBean lists, with the text and the sources.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MovieDetailBean extends MovieBean {

    /**
     * equals and hashCode also cover MovieBean's fields.
     */
    private String introduction;
    private String year;
    private String area;
    private String language;
    /**
     * The sources, each with its episodes.
     */
    private List<CollectionTypeBean> jsonArray;
}
