/*
 * Opens a full-screen pager of photo paths or URLs for a fragment, and hands back the photos the
 * user kept. Builder packs the list and the start page into a Bundle, then starts PreviewActivity
 * for a result with REQUEST_CODE. The activity copies the list and shows one Glide-loaded
 * ImageView per page under a "position/count" title. Tapping "删除" removes the photo on screen.
 * Going back, or deleting the last photo, sets RESULT_OK with the remaining list under
 * PhotoPicker.KEY_SELECTED_PHOTOS and finishes. The edited list survives recreation through
 * onSaveInstanceState.
 */
package com.dorravo.feiba.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows chosen photos (paths or URLs) one per page, and lets the user delete some. The fragment
 * gets onActivityResult with request code 666 and the photos left under "SELECTED_PHOTOS".
 */
public class PhotoPreview {
    public static final int REQUEST_CODE = 666;
    /**
     * Key for the photo list, used both for the Intent extra and for the saved state.
     */
    private static final String EXTRA_PHOTOS = "PHOTOS";
    private static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Holds the extras until start copies them into the Intent, so the setters must be called
         * before start.
         */
        private final Bundle args = new Bundle();

        public Builder setPhotos(ArrayList<String> photos) {
            args.putStringArrayList(EXTRA_PHOTOS, photos);
            return this;
        }

        public Builder setCurrentItem(int currentItem) {
            args.putInt(EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        /**
         * Started from the fragment, so the result comes back to the fragment's onActivityResult.
         * The context is used only to build the Intent.
         */
        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(new Intent(context, PreviewActivity.class).putExtras(args), REQUEST_CODE);
        }
    }

    /**
     * Pages through the photos; "删除" removes the one shown, and going back returns those left.
     */
    public static class PreviewActivity extends Activity {
        private ArrayList<String> photos;
        private ViewPager pager;
        private TextView title;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Saved state wins over the Intent, so deletes made before the activity was recreated
            // are not undone.
            ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
            if (savedInstanceState != null) {
                given = savedInstanceState.getStringArrayList(EXTRA_PHOTOS);
            }
            // The list is copied, so deletes never touch the caller's list. A missing list becomes
            // an empty one.
            photos = given == null ? new ArrayList<String>() : new ArrayList<>(given);

            // Converts 12dp to pixels; for example, density 2.0 gives 24px of padding on every
            // side.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(this);
            title = new TextView(this);
            title.setPadding(pad, pad, pad, pad);
            // Width 0 with weight 1 lets the title take all the space left of the delete button.
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView delete = new TextView(this);
            delete.setText("删除");
            delete.setPadding(pad, pad, pad, pad);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
            bar.addView(delete);
            root.addView(bar);

            pager = new ViewPager(this);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return photos.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    ImageView image = new ImageView(PreviewActivity.this);
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    Glide.with(PreviewActivity.this).load(photos.get(position)).into(image);
                    container.addView(image);
                    return image;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }

                @Override
                public int getItemPosition(Object object) {
                    // Pages are rebuilt after a delete.
                    return POSITION_NONE;
                }
            });
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updateTitle();
                }
            });
            // Height 0 with weight 1 gives the pager all the height below the bar.
            root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
            pager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0), false);
            // Sets the first title; onPageSelected only covers later page changes.
            updateTitle();
        }

        private void updateTitle() {
            // Shows a one-based position over the count: the third of five photos shows "3/5".
            // With no photos getCurrentItem is 0, so it shows "1/0".
            title.setText((pager.getCurrentItem() + 1) + "/" + photos.size());
        }

        private void deleteCurrent() {
            // Keeps remove from running on an empty list.
            if (photos.isEmpty()) {
                return;
            }
            // Later photos shift down one index, so the same page index now holds the next photo.
            photos.remove(pager.getCurrentItem());
            // Deleting the last photo closes the screen with an empty result instead of leaving an
            // empty pager.
            if (photos.isEmpty()) {
                finishWithResult();
                return;
            }
            // Must follow the remove so getCount matches the shortened list before the pages are
            // rebuilt.
            pager.getAdapter().notifyDataSetChanged();
            updateTitle();
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Stores the edited list, which onCreate prefers over the Intent extra.
            outState.putStringArrayList(EXTRA_PHOTOS, photos);
        }

        @Override
        public void onBackPressed() {
            // Replaces the default back handling so that going back still returns the kept photos.
            finishWithResult();
        }

        private void finishWithResult() {
            Intent data = new Intent();
            // The list is returned with RESULT_OK even when nothing was deleted.
            data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
