// Stand-in for the support library's android.support.v4.app.FragmentActivity.
// Glide 3.7.0 names this type in Glide.with(FragmentActivity) and checks `instanceof` against it,
// so it must exist; nothing in the app extends it. Empty on purpose.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
