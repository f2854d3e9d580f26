/*
 * Field annotation read by the two exclusion strategies; runtime retention is required because
 * they read it by reflection.
 */
package app.json.exclusion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializeOption
{
    /**
     * Both default to true, so a bare annotation excludes nothing.
     */
    boolean serialize() default true;
    boolean deserialize() default true;
}
