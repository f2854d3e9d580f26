/*
 * Gson strategy that drops a field from serialization when it carries SerializeOption with
 * serialize set to false.
 */
package app.json.exclusion;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class SerializeExclusion implements ExclusionStrategy
{
    @Override
    public boolean shouldSkipField(FieldAttributes f)
    {
        boolean status = false;

        try 
        {
            // A field without the annotation gets null here and is kept.
            SerializeOption option = f.getAnnotation(SerializeOption.class);
            if (option != null && !option.serialize()) 
            {
                status = true;
            }
        } catch (Throwable e)
        {
            // ignore
        }

        return status;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // Whole classes are never skipped.
        return false;
    }
}
