/*
 * Holds integer codes for upload states and one default count constant.
 */
package com.zallario.sdk.config;

public final class UploadConstants {

    /**
     * State codes run from 0 to 5, and each value is distinct.
     */
    public static final int KEY_UPLOAD_STOP = 0;
    public static final int KEY_UPLOAD_UPLOADING = 1;
    public static final int KEY_UPLOAD_ERROR = 2;
    public static final int KEY_UPLOAD_COMPLETE = 3;
    public static final int KEY_UPLOAD_WATING = 4;
    public static final int KEY_UPLOAD_START = 5;


    public static final int DEFAULT_UPLOAD_NUM=1;

}
