/*
 * Abstract base for function objects whose arity is fixed at construction and read back through
 * getArity; toString renders the lambda with the factory that ReflectionHolder picked.
 */
package app.lambda;

import java.io.Serializable;

import m4.w_2;

public abstract class LambdaBase<R>
        implements ArityFunction<R>, Serializable {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        String rendered = ReflectionHolder.reflectionFactory.renderLambdaToString(this);
        w_2.q(rendered, "renderLambdaToString(this)");
        return rendered;
    }
}
