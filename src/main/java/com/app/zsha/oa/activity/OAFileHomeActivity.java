/*
 * Browses folders from a start folder in a multiple-choice list. show makes a folder current,
 * sorts its entries and rebuilds the list with no checks. onItemClick opens folders, and onClick
 * handles back and confirm. List positions must line up with entries, because checked positions
 * index into that array. Checks are kept only for the folder on screen, so files picked in one
 * folder are forgotten on leaving it.
 */
package com.app.zsha.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.library.activity.BaseActivity;
import com.app.zsha.R;
import com.app.zsha.utils.TitleBarBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The local file chooser: lists the folder named by the "path" extra (the device's shared storage
 * when that folder can't be read), folders first; a tap on a folder opens it, a tap on a file
 * checks it. "确定" returns the checked files as an ArrayList&lt;File&gt; under the name the
 * "result" extra gives, with RESULT_OK; back goes up to the first folder, then closes.
 */
public class OAFileHomeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private File root;
    private File current;
    private File[] entries;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.oa_activity_file_home);
    }

    @Override
    protected void findView() {
        listView = (ListView) findViewById(R.id.file_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("本地文件").setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this)
                .setRightText("确定").setRightOnClickListener(this).build();
        String path = getIntent().getStringExtra("path");
        // listFiles returns null for a missing path, a plain file or an unreadable folder, so each
        // of those falls back to shared storage.
        root = path == null || new File(path).listFiles() == null ? Environment.getExternalStorageDirectory() : new File(path);
        show(root);
    }

    private void show(File dir) {
        current = dir;
        File[] files = dir.listFiles();
        // An unreadable folder shows as empty instead of failing.
        entries = files == null ? new File[0] : files;
        Arrays.sort(entries, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Folders sort before files, and within each group names use case-sensitive String
                // order, so "B.txt" comes before "a.txt".
                return a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareTo(b.getName());
            }
        });
        List<String> names = new ArrayList<>();
        for (File file : entries) {
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        // Without this clear, the checked positions of the previous folder would tick unrelated
        // rows in the new one.
        listView.clearChoices();
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's choice mode has already toggled the row's check by now. A file keeps that
        // toggle, while for a folder show clears it.
        if (entries[position].isDirectory()) {
            show(entries[position]);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                // Back climbs one folder per tap until the current folder equals root, which
                // compares the paths.
                if (current.equals(root)) {
                    finish();
                } else {
                    show(current.getParentFile());
                }
                break;
            case R.id.right_tv:
                ArrayList<File> picked = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < entries.length; i++) {
                    // Checked folders are skipped, so only files go into the result, in the list's
                    // sorted order.
                    if (checked.get(i) && entries[i].isFile()) {
                        picked.add(entries[i]);
                    }
                }
                // The caller names the extra through its "result" extra. The ArrayList of File is
                // Serializable, so putExtra stores it as a Serializable.
                setResult(RESULT_OK, new Intent().putExtra(getIntent().getStringExtra("result"), picked));
                finish();
                break;
        }
    }
}
