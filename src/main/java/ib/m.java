package ib;

/**
 * A function of 20 parameters (kotlin.jvm.functions.Function20 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface m<R> extends za.a_2<R> {
}
