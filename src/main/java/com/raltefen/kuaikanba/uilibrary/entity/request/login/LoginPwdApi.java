/*
 * Password login request. The caller fills in device details, phone, password and a validate value
 * in one putParam call, then hands the object to the HTTP library. The library sends it to the
 * key-login path as JSON.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.login;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class LoginPwdApi implements IRequestApi, IRequestType {

    private String brand;

    private String code;

    private String imei;

    private String manufacturer;

    private String resolutionRatio;

    private String simOperator;

    private String system;

    private String systemVersion;

    private String phone;

    private String password;

    private String model;

    private String validate;

    @Override
    public String getApi() {
        return "/api/user/user/keyLogin";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * The argument order differs from the field order: model comes after systemVersion and before
     * phone. All eleven arguments are plain strings, so swapped positions still compile. Returns
     * this for chaining.
     */
    public LoginPwdApi putParam(String brand, String imei,
                                String manufacturer, String resolutionRatio,
                                String simOperator, String system,
                                String systemVersion, String model,
                                String phone, String password, String validate) {
        this.brand = brand;
        this.imei = imei;
        this.manufacturer = manufacturer;
        this.resolutionRatio = resolutionRatio;
        this.simOperator = simOperator;
        this.system = system;
        this.systemVersion = systemVersion;
        this.phone = phone;
        this.password = password;
        this.model = model;
        this.validate = validate;
        return this;
    }

}
