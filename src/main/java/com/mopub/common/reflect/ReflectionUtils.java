package com.mopub.common.reflect;

import com.mopub.common.Preconditions;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A static class used for reflection.
 */
public class ReflectionUtils {
    /**
     * Builder that collects a target, a method name and arguments, and invokes the method
     * using reflection.
     */
    public static class MethodInvoker {

        private boolean makeAccessible;
        private boolean useStaticCall;
        private final Object target;
        private final String methodName;
        private List<Class<?>> paramTypes;
        private List<Object> args;
        private Class<?> targetClass;


        public MethodInvoker(Object targetObject, String targetMethod) {
            this.target = targetObject;
            this.methodName = targetMethod;

            this.paramTypes = new ArrayList<Class<?>>();
            this.args = new ArrayList<Object>();

            // targetClass is null when no target is given, so useStaticClass must supply a class.
            // Otherwise findMethod gets null, its loop never runs, and NoSuchMethodException is
            // thrown.
            this.targetClass = targetObject != null ? targetObject.getClass() : null;
        }

        /**
         * Makes the method invoked legal, even if it's private.
         *
         * @return this.
         */
        public MethodInvoker makeAccessible() {
            this.makeAccessible = true;
            return this;
        }

        /**
         * Specifies that the method you're invoking is a static method of some class.
         *
         * @param cls The class to invoke the method on.
         * @return this.
         */
        public MethodInvoker useStaticClass(final Class<?> cls) {
            this.useStaticCall = true;
            // This replaces the class taken from the target in the constructor. From now on the
            // target is ignored at invoke time and null is passed as the receiver.
            this.targetClass = cls;
            return this;
        }

        /**
         * Adds an argument to the eventual invocation. NOTE: this function must be called IN ORDER,
         * and MUST BE CALLED the exact number of times that the method invocation expects.
         *
         * @param clazz The class of the argument to add.
         * @param obj   The argument to add to the invocation.
         * @param <T>   This is the generic representing the class of the argument. For example, to
         *              add an argument whose class is Activity, you would call this function as
         *              follows: addArgument(Activity.class, yourActivity).
         * @return this.
         */
        public <T> MethodInvoker addArgument(Class<T> clazz, T obj) {
            // The two lists grow together, so index i of each describes the same argument. clazz
            // is matched exactly against the declared parameter type. Passing a subclass of that
            // type, or a boxed type for a primitive parameter, fails the lookup.
            paramTypes.add(clazz);
            args.add(obj);

            return this;
        }

        /**
         * Invokes this MethodInvoker.
         *
         * @return An object of some type. Casting to the correct type will be necessary.
         * @throws IllegalAccessException    If the method is inaccessible and we don't have
         *                                   permissions to force it.
         * @throws NoSuchMethodException     If you called addArgument too many times - the method
         *                                   signature finder will fail to be found with the given
         *                                   name and parameters.
         * @throws InvocationTargetException If the method you invoked through reflection throws
         *                                   some kind of exception when run, that will be
         *                                   consolidated with InvocationTargetException - which
         *                                   will need to be caught by clients.
         */
        public Object invoke() throws IllegalAccessException, NoSuchMethodException,
                InvocationTargetException {
            // The array is sized to the list so toArray fills it in place. With no arguments it is
            // empty and matches a no-argument method.
            Class[] classes = new Class[paramTypes.size()];
            classes = paramTypes.toArray(classes);

            Method m = findMethod(targetClass, methodName, classes);

            // findMethod can return private or protected methods. Invoking them without this
            // throws IllegalAccessException.
            if (makeAccessible) {
                m.setAccessible(true);
            }

            Object[] argObjects = args.toArray();

            return useStaticCall ? m.invoke(null, argObjects) : m.invoke(target, argObjects);
        }
    }

    /**
     * Creates an instance of an object, given the string representing the object name. This is
     * usually created by String adClassName = clazz.getName(), or something similar.
     *
     * @param adClassName the string representing the class of the ad interface object you're
     *                    creating.
     * @param superClass  the parent class that the class that you're casting into.
     * @return an instance
     */
    @SuppressWarnings("unchecked")
    public static <T> T createInstance(String adClassName, Class<? extends T> superClass) throws
            ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        Preconditions.checkNotNull(adClassName);

        // asSubclass throws ClassCastException before anything is constructed if the named class
        // does not extend superClass. forName also runs the class's static initializers.
        final Class<? extends T> baseClass = Class.forName(adClassName).asSubclass(superClass);
        // Only a no-argument constructor is used. setAccessible lets a private one be called too.
        Constructor<?> classConstructor = baseClass.getDeclaredConstructor();
        classConstructor.setAccessible(true);

        return (T) classConstructor.newInstance();
    }


    /**
     * Helper function for MethodInvoker to traverse up the class hierarchy, over the superclasses,
     * to find a method with the signature of methodName and paramTypes.
     *
     * @param cls                The class to traverse up from.
     * @param methodName         The name of the method you want to find.
     * @param parameterTypes     The parameter types of the method.
     * @return The object method, bound for use under the target caller Object passed into
     * MethodInvoker constructor.
     * @throws NoSuchMethodException If no class in the hierarchy declares the method.
     */
    public static Method findMethod(Class<?> cls, String methodName, Class<?>... parameterTypes)
            throws NoSuchMethodException {

        // getDeclaredMethod sees only methods declared on cls itself, so inherited ones are found
        // by walking up the superclasses. Interfaces are not searched. The nearest declaration
        // wins, so a subclass override is returned before the superclass version.
        while (cls != null) {
            try {
                return cls.getDeclaredMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                cls = cls.getSuperclass();
            }
        }

        throw new NoSuchMethodException();
    }
}
