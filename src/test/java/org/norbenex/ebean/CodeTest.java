/*
 * Each test saves Code entities through the save helper and reads them back by id with find, so
 * the assertions check values that came back from the database. The tests cover non-ASCII text,
 * edits, partially selected rows, a null code with its size and stream, UTF-8 byte counts and
 * ordering.
 */
package org.norbenex.ebean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.ebean.Ebean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.norbenex.content.Content;

/**
 * The jobs of {@link Code}, stored in and read back from the test database.
 */
public class CodeTest {

	private static Code save(final String mimeType, final String annotation, final String text) {
		final Code code = new Code();
		code.setMimeType(mimeType);
		code.setAnnotation(annotation);
		// A null text stores a null code, which the size and stream test relies on.
		code.setCode(text == null ? null : text.toCharArray());
		code.setModificationTime(1234567890123L);
		Ebean.save(code);
		return code;
	}

	private static Code find(final Integer id) {
		return Ebean.find(Code.class).where().idEq(id).findOne();
	}

	@Test
	public void storesAndReadsBack() {
		final Code saved = save("text/x-java", "Grüße €", "String s = \"héllo ✓\";");
		assertNotNull(saved.getId());
		final Code read = find(saved.getId());
		// A different instance shows the values came from the query, not from the object that was
		// saved.
		assertTrue(read != saved);
		assertEquals("text/x-java", read.getMimeType());
		assertEquals("Grüße €", read.getAnnotation());
		assertArrayEquals("String s = \"héllo ✓\";".toCharArray(), read.getCode());
		assertEquals(1234567890123L, read.getModificationTime());
	}

	@Test
	public void savesEditsAndLoadsUnselectedValues() {
		final Integer id = save("text/plain", "old", "kept").getId();
		final Code loaded = find(id);
		loaded.setAnnotation("new");
		Ebean.save(loaded);
		final Code read = find(id);
		assertEquals("new", read.getAnnotation());
		assertEquals("text/plain", read.getMimeType());
		// Only mimeType is selected, so reading codeText and annotation checks that unselected
		// values are still loaded when accessed.
		final Code partial = Ebean.find(Code.class).select("mimeType").where().idEq(id).findOne();
		assertEquals("kept", partial.getCodeText());
		assertEquals("new", partial.getAnnotation());
	}

	@Test
	public void givesTextSizeAndStream() throws Exception {
		final Code none = find(save("text/plain", "none", null).getId());
		assertNull(none.getCodeText());
		assertEquals(0, none.getSize());
		assertEquals(-1, none.getStream().read());
		final Code read = find(save("text/plain", "accents", "é€").getId());
		assertEquals("é€", read.getCodeText());
		assertEquals(2, read.getSize());
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (InputStream in = read.getStream()) {
			for (int b; (b = in.read()) != -1;)
				bytes.write(b);
		}
		// "é€" is 2 chars but 5 UTF-8 bytes: é takes 2 bytes and € takes 3.
		assertEquals(5, bytes.size());
	}

	@Test
	public void ordersByMimeTypeThenAnnotationElseById() {
		final Code css = find(save("text/css", "z", "a{}").getId());
		final Code htmlA = find(save("text/html", "a", "<a>").getId());
		final Code htmlB = find(save("text/html", "b", "<b>").getId());
		// css sorts before html by mime type, even though its annotation "z" comes after "a".
		assertTrue(css.compareTo(htmlA) < 0);
		assertTrue(htmlB.compareTo(htmlA) > 0);
		// This Content is not a Code and has an id one above htmlB's, so expecting htmlB first
		// checks that ordering against other content falls back to ids.
		final Content later = new Content() {
			public Integer getId() {
				return htmlB.getId() + 1;
			}

			public int compareTo(final Content o) {
				return 0;
			}
		};
		assertTrue(htmlB.compareTo(later) < 0);
	}
}
