package ib;

/**
 * A function of 22 parameters (kotlin.jvm.functions.Function22 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface o_2<R> extends za.a_2<R> {
}
