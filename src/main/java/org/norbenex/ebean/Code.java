/*
 * Persists a piece of text code with its annotation, MIME type and modification time as an Ebean
 * entity, and exposes that text as content text, size and a stream. Public accessors go through
 * intercepting helpers that notify the shared _ebean_intercept before each read or write. The
 * non-intercepting helpers and the position-indexed field switches give direct access instead.
 * Positions 0 to 4 tie each property to its slot in _ebean_props, so the helpers, the switches and
 * that array must keep the same order.
 */
package org.norbenex.ebean;

import io.ebean.bean.EntityBean;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

import org.norbenex.content.CodeResource;
import org.norbenex.content.Content;
import org.norbenex.mutable.MutableCode;

@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@DiscriminatorValue("Code")
public final class Code extends EContent implements MutableCode, EntityBean {

	private String annotation;

	private String mimeType;

	@Column(length = 32000)
	private char[] code;

	private long modificationTime;

	public String getAnnotation() {
		return _ebean_get_annotation();
	}

	public void setAnnotation(final String annotation) {
		_ebean_set_annotation(annotation);
	}

	public String getMimeType() {
		return _ebean_get_mimeType();
	}

	public void setMimeType(final String mimeType) {
		_ebean_set_mimeType(mimeType);
	}

	public char[] getCode() {
		return _ebean_get_code();
	}

	public void setCode(final char[] code) {
		_ebean_set_code(code);
	}

	public long getModificationTime() {
		return _ebean_get_modificationTime();
	}

	public void setModificationTime(final long modificationTime) {
		_ebean_set_modificationTime(modificationTime);
	}

	@Override
	public String getCodeText() {
		// Builds a new String from the chars on each call; a null array gives null rather than an
		// empty string.
		return _ebean_get_code() == null ? null : new String(_ebean_get_code());
	}

	@Override
	public long getSize() {
		// Size is counted in chars, not encoded bytes: code holding the two chars "é!" reports 2
		// here, while getStream yields 3 UTF-8 bytes.
		return _ebean_get_code() == null ? 0 : _ebean_get_code().length;
	}

	@Override
	public InputStream getStream() throws Exception {
		// A null array yields an empty stream rather than an exception; otherwise the text is
		// encoded as UTF-8.
		return new ByteArrayInputStream(_ebean_get_code() == null ? new byte[0]
				: getCodeText().getBytes("UTF-8"));
	}

	@Override
	public int compareTo(final Content o) {
		// Code instances are ordered by MIME type and annotation joined as one string. A null part
		// is joined as the text "null", so mimeType "text/x" with no annotation compares as
		// "text/xnull". Other content falls back to the superclass order.
		if (o instanceof Code)
			return (getMimeType() + getAnnotation()).compareTo(((CodeResource) o).getMimeType()
					+ ((CodeResource) o).getAnnotation());
		return super.compareTo(o);
	}

	private static String _EBEAN_MARKER = "org.norbenex.ebean.Code";
	/**
	 * The index in this array is the property position used by every preGetter, preSetter and
	 * setLoadedProperty call and by the field switches below.
	 */
	public static String[] _ebean_props = new String[] { "ebeanInternalId", "annotation", "mimeType", "code",
			"modificationTime" };

	@Override
	public String _ebean_getMarker() {
		return _EBEAN_MARKER;
	}

	@Override
	public String[] _ebean_getPropertyNames() {
		return _ebean_props;
	}

	@Override
	public String _ebean_getPropertyName(int pos) {
		return _ebean_props[pos];
	}

	protected String _ebean_get_annotation() {
		// Notifies the intercept that property 1 is being read before returning it.
		_ebean_intercept.preGetter(1);
		return annotation;
	}

	protected void _ebean_set_annotation(String _newValue) {
		// The old value is fetched through the intercepting getter, so the read notification comes
		// before the write notification. The field is only assigned after preSetter returns.
		_ebean_intercept.preSetter(true, 1, _ebean_get_annotation(), _newValue);
		annotation = _newValue;
	}

	/**
	 * Reads the field without notifying the intercept.
	 */
	protected String _ebean_getni_annotation() {
		return annotation;
	}

	protected void _ebean_setni_annotation(String _newValue) {
		annotation = _newValue;
		// Marks property 1 as loaded after a direct assignment, with none of the change
		// notification done by the intercepting setter.
		_ebean_intercept.setLoadedProperty(1);
	}

	protected String _ebean_get_mimeType() {
		_ebean_intercept.preGetter(2);
		return mimeType;
	}

	protected void _ebean_set_mimeType(String _newValue) {
		_ebean_intercept.preSetter(true, 2, _ebean_get_mimeType(), _newValue);
		mimeType = _newValue;
	}

	protected String _ebean_getni_mimeType() {
		return mimeType;
	}

	protected void _ebean_setni_mimeType(String _newValue) {
		mimeType = _newValue;
		_ebean_intercept.setLoadedProperty(2);
	}

	protected char[] _ebean_get_code() {
		// Same read pattern for position 3; this returns the stored array itself, not a copy.
		_ebean_intercept.preGetter(3);
		return code;
	}

	protected void _ebean_set_code(char[] _newValue) {
		_ebean_intercept.preSetter(true, 3, _ebean_get_code(), _newValue);
		code = _newValue;
	}

	protected char[] _ebean_getni_code() {
		return code;
	}

	protected void _ebean_setni_code(char[] _newValue) {
		code = _newValue;
		_ebean_intercept.setLoadedProperty(3);
	}

	protected long _ebean_get_modificationTime() {
		_ebean_intercept.preGetter(4);
		return modificationTime;
	}

	protected void _ebean_set_modificationTime(long _newValue) {
		// The primitive old and new values are passed to preSetter, which takes Object arguments,
		// so they are boxed there.
		_ebean_intercept.preSetter(true, 4, _ebean_get_modificationTime(), _newValue);
		modificationTime = _newValue;
	}

	protected long _ebean_getni_modificationTime() {
		return modificationTime;
	}

	protected void _ebean_setni_modificationTime(long _newValue) {
		modificationTime = _newValue;
		_ebean_intercept.setLoadedProperty(4);
	}

	/**
	 * Returns raw values by position without notifying the intercept; the primitive
	 * modificationTime comes back boxed as a Long. Positions outside 0 to 4 throw.
	 */
	public Object _ebean_getField(int pos) {
		switch (pos) {
		case 0:
			return _ebean_getni_ebeanInternalId();
		case 1:
			return _ebean_getni_annotation();
		case 2:
			return _ebean_getni_mimeType();
		case 3:
			return _ebean_getni_code();
		case 4:
			return _ebean_getni_modificationTime();
		default:
			throw new RuntimeException("Invalid index " + pos);
		}
	}

	/**
	 * Same mapping as _ebean_getField, but through the intercepting getters, so each read is
	 * reported.
	 */
	public Object _ebean_getFieldIntercept(int pos) {
		switch (pos) {
		case 0:
			return _ebean_get_ebeanInternalId();
		case 1:
			return _ebean_get_annotation();
		case 2:
			return _ebean_get_mimeType();
		case 3:
			return _ebean_get_code();
		case 4:
			return _ebean_get_modificationTime();
		default:
			throw new RuntimeException("Invalid index " + pos);
		}
	}

	/**
	 * Assigns by position and marks the property loaded. Position 4 unboxes a Long, so passing
	 * null there throws a NullPointerException.
	 */
	public void _ebean_setField(int pos, Object _newValue) {
		switch (pos) {
		case 0:
			_ebean_setni_ebeanInternalId((Integer) _newValue);
			return;
		case 1:
			_ebean_setni_annotation((String) _newValue);
			return;
		case 2:
			_ebean_setni_mimeType((String) _newValue);
			return;
		case 3:
			_ebean_setni_code((char[]) _newValue);
			return;
		case 4:
			_ebean_setni_modificationTime((Long) _newValue);
			return;
		default:
			throw new RuntimeException("Invalid index " + pos);
		}
	}

	/**
	 * Assigns through the intercepting setters, so each change is reported along with the previous
	 * value.
	 */
	public void _ebean_setFieldIntercept(int pos, Object _newValue) {
		switch (pos) {
		case 0:
			_ebean_set_ebeanInternalId((Integer) _newValue);
			return;
		case 1:
			_ebean_set_annotation((String) _newValue);
			return;
		case 2:
			_ebean_set_mimeType((String) _newValue);
			return;
		case 3:
			_ebean_set_code((char[]) _newValue);
			return;
		case 4:
			_ebean_set_modificationTime((Long) _newValue);
			return;
		default:
			throw new RuntimeException("Invalid index " + pos);
		}
	}

	/**
	 * Always reports false; nothing in this class tracks embedded state.
	 */
	public boolean _ebean_isEmbeddedNewOrDirty() {
		return false;
	}

	/**
	 * Empty body: nothing is done when embedded values are marked loaded.
	 */
	public void _ebean_setEmbeddedLoaded() {
	}

	/**
	 * Returns a fresh Code with every property unset.
	 */
	public Object _ebean_newInstance() {
		return new Code();
	}
}
