// Stand-in for the measurement SDK's result receiver (the app's proxy names it client.ResultHolder):
// a task answers once with a Bundle (its value under "r"); the proxy waits for it at most the
// given time.
package client;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ResultHolder {
    private final CountDownLatch answered = new CountDownLatch(1);
    private Bundle result;

    /** A bundle holding the value under "r". */
    public static Bundle of(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("r", value);
        return bundle;
    }

    public void answer(Bundle result) {
        this.result = result;
        answered.countDown();
    }

    /** The answer, or null when none came within the time. */
    public Bundle awaitBundle(long timeoutMillis) {
        try {
            answered.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return result;
    }

    public String awaitString(long timeoutMillis) {
        return unwrap(awaitBundle(timeoutMillis), String.class);
    }

    /** The value under "r" of an answer, or null. */
    public static <T> T unwrap(Bundle bundle, Class<T> type) {
        return bundle == null ? null : type.cast(bundle.get("r"));
    }
}
