package ib;

/**
 * A function of 11 parameters (kotlin.jvm.functions.Function11 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface c_2<R> extends za.a_2<R> {
}
