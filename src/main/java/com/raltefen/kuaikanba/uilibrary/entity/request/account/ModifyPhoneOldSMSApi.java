/*
 * Describes the JSON request for an SMS code tied to the current mobile number, which putParam
 * sets as the single body value.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ModifyPhoneOldSMSApi implements IRequestApi, IRequestType {
    private String mobileNo;

    @Override
    public String getApi() {
        return "/api/user/sms/updateMobileCode";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Returns this for chaining; mobileNo stays null if this is never called.
     */
    public ModifyPhoneOldSMSApi putParam(String mobileNo){
        this.mobileNo = mobileNo;
        return this;
    }
}
