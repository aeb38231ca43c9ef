package ib;

/**
 * A function of 6 parameters (kotlin.jvm.functions.Function6 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface t_2<R> extends za.a_2<R> {
}
