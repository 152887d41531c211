package org.norbenex.mutable;

import org.norbenex.content.CodeResource;

/**
 * A code whose values can be changed.
 */
public interface MutableCode extends CodeResource {

	void setAnnotation(final String annotation);

	void setMimeType(final String mimeType);

	/**
	 * Null means no code: text null, size 0, empty stream.
	 */
	void setCode(final char[] code);

	void setModificationTime(final long modificationTime);
}
