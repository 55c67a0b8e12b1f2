/*
 * No-argument callback with a single hook for a view becoming ready.
 */
package com.e3s3.smarttourismfz.common.imp;

public interface OnViewReadyListener
{
	public void onViewReady(  );
}
