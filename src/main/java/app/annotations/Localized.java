/*
 * Runtime-retained annotation with one required string value and an optional array of alternate
 * strings.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Localized {
    String value();
    String[] alternate() default {};
}
