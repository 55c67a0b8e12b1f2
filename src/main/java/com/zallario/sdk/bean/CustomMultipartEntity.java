/*
 * Reports upload progress by wrapping the stream given to writeTo in a counter. The counter adds
 * up the bytes written and hands the running total to the listener after each write. The total
 * restarts at zero on every writeTo call, because each call makes a new counting stream.
 */
package com.zallario.sdk.bean;

import org.apache.http.entity.mime.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 可报告上传进度的MultipartEntity
 */
public class CustomMultipartEntity extends MultipartEntity {

	private final ProgressListener listener;

	public CustomMultipartEntity(ProgressListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		super.writeTo(new CountingOutputStream(outstream, listener));
	}

	/**
	 * 进度回调
	 */
	public interface ProgressListener {
		/**
		 * @param num 已写出的字节数
		 */
		void transferred(long num);
	}

	/**
	 * 统计写出的字节数，每次写出后回调
	 */
	private static class CountingOutputStream extends FilterOutputStream {

		private final ProgressListener listener;
		private long transferred = 0;

		public CountingOutputStream(OutputStream out, ProgressListener listener) {
			super(out);
			this.listener = listener;
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			// FilterOutputStream sends write(byte[]) through this method, so whole arrays are
			// counted here exactly once.
			out.write(b, off, len);
			transferred += len;
			// The listener runs on the writing thread, once per write call, including single-byte
			// writes.
			listener.transferred(transferred);
		}

		@Override
		public void write(int b) throws IOException {
			out.write(b);
			transferred++;
			listener.transferred(transferred);
		}
	}
}
