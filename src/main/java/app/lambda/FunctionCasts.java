package app.lambda;

import ib.f_2;
import ib.g_2;
import ib.h_2;
import ib.i_2;
import ib.j_2;
import ib.k_2;
import ib.l_2;
import ib.m;
import ib.n_2;
import ib.o_2;
import ib.p_2;
import ib.q_2;
import ib.r_2;
import ib.s_2;
import ib.t_2;
import ib.u_2;
import ib.v;
import ib.w_2;

/**
 * Checked cast of an object to a function of a given number of parameters.
 */
public class FunctionCasts {
    // Throws like a failed cast when a non-null object is not a function of the given arity.
    public static Object castToFunction(Object object, int arity) {
        // Null always passes unchanged. An object that is not a za.a_2 always fails. An
        // ArityFunction is judged by its own arity. Otherwise the first matching interface in the
        // list, checked in order from 0 to 22, decides the arity, and an object matching none of
        // them counts as -1.
        if (object != null && (!(object instanceof za.a_2) || (object instanceof ArityFunction ? ((ArityFunction) object).getArity()
                : object instanceof ib.a_2 ? 0
                : object instanceof l_2 ? 1
                : object instanceof p_2 ? 2
                : object instanceof q_2 ? 3
                : object instanceof r_2 ? 4
                : object instanceof s_2 ? 5
                : object instanceof t_2 ? 6
                : object instanceof u_2 ? 7
                : object instanceof v ? 8
                : object instanceof w_2 ? 9
                : object instanceof ib.b_2 ? 10
                : object instanceof ib.c_2 ? 11
                : object instanceof ib.d ? 12
                : object instanceof ib.e_2 ? 13
                : object instanceof f_2 ? 14
                : object instanceof g_2 ? 15
                : object instanceof h_2 ? 16
                : object instanceof i_2 ? 17
                : object instanceof j_2 ? 18
                : object instanceof k_2 ? 19
                : object instanceof m ? 20
                : object instanceof n_2 ? 21
                : object instanceof o_2 ? 22 : -1) != arity)) {
            String target = android.support.v4.media.a_2.j("kotlin.jvm.functions.Function", arity);
            String message = a0.a_2.u(object.getClass().getName(), " cannot be cast to ", target);
            // Throwing a ClassCastException lets callers handle this the same way as a failed
            // plain cast.
            ClassCastException classCastException = new ClassCastException(message);
            m4.w_2.K(classCastException, FunctionCasts.class.getName());
            throw classCastException;
        }
        return object;
    }
}
