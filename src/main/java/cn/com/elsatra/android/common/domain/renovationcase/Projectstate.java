/*
 * Holds one stage's state text, its only field, read-only.
 */
package cn.com.elsatra.android.common.domain.renovationcase;

/**
 * The state text of one construction stage (before, during or after).
 */
public class Projectstate {

	private String description;

	public String getDescription() {
		return description;
	}
}
