package org.norbenex.ebean;

import io.ebean.Ebean;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Example: saves a code for each three arguments (mime type, annotation, code text), then finds
 * all codes and prints them in their order as read back.
 */
public final class CodeExample {

	public static void main(final String[] args) throws Exception {
		if (args.length < 3) {
			System.out.println("Takes arguments in threes: MIME-TYPE ANNOTATION CODE-TEXT ...");
			return;
		}
		// Only full triples are saved; with 5 arguments, one code is saved and two are ignored.
		for (int i = 0; i + 2 < args.length; i += 3) {
			final Code code = new Code();
			code.setMimeType(args[i]);
			code.setAnnotation(args[i + 1]);
			code.setCode(args[i + 2].toCharArray());
			code.setModificationTime(System.currentTimeMillis());
			Ebean.save(code);
		}
		final List<Code> codes = Ebean.find(Code.class).findList();
		// Orders by Code's own ordering, not by id.
		Collections.sort(codes);
		for (final Code code : codes) {
			// Counts UTF-8 bytes, which exceed chars for non-ASCII text.
			int bytes = 0;
			try (InputStream in = code.getStream()) {
				while (in.read() != -1)
					bytes++;
			}
			System.out.println(code.getId() + "\t" + code.getMimeType() + "\t" + code.getAnnotation() + "\t"
					+ code.getCodeText() + "\t" + code.getSize() + " chars\t" + bytes + " bytes");
		}
	}
}
