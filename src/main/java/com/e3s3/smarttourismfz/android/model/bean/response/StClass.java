/*
 * Hotel category entry with no fields of its own, only a fixed serialization UID.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

/**
 * 酒店分类(CLASSLIST项)
 */
public class StClass implements Serializable {

	private static final long serialVersionUID = 1L;
}
