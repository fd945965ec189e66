/*
 * Field annotation kept at runtime, so code can read its int value by reflection.
 */
package com.valroto.commonlib.injectview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectView {

	int value();

}
