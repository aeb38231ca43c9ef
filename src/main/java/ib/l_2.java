package ib;

/**
 * A function of 1 parameter (kotlin.jvm.functions.Function1 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface l_2<R> extends za.a_2<R> {
}
