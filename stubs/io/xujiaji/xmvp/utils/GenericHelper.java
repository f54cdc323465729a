// Stand-in for XMVP (io.xujiaji.xmvp): builds a view's presenter and model from generic type arguments.
package io.xujiaji.xmvp.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import io.xujiaji.xmvp.presenters.XBasePresenter;

public class GenericHelper {

    /**
     * Creates the presenter named by the view's type argument for {@code base}, creates the model
     * named by the presenter's XBasePresenter argument M, and calls init(view, model).
     * Returns null when the view's class gives no concrete presenter type.
     */
    @SuppressWarnings("unchecked")
    public static <P extends XBasePresenter> P newPresenter(Object view, Class<?> base) {
        Class<?> presenterClass = typeArgument(view.getClass(), base, 0);
        P presenter = (P) newInstance(presenterClass);
        if (presenter == null) return null;
        Object model = newInstance(typeArgument(presenterClass, XBasePresenter.class, 1));
        presenter.init(view, model);
        return presenter;
    }

    /** The class that {@code cls} binds to type parameter {@code index} of its ancestor {@code target}. */
    private static Class<?> typeArgument(Class<?> cls, Class<?> target, int index) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> c = cls;
        while (c != null && c != target) {
            Type sup = c.getGenericSuperclass();
            Class<?> raw = c.getSuperclass();
            if (raw == null) return null;
            TypeVariable<?>[] params = raw.getTypeParameters();
            if (sup instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                for (int i = 0; i < params.length; i++) {
                    Type a = args[i];
                    while (a instanceof TypeVariable && bound.containsKey(a)) a = bound.get(a);
                    bound.put(params[i], a);
                }
            } else {
                // Used raw: nothing is bound from here up.
                for (TypeVariable<?> p : params) bound.remove(p);
            }
            c = raw;
        }
        if (c == null) return null;
        Type t = bound.get(target.getTypeParameters()[index]);
        if (t instanceof ParameterizedType) t = ((ParameterizedType) t).getRawType();
        return t instanceof Class ? (Class<?>) t : null;
    }

    private static Object newInstance(Class<?> cls) {
        if (cls == null || cls.isInterface() || Modifier.isAbstract(cls.getModifiers())) return null;
        try {
            Constructor<?> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + cls.getName(), e);
        }
    }
}
