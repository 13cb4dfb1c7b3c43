// Stand-in for the picking screen of the me.iwf PhotoPicker library (not served): it picks, newest
// first, up to MAX_COUNT image files found under the device's DCIM and Pictures folders, returns their
// paths as RESULT_OK under SELECTED_PHOTOS and finishes; RESULT_CANCELED when it finds none.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhotoPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean showGif = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false);
        List<File> images = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), showGif, images);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), showGif, images);
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int newer = Long.compare(b.lastModified(), a.lastModified());
                return newer != 0 ? newer : a.getPath().compareTo(b.getPath());
            }
        });
        int max = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < images.size() && i < max; i++) {
            paths.add(images.get(i).getAbsolutePath());
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        }
        finish();
    }

    private static void collect(File dir, boolean showGif, List<File> images) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f, showGif, images);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || (showGif && name.endsWith(".gif"))) {
                images.add(f);
            }
        }
    }
}
