package com.raltefen.kuaikanba.uilibrary.entity.response.home;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A shortcut of the home page: its id, its title and its icon (a drawable resource).
 */
@Data
@AllArgsConstructor
public class ModularBean {

    private int id;
    private String title;
    /**
     * A resource id, not a URL. The constructor takes id, title and icon in this order.
     */
    private int icon;
}
