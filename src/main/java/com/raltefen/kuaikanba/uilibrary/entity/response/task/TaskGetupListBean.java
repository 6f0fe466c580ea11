package com.raltefen.kuaikanba.uilibrary.entity.response.task;

import lombok.Data;

/**
 * A day of the get-up check-in: its reward, and whether it is done (status); select is set by
 * the screen.
 */
@Data
public class TaskGetupListBean {

    private int day;
    private String pointInfo;
    private int point;
    private boolean status;
    /**
     * Set by the screen, not by the answer; false until then.
     */
    private boolean select;
}
