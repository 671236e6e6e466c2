// Stand-in for the DynamicUtil class that the old data binding build plugin generated: null-safe unboxing.
package android.databinding;

public class DynamicUtil {

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }
}
