/*
 * Every bind here returns an Unbinder and also records it for the static unbind(Object), whichever
 * binder style the target has. In ButterKnife itself, the static unbind belongs only to the
 * release whose bind returns nothing, and the release whose bind returns an Unbinder has no static
 * unbind.
 */
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for ButterKnife: runs the binders that were generated into the app's sources. For a target of
 * class X it uses {@code X$$ViewBinder} (7-style, {@link ViewBinder}) if there is one, else the
 * {@code X_ViewBinding(X, View)} constructor (8-style, {@link Unbinder}); when X has neither it tries X's
 * superclasses. The binding is kept per target so that {@link #unbind(Object)} can undo it.
 */
public final class ButterKnife {
    private ButterKnife() {
    }

    /** The 7-style generated binder: fills the target's fields from source and clears them again. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** How a 7-style binder finds views in its source (an Activity or a View). */
    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }
        };

        protected abstract View findView(Object source, int id);

        public View findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                String name = String.valueOf(id);
                try {
                    name = (source instanceof View ? ((View) source).getResources()
                            : ((Activity) source).getResources()).getResourceEntryName(id);
                } catch (RuntimeException ignored) {
                    // the id alone names the view
                }
                throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
                        + " was not found.");
            }
            return view;
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    /** Makes the binding of one target class; NONE answers null where no class up the chain has a binder. */
    private interface BindingMaker {
        Unbinder bind(Object target, Finder finder, Object source, View root);
    }

    private static final BindingMaker NONE = new BindingMaker() {
        @Override
        public Unbinder bind(Object target, Finder finder, Object source, View root) {
            return null;
        }
    };

    private static final Map<Class<?>, BindingMaker> MAKERS = new HashMap<>();
    private static final Map<Object, Unbinder> BOUND = new WeakHashMap<>();

    public static Unbinder bind(Activity target) {
        return bind(target, Finder.ACTIVITY, target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(View target) {
        return bind(target, Finder.VIEW, target, target);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, Finder.VIEW, source, source);
    }

    /** Clears what the last bind of target set: its fields and listeners. Nothing happens if it is not bound. */
    public static void unbind(Object target) {
        Unbinder unbinder;
        synchronized (BOUND) {
            unbinder = BOUND.remove(target);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private static Unbinder bind(Object target, Finder finder, Object source, View root) {
        Unbinder unbinder = makerFor(target.getClass()).bind(target, finder, source, root);
        if (unbinder == null) {
            return new Unbinder() {
                @Override
                public void unbind() {
                }
            };
        }
        synchronized (BOUND) {
            BOUND.put(target, unbinder);
        }
        return unbinder;
    }

    private static synchronized BindingMaker makerFor(Class<?> cls) {
        BindingMaker maker = MAKERS.get(cls);
        if (maker != null) {
            return maker;
        }
        String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("java.")) {
            maker = NONE;
        } else {
            maker = viewBinderMaker(cls);
            if (maker == null) {
                maker = viewBindingMaker(cls);
            }
            if (maker == null) {
                maker = cls.getSuperclass() == null ? NONE : makerFor(cls.getSuperclass());
            }
        }
        MAKERS.put(cls, maker);
        return maker;
    }

    private static BindingMaker viewBinderMaker(Class<?> cls) {
        final Class<?> binderClass = load(cls, cls.getName() + "$$ViewBinder");
        if (binderClass == null) {
            return null;
        }
        return new BindingMaker() {
            @Override
            @SuppressWarnings("unchecked")
            public Unbinder bind(final Object target, Finder finder, Object source, View root) {
                final ViewBinder<Object> binder;
                try {
                    binder = (ViewBinder<Object>) binderClass.newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new RuntimeException("Unable to create " + binderClass.getName(), e);
                }
                binder.bind(finder, target, source);
                return new Unbinder() {
                    @Override
                    public void unbind() {
                        binder.unbind(target);
                    }
                };
            }
        };
    }

    private static BindingMaker viewBindingMaker(Class<?> cls) {
        Class<?> bindingClass = load(cls, cls.getName() + "_ViewBinding");
        if (bindingClass == null) {
            return null;
        }
        final Constructor<?> constructor;
        try {
            constructor = bindingClass.getConstructor(cls, View.class);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(bindingClass.getName() + " has no constructor (" + cls.getName() + ", View)", e);
        }
        return new BindingMaker() {
            @Override
            public Unbinder bind(Object target, Finder finder, Object source, View root) {
                try {
                    return (Unbinder) constructor.newInstance(target, root);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException("Unable to bind " + target.getClass().getName(), cause);
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new RuntimeException("Unable to bind " + target.getClass().getName(), e);
                }
            }
        };
    }

    private static Class<?> load(Class<?> owner, String name) {
        try {
            return Class.forName(name, true, owner.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
