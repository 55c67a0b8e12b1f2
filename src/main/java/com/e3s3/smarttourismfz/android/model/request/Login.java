/*
 * Member login request to the UserInfo.ashx endpoint, with caching off. It is the only class shown
 * without a Login annotation. It holds an account or phone number, a password and a platform code,
 * each written by its setter and read back by its getter.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.enums.CacheConfigEnum;

/**
 * 会员登录
 */
@ApiProvider(
        url = "http://www.travel-portal.example/ajax/UserInfo.ashx")
@InterfaceAttribute(
        cacheConfig = CacheConfigEnum.NO)
public class Login extends BaseSmartRequest {

    @Override
    public String getMethodName() {
        return "login";
    }

    /**
     * 用户账号或手机号
     */
    private String userAccount;

    /**
     * 用户密码
     */
    private String password;

    /**
     * 平台类型
     */
    private String platcode;

    /**
     * userAccount, password and platcode all read null until their setters run.
     */
    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatcode(String platcode) {
        this.platcode = platcode;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatcode() {
        return platcode;
    }
}
