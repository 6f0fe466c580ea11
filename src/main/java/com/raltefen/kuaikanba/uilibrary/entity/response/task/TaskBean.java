package com.raltefen.kuaikanba.uilibrary.entity.response.task;

import java.io.Serializable;

import lombok.Data;

/**
 * A task of the task centre and its reward text.
 */
@Data
public class TaskBean implements Serializable {

    private int taskId;
    private String taskName;
    private String addPoint;
    /**
     * Primitive boolean, so an absent status parses as false, not done.
     */
    private boolean status;
}
