/*
 * Serializable response record; Lombok's @Data generates its getters, setters, equals, hashCode
 * and toString.
 */
package com.raltefen.kuaikanba.uilibrary.entity.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class SpaceBean implements Serializable {
    private Integer id;
    private String path;
    private String space;
    private Integer duration;
    //计算后的数据
    private Integer calculation;
}
