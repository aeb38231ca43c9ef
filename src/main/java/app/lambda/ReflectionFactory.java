package app.lambda;

import java.lang.reflect.Type;

/**
 * The plain factory ReflectionHolder falls back to when no full reflection implementation is on
 * the class path.
 */
public class ReflectionFactory {

    /**
     * The lambda's function type, e.g. "kotlin.jvm.functions.Function1<java.lang.String, java.lang.String>", or its class name when it
     * declares none.
     */
    public String renderLambdaToString(LambdaBase lambda) {
        Type[] interfaces = lambda.getClass().getGenericInterfaces();
        return interfaces.length > 0 ? interfaces[0].getTypeName() : lambda.getClass().getName();
    }
}
