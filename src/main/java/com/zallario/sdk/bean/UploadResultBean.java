/*
 * Abstract result of an upload: success flag, response message and result object.
 */
package com.zallario.sdk.bean;

/**
 * <Pre>
 * 上传结果需要继承并实现该类
 */
public abstract class UploadResultBean {

    public abstract boolean  isSuccess();
    public abstract String getResponseMsg();
    public abstract Object getResult();




}
