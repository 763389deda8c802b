/*
 * Runtime-retained annotation marked with ValueQualifier, holding one String value and allowed on
 * methods, fields and types.
 */
package annotation.value;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import inject.ValueQualifier;

@Documented
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@ValueQualifier
public @interface StringValue {
    // Has no default, and annotation values cannot be null.
    String value();
}
