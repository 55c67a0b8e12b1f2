package com.e3s3.app;

/**
 * 应用基类，保存运行中的Application实例
 */
public abstract class BaseApp extends AbsApp {

    private static BaseApp mInstance;

    @Override
    public void onCreate() {
        // Set before AbsApp.onCreate calls init(), so init can use getInstance().
        mInstance = this;
        super.onCreate();
    }

    public static BaseApp getInstance() {
        return mInstance;
    }
}
