package ib;

/**
 * A function of 12 parameters (kotlin.jvm.functions.Function12 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface d<R> extends za.a_2<R> {
}
