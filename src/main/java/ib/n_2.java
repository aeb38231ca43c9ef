package ib;

/**
 * A function of 21 parameters (kotlin.jvm.functions.Function21 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface n_2<R> extends za.a_2<R> {
}
