package com.raltefen.kuaikanba.uilibrary.entity.response.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MovieLiveBean implements Serializable {

    private Long id;
    private String title;
    private String cover;
    /**
     * Stream addresses; the player takes the first.
     */
    private List<String> sources;
    /**
     * The channel playing now; set by the screen.
     */
    private boolean select;
}
