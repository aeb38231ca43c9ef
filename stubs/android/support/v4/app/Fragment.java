// Stand-in for the support library's android.support.v4.app.Fragment.
// Glide 3.7.0 names this type in Glide.with(Fragment) and in its SupportRequestManagerFragment,
// so it must exist; nothing in the app uses it. Empty on purpose.
package android.support.v4.app;

public class Fragment {
}
