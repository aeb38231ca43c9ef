package ib;

/**
 * A function of 7 parameters (kotlin.jvm.functions.Function7 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface u_2<R> extends za.a_2<R> {
}
