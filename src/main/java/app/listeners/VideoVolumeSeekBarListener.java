package app.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.video_editor_pro.Activity.VideoVolumeActivity;

public class VideoVolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final VideoVolumeActivity activity;

    public VideoVolumeSeekBarListener(VideoVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads activity.seekBar, not the callback argument. Progress 0 gives 0.5, 50 gives 1.0
        // and 150 gives 2.0.
        float progressValue = ((float) (activity.seekBar.getProgress() + 50)) / 100.0f;
        activity.playbackSpeed = progressValue;
        activity.speedText.setText("" + progressValue);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        h4.g1_2 exportTask = activity.player;
        // Releasing the bar does nothing until a player exists.
        if (exportTask != null) {
            float progress = (float) seekBar.getProgress();
            exportTask.d0();
            float volume = g6.c0_2.h(progress, 0.0f, 1.0f);
            // The work below runs only when the new value differs from A, so releasing at an
            // unchanged value does nothing.
            if (exportTask.A != volume) {
                exportTask.A = volume;
                exportTask.V(1, 2, exportTask.l.g * volume);
                i4.d0_2 effectTimeline = exportTask.j;
                i4.e0_2.a_2 effectState = effectTimeline.g0();
                i4.a_2 param = new i4.a_2(effectState, volume);
                // The same effectState object is stored under key 1019 and also sent with code
                // 1019.
                effectTimeline.f.put(1019, effectState);
                g6.l_2 actionDispatcher = effectTimeline.g;
                actionDispatcher.b(1019, param);
                actionDispatcher.a();
                for (j4.f_2 trackRenderer : exportTask.f) {
                    trackRenderer.d();
                }
            }
        }
    }
}
