package ib;

/**
 * A function of 4 parameters (kotlin.jvm.functions.Function4 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface r_2<R> extends za.a_2<R> {
}
