/*
 * Ties a countdown timer of the capture activity to that activity, passing the duration through
 * the inner-class super call.
 */
package jp.gartenia.android.video_editor_pro.Activity;

public class BoomerangCaptureTask extends BoomerangVideoCaptureActivity.CaptureCountDownTimer {
    public final BoomerangVideoCaptureActivity activity;

    public BoomerangCaptureTask(BoomerangVideoCaptureActivity activity, long l) {
        activity.super(l);
        this.activity = activity;
    }
}
