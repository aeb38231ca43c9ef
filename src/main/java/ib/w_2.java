package ib;

/**
 * A function of 9 parameters (kotlin.jvm.functions.Function9 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface w_2<R> extends za.a_2<R> {
}
