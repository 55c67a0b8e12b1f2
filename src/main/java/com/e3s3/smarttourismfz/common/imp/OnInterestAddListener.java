/*
 * Single-method callback carrying an id and a boolean interest-add flag.
 */
package com.e3s3.smarttourismfz.common.imp;

public interface OnInterestAddListener
{
	public void onInterestAdd( String id, boolean isInterestAdd);
}
