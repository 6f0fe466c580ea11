/*
 * Asks the server to send a login SMS code. putParam pairs the mobile number with a validate value
 * and returns this for chaining. The fields are sent as JSON to the send-code path.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.login;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class LoginSendSMSApi implements IRequestApi, IRequestType {

    private String mobileNo;

    private String validate;

    @Override
    public String getApi() {
        return "/api/user/sms/sendLoginCode";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public LoginSendSMSApi putParam(String mobileNo, String validate) {
        this.mobileNo = mobileNo;
        this.validate = validate;
        return this;
    }

}
