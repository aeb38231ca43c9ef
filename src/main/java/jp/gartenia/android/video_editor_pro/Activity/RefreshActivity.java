/*
 * Shows a timed progress screen that counts from 1 to 100 percent and then shows a completion
 * panel. ProgressTask runs the count on a background thread, sleeping 250 ms per step, and pushes
 * each value to the circular seek bar and percentage text on the UI thread. When the count
 * finishes, the progress layout is hidden, the complete layout shown and completed set, which
 * changes what back does: before completion a yes/no confirmation dialog appears, after it the
 * activity returns RESULT_OK. onDestroy cancels the task, and a cancelled task finishes the
 * activity.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ui.DialogLayoutHelper;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.CircularSeekBar;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

import app.listeners.RefreshBackClickListener;
import app.listeners.RefreshBackClickListener2;
import app.listeners.RefreshDialogDismissListener;
import app.listeners.RefreshDialogDismissListener2;

public class RefreshActivity extends AppCompatActivity {
    public ImageView backArrow;
    public MyTextView progressText;
    public CircularSeekBar seekBar;
    /**
     * The counter lives on the activity and is advanced by the background loop; onCreate starts it
     * at 1.
     */
    public int progress;
    public MyTextView okText;
    public LinearLayout progressLayout, completeLayout;
    public ProgressTask task;
    /**
     * False until onPostExecute copies in the task's result, which is always true when the loop
     * finishes.
     */
    public Boolean completed = false;

    @Override
    public void onBackPressed() {
        // Once the count is done, back returns RESULT_OK with an empty intent; before that it only
        // opens the confirmation dialog.
        if (completed) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        } else {

            String message = getResources().getString(R.string.scan_alert);
            Dialog dialog = new Dialog(RefreshActivity.this, R.style.NewDialog);
            dialog.setContentView(R.layout.permission_alert);
            // Touching outside cannot close the dialog, so it closes only through the handlers
            // attached below.
            dialog.setCanceledOnTouchOutside(false);
            TextView okTxt = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, R.id.ok_text);
            TextView cancelTxt = (MyTextView) dialog.findViewById(R.id.cancel_text);
            // The shared permission_alert layout is relabelled yes/no, and the cancel text, which
            // the layout may hide, is made visible.
            okTxt.setText(getResources().getString(R.string.yes));
            cancelTxt.setText(getResources().getString(R.string.no));
            cancelTxt.setVisibility(View.VISIBLE);
            MyTextView messageText = (MyTextView) dialog.findViewById(R.id.message_text);
            messageText.setText(message);
            View cancelImage = dialog.findViewById(R.id.cancel_image);
            cancelImage.setOnClickListener(new RefreshDialogDismissListener(this, dialog));
            cancelTxt.setOnClickListener(new RefreshDialogDismissListener2(this, dialog));

            okTxt.setOnClickListener(new CancelRefreshClickListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh);

        backArrow = (ImageView) findViewById(R.id.back_arrow);

        seekBar = (CircularSeekBar) findViewById(R.id.seekbar);
        progressText = (MyTextView) findViewById(R.id.progress_text);
        progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
        completeLayout = (LinearLayout) findViewById(R.id.complete_layout);
        okText = (MyTextView) findViewById(R.id.ok_text);

        seekBar.setMax(100);
        // The bar shows 0 while the counter starts at 1, so the first published value is 1 and the
        // last is 100.
        progress = 1;
        seekBar.setProgress(0);
        task = new ProgressTask();
        // 100 becomes maxSize[0]; 100 steps at 250 ms each take about 25 seconds.
        task.execute(100);

        okText.setOnClickListener(new RefreshBackClickListener(this));
        backArrow.setOnClickListener(new RefreshBackClickListener2(this));
    }

    @Override
    public void onDestroy() {
        // Cancelling with interrupt stops the task from outliving the screen and makes AsyncTask
        // call onCancelled instead of onPostExecute.
        task.cancel(true);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class ProgressTask extends AsyncTask<Integer, Integer, Boolean> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public Boolean doInBackground(Integer... maxSize) {
            // Trace: progress 1 publishes 1, then increments; at 100 it publishes 100 and becomes
            // 101, ending the loop.
            while (progress <= maxSize[0]) {
                // After cancellation the sleep and publish are skipped but progress still
                // increments, so the loop runs out quickly and the method returns.
                if (!isCancelled()) {
                    try {
                        Thread.sleep(250);
                        publishProgress(progress);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                progress++;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            progressLayout.setVisibility(View.GONE);
            completeLayout.setVisibility(View.VISIBLE);
            // Set only here, after the layouts are swapped, so back switches to the RESULT_OK path
            // only once the complete panel is visible.
            completed = result;
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            progressText.setText(progress[0] + "%");
            seekBar.setProgress(progress[0]);
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // AsyncTask's default onCancelled(Boolean) calls this no-argument form after a
            // cancelled run, so cancelling closes the activity.
            if (isCancelled()) {
                finish();
            }
        }
    }
}
