/*
 * Describes the JSON request that converts wallet funds into a member item; putParam sets the item
 * id, the pay type and the payment password.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.account;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class VipExchangeApi implements IRequestApi, IRequestType {
    private int id;
    private int payType;
    private String payPassWord;

    @Override
    public String getApi() {
        return "/api/user/wallet/convert";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Sets all three values together and returns this for chaining; the two int fields stay 0 if
     * this is never called.
     */
    public VipExchangeApi putParam(int id, int payType, String payPassWord){
        this.id = id;
        this.payType = payType;
        this.payPassWord = payPassWord;
        return this;
    }
}
