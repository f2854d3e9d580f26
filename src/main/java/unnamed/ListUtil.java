package unnamed;

import java.util.Collection;

/** The list check under the name the live channel pages use; hands on to CollectionUtils. */
public final class ListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return app.zip.collection.CollectionUtils.isEmpty(list);
    }
}
