/*
 * Gives Gson JSON names for fields by reading AdKey annotations through StringResolver.
 */
package ads.config

import app.analytics.model.StringResolver
import com.google.gson.FieldNamingStrategy
import java.lang.reflect.Field

class AnnotatedFieldNaming : FieldNamingStrategy {
    override fun translateName(field: Field): String {
        for (annotation in field.declaredAnnotations.toList()) {
            if (annotation is AdKey) {
                // The first AdKey that resolves wins; a null result falls back to the field name.
                StringResolver.resolve(annotation.value)?.let { return it }
            }
        }
        return field.name
    }
}
