// Stand-in for core-splashscreen's keep-on-screen condition (androidx.core:core-splashscreen,
// whose resources do not link under aapt 1). Asked whether the splash should stay on screen.
package splashscreen;

public interface KeepSplashCondition {
    boolean shouldKeep();
}
