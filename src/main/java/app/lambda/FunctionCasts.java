package app.lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function12;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function18;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.Function21;
import kotlin.jvm.functions.Function22;

/**
 * Checked cast of an object to a function of a given number of parameters.
 */
public class FunctionCasts {
    // Throws like a failed cast when a non-null object is not a function of the given arity.
    public static Object castToFunction(Object object, int arity) {
        // Null always passes unchanged. An object that is not a kotlin.Function always fails. An
        // ArityFunction is judged by its own arity. Otherwise the first matching interface in the
        // list, checked in order from 0 to 22, decides the arity, and an object matching none of
        // them counts as -1.
        if (object != null && (!(object instanceof kotlin.Function) || (object instanceof ArityFunction ? ((ArityFunction) object).getArity()
                : object instanceof Function0 ? 0
                : object instanceof Function1 ? 1
                : object instanceof Function2 ? 2
                : object instanceof Function3 ? 3
                : object instanceof Function4 ? 4
                : object instanceof Function5 ? 5
                : object instanceof Function6 ? 6
                : object instanceof Function7 ? 7
                : object instanceof Function8 ? 8
                : object instanceof Function9 ? 9
                : object instanceof Function10 ? 10
                : object instanceof Function11 ? 11
                : object instanceof Function12 ? 12
                : object instanceof Function13 ? 13
                : object instanceof Function14 ? 14
                : object instanceof Function15 ? 15
                : object instanceof Function16 ? 16
                : object instanceof Function17 ? 17
                : object instanceof Function18 ? 18
                : object instanceof Function19 ? 19
                : object instanceof Function20 ? 20
                : object instanceof Function21 ? 21
                : object instanceof Function22 ? 22 : -1) != arity)) {
            String target = util.AppHelpers.numbered("kotlin.jvm.functions.Function", arity);
            String message = util.AppHelpers.joinThree(object.getClass().getName(), " cannot be cast to ", target);
            // Throwing a ClassCastException lets callers handle this the same way as a failed
            // plain cast.
            ClassCastException classCastException = new ClassCastException(message);
            m4.w_2.K(classCastException, FunctionCasts.class.getName());
            throw classCastException;
        }
        return object;
    }
}
