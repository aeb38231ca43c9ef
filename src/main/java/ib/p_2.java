package ib;

/**
 * A function of 2 parameters (kotlin.jvm.functions.Function2 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface p_2<R> extends za.a_2<R> {
}
