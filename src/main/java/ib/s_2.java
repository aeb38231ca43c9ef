package ib;

/**
 * A function of 5 parameters (kotlin.jvm.functions.Function5 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface s_2<R> extends za.a_2<R> {
}
