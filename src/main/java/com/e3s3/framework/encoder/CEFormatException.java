/*
 * Checked IOException subclass that only passes its message to the superclass.
 */
package com.e3s3.framework.encoder;

import java.io.IOException;

public class CEFormatException extends IOException {
	public CEFormatException(String s) {
		super(s);
	}
}
