package ib;

/**
 * A function of 16 parameters (kotlin.jvm.functions.Function16 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface h_2<R> extends za.a_2<R> {
}
