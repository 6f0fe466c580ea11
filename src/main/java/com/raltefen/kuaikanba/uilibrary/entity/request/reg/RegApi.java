/*
 * Describes the registration request for the HTTP library: getApi supplies the endpoint path and
 * getType asks for a JSON body, and the library reads the object's fields as the request
 * parameters. Every field stays null until putParam fills it, so callers build the request with
 * putParam before handing it to the library. The fields mix device details with the account data
 * entered by the user.
 */
package com.raltefen.kuaikanba.uilibrary.entity.request.reg;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class RegApi implements IRequestApi, IRequestType {
    private String nickname;
    private String brand;//手机品牌
    private String imei;//手机的imei号
    private String manufacturer;//制造商
    private String resolutionRatio;//分辨率
    private String simOperator;//运营商
    private String system;//系统
    private String systemVersion;//系统版本
    private String model;//机型
    private String avatar;//头像
    private String phone;//手机号
    private String smsCode;//手机验证码
    private String password;//密码
    private String secondPassword;//二级密码
    private String referrer;//推荐人
    @Override
    public String getApi() {
        return "/api/user/user/register";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Copies all fifteen arguments onto the fields and returns this, so construction and sending
     * can be chained. The parameter order differs from the field order: nickname comes tenth,
     * after avatar, not first. Because every argument is a String, swapping two positions still
     * compiles and silently sends values under the wrong keys.
     */
    public RegApi putParam(String brand, String imei, String manufacturer,
                           String resolutionRatio, String simOperator, String system,
                           String systemVersion, String model, String avatar,
                           String nickname,
                           String phone, String smsCode, String password, String secondPassword, String referrer) {
        this.brand = brand;
        this.imei = imei;
        this.manufacturer = manufacturer;
        this.resolutionRatio = resolutionRatio;
        this.simOperator = simOperator;
        this.system = system;
        this.systemVersion = systemVersion;
        this.model = model;
        this.avatar = avatar;
        this.nickname = nickname;
        this.phone = phone;
        this.smsCode = smsCode;
        this.password = password;
        this.secondPassword = secondPassword;
        this.referrer = referrer;
        return this;
    }
}
