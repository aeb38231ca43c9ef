package ib;

/**
 * A function of 15 parameters (kotlin.jvm.functions.Function15 as R8 renamed it);
 * FunctionCasts only tests for it with instanceof.
 */
public interface g_2<R> extends za.a_2<R> {
}
