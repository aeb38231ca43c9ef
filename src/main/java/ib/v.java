package ib;

/**
 * A function of 8 parameters (kotlin.jvm.functions.Function8 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface v<R> extends za.a_2<R> {
}
