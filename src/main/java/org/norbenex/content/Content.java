package org.norbenex.content;

/**
 * Stored content, ordered against any other content.
 */
public interface Content extends Comparable<Content> {

	/**
	 * @return the persistent id, null until the content is stored
	 */
	Integer getId();
}
