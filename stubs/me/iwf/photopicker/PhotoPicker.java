// Stand-in for the me.iwf PhotoPicker library (not served): starts PhotoPickerActivity, the device
// gallery's stand-in, which answers with up to the asked count of image paths under SELECTED_PHOTOS.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class PhotoPicker {

    /** The extra of the result: an ArrayList<String> of absolute image file paths. */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {

        private int count = 9;
        private boolean showGif;

        public PhotoPickerBuilder setPhotoCount(int count) {
            this.count = count;
            return this;
        }

        /** The stand-in has no camera: the flag changes nothing. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            this.showGif = showGif;
            return this;
        }

        /** The stand-in has no preview screen: the flag changes nothing. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }

        public void start(Context context, Fragment fragment, int requestCode) {
            fragment.startActivityForResult(intent(context), requestCode);
        }

        private Intent intent(Context context) {
            return new Intent(context, PhotoPickerActivity.class)
                    .putExtra(EXTRA_MAX_COUNT, count)
                    .putExtra(EXTRA_SHOW_GIF, showGif);
        }
    }
}
