package foundation.util;

import java.util.List;

public class ListUtils {
    /** True for null and for an empty list. */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
