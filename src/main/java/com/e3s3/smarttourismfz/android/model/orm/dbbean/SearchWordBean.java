/*
 * Holds one search-history entry, a nullable Long id and the searched word, exposed as
 * getId/getWord and setId/setWord.
 */
package com.e3s3.smarttourismfz.android.model.orm.dbbean;

/**
 * 搜索历史
 *
 */
public class SearchWordBean {

	private static final long serialVersionUID = 1L;
	
	private Long wordId ;
	private String wordName ;
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public Long getId() {
		return wordId;
	}
	public String getWord() {
		return wordName;
	}
	public void setId(Long id) {
		this.wordId = id;
	}
	public void setWord(String word) {
		this.wordName = word;
	}
}
