/*
 * Describes the JSON request for an SMS code to the new mobile number, which putParam sets as the
 * single body value.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ModifyPhoneNewSMSApi implements IRequestApi, IRequestType {
    private String mobileNo;

    @Override
    public String getApi() {
        return "/api/user/sms/updateNewMobileCode";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Returns this for chaining; mobileNo stays null if this is never called.
     */
    public ModifyPhoneNewSMSApi putParam(String mobileNo){
        this.mobileNo = mobileNo;
        return this;
    }
}
