package com.raltefen.kuaikanba.uilibrary.entity.response.manor;

import lombok.Data;

/**
 * The team's liveness, its size and how many of it are valid members.
 */
@Data
public class ManorIndexTeamBean {

    private int vitality;
    private int count;
    /**
     * All three fields are ints, so a missing key reads as 0.
     */
    private int valid;
}
