/*
 * A scenic spot linked to a travel guide, holding only an id and a name. It is Serializable, as
 * are the other beans nested in guide data.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 攻略关联的景区
 */
public class ScenicsClass implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("ID")
	private String id;
	@JsonProperty("NAME")
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
