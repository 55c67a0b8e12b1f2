/*
 * Wraps one shared Jackson ObjectMapper that turns objects, lists and string maps into JSON text
 * and parses JSON back by a TypeReference. The mapper is configured once to ignore unknown
 * properties, accept single-quoted JSON and read empty strings as null objects. Every conversion
 * here uses it and reports failure by returning null instead of throwing.
 */
package com.e3s3.framework.util;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class JsonUtil {
	
	/**
	 * Built during class initialization while the field is still null, so getMapperInstance
	 * configures it and stores it before this assignment runs.
	 */
	public static ObjectMapper mapper = getMapperInstance(false);
    
    /**
     * 获取ObjectMapper(单例)，createNew为true时返回新的未配置实例
     * 
     * @param createNew
     * @return
     */
	public static synchronized ObjectMapper getMapperInstance(boolean createNew) {
        // A fresh mapper gets none of the settings below and is not stored.
        if (createNew) {
            return new ObjectMapper();
        }
        else if (null == mapper) {
        	mapper = new ObjectMapper();
        	mapper.configure(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);
			mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
			mapper.configure(
					DeserializationConfig.Feature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT,
					true);
        }
        return mapper;
    }
	
	/**
     * 将列表对象转换为json格式的字符串
     * 
     * @param list 数据对象集合
     * @return json字符串
     */
	public static <T> String toJson(List<T> list) {
		String jsonStr = null;
		try {
			StringWriter writer = new StringWriter();
			mapper.writeValue(writer, list);
			jsonStr = writer.toString();
		} catch (IOException e) {
		}
		return jsonStr;
	}
	
	/**
     * 将对象转换为json格式的字符串
     * 
     * @param obj 数据对象
     * @return json字符串
     */
	public static <T> String toJson(T obj) {
		String jsonStr = null;
		try {
			StringWriter writer = new StringWriter();
			mapper.writeValue(writer, obj);
			jsonStr = writer.toString();
		} catch (IOException e) {
		}
		return jsonStr;
	}
    
    /**
     * 将Map对象转换为json格式的字符串
     * 
     * @param map  集合对象
     * @return
     */
    public static String toHashMapJson(HashMap<String, String> map) {
    	 String jsonStr = null;
		try {
			StringWriter writer = new StringWriter();
			mapper.writeValue(writer, map);
			jsonStr = writer.toString();
		} catch (IOException e) {
		}
		return jsonStr;
	}

    public static Object toEntityType(String str, TypeReference<?> entityType) {
    	Object obj = null;
        try {
			// Returns Object, so callers cast to the type named by entityType; malformed input
			// yields null.
			obj = mapper.readValue(str, entityType);
		} catch (IOException e) {
		}
        return obj;
    }

	
}
