package ib;

/**
 * A function of 14 parameters (kotlin.jvm.functions.Function14 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface f_2<R> extends za.a_2<R> {
}
