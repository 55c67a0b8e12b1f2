/*
 * Event object holding one success flag. The constructor sets it, and the setter can overwrite it
 * later.
 */
package com.e3s3.smarttourismfz.android.model.event;

/**
 * @描述 注册页面的登录事件
 */
public class RegistActivityEvent {
    private boolean mIsRegistSuc;//是否注册成功

    public RegistActivityEvent(boolean isRegistSuc) {
        this.mIsRegistSuc = isRegistSuc;
    }

    public boolean ismIsRegistSuc() {
        return mIsRegistSuc;
    }

    public void setmIsRegistSuc(boolean mIsRegistSuc) {
        this.mIsRegistSuc = mIsRegistSuc;
    }
}
