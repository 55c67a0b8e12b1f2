/*
 * Serializable holder for a mail server's host, protocol and port.
 */
package com.e3s3.email.model;

import java.io.Serializable;

public class EmailSetting implements Serializable {

	private static final long serialVersionUID = 1L;
	public String host;
	public String protocol;
	public int port;
}
