/*
 * Marks domain objects as java.io.Serializable through one empty interface, so each implementer's
 * fields must also be serializable.
 */
package cn.com.elsatra.android.common.domain;

import java.io.Serializable;

public interface DomainModel extends Serializable {

}
