/*
 * Single-method callback that passes the id of the button asking for a retry.
 */
package com.e3s3.smarttourismfz.common.imp;

public interface OnRetryListener
{
	public void onRetry( int button_id );
}
