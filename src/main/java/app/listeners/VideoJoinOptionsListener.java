/*
 * Join options flow. A click checks that there are at least two videos, then opens a bottom sheet
 * where a radio choice sets the output size strings on the activity. Confirming the sheet reads
 * the custom size if that section is showing, then opens a file name dialog whose ok button passes
 * the name and error views to VideoJoinSaveClickListener. The sheet writes its result into the
 * activity's videoWidth and videoHeight fields and stores the radio group there as well.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ui.DialogLayoutHelper;
import jp.gartenia.android.video_editor_pro.Activity.VideoJoinPreviewActivity;
import jp.gartenia.android.video_editor_pro.Application.AppApplication;
import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyEditText;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class VideoJoinOptionsListener implements View.OnClickListener {

    public final VideoJoinPreviewActivity activity;

    public VideoJoinOptionsListener(VideoJoinPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With fewer than two videos, a toast appears and no sheet opens; an empty list takes the
        // same path.
        if (activity.videos.size() < 2) {
            AppApplication.showCustomToast(activity, activity.getResources().getString(R.string.min_video_alert));
            return;
        }
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dailog);
        // The radio group is stored on the activity, replacing any reference from an earlier
        // sheet.
        activity.radioGroup = bottomSheetDialog.findViewById(R.id.groupradio);
        final LinearLayout customLayout = bottomSheetDialog.findViewById(R.id.linCustom);
        // The custom fields start hidden; only the chkcustom radio shows them, and their
        // visibility is what the confirm handler checks.
        customLayout.setVisibility(View.GONE);
        RelativeLayout mergeLayout = bottomSheetDialog.findViewById(R.id.merge_audio1);

        final EditText heightText = bottomSheetDialog.findViewById(R.id.edtHeight);
        final EditText widthText = bottomSheetDialog.findViewById(R.id.edtWidth);

        mergeLayout.setOnClickListener(v -> {

            // When the custom section is hidden, the size strings stay as a preset set them, or as
            // the activity already had them.
            if (customLayout.getVisibility() == View.VISIBLE) {
                // Only an empty string is rejected; any other text, digits or not, is stored
                // unchanged, and a failing check stops before the name dialog opens.
                if (heightText.getText().toString().equals("")) {
                    Toast.makeText(bottomSheetDialog.getContext(), "Please Enter Height", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (widthText.getText().toString().equals("")) {
                    Toast.makeText(bottomSheetDialog.getContext(), "Please Enter Width", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The custom size is stored like the presets: videoWidth is sent as "height" and
                // videoHeight as "width".
                activity.videoWidth = heightText.getText().toString();
                activity.videoHeight = widthText.getText().toString();
            }

            Dialog dialog1 = new Dialog(activity, R.style.NewDialog);
            dialog1.setContentView(R.layout.enter_file_name_dialog);
            dialog1.setCanceledOnTouchOutside(false);
            DialogLayoutHelper.setLayoutAndFindView(dialog1, -1, -2, R.id.cancel_image).setOnClickListener(new JoinPreviewDismissClickListener(activity, dialog1));
            final MyTextView errorText = dialog1.findViewById(R.id.error_message_text);
            final MyEditText nameText = dialog1.findViewById(R.id.filename_edittext);
            // The name field is prefilled from the first video's title, and the view returned for
            // R.id.ok_text gets the save listener.
            util.AppHelpers.prefillTimestampedName(activity.videos.get(0).title, nameText, dialog1, R.id.ok_text)
                    .setOnClickListener(new VideoJoinSaveClickListener(activity, nameText, errorText, dialog1));
            dialog1.findViewById(R.id.cancel_text).setOnClickListener(new VideoJoinDialogDismissListener(activity, dialog1));
            dialog1.show();

        });
        activity.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                // The two presets overwrite the stored size strings. The custom choice only shows
                // the fields; their values are stored when the sheet is confirmed.
                switch (checkedId) {
                    // Example: chkLand stores videoHeight 1280 and videoWidth 720; chkPort stores
                    // 1080 and 1920.
                    case R.id.chkLand: {
                        customLayout.setVisibility(View.GONE);
                        activity.videoHeight = "1280";
                        activity.videoWidth = "720";
                        break;
                    }
                    case R.id.chkPort: {
                        customLayout.setVisibility(View.GONE);
                        activity.videoHeight = "1080";
                        activity.videoWidth = "1920";
                        break;
                    }
                    case R.id.chkcustom: {
                        customLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        });
        bottomSheetDialog.show();

    }
}
