package ib;

/**
 * A function of 17 parameters (kotlin.jvm.functions.Function17 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface i_2<R> extends za.a_2<R> {
}
