package j0;

/**
 * The layout a ConfigHolder carries (an R8-renamed type whose members nothing calls).
 */
public class l_2 {
}
