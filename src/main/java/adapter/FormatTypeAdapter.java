/*
 * Lists output format names as radio rows. The row matching selectedFormat, the file's current
 * format, is greyed out and disabled so it cannot be picked. selectedPosition marks the chosen
 * row: it is checked and coloured with the primary colour, and all other rows are unchecked and
 * black. Each bind attaches a StitchSelectListener carrying the row index, and rows show
 * selectedPosition's new value only after the adapter is notified.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import jp.gartenia.android.video_editor_pro.R;
import jp.gartenia.android.video_editor_pro.Widget.MyTextView;

public class FormatTypeAdapter extends RecyclerView.Adapter
{
    /**
     * Compared with each entry via equals, so it must not be null.
     */
    public String selectedFormat;
    public String[] formats;
    public Context context;
    /**
     * -1 means no row is chosen yet, so every enabled row starts unchecked.
     */
    public int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        FormatViewHolder viewHolder = (FormatViewHolder) holder;
        viewHolder.titleText.setText(this.formats[i]);
        if (this.selectedFormat.equals(this.formats[i])) {
            // The current format is shown as a disabled, unchecked radio so it can never be the
            // chosen target.
            viewHolder.radioButton.setButtonDrawable(R.drawable.ic_disable_radio_btn);
            viewHolder.radioButton.setEnabled(false);
            viewHolder.radioButton.setChecked(false);
            viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.disable_clr));
        } else {
            // Enabled, drawable and checked state are all reset here, because a recycled row may
            // still carry the disabled look from another position.
            viewHolder.radioButton.setEnabled(true);
            viewHolder.radioButton.setButtonDrawable(R.drawable.custom_radiobutton);
            if (selectedPosition == i) {
                viewHolder.radioButton.setChecked(true);
                viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                viewHolder.radioButton.setChecked(false);
                viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
        // Set on every bind so the listener always carries this row's current index.
        viewHolder.radioButton.setOnClickListener(new StitchSelectListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // Inflated without a parent, so the row takes default layout params from RecyclerView, not
        // the root params in the XML.
        return new FormatViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.formate_type_item_list, null));
    }

    public FormatTypeAdapter(Context context, String[] fileStrArr, String selectedFormat) {

        this.selectedFormat = selectedFormat;
        this.formats = fileStrArr;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // One row per entry in formats, in array order.
        return this.formats.length;
    }

    public class FormatViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public MyTextView titleText;
        public FormatViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.item_title);
            RelativeLayout cellLayout = (RelativeLayout) itemView.findViewById(R.id.cell_layout);
            titleText = (MyTextView) itemView.findViewById(R.id.title_text);
        }
    }
}
