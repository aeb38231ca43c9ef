/*
 * Shows a thumbnail of the video passed in the intent and lets the user pick the original image or
 * one of 31 effects from a horizontal list, previewing each effect as a still image. A preview is
 * made by writing the thumbnail to a JPEG in AppApplication.videoEffectThumbnailDir and running an
 * FFmpeg command on it asynchronously. onEffectSelected handles a pick: it hides any other open
 * settings panel, saves the thumbnail under a SecureEnvironment name, and hands that path and name
 * to applyEffectToFile, which maps the name to an output file and a command builder. The vignette,
 * canny, blur, noise and frame effects open a settings panel; its seek bars, and frameColor for
 * the frame, feed both the preview command and the extras that showSaveDialog sends to
 * EffectProgressActivity. The preview directory is created on demand by the save and apply methods
 * and deleted whenever the activity pauses.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import util.FileNameUtils;
import ui.DialogLayoutHelper;

import adapter.EffectAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.u.securekeys.SecureEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import jp.gartenia.android.video_editor_pro.Widget.SelectableRoundedImageView;

import app.listeners.EffectFrameSaveListener;
import app.listeners.EffectPreviewClickListener;
import app.listeners.EffectPreviewListener;
import app.listeners.EffectPreviewPlayListener;
import app.listeners.VideoEffectApplyListener;
import app.listeners.VideoEffectApplyListener2;
import app.listeners.VideoEffectBackClickListener;
import app.listeners.VideoEffectColorClickListener;
import app.listeners.VideoEffectFrameListener;
import app.listeners.VideoEffectPreviewClickListener;
import app.listeners.VideoEffectPreviewClickListener2;
import app.listeners.VideoEffectPreviewListener;
import app.listeners.VideoEffectPreviewSeekBarListener;
import app.listeners.VideoEffectPreviewSeekListener;
import app.listeners.VideoEffectReapplyListener;
import app.listeners.VideoEffectSaveListener;
import app.listeners.VideoEffectSeekListener;
import app.listeners.VideoEffectSeekListener2;
import app.listeners.VideoEffectStartListener;

import effects.EffectCommandBuilder;
import com.arthenica.mobileffmpeg.FFmpeg;
import filters.FfmpegLogCallback;
import callbacks.EffectCallback;
import model.VideoItem;

/**
 * Implements EffectCallback, whose onEffectSelected override is what receives effect numbers from
 * the list.
 */
public class VideoEffectPreviewActivity extends AppCompatActivity implements EffectCallback {

	/**
	 * Holds the raw thumbnail after onCreate and after effect 0 is picked; rendered previews go to
	 * a file whose path is handed to VideoEffectFrameListener.
	 */
	public SelectableRoundedImageView previewImage;
	public RecyclerView effectRecycler;
	public ImageView backArrowButton;
	public String[] effectNames;
	public EffectAdapter effectAdapter;
	/**
	 * The five setting panels double as state: a panel counts as open while its visibility is
	 * VISIBLE, which onEffectSelected checks both to hide panels and to skip re-rendering an
	 * already open effect.
	 */
	public RelativeLayout vignetteSettingLayout,cannySettingLayout,blurSettingLayout,noiseSettingLayout,frameSettingLayout,
			noPreviewLayout,bottomLayout;
	/**
	 * Slider values are read at render time by applyEffectToFile and again at save time by
	 * showSaveDialog, so the saved video uses whatever the slider shows when OK is pressed;
	 * showSettingLayout resets them to defaults each time a panel opens.
	 */
	public SeekBar vignetteSeekBar,cannySeekBar1,cannySeekBar2,blurSeekBar,noiseSeekBar,frameSeekBar;
	public CheckBox vignetteCheckBox;
	public ImageView cancelVignetteButton,confirmVignetteButton,cancelCannyButton,confirmCannyButton,cancelBlurButton,
			confirmBlurButton,cancelNoiseButton,confirmNoiseButton,confirmFrameButton,cancelFrameButton,frameColorImage,confirmImage;

	/**
	 * Filled from the intent's "video" parcelable in onCreate; onCreate and every preview and save
	 * path read its path, and saving also reads its duration and title.
	 */
	public VideoItem videoInfo;

	/**
	 * onActivityResult acts only on results that carry this request code.
	 */
	public int colorPickerRequestCode = 4152;
	/**
	 * Stays 0 until a colour comes back from the picker. applyEffectToFile treats 0 as "use
	 * colorPrimary", while showSaveDialog sends the raw value, so a picked colour whose int value
	 * is 0 cannot be told apart from no pick.
	 */
	public int frameColor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_video_effect_preview);
		// The position of each name is the effect number used by onEffectSelected and
		// showSaveDialog, with 0 as the unmodified image and 31 as the last. Reordering or
		// inserting names requires renumbering the switch cases and the showSaveDialog branches to
		// match.
		effectNames = new String[] {
				getResources().getString(R.string.origional),
				getResources().getString(R.string.sepia_effect),
				getResources().getString(R.string.vignette_effect),
				getResources().getString(R.string.luma_effect),
				getResources().getString(R.string.negate_effect),
				getResources().getString(R.string.vintage_effect),
				getResources().getString(R.string.sharpen_effect),
				getResources().getString(R.string.canny_effect),
				getResources().getString(R.string.pinky_effect),
				getResources().getString(R.string.gold_effect),
				getResources().getString(R.string.blur_effect),
				getResources().getString(R.string.swapuv_effect),
				getResources().getString(R.string.thermo_effect),
				getResources().getString(R.string.sky_effect),
				getResources().getString(R.string.frame_effect),
				getResources().getString(R.string.rainy_effect),
				getResources().getString(R.string.foggy_effect),
				getResources().getString(R.string.raging_effect),
				getResources().getString(R.string.paint_effect),
				getResources().getString(R.string.blue_nature_effect),
				getResources().getString(R.string.noise_effect),
				getResources().getString(R.string.warm_effect),
				getResources().getString(R.string.blueish_effect),
				getResources().getString(R.string.purple_effect),
				getResources().getString(R.string.shiny_effect),
				getResources().getString(R.string.coffee_effect),
				getResources().getString(R.string.fall_effect),
				getResources().getString(R.string.cold_effect),
				getResources().getString(R.string.diamond_effect),
				getResources().getString(R.string.grenery_effect),
				getResources().getString(R.string.soft_effect),
				getResources().getString(R.string.under_water_effect),
		};
		// Extras can be absent; in that case videoInfo stays null, and the thumbnail call below
		// needs it set.
		final Bundle bundle = getIntent().getExtras();
		if (bundle != null){
			videoInfo = bundle.getParcelable("video");
		}
		backArrowButton = findViewById(R.id.back_arrow);
		effectRecycler = findViewById(R.id.effect_recycler);
		previewImage = findViewById(R.id.preview_image);
		vignetteSettingLayout = findViewById(R.id.vignete_setting_relative);
		confirmVignetteButton = findViewById(R.id.confirm_vignette);
		cancelVignetteButton = findViewById(R.id.cancel_vignette);
		vignetteSeekBar = findViewById(R.id.vignetteseekbar);
		vignetteCheckBox = findViewById(R.id.vignette_checkbox);
		cannySettingLayout = findViewById(R.id.canny_setting_relative);
		confirmCannyButton = findViewById(R.id.confirm_canny);
		cancelCannyButton = findViewById(R.id.cancel_canny);
		cannySeekBar1 = findViewById(R.id.cannyseekbar1);
		cannySeekBar2 = findViewById(R.id.cannyseekbar2);
		blurSettingLayout = findViewById(R.id.blur_setting_relative);
		confirmBlurButton = findViewById(R.id.confirm_blur);
		cancelBlurButton = findViewById(R.id.cancel_blur);
		blurSeekBar = findViewById(R.id.blurseekbar);
		noiseSettingLayout = findViewById(R.id.noise_setting_relative);
		noiseSeekBar = findViewById(R.id.noiseseekbar);
		confirmNoiseButton = findViewById(R.id.confirm_noise);
		cancelNoiseButton = findViewById(R.id.cancel_noise);
		noPreviewLayout = findViewById(R.id.no_preview_relative);
		frameSettingLayout = findViewById(R.id.frame_setting_relative);
		cancelFrameButton = findViewById(R.id.cancel_frame);
		confirmFrameButton = findViewById(R.id.confirm_frame);
		frameColorImage = findViewById(R.id.frame_color_image);
		frameSeekBar = findViewById(R.id.frameseekbar);
		confirmImage = findViewById(R.id.confirm_image);
		bottomLayout = findViewById(R.id.bottom_relative);
		// Null when no thumbnail can be made from the file; the "no preview" layout is then shown
		// instead of an image.
		Bitmap previewBitmap = createVideoThumbnail(videoInfo.path);
		if (previewBitmap != null){
			previewImage.setImageBitmap(previewBitmap);
		}else {
			noPreviewLayout.setVisibility(View.VISIBLE);
		}
		// Orientation 0 is LinearLayoutManager.HORIZONTAL; the false flag keeps the list in array
		// order, so position equals effect number.
		effectRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
		effectRecycler.setHasFixedSize(true);
		effectAdapter = new EffectAdapter(this, effectNames);
		// Registers this activity as the adapter's EffectCallback, which is how positions from
		// effectNames reach onEffectSelected.
		effectAdapter.listener = this;
		this.effectRecycler.setAdapter(effectAdapter);

		// Each listener gets this activity. The blur panel's cancel and confirm buttons both get a
		// VideoEffectPreviewClickListener instance; every other button and seek bar gets its own
		// class.
		confirmImage.setOnClickListener(new VideoEffectStartListener(this));
		backArrowButton.setOnClickListener(new VideoEffectBackClickListener(this));
		frameColorImage.setOnClickListener(new VideoEffectColorClickListener(this));
		cancelVignetteButton.setOnClickListener(new VideoEffectApplyListener(this));
		confirmVignetteButton.setOnClickListener(new VideoEffectApplyListener2(this));
		cancelCannyButton.setOnClickListener(new EffectPreviewListener(this));
		confirmCannyButton.setOnClickListener(new VideoEffectReapplyListener(this));
		cancelBlurButton.setOnClickListener(new VideoEffectPreviewClickListener(this));
		confirmBlurButton.setOnClickListener(new VideoEffectPreviewClickListener(this));
		cancelNoiseButton.setOnClickListener(new VideoEffectPreviewClickListener2(this));
		confirmNoiseButton.setOnClickListener(new VideoEffectPreviewListener(this));
		cancelFrameButton.setOnClickListener(new EffectPreviewPlayListener(this));
		confirmFrameButton.setOnClickListener(new EffectPreviewClickListener(this));
		frameSeekBar.setOnSeekBarChangeListener(new VideoEffectSeekListener(this));
		noiseSeekBar.setOnSeekBarChangeListener(new VideoEffectPreviewSeekListener(this));
		blurSeekBar.setOnSeekBarChangeListener(new EffectFrameSaveListener(this));
		vignetteSeekBar.setOnSeekBarChangeListener(new VideoEffectSaveListener(this));
		cannySeekBar1.setOnSeekBarChangeListener(new VideoEffectPreviewSeekBarListener(this));
		cannySeekBar2.setOnSeekBarChangeListener(new VideoEffectSeekListener2(this));

	}

	@Override
	public void onEffectSelected(final int effect){

		// Each test leaves alone the panel that belongs to the picked effect, so tapping an effect
		// whose panel is open does not close it.
		if (effect != 2 && vignetteSettingLayout.getVisibility() == View.VISIBLE){
			hideSettingLayout(vignetteSettingLayout);
		}
		if (effect != 7 && cannySettingLayout.getVisibility() == View.VISIBLE){
			hideSettingLayout(cannySettingLayout);
		}
		if (effect != 10 && blurSettingLayout.getVisibility() == View.VISIBLE){
			hideSettingLayout(blurSettingLayout);
		}
		if (effect != 14 && frameSettingLayout.getVisibility() == View.VISIBLE){
			hideSettingLayout(frameSettingLayout);
		}
		if (effect != 20 && noiseSettingLayout.getVisibility() == View.VISIBLE){
			hideSettingLayout(noiseSettingLayout);
		}
		final String effectName;
		final String outPath;
		File saveDir;
		String addMusicDir;
		switch (effect){
			case 0:
				// No file or FFmpeg run here; the thumbnail is decoded again and shown as is.
				previewImage.setImageBitmap(createVideoThumbnail(videoInfo.path));
				return;
			case 1:
				Bitmap sepiaBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				// The saved thumbnail becomes the command's input. Its file name is the effect
				// name plus ".jpg", so repeated picks of one effect overwrite the same input file.
				saveDir = saveBitmapToFile(sepiaBmp, SecureEnvironment.getString("t_1"));
				// A failed save, including a null thumbnail, ends the pick with no preview change.
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_1");
				break;
			case 2:
				// Re-tapping an open panel's effect does nothing, so its slider keeps the user's
				// value instead of being reset.
				if(vignetteSettingLayout.getVisibility() == View.VISIBLE){
					return;
				}
				addMusicDir = AppApplication.addMusicDir;
				// Opening the panel resets its slider, so values from an earlier visit to this
				// effect are not kept.
				showSettingLayout(vignetteSettingLayout,SecureEnvironment.getString("t_2"));
				Bitmap vignetteBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(vignetteBmp, SecureEnvironment.getString("t_2"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_2");
				break;
			case 3:
				Bitmap lumaBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(lumaBmp, SecureEnvironment.getString("t_3"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_3");
				break;
			case 4:
				Bitmap negateBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(negateBmp, SecureEnvironment.getString("t_4"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_4");
				break;
			case 5:
				Bitmap vintageBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(vintageBmp, SecureEnvironment.getString("t_5"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_5");
				break;
			case 6:
				Bitmap sharpenBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(sharpenBmp, SecureEnvironment.getString("t_6"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_6");
				break;
			case 7:
				if(cannySettingLayout.getVisibility() == View.VISIBLE){
					return;
				}
				addMusicDir = AppApplication.addMusicDir;
				// showSettingLayout sets both canny sliders (2 and 10) before the render below
				// reads them.
				showSettingLayout(cannySettingLayout,SecureEnvironment.getString("t_7"));
				Bitmap cannyBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(cannyBmp, SecureEnvironment.getString("t_7"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_7");
				break;
			case 8:
				Bitmap pinkyBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(pinkyBmp, SecureEnvironment.getString("t_8"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_8");
				break;
			case 9:
				Bitmap goldBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(goldBmp, SecureEnvironment.getString("t_9"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_9");
				break;
			case 10:
				if(blurSettingLayout.getVisibility() == View.VISIBLE){
					return;
				}
				addMusicDir = AppApplication.addMusicDir;
				showSettingLayout(blurSettingLayout,SecureEnvironment.getString("t_10"));
				Bitmap blurBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(blurBmp, SecureEnvironment.getString("t_10"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_10");

				break;
			case 11:
				Bitmap swapuvBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(swapuvBmp, SecureEnvironment.getString("t_11"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_11");
				break;
			case 12:
				Bitmap thermoBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(thermoBmp, SecureEnvironment.getString("t_12"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_12");
				break;
			case 13:
				Bitmap skyBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(skyBmp, SecureEnvironment.getString("t_13"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_13");
				break;
			case 14:
				if(frameSettingLayout.getVisibility() == View.VISIBLE){
					return;
				}
				addMusicDir = AppApplication.addMusicDir;
				// The frame panel resets only the width slider; frameColor keeps any colour picked
				// earlier.
				showSettingLayout(frameSettingLayout,SecureEnvironment.getString("t_14"));
				Bitmap frameBmp = createVideoThumbnail(videoInfo.path);

				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(frameBmp, SecureEnvironment.getString("t_14"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_14");
				break;
			case 15:
				Bitmap rainyBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(rainyBmp, SecureEnvironment.getString("t_15"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_15");
				break;
			case 16:
				Bitmap foggyBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(foggyBmp, SecureEnvironment.getString("t_16"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_16");
				break;
			case 17:
				Bitmap ragingBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(ragingBmp, SecureEnvironment.getString("t_17"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_17");

				break;
			case 18:
				Bitmap paintBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(paintBmp, SecureEnvironment.getString("t_18"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_18");
				break;
			case 19:
				Bitmap blueNatureBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(blueNatureBmp, SecureEnvironment.getString("t_19"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_19");
				break;
			case 20:
				if(noiseSettingLayout.getVisibility() == View.VISIBLE){
					return;
				}
				addMusicDir = AppApplication.addMusicDir;
				showSettingLayout(noiseSettingLayout,SecureEnvironment.getString("t_20"));
				Bitmap noiseBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(noiseBmp, SecureEnvironment.getString("t_20"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_20");
				break;
			case 21:
				Bitmap warmBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(warmBmp, SecureEnvironment.getString("t_21"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_21");
				break;
			case 22:
				Bitmap blueishBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(blueishBmp, SecureEnvironment.getString("t_22"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_22");
				break;
			case 23:
				Bitmap purpleBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(purpleBmp, SecureEnvironment.getString("t_23"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_23");
				break;
			case 24:
				Bitmap shinyBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(shinyBmp, SecureEnvironment.getString("t_24"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_24");
				break;
			case 25:
				Bitmap coffeeBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(coffeeBmp, SecureEnvironment.getString("t_25"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_25");
				break;
			case 26:
				Bitmap fallBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(fallBmp, SecureEnvironment.getString("t_26"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_26");
				break;
			case 27:
				Bitmap coldBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(coldBmp, SecureEnvironment.getString("t_27"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_27");
				break;
			case 28:
				Bitmap diamondBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(diamondBmp, SecureEnvironment.getString("t_28"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_28");

				break;
			case 29:
				Bitmap greneryBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(greneryBmp, SecureEnvironment.getString("t_29"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_29");
				break;
			case 30:
				Bitmap softBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				saveDir = saveBitmapToFile(softBmp, SecureEnvironment.getString("t_30"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_30");
				break;
			case 31:
				Bitmap underWaterBmp = createVideoThumbnail(videoInfo.path);
				addMusicDir = AppApplication.addMusicDir;
				// The last effect uses the key "t_last" rather than a numbered key;
				// applyEffectToFile and showSaveDialog match the same key, so all three places
				// must change together.
				saveDir = saveBitmapToFile(underWaterBmp, SecureEnvironment.getString("t_last"));
				if (saveDir == null){

					return;
				}
				outPath = saveDir.getAbsolutePath();
				effectName = SecureEnvironment.getString("t_last");
				break;
			// Numbers outside 0..31 are ignored.
			default:
				return;
		}
		// Only reached through a break, where both outPath and effectName have been set.
		applyEffectToFile(outPath,effectName);
	}

	public void onEffectPreviewEnd(final int effect){

	}

	public void onEffectPreviewCancel(final int effect){

	}

	/**
	 * Hold the last blur or canny values read by applyEffectToFile; they are overwritten on every
	 * such render.
	 */
	public int amount = 0,threshold = 0;

	/**
	 * Two if-chains keyed on the same SecureEnvironment names pick first the output file name and
	 * then the command builder, split between FfmpegLogCallback and EffectCommandBuilder. Adding
	 * an effect needs a branch in both chains. Input and output share one directory but use
	 * different names: the input is the key's text plus ".jpg", the output a fixed "applied_..."
	 * name. A name that matches neither chain leaves filename as "" and ffmpegCommands as the
	 * empty array.
	 */
	public final void applyEffectToFile(final String inputPath, final String effectName) {
		String[] ffmpegCommands = new String[] {};
		File applyDir = new File(AppApplication.videoEffectThumbnailDir);
		// Re-created here because onPause deletes this directory.
		if (!applyDir.exists()) {
			applyDir.mkdirs();
		}
		String filename = "";

		if (effectName.equals(SecureEnvironment.getString("t_1"))) {
			filename = "applied_sepia_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_5"))) {
			filename = "applied_vintage_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_18"))) {
			filename = "applied_paint_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_8"))) {
			filename = "applied_pinky_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_23"))) {
			filename = "applied_purple_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_17"))) {
			filename = "applied_raging_mist_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_15"))) {
			filename = "applied_rainy_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_6"))) {
			filename = "applied_sharpen_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_24"))) {
			filename = "applied_shiny_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_13"))) {
			filename = "applied_sky_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_30"))) {
			filename = "applied_soft_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_11"))) {
			filename = "applied_swapuv_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_12"))) {
			filename = "applied_thermo_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_last"))) {
			filename = "applied_underwater_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_21"))) {
			filename = "applied_warm_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_22"))) {
			filename = "applied_blueish_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_25"))) {
			filename = "applied_cofee_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_27"))) {
			filename = "applied_cold_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_28"))) {
			filename = "applied_diamond_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_26"))) {
			filename = "applied_fall_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_16"))) {
			filename = "applied_foggy_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_9"))) {
			filename = "applied_gold_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_gray"))) {
			filename = "applied_gray_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_29"))) {
			filename = "applied_grenery_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_3"))) {
			filename = "applied_luma_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_19"))) {
			filename = "applied_blue_nature_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_4"))) {
			filename = "applied_negate_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_10"))) {
			filename = "applied_blur_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_7"))) {
			filename = "applied_canny_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_2"))) {
			filename = "applied_vignette_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_20"))) {
			filename = "applied_noise_effect";

		} else if (effectName.equals(SecureEnvironment.getString("t_14"))) {
			filename = "applied_frame_effect";

		}

		File outputFile = new File(applyDir, FileNameUtils.concat(filename, ".jpg"));
		// Removes the previous output for this effect, so a file at that path can only come from
		// the command started below.
		if (outputFile.exists()) {
			outputFile.delete();
		}

		if (effectName.equals(SecureEnvironment.getString("t_1"))) {
			ffmpegCommands = FfmpegLogCallback.sepiaCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_5"))) {
			ffmpegCommands = EffectCommandBuilder.vintageCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_18"))) {
			ffmpegCommands = EffectCommandBuilder.paintCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_8"))) {
			ffmpegCommands = EffectCommandBuilder.pinkyCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_23"))) {
			ffmpegCommands = FfmpegLogCallback.purpleCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_17"))) {
			ffmpegCommands = EffectCommandBuilder.ragingMistCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_15"))) {
			ffmpegCommands = FfmpegLogCallback.rainyCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_6"))) {
			ffmpegCommands = EffectCommandBuilder.sharpenCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_24"))) {
			ffmpegCommands = EffectCommandBuilder.shinyCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_13"))) {
			ffmpegCommands = FfmpegLogCallback.skyCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_30"))) {
			ffmpegCommands = EffectCommandBuilder.softCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_11"))) {
			ffmpegCommands = EffectCommandBuilder.swapuvCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_12"))) {
			ffmpegCommands = EffectCommandBuilder.thermoCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_last"))) {
			ffmpegCommands = FfmpegLogCallback.underwaterCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_21"))) {
			ffmpegCommands = EffectCommandBuilder.warmCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_22"))) {
			ffmpegCommands = FfmpegLogCallback.blueishCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_25"))) {
			ffmpegCommands = EffectCommandBuilder.coffeeCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_27"))) {
			ffmpegCommands = EffectCommandBuilder.coldCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_28"))) {
			ffmpegCommands = EffectCommandBuilder.diamondCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_26"))) {
			ffmpegCommands = FfmpegLogCallback.fallCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_16"))) {
			ffmpegCommands = EffectCommandBuilder.foggyCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_9"))) {
			ffmpegCommands = EffectCommandBuilder.goldCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_gray"))) {
			ffmpegCommands = EffectCommandBuilder.grayCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_29"))) {
			ffmpegCommands = FfmpegLogCallback.greneryCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_3"))) {
			ffmpegCommands = EffectCommandBuilder.lumaCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_19"))) {
			ffmpegCommands = FfmpegLogCallback.blueNatureCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_4"))) {
			ffmpegCommands = EffectCommandBuilder.negateCommand(inputPath, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_10"))) {
			// The raw slider progress is passed straight through as the blur amount.
			amount = blurSeekBar.getProgress();
			ffmpegCommands = EffectCommandBuilder.blurCommand(inputPath, outputFile.getAbsolutePath(), amount);
		} else if (effectName.equals(SecureEnvironment.getString("t_7"))) {
			amount = cannySeekBar1.getProgress();
			threshold = cannySeekBar2.getProgress();
			// Worked with the panel defaults (2 and 10): sigma = 2/255 ≈ 0.0078 and high =
			// 10/255/0.5 ≈ 0.0784. With "%.2f" these give the filter tail "0.01:high=0.08" after
			// the SecureEnvironment prefix. Locale.US keeps the decimal point a dot on any device.
			float sigma = amount / 255f;
			float highThreshold = threshold / 255f / 0.5f;
			String complexFilter = String.format(
					Locale.US,
					SecureEnvironment.getString("canny_image_filter_complex") + "%.2f:high=%.2f",
					sigma,
					highThreshold);
			ffmpegCommands = FfmpegLogCallback.cannyCommand(inputPath, complexFilter, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_2"))) {
			// Worked with the default progress 25: 25 × 0.01570796… ≈ 0.3927, times 4 ≈ 1.5708,
			// formatted as "1.57" after the prefix. Progress 0 gives "0.00".
			double vignetteStrength = ((double) vignetteSeekBar.getProgress()) * 0.01570796326794897d;
			double finalVignette = vignetteStrength * 4.0d;
			String complexFilter = String.format(
					Locale.US,
					SecureEnvironment.getString("vignette_filter_complex") + "%.2f",
					finalVignette);
			ffmpegCommands = EffectCommandBuilder.vignetteCommand(inputPath, complexFilter, outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_20"))) {
			ffmpegCommands = EffectCommandBuilder.noiseCommand(inputPath, noiseSeekBar.getProgress(), outputFile.getAbsolutePath());
		} else if (effectName.equals(SecureEnvironment.getString("t_14"))) {
			// Thickness is half the progress, truncated: default 5 gives 2.5 and then t=2;
			// progress 1 gives t=0.
			double frameThickness = ((double) frameSeekBar.getProgress()) * 0.5d;
			String complexFilter = String.format(
					Locale.US,
					"drawbox=x=0:y=0:w=iw:h=ih:color=#%06X:t=%d",
					frameColor == 0 ? (getResources().getColor(R.color.colorPrimary) & 16777215) : (frameColor & 16777215),
					(int) frameThickness);
			ffmpegCommands = FfmpegLogCallback.frameCommand(inputPath, complexFilter, outputFile.getAbsolutePath());
		}
		String currentOutputPath = outputFile.getAbsolutePath();

		try{
			// executeAsync returns before FFmpeg finishes. VideoEffectFrameListener is built with
			// the output path, so the result file is handled there rather than here.
			FFmpeg.executeAsync(ffmpegCommands, new VideoEffectFrameListener(this, currentOutputPath));
		}catch (Exception e){
			Log.e("error","error");
		}
	}

	/**
	 * Deletes depth-first, children before their directory. It stops at the first child that
	 * cannot be deleted and returns false, leaving later siblings and the parent in place. A null
	 * list() skips the loop and just tries delete(). A path that does not exist returns false.
	 */
	public static boolean deleteRecursively(File file) {
		if (file.isDirectory()) {
			String[] children = file.list();
			if (children != null) {
				for (String child : children) {
					if (!deleteRecursively(new File(file, child))) {
						return false;
					}
				}
			}
		}

		return file.delete();
	}

	public static Bitmap createVideoThumbnail(String filePath) {
		// MINI_KIND asks ThumbnailUtils for a small frame, and it returns null when none can be
		// made. Nothing is cached, so every call decodes the video again.
		return ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
	}

	/**
	 * Writes the bitmap as a quality-100 JPEG into the preview directory, replacing any file of
	 * the same name. Returns the file, or null on any exception. A null bitmap also returns null,
	 * because compress then throws inside the try, though the opened stream may already have left
	 * an empty file behind.
	 */
	public final File saveBitmapToFile(Bitmap bitmap, String fileName) {

		File outputDir = new File(AppApplication.videoEffectThumbnailDir);
		if (!outputDir.exists()) {
			outputDir.mkdirs();
		}
		File filteredImageFile = new File(outputDir, FileNameUtils.concat(fileName, ".jpg"));
		if (filteredImageFile.exists()) {
			filteredImageFile.delete();
		}

		try {
			FileOutputStream out = new FileOutputStream(filteredImageFile);
			// The inner finally closes the stream even when compress or flush throws; the outer
			// catch then turns that into a null return.
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			} finally {
				out.close();
			}
			return filteredImageFile;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void showSaveDialog(final int effectNumber){

		final Dialog dialog = new Dialog(this, R.style.NewDialog);
		dialog.setContentView(R.layout.enter_file_name_dialog);
		// Only the cancel image, the cancel text and a successful OK close the dialog.
		dialog.setCanceledOnTouchOutside(false);
		MyTextView okText = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, -1, -2, R.id.ok_text);
		MyTextView cancelText = (MyTextView) dialog.findViewById(R.id.cancel_text);
		final MyTextView errorMessageText = (MyTextView) dialog.findViewById(R.id.error_message_text);
		final MyEditText filenameEdit = (MyEditText) dialog.findViewById(R.id.filename_edittext);
		dialog.findViewById(R.id.cancel_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Pre-fills a name built by AppApplication from the video title, so OK works without
		// typing.
		filenameEdit.setText(AppApplication.createTimestampedName(videoInfo.title));
		okText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String saveFileName = filenameEdit.getText().toString();
				// Only a zero-length name is rejected; a name of spaces passes. On rejection the
				// dialog stays open with the error shown.
				if (saveFileName.isEmpty()){
					errorMessageText.setVisibility(View.VISIBLE);
					AppApplication.clearTextOnEdit(filenameEdit,errorMessageText);
				}else {
					dialog.dismiss();
					Intent effectProcessIntent = null;
					String addMusicDir;
					if (effectNumber == 1){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_1"));
					}else if (effectNumber == 2){
						// Read when OK is pressed, so the checkbox state at that moment decides
						// flicker for the saved video.
						boolean isFlicker = vignetteCheckBox.isChecked();
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_2"));
						effectProcessIntent.putExtra("video_path",videoInfo.path);
						effectProcessIntent.putExtra("video_duration",videoInfo.duration);
						effectProcessIntent.putExtra("file_name",saveFileName);
						// These extra keys, spellings included, are the contract with whatever
						// reads them in EffectProgressActivity, so a rename must change both
						// sides.
						effectProcessIntent.putExtra("vignetee_amount",vignetteSeekBar.getProgress());
						effectProcessIntent.putExtra("is_flickering",isFlicker);
						startActivity(effectProcessIntent);
						return;
					}else if (effectNumber == 3){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_3"));
					}else if (effectNumber == 4){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_4"));
					}else if (effectNumber == 5){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_5"));
					}else if (effectNumber == 6){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_6"));

					}else if (effectNumber == 7){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_7"));
						effectProcessIntent.putExtra("video_path",videoInfo.path);
						effectProcessIntent.putExtra("video_duration",videoInfo.duration);
						effectProcessIntent.putExtra("file_name",saveFileName);
						// Sends raw slider values; the sigma and threshold arithmetic used for the
						// preview is not applied here.
						effectProcessIntent.putExtra("canny_progress1",cannySeekBar1.getProgress());
						effectProcessIntent.putExtra("canny_progress2",cannySeekBar2.getProgress());
						startActivity(effectProcessIntent);
						return;
					}else if (effectNumber == 8){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_8"));
					}else if (effectNumber == 9){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_9"));
					}else if (effectNumber == 10){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_10"));
						effectProcessIntent.putExtra("video_path",videoInfo.path);
						effectProcessIntent.putExtra("video_duration",videoInfo.duration);
						effectProcessIntent.putExtra("file_name",saveFileName);
						effectProcessIntent.putExtra("blur_amount",blurSeekBar.getProgress());
						startActivity(effectProcessIntent);
						return;
					}else if (effectNumber == 11){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_11"));
					}else if (effectNumber == 12){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_12"));
					}else if (effectNumber == 13){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_13"));
					}else if (effectNumber == 14){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_14"));
						effectProcessIntent.putExtra("video_path",videoInfo.path);
						effectProcessIntent.putExtra("video_duration",videoInfo.duration);
						effectProcessIntent.putExtra("file_name",saveFileName);
						effectProcessIntent.putExtra("frame_width",frameSeekBar.getProgress());
						// Sends frameColor unmasked and possibly 0, unlike the preview, which
						// strips alpha and substitutes colorPrimary for 0.
						effectProcessIntent.putExtra("frame_color",frameColor);
						startActivity(effectProcessIntent);
						return;
					}else if (effectNumber == 15){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_15"));
					}else if (effectNumber == 16){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_16"));
					}else if (effectNumber == 17){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_17"));
					}else if (effectNumber == 18){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_18"));
					}else if (effectNumber == 19){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_19"));
					}else if (effectNumber == 20){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_20"));
						effectProcessIntent.putExtra("video_path",videoInfo.path);
						effectProcessIntent.putExtra("video_duration",videoInfo.duration);
						effectProcessIntent.putExtra("file_name",saveFileName);
						effectProcessIntent.putExtra("noise_amount",noiseSeekBar.getProgress());
						startActivity(effectProcessIntent);
						return;
					}else if (effectNumber == 21){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_21"));
					}else if (effectNumber == 22){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_22"));
					}else if (effectNumber == 23){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_23"));
					}else if (effectNumber == 24){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_24"));
					}else if (effectNumber == 25){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_25"));
					}else if (effectNumber == 26){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_26"));
					}else if (effectNumber == 27){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_27"));
					}else if (effectNumber == 28){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_28"));
					}else if (effectNumber == 29){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_29"));
					}else if (effectNumber == 30){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_30"));
					}else if (effectNumber == 31){
						addMusicDir = AppApplication.addMusicDir;
						effectProcessIntent = DialogLayoutHelper.createIntent(VideoEffectPreviewActivity.this, EffectProgressActivity.class,
								"from_where","video_effect");
						effectProcessIntent.putExtra("effect_name",SecureEnvironment.getString("t_last"));
					}else {
						// Leaves effectProcessIntent null, so the shared putExtra calls below are
						// never reached for an unknown number.
						return;
					}
					// Shared extras for every effect without a settings panel.
					effectProcessIntent.putExtra("video_path",videoInfo.path);
					effectProcessIntent.putExtra("video_duration",videoInfo.duration);
					effectProcessIntent.putExtra("file_name",saveFileName);
					startActivity(effectProcessIntent);
				}
			}
		});
		cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public void hideSettingLayout(final RelativeLayout settingLayout) {
		// Slides the panel from its place to the right by bottomLayout's width. It stays VISIBLE
		// for the 300 ms, so visibility checks in onEffectSelected still count it as open until
		// the end listener sets GONE.
		TranslateAnimation animate = new TranslateAnimation(
				0.0f / 2,   // fromXDelta
				bottomLayout.getWidth(),   // toXDelta
				0,   // fromYDelta
				0); // toYDelta
		animate.setDuration(300);
		settingLayout.startAnimation(animate);
		animate.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// GONE is set only here, after the slide has finished.
				settingLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	public final void showSettingLayout(final RelativeLayout settingLayout, String effectName) {
		// Slides in from the right by bottomLayout's width. Visibility becomes VISIBLE at once
		// rather than at the end of the animation, so the panel counts as open immediately.
		TranslateAnimation animate = new TranslateAnimation(
				bottomLayout.getWidth(),   // fromXDelta
				0.0f / 2,   // toXDelta
				0,   // fromYDelta
				0); // toYDelta
		animate.setDuration(300);
		settingLayout.startAnimation(animate);
		settingLayout.setVisibility(View.VISIBLE);
		String addMusicDir = AppApplication.addMusicDir;
		// Resets only the slider of the matching effect; a name with no branch gets the animation
		// and nothing else.
		if (effectName.equals(SecureEnvironment.getString("t_2"))){

			// These defaults feed the first preview, because onEffectSelected shows the panel
			// before it renders.
			vignetteSeekBar.setProgress(25);

		}else if(effectName.equals(SecureEnvironment.getString("t_7"))){
			// Defaults 2 and 10 render with sigma 0.01 and high 0.08.
			cannySeekBar1.setProgress(2);
			cannySeekBar2.setProgress(10);

		}else if(effectName.equals(SecureEnvironment.getString("t_10"))){
			blurSeekBar.setProgress(1);

		}else if(effectName.equals(SecureEnvironment.getString("t_20"))){
			// Noise starts at 80, and the save path sends the same slider progress.
			noiseSeekBar.setProgress(80);

		}else if(effectName.equals(SecureEnvironment.getString("t_14"))){
			// Width 5 renders a 2-pixel box in the preview, while the save path sends 5 itself.
			frameSeekBar.setProgress(5);

		}
	}

	/**
	 * Re-renders the canny preview with the current slider values. Unlike onEffectSelected, it
	 * does not reset them, and it returns quietly if the thumbnail cannot be saved.
	 */
	public void applyCannyPreview() {
		Bitmap cannyBmp = createVideoThumbnail(videoInfo.path);

		String addMusicDir = AppApplication.addMusicDir;
		File saveDir = saveBitmapToFile(cannyBmp, SecureEnvironment.getString("t_7"));
		if (saveDir == null){

			return;
		}
		final String outPath = saveDir.getAbsolutePath();
		final String effectName = SecureEnvironment.getString("t_7");
		applyEffectToFile(outPath,effectName);

	}
	/**
	 * Re-renders the frame preview from the current frameColor and width slider without animating
	 * the panel or resetting the slider. onActivityResult calls it so a new colour shows at once;
	 * a failed thumbnail save returns quietly.
	 */
	public void applyFramePreview(){

		Bitmap frameBmp = createVideoThumbnail(videoInfo.path);
		String addMusicDir = AppApplication.addMusicDir;
		File saveDir = saveBitmapToFile(frameBmp, SecureEnvironment.getString("t_14"));
		if (saveDir == null){

			return;
		}
		final String outPath = saveDir.getAbsolutePath();
		final String effectName = SecureEnvironment.getString("t_14");
		applyEffectToFile(outPath,effectName);

	}


	//カラーリソースコード
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == colorPickerRequestCode) {

			if (resultCode == RESULT_OK && data != null) {

				// A result without "color_code" yields 0, which the preview then renders as
				// colorPrimary.
				frameColor = data.getIntExtra("color_code", 0);

				// The swatch keeps the picked alpha, while the preview box drops it.
				frameColorImage.setBackgroundColor(frameColor);

				applyFramePreview();

			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onPause() {
		super.onPause();
		File tempDir = new File(AppApplication.videoEffectThumbnailDir);
		if (tempDir.exists()){
			deleteRecursively(tempDir);
		}

	}

	@Override
	public void onResume() {
		super.onResume();

	}
}
