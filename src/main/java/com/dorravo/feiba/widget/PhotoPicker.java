/*
 * Lets a fragment pick photos. Builder collects the maximum count, the camera option and any
 * already chosen paths into a Bundle, then starts PickerActivity for a result with REQUEST_CODE.
 * The activity loads image file paths from MediaStore, shows them in a three-column grid and keeps
 * the chosen paths in selected. It returns them under KEY_SELECTED_PHOTOS when the done label is
 * tapped, or right after a camera shot comes back. selected is saved across recreation together
 * with the pending camera file.
 */
package com.dorravo.feiba.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks photos from the device's pictures (or the camera) for a fragment. The fragment gets
 * onActivityResult with request code 233 and the chosen paths under "SELECTED_PHOTOS".
 */
public class PhotoPicker {
    public static final int REQUEST_CODE = 233;
    /**
     * Used both for the preselected paths passed in and for the result handed back.
     */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    private static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    private static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder setPhotoCount(int count) {
            args.putInt(EXTRA_MAX_COUNT, count);
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            args.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        /**
         * The picker has no preview of its own; PhotoPreview shows chosen photos.
         */
        public Builder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public Builder setSelected(ArrayList<String> selected) {
            args.putStringArrayList(KEY_SELECTED_PHOTOS, selected);
            return this;
        }

        /**
         * Started from the fragment so that its onActivityResult receives the result with
         * REQUEST_CODE.
         */
        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(new Intent(context, PickerActivity.class).putExtras(args), REQUEST_CODE);
        }
    }

    /**
     * A grid of the device's pictures, newest first, with a camera cell in front when asked. A tap
     * checks or unchecks a picture up to the maximum; "完成" or a camera shot ends the pick.
     */
    public static class PickerActivity extends Activity {
        private static final int REQUEST_CAMERA = 1;
        private final ArrayList<String> photos = new ArrayList<>();
        private ArrayList<String> selected;
        private int maxCount;
        private boolean showCamera;
        private File cameraFile;
        private TextView done;
        private BaseAdapter adapter;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without builder values, the maximum is 9 and the camera cell is shown.
            maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
            showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
            ArrayList<String> given = getIntent().getStringArrayListExtra(KEY_SELECTED_PHOTOS);
            // After recreation, the saved selection replaces the one from the intent, and the
            // pending camera file is restored so a shot finished in the meantime is still picked
            // up.
            if (savedInstanceState != null) {
                given = savedInstanceState.getStringArrayList(KEY_SELECTED_PHOTOS);
                String shot = savedInstanceState.getString("CAMERA_FILE");
                cameraFile = shot == null ? null : new File(shot);
            }
            // A copy, so toggling never changes the caller's list; when no list is given, the
            // selection starts empty.
            selected = given == null ? new ArrayList<String>() : new ArrayList<>(given);
            loadPhotos();

            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            done = new TextView(this);
            done.setGravity(Gravity.END);
            done.setPadding(pad, pad, pad, pad);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithResult();
                }
            });
            root.addView(done);
            GridView grid = new GridView(this);
            grid.setNumColumns(3);
            adapter = new PhotoAdapter();
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onCellClick(position);
                }
            });
            // Height 0 with weight 1 lets the grid fill the space below the done label.
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
            // Shows the count against the maximum, e.g. "完成(2/9)" with two preselected paths and
            // no maximum given.
            updateDone();
        }

        private void loadPhotos() {
            try {
                // Paths come from the DATA column, newest first. A missing read permission ends in
                // a toast and an empty list, leaving only the camera cell if it is shown.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        photos.add(cursor.getString(0));
                    }
                    cursor.close();
                }
            } catch (SecurityException e) {
                Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
            }
        }

        private void onCellClick(int position) {
            // With the camera shown, cell 0 is the camera and cell n shows photos[n − 1]; for
            // example, cell 4 is photos[3].
            if (showCamera && position == 0) {
                takePhoto();
                return;
            }
            String path = photos.get(showCamera ? position - 1 : position);
            // Unchecking always works, but checking a new path stops at maxCount. For example,
            // with a maximum of 3 and 3 already chosen, a fourth tap only shows a toast.
            if (selected.contains(path)) {
                selected.remove(path);
            } else if (selected.size() >= maxCount) {
                Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                return;
            } else {
                selected.add(path);
            }
            // Rebuilds the cells so check marks follow the selection.
            adapter.notifyDataSetChanged();
            updateDone();
        }

        private void updateDone() {
            done.setText("完成(" + selected.size() + "/" + maxCount + ")");
        }

        private void takePhoto() {
            // The shot is added to the selection on return, so it is refused when the selection is
            // already full.
            if (selected.size() >= maxCount) {
                Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            // A new file in the app's cache directory, named from the current time. The camera app
            // writes to it through a FileProvider content URI, allowed by the write grant flag.
            cameraFile = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.dfgo.cx.bt.fileprovider", cameraFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // The camera file path is kept so onActivityResult can still add the shot after the
            // activity is recreated.
            outState.putStringArrayList(KEY_SELECTED_PHOTOS, selected);
            if (cameraFile != null) {
                outState.putString("CAMERA_FILE", cameraFile.getAbsolutePath());
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled shot or a missing file leaves the picker open. A successful shot is
            // added and ends the pick at once, returning the earlier choices too.
            if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null) {
                selected.add(cameraFile.getAbsolutePath());
                finishWithResult();
            }
        }

        private void finishWithResult() {
            // Returns OK even with nothing chosen; backing out instead sets no result.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected));
            finish();
        }

        private class PhotoAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                // One extra cell in front for the camera.
                return photos.size() + (showCamera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = new FrameLayout(PickerActivity.this);
                // A third of the grid width makes square cells in the three columns; for example,
                // 1080 px wide gives 360. Before the grid has a width, 300 px is used.
                int size = parent.getWidth() / 3;
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 300));
                if (showCamera && position == 0) {
                    TextView camera = new TextView(PickerActivity.this);
                    camera.setText("拍照");
                    camera.setGravity(Gravity.CENTER);
                    camera.setBackgroundColor(0xFFEEEEEE);
                    cell.addView(camera);
                    return cell;
                }
                String path = photos.get(showCamera ? position - 1 : position);
                ImageView image = new ImageView(PickerActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image);
                // Glide loads the file into the cell without blocking the list.
                Glide.with(PickerActivity.this).load(path).into(image);
                // Chosen photos get a 22 dp check badge in the top right corner.
                if (selected.contains(path)) {
                    TextView check = new TextView(PickerActivity.this);
                    check.setText("✓");
                    check.setTextColor(Color.WHITE);
                    check.setBackgroundColor(0xFF3A8EF6);
                    check.setGravity(Gravity.CENTER);
                    int side = (int) (22 * getResources().getDisplayMetrics().density);
                    cell.addView(check, new FrameLayout.LayoutParams(side, side, Gravity.TOP | Gravity.END));
                }
                return cell;
            }
        }
    }
}
