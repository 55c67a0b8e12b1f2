package com.e3s3.framework.file;

/**
 * <strong>Description: </strong> 存储信息描述 <br>
 */
public interface  IStorage {
	/**
	 * Both implementations return a null path when nothing is mounted. Returned paths end with a
	 * separator.
	 */
	public Boolean getIsMounted();
	public String getPath();
	public long getAvailableMemorySize();
}
