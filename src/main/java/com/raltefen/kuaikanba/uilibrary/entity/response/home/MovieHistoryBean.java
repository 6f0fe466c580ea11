package com.raltefen.kuaikanba.uilibrary.entity.response.home;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A search term the user sent, kept once each.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class MovieHistoryBean extends RealmObject {

    /**
     * The title is the key, so each term can be stored only once.
     */
    @PrimaryKey
    private String title;
}
