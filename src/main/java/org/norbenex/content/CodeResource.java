package org.norbenex.content;

import java.io.InputStream;

/**
 * Content holding code text with a mime type and an annotation.
 */
public interface CodeResource extends Content {

	String getAnnotation();

	/**
	 * Codes order by mime type, then annotation; other content by id.
	 */
	String getMimeType();

	/**
	 * @return the code as text, null where there is no code
	 */
	String getCodeText();

	/**
	 * @return the size of the code in chars
	 */
	long getSize();

	/**
	 * @return the code as a stream of UTF-8 bytes
	 */
	InputStream getStream() throws Exception;
}
