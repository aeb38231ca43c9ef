package ib;

/**
 * A function of 19 parameters (kotlin.jvm.functions.Function19 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface k_2<R> extends za.a_2<R> {
}
