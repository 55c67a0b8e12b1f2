/*
 * IOException subclass with no message or members of its own.
 */
package com.e3s3.framework.encoder;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
}
