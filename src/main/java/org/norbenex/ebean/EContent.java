/*
 * Persisted content gets a database-generated integer id, exposed through getId, and is ordered by
 * comparing those ids. Each read and write of the id passes through a shared EntityBeanIntercept
 * at property index 0, so the persistence layer can track loads and changes.
 */
package org.norbenex.ebean;

import io.ebean.bean.EntityBean;
import io.ebean.bean.EntityBeanIntercept;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.norbenex.content.Content;

/**
 * Persisted content: the generated id that its entities share, and the order by that id. Its
 * accessors route through the Ebean interceptor like those of its subclasses.
 */
@MappedSuperclass
public abstract class EContent implements Content, EntityBean {

	@Id
	@GeneratedValue
	private Integer ebeanInternalId;

	protected transient EntityBeanIntercept _ebean_intercept = new EntityBeanIntercept(this);

	@Override
	public Integer getId() {
		return _ebean_get_ebeanInternalId();
	}

	@Override
	public int compareTo(final Content o) {
		// Unboxing means a null id on either side, as with unsaved content, throws
		// NullPointerException. Ids 3 and 7 give a negative result.
		return getId().compareTo(o.getId());
	}

	@Override
	public EntityBeanIntercept _ebean_getIntercept() {
		return _ebean_intercept;
	}

	@Override
	public EntityBeanIntercept _ebean_intercept() {
		return _ebean_intercept;
	}

	protected Integer _ebean_get_ebeanInternalId() {
		_ebean_intercept.preGetter(0);
		return ebeanInternalId;
	}

	protected void _ebean_set_ebeanInternalId(Integer _newValue) {
		// The old value is read through the intercepting getter and handed to preSetter before the
		// field changes, so the change is recorded against it.
		_ebean_intercept.preSetter(true, 0, _ebean_get_ebeanInternalId(), _newValue);
		ebeanInternalId = _newValue;
	}

	protected Integer _ebean_getni_ebeanInternalId() {
		return ebeanInternalId;
	}

	/**
	 * Unlike the setter, this skips change tracking and only marks property 0 as loaded.
	 */
	protected void _ebean_setni_ebeanInternalId(Integer _newValue) {
		ebeanInternalId = _newValue;
		_ebean_intercept.setLoadedProperty(0);
	}
}
