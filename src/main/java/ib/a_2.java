package ib;

/**
 * A function of 0 parameters (kotlin.jvm.functions.Function0 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface a_2<R> extends za.a_2<R> {
}
