package nb;

/**
 * A class reference (kotlin.reflect.KClass as R8 renamed it); no members are called.
 */
public interface a_2 {
}
