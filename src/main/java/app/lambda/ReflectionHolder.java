/*
 * Picks the ReflectionFactory once, when the class initializes; LambdaBase.toString uses it. Also
 * holds a shared zero-length KClass array.
 */
package app.lambda;

public class ReflectionHolder {
    public static final ReflectionFactory reflectionFactory;
    public static final kotlin.reflect.KClass[] emptyArray;

    static {
        // Prefers the full reflection implementation when it is on the classpath.
        ReflectionFactory factory = null;
        try {
            // newInstance needs an accessible no-argument constructor; a missing class, a failed
            // construction or a result that is not a ReflectionFactory all leave factory null.
            factory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
        }
        // The fallback keeps this field non-null after any of the caught failures.
        reflectionFactory = factory == null ? new ReflectionFactory() : factory;
        emptyArray = new kotlin.reflect.KClass[0];
    }
}
