/*
 * Builds requests whose parameters are only the concrete subclass's fields, read by reflection,
 * with no method-name or sign entry. The URL is the ApiProvider url with the method name appended.
 * The cache key and toString both give the method name followed by those parameters as a query
 * string.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.requrest.BaseRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Field;
import java.util.HashMap;

public abstract class BasePoliceRequest extends BaseRequest {

    /**
     * This field is declared in this class, so the subclass-only field scan in getRequestParams
     * never sends it.
     */
    HashMap<String, String> hash = new HashMap<String, String>();

    public BasePoliceRequest() {
    }

    public BasePoliceRequest(HashMap<String, String> hash) {
        this.hash = hash;
    }

    @Override
    public RequestParams getRequestParams() {
        RequestParams requestParams = new RequestParams();
        Field[] field = this.getClass().getDeclaredFields();
        for (Field fild : field) {
            try {
                fild.setAccessible(true);
                requestParams.put(fild.getName(), fild.get(this) + "");
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
        }


        return requestParams;
    }

    @Override
    public String getCacheKey() {
        RequestParams requestParams = getRequestParams();
        // For a method name "X" and a single field a=1, this yields "X?a=1". The key is rebuilt
        // from the current field values on every call.
        String url = AsyncHttpClient.getUrlWithQueryString(getMethodName(), requestParams);
        return url;
    }

    @Override
    public String toString() {
        return getCacheKey();
    }

    @Override
    public String getUrl() {
        String url = "";
        try {
            Class classObject = Class.forName(this.getClass().getName());
            boolean flag = classObject.isAnnotationPresent(ApiProvider.class);
            // When the subclass has no ApiProvider annotation, the URL stays an empty string.
            if (flag) {
                ApiProvider requestType = (ApiProvider) classObject.getAnnotation(ApiProvider.class);
                url = requestType.url() + getMethodName();
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return url;
    }

}
