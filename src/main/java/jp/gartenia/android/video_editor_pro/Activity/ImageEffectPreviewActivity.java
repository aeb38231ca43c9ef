/*
 * Lets the user preview image effects on one picture passed in by path, then hands the chosen
 * effect to EffectProgressActivity. A horizontal list built from effectNames reports taps to
 * onEffectSelected. That method maps the position to a key looked up through SecureEnvironment and
 * calls applyEffectFilter, which picks an output file in the app's temp directory, builds an
 * FFmpeg argument array and runs it asynchronously, with ImageEffectDecodeCallback handling the
 * finished run. Five effects open a sliding settings panel whose seek bars supply the filter
 * parameters, and the frame effect also uses a colour returned from another activity. The temp
 * directory is wiped in onPause and recreated on the next render, and showFileNameDialog collects
 * an output name before starting the final export.
 */
package jp.gartenia.android.video_editor_pro.Activity;

import ui.DialogLayoutHelper;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.u.securekeys.SecureEnvironment;

import audio.AudioListOwner;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;
import jp.gartenia.android.video_editor_pro.Widget.SelectableRoundedImageView;

import app.listeners.ImageEffectBackListener;
import listeners.ImageEffectFrameColorListener;
import app.listeners.ImageEffectPreviewClickListener;
import app.listeners.ImageEffectApplyListener;
import app.listeners.ImageEffectReapplyListener;
import app.listeners.ImageEffectPreviewClickListener2;
import app.listeners.ImageEffectPreviewTapListener;
import app.listeners.ImageEffectPreviewClickListener3;
import app.listeners.ImageEffectPreviewClickListener4;
import app.listeners.ImageEffectApplyListener2;
import app.listeners.ImageEffectPreviewClickListener5;
import app.listeners.ImageEffectPreviewSeekBarListener;
import app.listeners.ImageEffectSeekListener;
import app.listeners.ImageEffectSeekListener2;
import app.listeners.ImageEffectSeekStopListener;
import app.listeners.ImageEffectSeekBarListener;
import app.listeners.ImageEffectSeekBarStopListener;
import app.listeners.ImageEffectApplyListener3;
import app.listeners.ImageEffectDecodeCallback;

import adapter.EffectAdapter;

import callbacks.EffectCallback;

import util.FileNameUtils;

import ffmpeg.FfmpegLogCallback;

import filters.FilterCommands;

import com.arthenica.mobileffmpeg.FFmpeg;

import imaging.BitmapLoader;

/**
 * Implements EffectCallback so the effect list can report taps. Every view field below is filled
 * in onCreate, so any method that touches them must run after it.
 */
public class ImageEffectPreviewActivity extends AppCompatActivity implements EffectCallback
{

    public RecyclerView effectRecycler;
    public RelativeLayout vignetteSettingLayout;
    public RelativeLayout cannySettingLayout;
    public RelativeLayout blurSettingLayout;
    public RelativeLayout noiseSettingLayout;
    public RelativeLayout frameSettingLayout;
    /**
     * Its width sets how far the settings panels slide in and out, in both showSettingLayout and
     * hideSettingLayout.
     */
    public RelativeLayout bottomLayout;
    public ImageView cancelVignetteButton;
    public ImageView confirmVignetteButton;
    public ImageView cancelCannyButton;
    public ImageView confirmCannyButton;
    public ImageView cancelBlurButton;
    public ImageView confirmBlurButton;
    public ImageView cancelNoiseButton;
    public ImageView confirmNoiseButton;
    public ImageView confirmFrameButton;
    public ImageView cancelFrameButton;
    public ImageView frameColorImage;
    public ImageView confirmImageButton;
    public ImageView backArrow;
    /**
     * Shows the source picture on start and when position 0 is tapped, or the logo when the
     * picture cannot be loaded at start.
     */
    public SelectableRoundedImageView previewImage;
    public SeekBar vignetteSeekBar;
    public SeekBar cannySeekBar1;
    public SeekBar cannySeekBar2;
    public SeekBar blurSeekBar;
    public SeekBar noiseSeekBar;
    public SeekBar frameSeekBar;
    /**
     * Source picture path read from the "image_path" extra. When it is null, every effect branch
     * returns before rendering, although the settings panels still open.
     */
    public String imagePath;
    /**
     * Colour picked for the frame effect, as an ARGB int. It stays 0 until a colour comes back,
     * and applyEffectFilter treats 0 as no choice and uses colorPrimary, so a returned colour
     * whose value is exactly 0 also falls back.
     */
    public int frameColor;

    public EffectAdapter effectAdapter;
    /**
     * Display names in list order; index i here is the position onEffectSelected and
     * showFileNameDialog receive.
     */
    public String[] effectNames;

    /**
     * Written only by applyEffectFilter, from the blur bar or the first canny bar, just before the
     * command is built; it keeps the last value used.
     */
    public int filterLevel1 = 0;//共通処理用のプログレス値
    /**
     * Second canny threshold, set from cannySeekBar2 together with filterLevel1.
     */
    public int filterLevel2 = 0;//共通処理用のプログレス値
    /**
     * onActivityResult acts only on results carrying this request code, so whatever starts the
     * colour picker must use the same value.
     */
    public int colorPickRequestCode = 4152;

    /**
     * Deletes a file or a whole tree depth first, children before their directory, because
     * File.delete fails on a non-empty directory. It stops at the first failure and returns false,
     * so children not yet visited and the directory itself remain in place.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            // list() returns null when the directory cannot be read. The loop is then skipped and
            // the final delete is tried directly, which fails if entries are still there.
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteRecursively(new File(file, child))) {
                        return false;
                    }
                }
            }
        }

        // ファイルまたは空のディレクトリを削除
        return file.delete();
    }

    /**
     * Called with the tapped list position. It first closes any open settings panel that does not
     * belong to the new position, then dispatches on position: 0 reloads the untouched picture, 1
     * to 30 use the key "t_<position>", and 31 uses "t_last".
     */
    @Override
    public void onEffectSelected(int position)
    {
        // 現在の設定レイアウトが表示され、選択されたエフェクトが変更された場合、レイアウトを非表示にする
        if (position != 2 && vignetteSettingLayout.getVisibility() == View.VISIBLE) {
            hideSettingLayout(vignetteSettingLayout);
        }
        if (position != 7 && cannySettingLayout.getVisibility() == View.VISIBLE) {
            hideSettingLayout(cannySettingLayout);
        }
        if (position != 10 && blurSettingLayout.getVisibility() == View.VISIBLE) {
            hideSettingLayout(blurSettingLayout);
        }
        if (position != 14 && frameSettingLayout.getVisibility() == View.VISIBLE) {
            hideSettingLayout(frameSettingLayout);
        }
        if (position != 20 && noiseSettingLayout.getVisibility() == View.VISIBLE) {
            hideSettingLayout(noiseSettingLayout);
        }

        // The file is loaded again rather than a copy being kept, so the preview returns to the
        // source picture. If load throws IOException, the preview is given a null bitmap and goes
        // blank.
        if (position == 0) {
            // オリジナル画像を表示
            if (imagePath == null) return;
            Bitmap originalBitmap = null;
            try {
                originalBitmap = new BitmapLoader(this).load(new File(imagePath));
            } catch (IOException e) {
                // 読み込みに失敗した場合は null のまま
            }
            previewImage.setImageBitmap(originalBitmap);
        } else if (position == 1) {
            // セピアエフェクト
            if (imagePath == null) return;
            // Plain effects need only the key. The rendered file is produced later by the
            // asynchronous command started in applyEffectFilter.
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_1"));

        } else if (position == 2) {
            // ヴィネットエフェクト
            if (vignetteSettingLayout.getVisibility() == View.VISIBLE) {
                return; // 既に設定レイアウトが表示されている場合、処理を抜ける
            }
            // The panel is shown before rendering so its seek bars are reset first;
            // applyEffectFilter then reads those defaults, so the first vignette preview uses
            // progress 25. The panel opens even with no image path.
            showSettingLayout(vignetteSettingLayout, SecureEnvironment.getString("t_2")); // 設定レイアウトの表示
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_2"));

        } else if (position == 3) {
            // ルマエフェクト
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_3"));

        } else if (position == 4) {
            // ネガエフェクト
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_4"));

        } else if (position == 5) {
            // ビンテージエフェクト
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_5"));

        } else if (position == 6) {
            // シャープ
            if (imagePath == null) return;
            applyEffectFilter(imagePath,SecureEnvironment.getString("t_6"));

        } else if (position == 7) {
            // カニー
            if (cannySettingLayout.getVisibility() == View.VISIBLE) {
                return; // 既に設定レイアウトが表示されている場合、処理を抜ける
            }

            // As with the vignette, the reset to 2 and 10 must happen before applyEffectFilter
            // reads both canny bars.
            showSettingLayout(cannySettingLayout, SecureEnvironment.getString("t_7")); // 設定レイアウトの表示
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_7"));

        } else if (position == 8) {
            // ピンキー
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_8"));

        } else if (position == 9) {
            // ゴールド
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_9"));

        } else if (position == 10) {
            // ブラー
            if (blurSettingLayout.getVisibility() == View.VISIBLE) {
                return; // 既に設定レイアウトが表示されている場合、処理を抜ける
            }

            // Blur is first rendered with the default progress 1 set by showSettingLayout.
            showSettingLayout(blurSettingLayout, SecureEnvironment.getString("t_10")); // 設定レイアウトの表示
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_10"));

        } else if (position == 11) {
            // スワップユーブイ
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_11"));

        } else if (position == 12) {
            // サーモ
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_12"));

        } else if (position == 13) {
            // スカイ
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_13"));

        } else if (position == 14) {
            // フレーム
            if (frameSettingLayout.getVisibility() == View.VISIBLE) {
                return; // 既に設定レイアウトが表示されている場合、処理を抜ける
            }

            // The first frame render uses the default width progress 5 and whatever frameColor
            // currently holds, which may be a colour picked on an earlier visit.
            showSettingLayout(frameSettingLayout, SecureEnvironment.getString("t_14")); // 設定レイアウトの表示
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_14"));

        } else if (position == 15) {
            // レイニー
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_15"));

        } else if (position == 16) {
            // フォギー
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_16"));

        } else if (position == 17) {
            // レイジング
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_17"));

        } else if (position == 18) {
            // ペイント
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_18"));

        } else if (position == 19) {
            // ブルーネイチャー
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_19"));

        } else if (position == 20) {
            // ノイズ
            if (noiseSettingLayout.getVisibility() == View.VISIBLE) {
                return; // 既に設定レイアウトが表示されている場合、処理を抜ける
            }

            // Noise is first rendered at the default strength 80.
            showSettingLayout(noiseSettingLayout, SecureEnvironment.getString("t_20")); // 設定レイアウトの表示
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_20"));

        } else if (position == 21) {
            // ウォーム
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_21"));

        } else if (position == 22) {
            // ブルーイッシュ
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_22"));

        } else if (position == 23) {
            // パープル
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_23"));

        } else if (position == 24) {
            // シャイニー
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_24"));

        } else if (position == 25) {
            // コーヒー
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_25"));

        } else if (position == 26) {
            // フォール
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_26"));

        } else if (position == 27) {
            // コールド
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_27"));

        } else if (position == 28) {
            // ダイヤモンド
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_28"));

        } else if (position == 29) {
            // グリーナリー
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_29"));

        } else if (position == 30) {
            // ソフト
            if (imagePath == null) return;
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_30"));

        } else if (position == 31) {
            // アンダー・ウォーター
            if (imagePath == null) return;
            // The last position uses the "t_last" key instead of "t_31"; applyEffectFilter and
            // showFileNameDialog match the same key.
            applyEffectFilter(imagePath, SecureEnvironment.getString("t_last"));

        }
    }
    /**
     * Renders one effect into a fixed JPEG in the temp directory. The key is compared against
     * SecureEnvironment values twice: once to pick a file name and once to build the FFmpeg
     * arguments. Effects that take parameters read their seek bars here, so callers must have set
     * the bars first. The command runs asynchronously, and the method returns before the file
     * exists.
     */
    public final void applyEffectFilter(String imagePath, String effectType) {
        // Stays a zero-length argument array if the key matches none of the branches below.
        String[] newCommand = new String[0];
        // ディレクトリの存在を確認し、存在しない場合は作成
        File directory = new File(AppApplication.imageEffectTempDir);
        // onPause deletes the whole temp directory, so it has to be checked and recreated on each
        // call rather than once at startup.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // エフェクトに応じた保存先ファイル名を決定
        String effectName = "";
        // Each effect writes to its own base name, so switching effects does not overwrite another
        // effect's last result, while rendering the same effect again replaces it.
        if (effectType.equals(SecureEnvironment.getString("t_1"))) {
            effectName = "applied_sepia_effect"; // セピアエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_5"))) {
            effectName = "applied_vintage_effect"; // ビンテージエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_18"))) {
            effectName = "applied_paint_effect"; // ペイントエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_8"))) {
            effectName = "applied_pinky_effect"; // ピンキーエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_23"))) {
            effectName = "applied_purple_effect"; // パープルエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_17"))) {
            effectName = "applied_raging_mist_effect"; // レイジングエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_15"))) {
            effectName = "applied_rainy_effect"; // レイニーエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_6"))) {
            effectName = "applied_sharpen_effect"; // シャープエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_24"))) {
            effectName = "applied_shiny_effect"; // シャイニーエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_13"))) {
            effectName = "applied_sky_effect"; // スカイエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_30"))) {
            effectName = "applied_soft_effect"; // ソフトエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_11"))) {
            effectName = "applied_swapuv_effect"; // スワップユーブイエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_12"))) {
            effectName = "applied_thermo_effect"; // サーモエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_last"))) {
            effectName = "applied_underwater_effect"; // アンダー・ウォーターエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_21"))) {
            effectName = "applied_warm_effect"; // ウォームエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_22"))) {
            effectName = "applied_blueish_effect"; // ブルーイッシュエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_25"))) {
            effectName = "applied_cofee_effect"; // コーヒーエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_27"))) {
            effectName = "applied_cold_effect"; // コールドエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_28"))) {
            effectName = "applied_diamond_effect"; // ダイヤモンドエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_26"))) {
            effectName = "applied_fall_effect"; // フォールエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_16"))) {
            effectName = "applied_foggy_effect"; // フォギーエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_9"))) {
            effectName = "applied_gold_effect"; // ゴールドエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_gray"))) {
            effectName = "applied_gray_effect"; // グレーエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_29"))) {
            effectName = "applied_grenery_effect"; // グリーナリーエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_3"))) {
            effectName = "applied_luma_effect"; // ルマエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_19"))) {
            effectName = "applied_blue_nature_effect"; // ブルーネイチャーエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_4"))) {
            effectName = "applied_negate_effect"; // ネガエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_10"))) {
            effectName = "applied_blur_effect"; // ブラーエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_7"))) {
            effectName = "applied_canny_effect"; // カニーエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_2"))) {
            effectName = "applied_vignette_effect"; // ヴィネットエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_20"))) {
            effectName = "applied_noise_effect"; // ノイズエフェクトのファイル名
        } else if (effectType.equals(SecureEnvironment.getString("t_14"))) {
            effectName = "applied_frame_effect"; // フレームエフェクトのファイル名
        }

        File outputFile = new File(directory, FileNameUtils.concat(effectName, ".jpg"));

        // 既存のファイルを削除
        if (outputFile.exists()) {
            // Removing the previous output means a file from an earlier run of the same effect is
            // not present when the new command starts.
            outputFile.delete();
        }

        // Second pass over the same keys. The builders are split between FfmpegLogCallback and
        // FilterCommands; each takes the source and output paths, and the parameterised ones also
        // take a filter string or a number.
        if (effectType.equals(SecureEnvironment.getString("t_1"))) {
            // セピアのフィルターオプション
            newCommand = FfmpegLogCallback.sepiaCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_5"))) {
            // ビンテージのフィルターオプション
            newCommand = FilterCommands.vintageCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_18"))) {
            // ペイントエフェクトのフィルターオプション
            newCommand = FilterCommands.paintCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_8"))) {
            // ピンキーエフェクトのフィルターオプション
            newCommand = FilterCommands.pinkyCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_23"))) {
            // パープルエフェクトのフィルターオプション
            newCommand = FfmpegLogCallback.purpleCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_17"))) {
            // レイジング・ミストエフェクトのフィルターオプション
            newCommand = FilterCommands.ragingMistCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_15"))) {
            // レイニーエフェクトのフィルターオプション
            newCommand = FfmpegLogCallback.rainyCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_6"))) {
            // シャープエフェクトのフィルターオプション
            newCommand = FilterCommands.sharpenCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_24"))) {
            // シャイニーエフェクトのフィルターオプション
            newCommand = FilterCommands.shinyCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_13"))) {
            // スカイエフェクトのフィルターオプション
            newCommand = FfmpegLogCallback.skyCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_30"))) {
            // ソフトエフェクトのフィルターオプション
            newCommand = FilterCommands.softCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_11"))) {
            // スワップユーブイエフェクトのフィルターオプション
            newCommand = FilterCommands.swapUvCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_12"))) {
            // サーモエフェクトのフィルターオプション
            newCommand = FilterCommands.thermoCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_last"))) {
            // アンダー・ウォーターエフェクトのフィルターオプション
            newCommand = FfmpegLogCallback.underwaterCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_21"))) {
            // ウォームエフェクトのフィルターオプション
            newCommand = FilterCommands.warmCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_22"))) {
            // ブルーイッシュエフェクトのフィルターオプション
            newCommand = FfmpegLogCallback.blueishCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_25"))) {
            // コーヒーエフェクトのフィルターオプション
            newCommand = FilterCommands.coffeeCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_27"))) {
            // コールドエフェクトのフィルターオプション
            newCommand = FilterCommands.coldCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_28"))) {
            // ダイヤモンドエフェクトのフィルターオプション
            newCommand = FilterCommands.diamondCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_26"))) {
            // フォールエフェクトのフィルターオプション
            newCommand = FfmpegLogCallback.fallCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_16"))) {
            // フォギーエフェクトのフィルターオプション
            newCommand = FilterCommands.foggyCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_9"))) {
            // ゴールドエフェクトのフィルターオプション
            newCommand = FilterCommands.goldCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_gray"))) {
            // グレーエフェクトのフィルターオプション
            newCommand = FilterCommands.grayCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_29"))) {
            // グリーナリーエフェクトのフィルターオプション
            newCommand = FfmpegLogCallback.greeneryCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_3"))) {
            // ルマエフェクトのフィルターオプション
            newCommand = FilterCommands.lumaCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_19"))) {
            // ブルーネイチャーエフェクトのフィルターオプション
            newCommand = FfmpegLogCallback.blueNatureCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_4"))) {
            // ネガエフェクトのフィルターオプション
            newCommand = FilterCommands.negateCommand(imagePath, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_10"))) {
            // ブラーエフェクトのフィルターオプション
            filterLevel1 = blurSeekBar.getProgress();
            // Blur strength is the raw seek bar progress, passed unchanged; with the default it is
            // 1.
            newCommand = FilterCommands.blurCommand(imagePath, outputFile.getAbsolutePath(), filterLevel1);
        } else if (effectType.equals(SecureEnvironment.getString("t_7"))) {
            // カニーエフェクトのフィルターオプション
            filterLevel1 = cannySeekBar1.getProgress();
            filterLevel2 = cannySeekBar2.getProgress();
            // The low threshold is progress/255 and the high threshold is progress*2/255, because
            // dividing by 0.5 doubles it, capped at 1. With the defaults 2 and 10 this gives 0.0078 and 0.0784,
            // written as "0.01" and "0.08". Locale.US keeps the decimal separator a dot even on
            // devices whose locale uses a comma, so the filter text parses the same everywhere.
            String cannyFilter = String.format(Locale.US, SecureEnvironment.getString("canny_image_filter_complex") + "%.2f:high=%.2f", filterLevel1 / 255.0f, Math.min(1.0f, filterLevel2 / 255.0f / 0.5f));
            newCommand = FfmpegLogCallback.cannyCommand(imagePath, cannyFilter, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_2"))) {
            // ヴィネットエフェクトのフィルターオプション
            double angleProgress = vignetteSeekBar.getProgress();
            // The angle grows linearly with the bar. Progress 25 gives 25 × 0.0157079… × 4 ≈
            // 1.5708, written "1.57" by the two-decimal format, and progress 0 gives "0.00".
            double angle = angleProgress * 0.01570796326794897 * 4.0;
            // Uses the same two-decimal, dot-separated formatting as the canny filter, appended
            // directly to the stored filter prefix.
            String vignetteFilter = String.format(Locale.US, SecureEnvironment.getString("vignette_filter_complex") + "%.2f", angle);
            newCommand = FilterCommands.vignetteCommand(imagePath, vignetteFilter, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_20"))) {
            // ノイズエフェクトのフィルターオプション
            int noiseStrength = noiseSeekBar.getProgress();
            // Noise strength is passed as the raw progress, 80 by default.
            newCommand = FilterCommands.noiseCommand(imagePath, noiseStrength, outputFile.getAbsolutePath());
        } else if (effectType.equals(SecureEnvironment.getString("t_14"))) {
            // フレームエフェクトのフィルターオプション
            double frameDoubleAngle = frameSeekBar.getProgress();
            // Width is half the progress and is truncated by the int cast in the format. The
            // default 5 gives 2.5 and then "t=2", and progress 1 gives "t=0".
            double frameAngle = frameDoubleAngle * 0.5;
            String frameComplexFilter = "";
            // Masking with 0xffffff drops the alpha byte, so %06X prints exactly six hex digits;
            // for example, 0xFF3366CC becomes "#3366CC". A frameColor of 0 falls back to the theme
            // colour colorPrimary.
            if (frameColor == 0) {
                frameComplexFilter = String.format(Locale.US, SecureEnvironment.getString("frame_filter_complex") + "#%06X:t=%d", getResources().getColor(R.color.colorPrimary) & 0xffffff, (int) frameAngle);
            } else {
                frameComplexFilter = String.format(Locale.US, SecureEnvironment.getString("frame_filter_complex") + "#%06X:t=%d", frameColor & 0xffffff, (int) frameAngle);
            }
            newCommand = FfmpegLogCallback.frameCommand(imagePath, frameComplexFilter, outputFile.getAbsolutePath());
        }

        String outputFilePath = outputFile.getAbsolutePath();
        try {
            // executeAsync returns at once, and ImageEffectDecodeCallback is given this activity
            // and the output path to handle the finished run. An exception thrown while starting
            // is caught and only logged, leaving the preview as it was.
            FFmpeg.executeAsync( newCommand,
                    new ImageEffectDecodeCallback(this, outputFilePath));
            Config.a = new AudioListOwner(this);
        } catch (Exception e) {
            Log.e("error","error");
        }
    }

    /**
     * Slides a settings panel in from the right, starting bottomLayout's width away and ending in
     * place over 300 ms, then resets that effect's seek bars. The panel is made visible right
     * after the animation starts, so the visibility checks in onEffectSelected see it as open at
     * once.
     */
    public final void showSettingLayout(RelativeLayout SettingLayout, String effectType) {
        TranslateAnimation translateAnimation = new TranslateAnimation(bottomLayout.getWidth(), 0, 0, 0);
        translateAnimation.setDuration(300);
        SettingLayout.startAnimation(translateAnimation);
        SettingLayout.setVisibility(View.VISIBLE);
        // シークバーの初期値を設定
        if(effectType.equals(SecureEnvironment.getString("t_2"))) {
            vignetteSeekBar.setProgress(25); // ヴィネットエフェクトのシークバーの初期値
        } else if(effectType.equals(SecureEnvironment.getString("t_7"))) {
            cannySeekBar1.setProgress(2);
            cannySeekBar2.setProgress(10);
        } else if(effectType.equals(SecureEnvironment.getString("t_10"))) {
            blurSeekBar.setProgress(1);
        } else if(effectType.equals(SecureEnvironment.getString("t_20"))) {
            noiseSeekBar.setProgress(80);
        } else if(effectType.equals(SecureEnvironment.getString("t_14"))) {
            frameSeekBar.setProgress(5);
        }
    }

    /**
     * Handles the colour picker result. The colour is read from "color_code", with 0 when the
     * extra is missing, shown on frameColorImage, and the frame effect is rendered again. Other
     * request codes, non-OK results and null data only reach super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == colorPickRequestCode && resultCode == RESULT_OK && data != null) {
            frameColor = data.getIntExtra("color_code", 0);
            frameColorImage.setBackgroundColor(frameColor);
            // フレームエフェクトを再適用
            if (imagePath != null) {
                // Calling applyEffectFilter directly bypasses onEffectSelected and
                // showSettingLayout, so the frame width the user set is kept rather than reset to
                // 5.
                applyEffectFilter(imagePath, SecureEnvironment.getString("t_14"));
            }
        }
    }

    /**
     * Sets up the screen in a fixed order: names, source path, view lookups, first preview, the
     * list, then listeners. The views must be found before any listener or list callback can touch
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_effect_preview);

        // 32 entries: index 0 is the original picture and 1 to 31 are effects. The panel positions
        // 2, 7, 10, 14 and 20 point at the vignette, canny, blur, frame and noise entries of this
        // list.
        effectNames = new String[]{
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

        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        // Without extras, imagePath stays null; the preview then falls back to the logo, and every
        // effect tap returns before rendering.
        if(b != null) {
            imagePath = b. getString("image_path");
        }

        ((MyTextView)findViewById(R.id.title)).setText(getResources().getString(R.string.image_effect));
        backArrow = (ImageView)  findViewById(R.id.back_arrow);
        effectRecycler = (RecyclerView)  findViewById(R.id.effect_recycler);
        previewImage = (SelectableRoundedImageView)  findViewById(R.id.preview_image);
        vignetteSettingLayout = (RelativeLayout)  findViewById(R.id.vignete_setting_relative);
        ((RelativeLayout) findViewById(R.id.checkbox_relative)).setVisibility(View.GONE);
        confirmVignetteButton = (ImageView)  findViewById(R.id.confirm_vignette);
        cancelVignetteButton = (ImageView)  findViewById(R.id.cancel_vignette);
        vignetteSeekBar = (SeekBar) findViewById(R.id.vignetteseekbar);
        CheckBox checkBox = (CheckBox) findViewById(R.id.vignette_checkbox);
        cannySettingLayout = (RelativeLayout)  findViewById(R.id.canny_setting_relative);
        confirmCannyButton = (ImageView)  findViewById(R.id.confirm_canny);
        cancelCannyButton = (ImageView)  findViewById(R.id.cancel_canny);
        cannySeekBar1 = (SeekBar) findViewById(R.id.cannyseekbar1);
        cannySeekBar2 = (SeekBar) findViewById(R.id.cannyseekbar2);
        blurSettingLayout = (RelativeLayout)  findViewById(R.id.blur_setting_relative);
        confirmBlurButton = (ImageView)  findViewById(R.id.confirm_blur);
        cancelBlurButton = (ImageView)  findViewById(R.id.cancel_blur);
        blurSeekBar = (SeekBar) findViewById(R.id.blurseekbar);
        noiseSettingLayout = (RelativeLayout)  findViewById(R.id.noise_setting_relative);
        noiseSeekBar = (SeekBar) findViewById(R.id.noiseseekbar);
        confirmNoiseButton = (ImageView)  findViewById(R.id.confirm_noise);
        cancelNoiseButton = (ImageView)  findViewById(R.id.cancel_noise);
        frameSettingLayout = (RelativeLayout) findViewById(R.id.frame_setting_relative);
        cancelFrameButton = (ImageView) findViewById(R.id.cancel_frame);
        confirmFrameButton = (ImageView) findViewById(R.id.confirm_frame);
        frameColorImage = (ImageView) findViewById(R.id.frame_color_image);
        frameSeekBar = (SeekBar) findViewById(R.id.frameseekbar);
        confirmImageButton = (ImageView)  findViewById(R.id.confirm_image);
        bottomLayout = (RelativeLayout)  findViewById(R.id.bottom_relative);

        // new File(null) throws NullPointerException, so a missing path lands in the outer catch
        // and shows the logo. A failed load caught inside leaves image null and reaches the same
        // logo through the else branch.
        try {
            Bitmap image = null;
            try {
                image =   new BitmapLoader(this).load(new File(imagePath));
            } catch (IOException e) {
                // 読み込みに失敗した場合は null のまま
            }
            if (image != null) {
                previewImage.setImageBitmap(image);
            } else {
                previewImage.setImageResource(R.drawable.ic_small_logo); // 画像を読み込めなかった場合
            }
        } catch (Exception e) {
            previewImage.setImageResource(R.drawable.ic_small_logo);
            e.getStackTrace();
        }

        // Horizontal strip of effect names. setHasFixedSize tells RecyclerView that item changes
        // do not resize the list view itself.
        effectRecycler.setLayoutManager(new LinearLayoutManager(ImageEffectPreviewActivity.this, LinearLayoutManager.HORIZONTAL, false));
        effectRecycler.setHasFixedSize(true);
         // The adapter gets the same array whose index order onEffectSelected and showFileNameDialog
         // depend on. Adding or reordering names shifts every position.
         effectAdapter = new EffectAdapter(this, effectNames);
        // Item clicks from the list arrive in onEffectSelected through this callback.
        effectAdapter.listener = this; // リスナーを登録
        effectRecycler.setAdapter(effectAdapter);

        // Each button and seek bar gets its own listener object built with this activity. Each
        // panel's cancel and confirm buttons use different listener classes, except the vignette
        // pair, which both use ImageEffectPreviewClickListener.
        confirmImageButton.setOnClickListener(new ImageEffectApplyListener3(this));
        backArrow.setOnClickListener(new ImageEffectBackListener(this));
        frameColorImage.setOnClickListener(new ImageEffectFrameColorListener(this));
        cancelVignetteButton.setOnClickListener(new ImageEffectPreviewClickListener(this));
        confirmVignetteButton.setOnClickListener(new ImageEffectPreviewClickListener(this));
        cancelCannyButton.setOnClickListener(new ImageEffectApplyListener(this));
        confirmCannyButton.setOnClickListener(new ImageEffectReapplyListener(this));
        cancelBlurButton.setOnClickListener(new ImageEffectPreviewClickListener2(this));
        confirmBlurButton.setOnClickListener(new ImageEffectPreviewTapListener(this));
        cancelNoiseButton.setOnClickListener(new ImageEffectPreviewClickListener3(this));
        confirmNoiseButton.setOnClickListener(new ImageEffectPreviewClickListener4(this));
        cancelFrameButton.setOnClickListener(new ImageEffectApplyListener2(this));
        confirmFrameButton.setOnClickListener(new ImageEffectPreviewClickListener5(this));

        // The seek bar listeners are registered once here and stay attached, so the later
        // setProgress calls in showSettingLayout also reach them.
        frameSeekBar.setOnSeekBarChangeListener(new ImageEffectPreviewSeekBarListener(this));

        noiseSeekBar.setOnSeekBarChangeListener(new ImageEffectSeekListener(this));

        blurSeekBar.setOnSeekBarChangeListener(new ImageEffectSeekListener2(this));

        vignetteSeekBar.setOnSeekBarChangeListener(new ImageEffectSeekStopListener(this));

        cannySeekBar1.setOnSeekBarChangeListener(new ImageEffectSeekBarListener(this));

        cannySeekBar2.setOnSeekBarChangeListener(new ImageEffectSeekBarStopListener(this));
    }

    /**
     * Asks for an output name, then starts EffectProgressActivity with the effect, source path and
     * name. For the five panel effects it also sends the current seek bar values. number uses the
     * same position numbering as onEffectSelected; 0 or anything outside 1 to 31 closes the dialog
     * without starting anything.
     */
    public void showFileNameDialog(int number)
    {
        final Dialog dialog = new Dialog(this, R.style.NewDialog);
        dialog.setContentView(R.layout.enter_file_name_dialog);
        // Touches outside do not close it; only the cancel image, the cancel text or a successful
        // OK dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        MyTextView okButton = (MyTextView) DialogLayoutHelper.setLayoutAndFindView(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.id.ok_text);
        MyTextView cancelButton = (MyTextView) dialog.findViewById(R.id.cancel_text);
        MyTextView errorText = (MyTextView) dialog.findViewById(R.id.error_message_text);
        MyEditText fileNameEdittext = (MyEditText) dialog.findViewById(R.id.filename_edittext);

        dialog.findViewById(R.id.cancel_image).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View p1)
            {
                dialog.dismiss();
            }});
        // The field is pre-filled from AppApplication.createTimestampedName with the app name, so
        // OK works without typing.
        fileNameEdittext.setText(AppApplication.createTimestampedName(getResources().getString(R.string.app_name)));

        okButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View p1)
            {
                String fileName = fileNameEdittext.getText().toString();
                // An empty name keeps the dialog open and shows the error text; clearTextOnEdit is
                // handed both the field and the error view.
                if (fileName.isEmpty()) {
                    errorText.setVisibility(View.VISIBLE);
                    AppApplication.clearTextOnEdit(fileNameEdittext, errorText);
                    return;
                }
                // The dialog closes before the position is checked, so an invalid position closes
                // it with no message.
                dialog.dismiss();

                // 選択位置からエフェクトのキーを決定
                String effectKey;
                // Position 31 maps to "t_last" and positions 1 to 30 map to "t_<position>",
                // matching the keys used in onEffectSelected.
                if (number == 31) {
                    effectKey = "t_last";
                } else if (number >= 1 && number <= 30) {
                    effectKey = "t_" + number;
                } else {
                    return;
                }

                Intent intent = DialogLayoutHelper.createIntent(ImageEffectPreviewActivity.this, EffectProgressActivity.class, "from_where", "image_effect");
                // The key is resolved here, so the next activity receives the looked-up value, not
                // the "t_…" key itself.
                intent.putExtra("effect_name", SecureEnvironment.getString(effectKey));
                intent.putExtra("image_path", imagePath);
                intent.putExtra("file_name", fileName);
                // 設定レイアウトを持つエフェクトは調整値も渡す
                if (number == 2) {
                    intent.putExtra("vignetee_amount", vignetteSeekBar.getProgress());
                } else if (number == 7) {
                    intent.putExtra("canny_progress1", cannySeekBar1.getProgress());
                    intent.putExtra("canny_progress2", cannySeekBar2.getProgress());
                } else if (number == 10) {
                    intent.putExtra("blur_amount", blurSeekBar.getProgress());
                } else if (number == 14) {
                    intent.putExtra("frame_width", frameSeekBar.getProgress());
                    // frameColor goes out unchanged, including 0 when no colour has come back from
                    // the picker.
                    intent.putExtra("frame_color", frameColor);
                } else if (number == 20) {
                    intent.putExtra("noise_amount", noiseSeekBar.getProgress());
                }
                startActivity(intent);
            }});
        cancelButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View p1)
            {
                dialog.dismiss();
            }});
        dialog.show();
    }

    /**
     * Slides the panel out to the right by bottomLayout's width over 300 ms. GONE is set only in
     * onAnimationEnd, so the panel still reports VISIBLE during the slide, and onEffectSelected
     * treats it as open until then.
     */
    public void hideSettingLayout(final RelativeLayout SettingLayout) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, bottomLayout.getWidth(), 0, 0);
        translateAnimation.setDuration(300);
        SettingLayout.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without this step the panel would slide away and then reappear, because a view
                // animation without fill-after leaves the view drawn at its original place when it
                // ends.
                SettingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    /**
     * Every pause, including leaving for another activity such as EffectProgressActivity, wipes
     * the temp directory and all rendered previews; applyEffectFilter recreates it on the next
     * render. The boolean from deleteRecursively is not checked.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Tempディレクトリを取得
        File tCacheDir = new File(AppApplication.imageEffectTempDir);

// Tempディレクトリが存在するか確認し、存在する場合は削除
        if (tCacheDir.exists()) {
            deleteRecursively(tCacheDir);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Long clicks and removals reported by the list have no effect on this screen.
     */
    public void onItemLongClick(int position) {
    }

    public void onItemRemoved(int position) {

    }
}
