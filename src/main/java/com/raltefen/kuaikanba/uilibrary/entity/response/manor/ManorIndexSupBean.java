package com.raltefen.kuaikanba.uilibrary.entity.response.manor;

import lombok.Data;

/**
 * A member of the team, or the user's superior.
 */
@Data
public class ManorIndexSupBean {

    /**
     * Every number field is an int, so a missing key reads as 0, never as null.
     */
    private int id;
    private String avatar;
    private String phone;
    private int level;
    private String time;
    private int mine;
    private int team;
    private String farm;
    private int invite;
}
