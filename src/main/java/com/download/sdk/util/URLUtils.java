package com.download.sdk.util;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class URLUtils {
	/**
	 * Matches only a quoted filename after "attachment;". Inline or unquoted forms give null.
	 */
	private static final Pattern CONTENT_DISPOSITION_PATTERN = Pattern
			.compile("attachment;\\s*filename\\s*=\\s*\"([^\"]*)\"");
	private static final Pattern CONTENT_MIDDLE_STR = Pattern
			.compile("<(.*?)>");
	private static final Pattern CONTENT_TYPE_PATTERN = Pattern
			.compile("^((?:[xX]-)?[a-zA-Z\\*]+/[\\w\\+\\*-]+[\\.[\\w\\+-]+]*)$");
	
	/**
	 * Returns the text inside the first, shortest <...> pair, e.g. "a<b>c<d>" gives "b". Returns
	 * null when there is none.
	 */
	public static String getMiddleStr(String src) {
		Matcher m = CONTENT_MIDDLE_STR.matcher(src);
		if (m.find()) {
			return m.group(1);
		}
		return null;
	}

	public static String guessFileName(String url, String contentDisposition,
			String contentType) {
		System.out.println("url=" + url + ", contentDisposition="
				+ contentDisposition + ",contentType=" + contentType);
		String filename = null;
		String extension = null;

		// Extract file name from content-disposition header field
		if (contentDisposition != null) {
			filename = parseContentDisposition(contentDisposition);
			if ((filename != null)) {
				// Drops any directory part, e.g. "x/y.apk" becomes "y.apk".
				int index = filename.lastIndexOf('/') + 1;
				if (index > 0) {
					filename = filename.substring(index);
				}
			}
		}

		// If we couldn't do anything with the hint, move toward the content URL
		if (filename == null) {
			String decodedUrl = Uri.decode(url);
			int queryIndex;
			if (decodedUrl != null) {
				// The URL is decoded first, so an encoded "%3F" also cuts the name here.
				queryIndex = decodedUrl.indexOf('?');
				if (queryIndex > 0) {
					decodedUrl = decodedUrl.substring(0, queryIndex);
				}
				// A URL ending in "/" yields no name and falls back to "downloadfile".
				if (!decodedUrl.endsWith("/")) {
					int index = decodedUrl.lastIndexOf('/') + 1;
					if (index > 0) {
						filename = decodedUrl.substring(index);
					}
				}
			}
		}

		// Finally, if couldn't get filename from URL or cd header, use a default name
		if (filename == null) {
			filename = "downloadfile";
		}

		// Split filename between base and extension
		// Add an extension if filename does not have one
		int dotIndex = filename.indexOf('.');
		if (dotIndex < 0) {
			if (contentType != null) {
				extension = MimeTypeMap.getSingleton()
						.getExtensionFromMimeType(contentType);
				if (extension != null) {
					extension = ".".concat(extension);
				}
			}
			// Without a known MIME mapping, text/html gets ".html", other text types ".txt", and
			// everything else ".bin".
			if (extension == null) {
				if ((contentType != null)
						&& (contentType.toLowerCase().startsWith("text/"))) {
					if (contentType.equalsIgnoreCase("text/html")) {
						extension = ".html";
					} else {
						extension = ".txt";
					}
				} else {
					extension = ".bin";
				}
			}
		} else {
			if (contentType != null) {
				// Compare the last segment of the extension against the mime
				// type.
				// If there's a mismatch, discard the entire extension.
				int lastDotIndex = filename.lastIndexOf('.');
				String typeFromExt = MimeTypeMap.getSingleton()
						.getMimeTypeFromExtension(
								filename.substring(lastDotIndex + 1));
				// When the last extension's type disagrees with contentType, the whole extension
				// is replaced by the MIME one. If contentType has no mapping, the original
				// extension stays.
				if (typeFromExt != null
						&& !typeFromExt.equalsIgnoreCase(contentType)) {
					extension = MimeTypeMap.getSingleton()
							.getExtensionFromMimeType(contentType);
					if (extension != null) {
						extension = ".".concat(extension);
					}
				}
			}
			if (extension == null) {
				extension = filename.substring(dotIndex);
			}
			filename = filename.substring(0, dotIndex);
		}

		return filename + extension;
	}

	/**
	 * Parse the Content-Disposition HTTP Header. This header
	 * provides a filename for content that is going to be downloaded to the
	 * file system. We only support the attachment type.
	 * 
	 * @param contentDisposition
	 *            the string to parse
	 * @return the parsed filename, or null if not found
	 */
	private static String parseContentDisposition(String contentDisposition) {
		Matcher m = CONTENT_DISPOSITION_PATTERN.matcher(contentDisposition);
		if (m.find()) {
			return m.group(1);
		}
		return null;
	}
}
