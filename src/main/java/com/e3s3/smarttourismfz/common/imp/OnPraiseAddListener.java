/*
 * Single-method callback carrying an id and a boolean praise-add flag.
 */
package com.e3s3.smarttourismfz.common.imp;

public interface OnPraiseAddListener
{
	public void onPraiseAdd( String id, boolean isPraiseAdd);
}
