/*
 * Serializable group that pairs a type string with its list of CollectionBean entries, via Lombok
 * accessors.
 */
package com.raltefen.kuaikanba.uilibrary.entity.response.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CollectionTypeBean implements Serializable {

    private String type;
    private List<CollectionBean> moviesUrl;
}
