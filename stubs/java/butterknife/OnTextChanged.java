package butterknife;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for ButterKnife's {@code @OnTextChanged}: marks a method the generated binder calls when the
 * text of one of the views changes.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnTextChanged {
    int[] value() default {View.NO_ID};
}
