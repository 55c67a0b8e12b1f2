// Stand-in for afinal's view injection annotation: binds a field to the view with the given id.
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view field; the injector finds the view by {@link #id()} and, when {@link #click()} names a
 * method of the target, calls it on click with the view.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {

	int id();

	String click() default "";
}
