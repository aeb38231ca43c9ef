package ib;

/**
 * A function of 10 parameters (kotlin.jvm.functions.Function10 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface b_2<R> extends za.a_2<R> {
}
