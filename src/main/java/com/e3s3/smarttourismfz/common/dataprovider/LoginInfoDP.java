/*
 * Keeps the current login record in one static field shared across the process; setLoginInfoBean
 * replaces it and getSign reads the sign from it.
 */
package com.e3s3.smarttourismfz.common.dataprovider;

import com.e3s3.smarttourismfz.android.model.bean.response.LoginInfoBean;

/** 文件名称：LoginInfoDP.java
 * 类 功 能：用于存储登录信息及方法
 */
public class LoginInfoDP {
    private static LoginInfoBean sLoginInfoBean=null;
    public static LoginInfoBean getLoginInfoBean() {
        return sLoginInfoBean;
    }
    public static void setLoginInfoBean(LoginInfoBean loginInfoBean) {
        LoginInfoDP.sLoginInfoBean = loginInfoBean;
    }
    public static String getSign(){
        // Falls back to an empty string while no login record is set.
        return sLoginInfoBean!=null? sLoginInfoBean.getSign():"";
    }
}
