// Stand-in for dhroid's @Inject (net.duohuo.dhroid, no published artifact). Part of the small
// dhroid replacement in stubs/: InjectUtil.inject fills the field with the shared instance of its
// type (the app puts it only on EventBus fields).
package net.duohuo.dhroid.ioc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Inject {
}
