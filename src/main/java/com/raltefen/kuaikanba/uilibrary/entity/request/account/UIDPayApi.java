/*
 * Describes the JSON request that exchanges points for a chosen code under the pretty path;
 * putParam sets the code, the amount and the payment password.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UIDPayApi implements IRequestType, IRequestApi {
    private String code;
    private String integral;
    private String payPassWord;

    @Override
    public String getApi() {
        return "/api/user/pretty/exchange";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * The amount arrives as a String and is stored unparsed; all three values are set at once, and
     * this is returned for chaining.
     */
    public UIDPayApi putParam(String code, String integral, String payPassWord){
        this.code = code;
        this.integral = integral;
        this.payPassWord = payPassWord;
        return this;
    }
}
