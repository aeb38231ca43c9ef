package ib;

/**
 * A function of 13 parameters (kotlin.jvm.functions.Function13 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface e_2<R> extends za.a_2<R> {
}
