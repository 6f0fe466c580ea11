package com.raltefen.kuaikanba.app.bean;

import com.raltefen.kuaikanba.uilibrary.entity.response.LoginBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.UserInfoBean;

import lombok.Getter;
import lombok.Setter;

/**
 * The logged-in user: the session from the login answer and the profile from the user-info
 * answer. Also posted on the EventBus as the logout event.
 */
@Getter
@Setter
public class UserInfo {

    /**
     * One instance for the whole process; nothing here synchronizes access to its fields.
     */
    private static final UserInfo INSTANCE = new UserInfo();

    private String userId;
    private String token;
    private String refreshToken;
    private String nickName;
    private String avatar;
    private String area;
    private String code;
    private int isAuth;
    private String member;
    private String memberExpire;

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Fills only the session; the profile fields keep their earlier values until the other setData
     * is called.
     */
    public void setData(LoginBean bean) {
        userId = bean.getUserId();
        token = bean.getToken();
        refreshToken = bean.getRefreshToken();
    }

    public void setData(UserInfoBean bean) {
        nickName = bean.getNickName();
        avatar = bean.getAvatar();
        area = bean.getArea();
        code = bean.getCode();
        isAuth = bean.getIsAuth();
        member = bean.getMember();
        memberExpire = bean.getMemberExpire();
    }

    /** Forgets the session and the profile (logout). */
    public void clearData() {
        // Restores every field to its initial value, so the instance reads as never logged in.
        userId = token = refreshToken = null;
        nickName = avatar = area = code = member = memberExpire = null;
        isAuth = 0;
    }
}
