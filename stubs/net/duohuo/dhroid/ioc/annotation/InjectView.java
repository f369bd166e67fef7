// Stand-in for dhroid's @InjectView (net.duohuo.dhroid, no published artifact). Part of the small
// dhroid replacement in stubs/; InjectUtil.inject reads it.
package net.duohuo.dhroid.ioc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectView {

	/** View id, looked up in the inView field's view, else in the Activity's content. */
	int id() default 0;

	/** Layout inflated into the field (without a parent). */
	int layout() default 0;

	/** Name of the field (itself a view) to look the id up in. */
	String inView() default "";

	/** Name of the target's method m(View) or m() to run on click. */
	String click() default "";

	/** Name of the target's method boolean m(View) to run on long click. */
	String longClick() default "";
}
