// Stand-in for the file picker library's ChooseFileActivity (com.nbsp.musicmeterfilepicker), which
// is not available here. Lists, in a ListView built in code, the files under the start folder
// (extra "arg_start_path" if given, else the external storage root) and its sub-folders whose
// name matches the Pattern in "arg_filter" (all files if none); hidden folders are skipped. A tap
// answers RESULT_OK with the absolute path under "result_file_path"; back answers RESULT_CANCELED
// (unless "arg_closeable" is false). "arg_title" is the screen title.
package com.nbsp.musicmeterfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class ChooseFileActivity extends Activity {
    public static final String ARG_FILTER = "arg_filter";
    public static final String ARG_CLOSEABLE = "arg_closeable";
    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_START_PATH = "arg_start_path";
    public static final String RESULT_FILE_PATH = "result_file_path";
    private static final int MAX_DEPTH = 8;

    private final List<File> files = new ArrayList<>();
    private boolean closeable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Pattern filter = null;
        Serializable f = intent.getSerializableExtra(ARG_FILTER);
        if (f instanceof Pattern) {
            filter = (Pattern) f;
        } else if (f instanceof String) {
            filter = Pattern.compile((String) f);
        }
        closeable = intent.getBooleanExtra(ARG_CLOSEABLE, true);
        String title = intent.getStringExtra(ARG_TITLE);
        if (title != null) {
            setTitle(title);
        }
        String start = intent.getStringExtra(ARG_START_PATH);
        File root = start != null ? new File(start) : Environment.getExternalStorageDirectory();

        collect(root, filter, 0);
        Collections.sort(files);

        List<String> labels = new ArrayList<>();
        String rootPath = root.getAbsolutePath();
        for (File file : files) {
            String path = file.getAbsolutePath();
            labels.add(path.startsWith(rootPath + "/") ? path.substring(rootPath.length() + 1) : path);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(12f * getResources().getDisplayMetrics().density);
        TextView header = new TextView(this);
        header.setPadding(pad, pad, pad, pad);
        header.setText(files.isEmpty() ? "No matching files in " + rootPath : rootPath);
        layout.addView(header, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> choose(files.get(position)));
        layout.addView(list, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(layout);
    }

    private void collect(File dir, Pattern filter, int depth) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (depth < MAX_DEPTH && !child.getName().startsWith(".")) {
                    collect(child, filter, depth + 1);
                }
            } else if (filter == null || filter.matcher(child.getName()).matches()) {
                files.add(child);
            }
        }
    }

    private void choose(File file) {
        setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, file.getAbsolutePath()));
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!closeable) {
            return;
        }
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
