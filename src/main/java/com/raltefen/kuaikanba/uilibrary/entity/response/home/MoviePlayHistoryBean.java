package com.raltefen.kuaikanba.uilibrary.entity.response.home;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The episode of a film played last, one entry per film; the history lists them by playTime.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class MoviePlayHistoryBean extends RealmObject {

    /**
     * The film id is the key, so playing another episode replaces the film's single entry.
     */
    @PrimaryKey
    private Long id;
    private String cover;
    private String note;
    private String title;
    private Integer categoryId;
    /**
     * The misspelling is part of the property name, as in MovieBean.
     */
    private String categotySubset;
    private String collect;
    private String url;
    /**
     * The history is ordered by this value, so every save has to set it.
     */
    private Date playTime;
    /**
     * Chosen for deletion in the history's edit mode.
     */
    private boolean choose;
}
