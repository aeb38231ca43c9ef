package ib;

/**
 * A function of 3 parameters (kotlin.jvm.functions.Function3 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface q_2<R> extends za.a_2<R> {
}
