package annotation.marker;

import type.qualifier.BaseQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.TypeQualifierDefault;

/**
 * Applies its qualifier by default to fields, methods and parameters.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@BaseQualifier
@TypeQualifierDefault({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface MarkerAnnotation {
}
