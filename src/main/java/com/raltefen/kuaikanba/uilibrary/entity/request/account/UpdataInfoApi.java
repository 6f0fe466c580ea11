/*
 * Describes the JSON request that updates profile fields; avatar, nickname and area each have
 * their own setter, so one object can carry one change or several.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UpdataInfoApi implements IRequestApi, IRequestType {

    /**
     * Fields that no setter touches keep their defaults, null for the strings and 0 for countyId.
     */
    private String avatar;
    private String nickName;
    private String area;
    private int countyId;

    @Override
    public String getApi() {
        return "/api/user/user/updateUserInfo";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public UpdataInfoApi putHead(String avatar){
        this.avatar = avatar;
        return this;
    }

    public UpdataInfoApi putNick(String nickName){
        this.nickName = nickName;
        return this;
    }

    /**
     * The area text and countyId are set as one pair, so they cannot be changed one without the
     * other through this class.
     */
    public UpdataInfoApi putArea(String area, int countyId){
        this.area = area;
        this.countyId = countyId;
        return this;
    }
}
