/*
 * A kotlin.Function that reports its own arity, which FunctionCasts checks before trying the
 * FunctionN interfaces.
 */
package app.lambda;

public
interface ArityFunction<R> extends kotlin.Function<R> {
    int getArity();
}
