package ib;

/**
 * A function of 18 parameters (kotlin.jvm.functions.Function18 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface j_2<R> extends za.a_2<R> {
}
