/*
 * Lets the user place a watermark over a looping video preview and then burn it into a new file
 * with ffmpeg. onCreate wires the views and hands each listener the activity itself. The selection
 * lives in startPosition and endPosition, and it drives three things: the preview seeks, the time
 * labels and the ffmpeg enable expression. Saving runs applyWatermark, then the name dialog, then
 * startWatermark, which snapshots the sticker layer to a PNG and runs ffmpeg asynchronously.
 * outputPath is non-null only between that launch and its callback, and onBackPressed relies on it
 * to cancel the job and delete the partial file.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.helper.MediaUtils;
import app.listeners.AlignLeftListener;
import app.listeners.ShowWatermarkActivityRangeListener;
import app.listeners.ShowWatermarkBackListener;
import app.listeners.ShowWatermarkPreviewClickListener;
import app.listeners.ShowWatermarkResetClickListener;
import app.listeners.ShowWatermarkRightClickListener;
import app.listeners.ShowWatermarkSlideInListener;
import app.listeners.ShowWatermarkTimeListener;
import app.listeners.WatermarkCenterListener;
import app.listeners.WatermarkColorPickerListener;
import app.listeners.WatermarkFontSelectListener;
import app.listeners.WatermarkPreparedListener;
import app.listeners.WatermarkRangeAdjustListener;
import app.listeners.WatermarkRangeApplyListener;
import app.listeners.WatermarkRangeApplyListener2;
import app.listeners.WatermarkRangeClickListener;
import app.listeners.WatermarkRangeResetListener;
import app.listeners.WatermarkSaveListener;
import app.listeners.WatermarkSelectImageListener;
import app.listeners.WatermarkTextApplyListener;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.CrystalRangeSeekbar;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import model.VideoItem;
import ui.DialogLayoutHelper;

/**
 * Adds a text or image watermark to the video passed as "video". The video loops in a preview with
 * the watermark on a sticker layer above it, where it can be dragged. The range bar picks the part
 * of the video during which the watermark shows. Saving draws the sticker layer into a PNG in
 * AppApplication.watermarkTempDir and lets ffmpeg overlay it on the video into
 * AppApplication.watermarkDir.
 * <p>
 * The listeners read some views under two names; both fields hold the same view.
 */
public class ShowWatermarkPreviewActivity extends AppCompatActivity {
    /**
     * Read from the "video" extra and left null when the intent has no extras; then no path is set
     * and the range bar spans 0 to 0.
     */
    public VideoItem video;

    public VideoView videoView;
    public VideoView player;
    public StickerView stickerView;
    public CrystalRangeSeekbar rangeSeekbar;
    public TextView startTimeText;
    public TextView endTimeText;
    /** The selected range in ms, as last reported by the range bar. */
    public long startPosition;
    public long endPosition;

    /** 1 image watermark, 2 text watermark; set by the image and text buttons. */
    public int watermarkType;
    public String watermarkImagePath;
    /**
     * Checked in onActivityResult, which ignores results that arrive under any other request code.
     */
    public int pickImageRequestCode = 4153;
    /**
     * The most recently picked image as a sticker; each pick replaces it, and applyWatermark
     * checks it before saving.
     */
    public ImageSticker imageSticker;

    public MyEditText watermarkText;
    public TextView watermarkLabel;
    public TextView watermarkLayout;
    public TextView previewTextView;
    public Spinner fontSpinner;
    public List<Typeface> typefaces;
    public List<Typeface> typefaceList;
    public SeekBar opacitySeekBar;
    /** 0 until a colour is picked; the text then takes colorPrimary. */
    public int textColor;
    /** "left", "center" or "right". */
    public String alignment = "center";
    public ImageView leftIcon;
    public ImageView centerIcon;
    public ImageView rightIcon;
    public ImageView leftAlignIcon;
    public ImageView centerAlignIcon;
    public ImageView rightAlignIcon;
    public ha.f_2 textSticker;

    /** The text settings panel slides in over containerView. */
    public View containerView;
    public View slideInView;
    public View progressLayout;
    public ImageView backArrow;

    /** Set while ffmpeg writes the watermarked video. */
    public String outputPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_watermark_preview);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.video = extras.getParcelable("video");
        }
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.videoView = (VideoView) findViewById(R.id.video_view);
        this.player = this.videoView;
        this.stickerView = (StickerView) findViewById(R.id.sticker_view);
        this.rangeSeekbar = (CrystalRangeSeekbar) findViewById(R.id.range_seekbar);
        this.startTimeText = (TextView) findViewById(R.id.start_time_text);
        this.endTimeText = (TextView) findViewById(R.id.end_time_text);
        this.containerView = findViewById(R.id.bottom_container);
        this.slideInView = findViewById(R.id.text_setting_layout);
        this.progressLayout = findViewById(R.id.progress_layout);
        this.watermarkText = (MyEditText) findViewById(R.id.watermark_edittext);
        this.watermarkLabel = this.watermarkText;
        this.watermarkLayout = this.watermarkText;
        this.previewTextView = this.watermarkText;
        this.fontSpinner = (Spinner) findViewById(R.id.font_spinner);
        this.opacitySeekBar = (SeekBar) findViewById(R.id.opacity_seekbar);
        this.leftIcon = (ImageView) findViewById(R.id.align_left);
        this.centerIcon = (ImageView) findViewById(R.id.align_center);
        this.rightIcon = (ImageView) findViewById(R.id.align_right);
        this.leftAlignIcon = this.leftIcon;
        this.centerAlignIcon = this.centerIcon;
        this.rightAlignIcon = this.rightIcon;

        // Fonts in the order of the spinner's names.
        this.typefaces = new ArrayList<>(Arrays.asList(Typeface.DEFAULT, Typeface.DEFAULT_BOLD, Typeface.SERIF, Typeface.SANS_SERIF, Typeface.MONOSPACE));
        this.typefaceList = this.typefaces;
        String[] fontNames = {getString(R.string.font_default), getString(R.string.font_bold), getString(R.string.font_serif), getString(R.string.font_sans_serif), getString(R.string.font_monospace)};
        ArrayAdapter<String> fontAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, fontNames);
        fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.fontSpinner.setAdapter(fontAdapter);
        this.fontSpinner.setOnItemSelectedListener(new WatermarkFontSelectListener(this));

        // Paint alpha: 255 is opaque.
        this.opacitySeekBar.setMax(255);
        this.opacitySeekBar.setProgress(255);
        // Only the centre icon starts tinted with colorPrimary, matching the default alignment
        // "center"; the other two are tinted black.
        this.leftIcon.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.MULTIPLY);
        this.centerIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        this.rightIcon.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.MULTIPLY);

        // Without a video the duration is 0, so both thumbs sit at 0 and endPosition is 0, which
        // also stops onRangeChanged from seeking to the end.
        int duration = this.video != null ? this.video.duration : 0;
        this.rangeSeekbar.absoluteMinValue = 0;
        this.rangeSeekbar.absoluteMaxValue = duration;
        this.rangeSeekbar.minStartValue = 0;
        this.rangeSeekbar.maxStartValue = duration;
        this.rangeSeekbar.setOnRangeSeekbarChangeListener(new ShowWatermarkTimeListener(this));
        this.rangeSeekbar.setOnRangeSeekbarFinalValueListener(new ShowWatermarkActivityRangeListener(this));
        // The absolute bounds and start values are all assigned before apply() is called.
        this.rangeSeekbar.apply();
        this.startPosition = 0;
        this.endPosition = duration;

        if (this.video != null) {
            this.videoView.setVideoPath(this.video.path);
        }
        this.videoView.setOnPreparedListener(new WatermarkPreparedListener(this));

        this.backArrow.setOnClickListener(new ShowWatermarkBackListener(this));
        findViewById(R.id.save_layout).setOnClickListener(new WatermarkSaveListener(this));
        findViewById(R.id.start_minus).setOnClickListener(new WatermarkRangeAdjustListener(this));
        findViewById(R.id.start_plus).setOnClickListener(new WatermarkRangeApplyListener(this));
        findViewById(R.id.start_reset).setOnClickListener(new WatermarkRangeResetListener(this));
        findViewById(R.id.end_minus).setOnClickListener(new WatermarkRangeClickListener(this));
        findViewById(R.id.end_plus).setOnClickListener(new WatermarkRangeApplyListener2(this));
        findViewById(R.id.end_reset).setOnClickListener(new ShowWatermarkResetClickListener(this));
        findViewById(R.id.add_image_layout).setOnClickListener(new WatermarkSelectImageListener(this));
        findViewById(R.id.add_text_layout).setOnClickListener(new ShowWatermarkSlideInListener(this));
        findViewById(R.id.close_text_setting).setOnClickListener(new ShowWatermarkPreviewClickListener(this));
        findViewById(R.id.text_color_image).setOnClickListener(new WatermarkColorPickerListener(this));
        findViewById(R.id.apply_text).setOnClickListener(new WatermarkTextApplyListener(this));
        this.leftIcon.setOnClickListener(new AlignLeftListener(this));
        this.centerIcon.setOnClickListener(new WatermarkCenterListener(this));
        this.rightIcon.setOnClickListener(new ShowWatermarkRightClickListener(this));
    }

    /**
     * Sets the time labels, seeks the preview to the thumb that moved and keeps the new range, as
     * the range buttons report the selection before they move the thumbs.
     */
    public void onRangeChanged(Number minValue, Number maxValue) {
        // Both values must be Long; any other Number subclass makes these casts throw
        // ClassCastException.
        long min = ((Long) minValue).longValue();
        long max = ((Long) maxValue).longValue();
        // The labels get whole seconds, because integer division truncates: 2999 ms becomes 2.
        this.startTimeText.setText(MediaUtils.formatDuration(this, min / 1000));
        this.endTimeText.setText(MediaUtils.formatDuration(this, max / 1000));
        // A moved start thumb seeks first: going from (0, 10000) to (2000, 10000) seeks to 2000
        // ms. If only the end moved, e.g. to (2000, 8000), the next check seeks to 8000. If both
        // moved, both seeks run and the end one comes last.
        if (this.startPosition != min) {
            this.videoView.seekTo((int) min);
        }
        if (this.endPosition != 0 && this.endPosition != max) {
            this.videoView.seekTo((int) max);
        }
        // Stored only after the comparisons above, which need the previous range.
        this.startPosition = min;
        this.endPosition = max;
    }

    /**
     * Behaves exactly like onRangeChanged under a second name.
     */
    public void updateRange(Number minValue, Number maxValue) {
        onRangeChanged(minValue, maxValue);
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(this.watermarkText.getWindowToken(), 0);
        }
    }

    /** Slides the text settings panel out again. */
    public void goBack() {
        // The keyboard is hidden even when the panel is already closed.
        hideKeyboard();
        if (this.slideInView.getVisibility() != View.VISIBLE) {
            return;
        }
        // Moves the panel from its place to containerView's width further right over 700 ms.
        TranslateAnimation animation = new TranslateAnimation(0.0f, (float) this.containerView.getWidth(), 0.0f, 0.0f);
        animation.setDuration(700);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // The animation does not keep its end position, so without GONE the panel would
                // jump back into view when the animation finishes.
                slideInView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        this.slideInView.startAnimation(animation);
    }

    @Override
    public void onBackPressed() {
        // With the panel open, back only closes it and the activity stays.
        if (this.slideInView.getVisibility() == View.VISIBLE) {
            goBack();
            return;
        }
        // Leaving while the video is written stops ffmpeg and drops the partial file.
        if (this.outputPath != null) {
            Config.nativeFFmpegCancel(0L);
            File file = new File(this.outputPath);
            if (file.exists()) {
                file.delete();
            }
            this.outputPath = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview plays only while the activity is in the foreground.
        this.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also starts playback the first time, after onCreate has set the path.
        this.videoView.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.pickImageRequestCode && resultCode == RESULT_OK && data != null) {
            // A missing "image_path" extra leaves the path null, and showImageWatermark then
            // returns without doing anything.
            this.watermarkImagePath = data.getStringExtra("image_path");
            showImageWatermark();
        }
    }

    /** Puts the picked image on the sticker layer in place of any other watermark. */
    public void showImageWatermark() {
        if (this.watermarkImagePath == null) {
            return;
        }
        // This first decode reads only the size, so no pixel memory is allocated.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(this.watermarkImagePath, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Halves until the longer side would fall below 512. For a 4000×3000 image: 4000/2=2000
        // gives 2, 4000/4=1000 gives 4, and 4000/8=500 stops, so it decodes at about 1000×750. An
        // 800 px image stays at 1, since 800/2=400.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= 512) {
            options.inSampleSize *= 2;
        }
        // Null when the file can't be decoded. If the bounds pass also failed, outWidth is -1, the
        // loop never ran and inSampleSize stayed 1.
        Bitmap bitmap = BitmapFactory.decodeFile(this.watermarkImagePath, options);
        if (bitmap == null) {
            return;
        }
        // A third of the preview width caps the longer side, e.g. 1080 gives 360. Before layout
        // the width is 0 and the bitmap's own width is used instead.
        int side = this.videoView.getWidth() > 0 ? this.videoView.getWidth() / 3 : bitmap.getWidth();
        this.imageSticker = new ImageSticker(bitmap, side);
        this.stickerView.l();
        this.stickerView.a(this.imageSticker);
    }

    /** Asks for the output name, then writes the watermarked video. */
    public void applyWatermark() {
        hideKeyboard();
        // The watermark of the chosen type must be on the layer, e.g. typed text not yet applied.
        if (this.watermarkType == 1 && (this.imageSticker == null || !this.stickerView.e.contains(this.imageSticker))) {
            showImageWatermark();
        } else if (this.watermarkType == 2 && (this.textSticker == null || !this.stickerView.e.contains(this.textSticker))) {
            new WatermarkTextApplyListener(this).onClick(this.stickerView);
        }
        // Touching outside does not close the dialog; only the cancel controls or an accepted name
        // do.
        final Dialog dialog = new Dialog(this, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        dialog.setCanceledOnTouchOutside(false);
        MyTextView okText = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.ok_text);
        final MyTextView errorText = (MyTextView) dialog.findViewById(R.id.error_message_text);
        final MyEditText nameText = (MyEditText) dialog.findViewById(R.id.filename_edittext);
        // Prefilled with a name that createTimestampedName builds from the app name.
        nameText.setText(AppApplication.createTimestampedName(getResources().getString(R.string.app_name)));
        View.OnClickListener dismiss = v -> dialog.dismiss();
        dialog.findViewById(R.id.cancel_image).setOnClickListener(dismiss);
        dialog.findViewById(R.id.cancel_text).setOnClickListener(dismiss);
        okText.setOnClickListener(v -> {
            String fileName = nameText.getText().toString();
            // Only an empty string is refused; the dialog stays open with the error shown.
            if (fileName.isEmpty()) {
                errorText.setVisibility(View.VISIBLE);
                AppApplication.clearTextOnEdit(nameText, errorText);
                return;
            }
            dialog.dismiss();
            // The name is passed on as typed; startWatermark appends a counter if needed and the
            // source's extension.
            startWatermark(fileName);
        });
        dialog.show();
    }

    /**
     * Draws the sticker layer over the shown video area into watermarkTempDir/watermark.png, then
     * overlays it, scaled to the video's size, between the range's start and end.
     */
    public void startWatermark(String fileName) {
        // Both sizes are 0 until the view has been laid out, and the layer PNG can't be built
        // then.
        int width = this.videoView.getWidth();
        int height = this.videoView.getHeight();
        if (width <= 0 || height <= 0) {
            AppApplication.showCustomToast(this, getResources().getString(R.string.fail_message));
            return;
        }
        // The ±1 s buttons report the range before they move it: take the range the bar shows.
        onRangeChanged(this.rangeSeekbar.getSelectedMinValue(), this.rangeSeekbar.getSelectedMaxValue());
        File tempDir = new File(AppApplication.watermarkTempDir);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        // Every save uses the same name, so each one overwrites the previous layer image.
        File watermarkFile = new File(tempDir, "watermark.png");
        // An ARGB_8888 bitmap starts fully transparent, so in the overlay only the stickers cover
        // the video.
        Bitmap layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        // Sticker positions are in the sticker view; the video sits inside it at this offset.
        canvas.translate(this.stickerView.getLeft() - this.videoView.getLeft(), this.stickerView.getTop() - this.videoView.getTop());
        for (ha.c_2 sticker : this.stickerView.e) {
            // Saving and restoring around each sticker keeps one sticker's transform from adding
            // onto the next.
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(watermarkFile)) {
            // PNG keeps the alpha channel, and the quality argument 100 is ignored for this
            // lossless format.
            layer.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            AppApplication.showCustomToast(this, getResources().getString(R.string.fail_message));
            return;
        }

        File outDir = new File(AppApplication.watermarkDir);
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        // The output keeps the source's extension, so ffmpeg chooses a matching container from the
        // name.
        String extension = "." + MediaUtils.getFileExtension(this.video.path);
        File outFile = new File(outDir, fileName + extension);
        int count = 0;
        // Avoids overwriting: if clip.mp4 exists it tries clip1.mp4, then clip2.mp4, and so on.
        while (outFile.exists()) {
            count++;
            outFile = new File(outDir, fileName + count + extension);
        }
        // Set before the job starts, so a back press during the run can cancel it and delete this
        // file.
        this.outputPath = outFile.getAbsolutePath();
        final String path = this.outputPath;
        // Example: a range of 1500–12000 ms gives "between(t,1.500,12.000)". Locale.US keeps the
        // decimal point a dot, which ffmpeg's expression parser needs.
        String enable = String.format(Locale.US, "between(t,%.3f,%.3f)", this.startPosition / 1000.0, this.endPosition / 1000.0);
        // scale2ref stretches the PNG (input 1) to the video's (input 0) width and height, so
        // positions taken on the view map proportionally onto the frame. It is laid at 0:0 only
        // while the enable expression holds, and the audio is copied without re-encoding.
        String[] command = {"-y", "-i", this.video.path, "-i", watermarkFile.getAbsolutePath(),
                "-filter_complex", "[1:v][0:v]scale2ref[wm][base];[base][wm]overlay=0:0:enable='" + enable + "'",
                "-c:a", "copy", "-preset", "ultrafast", path, "-hide_banner"};
        // The preview is paused and the progress view shown for the length of the job.
        this.videoView.pause();
        this.progressLayout.setVisibility(View.VISIBLE);
        FFmpeg.executeAsync(command, new ExecuteCallback() {
            @Override
            public void apply(long executionId, int returnCode) {
                // Runs on every outcome: the progress view is hidden and outputPath cleared before
                // the result is checked.
                progressLayout.setVisibility(View.GONE);
                outputPath = null;
                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    // Scanning makes the new file visible to media apps before PlayNowActivity
                    // opens it via "play_path".
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, new String[]{"video/*"}, null);
                    AppApplication.showCustomToast(ShowWatermarkPreviewActivity.this, getResources().getString(R.string.save_succefully));
                    Intent intent = new Intent(ShowWatermarkPreviewActivity.this, PlayNowActivity.class);
                    intent.putExtra("from_where", "video");
                    intent.putExtra("play_path", path);
                    startActivity(intent);
                } else {
                    // On failure or cancel the partial output is removed; a cancel started by
                    // onBackPressed shows no error toast.
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    if (returnCode != Config.RETURN_CODE_CANCEL) {
                        AppApplication.showCustomToast(ShowWatermarkPreviewActivity.this, getResources().getString(R.string.fail_message));
                    }
                }
            }
        });
    }

    /** A picked image on the sticker layer, its longer side drawn at most maxSide pixels. */
    public static class ImageSticker extends ha.c_2 {
        public final Bitmap bitmap;
        private final int width;
        private final int height;

        public ImageSticker(Bitmap bitmap, int maxSide) {
            this.bitmap = bitmap;
            // Only shrinks, never enlarges. For 1000×750 with maxSide 360, scale is 0.36, giving
            // 360×270. A 200×100 image keeps scale 1. A maxSide of 0 counts as 1, and each side is
            // still at least 1 px.
            float scale = Math.min(1f, (float) Math.max(1, maxSide) / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            this.width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            this.height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        }

        @Override
        public int j() {
            // j() and g() report the scaled size, not the bitmap's own pixel size.
            return this.width;
        }

        @Override
        public int g() {
            return this.height;
        }

        @Override
        public void draw(Canvas canvas) {
            // The null source rect takes the whole bitmap and scales it into width × height at the
            // sticker's own origin.
            canvas.drawBitmap(this.bitmap, null, new Rect(0, 0, this.width, this.height), null);
        }
    }
}
