/*
 * SMS-code login request. Device details, phone and the received SMS code are set together in
 * putParam, and the object is then sent as JSON to the SMS login path. Unlike the password login
 * request, it carries no validate value.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.login;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class LoginSMSApi implements IRequestApi, IRequestType {

    private String brand;

    private String imei;

    private String manufacturer;

    private String resolutionRatio;

    private String simOperator;

    private String system;

    private String systemVersion;

    private String phone;

    private String smsCode;

    private String model;

    @Override
    public String getApi() {
        return "/api/user/user/smsLogin";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * model sits between systemVersion and phone in the argument list but is assigned last. All
     * ten arguments are plain strings, so the compiler does not check their order. Returns this
     * for chaining.
     */
    public LoginSMSApi putParam(String brand, String imei,
                                String manufacturer, String resolutionRatio,
                                String simOperator, String system,
                                String systemVersion, String model,
                                String phone, String smsCode ) {
        this.brand = brand;
        this.imei = imei;
        this.manufacturer = manufacturer;
        this.resolutionRatio = resolutionRatio;
        this.simOperator = simOperator;
        this.system = system;
        this.systemVersion = systemVersion;
        this.phone = phone;
        this.smsCode = smsCode;
        this.model = model;
        return this;
    }

}
