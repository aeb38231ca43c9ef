package za;

/**
 * A function object returning R (kotlin.Function as R8 renamed it); a marker, with no members.
 */
public interface a_2<R> {
}
