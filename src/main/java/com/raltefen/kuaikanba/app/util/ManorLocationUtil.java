/*
 * Process-wide store that maps an integer index to an x value and a y value in two separate maps.
 * initLocation must run before any put, since both maps stay null until then, and calling it again
 * discards every stored entry.
 */
package com.raltefen.kuaikanba.app.util;

import java.util.HashMap;
import java.util.Map;

public class ManorLocationUtil {
    private Map<Integer,Integer> mapX;
    private Map<Integer,Integer> mapY;
    private static ManorLocationUtil instance;

    public static ManorLocationUtil getInstance(){
        if (instance == null) {
            instance = new ManorLocationUtil();
        }
        return instance;
    }

    public void initLocation(){
        mapX = new HashMap<>();
        mapY = new HashMap<>();
    }

    public Map<Integer, Integer> getMapX() {
        return mapX;
    }

    public void putMapX(int index,int x) {
        mapX.put(index,x);
    }

    public Map<Integer, Integer> getMapY() {
        return mapY;
    }

    public void putMapY(int index,int y) {
        mapY.put(index,y);
    }
}
