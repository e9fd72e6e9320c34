// Stands in for ImagePicker's ImageGridActivity (com.lzy.widget:imagepicker): a grid to pick images from the app's Pictures folder.
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the image files of getExternalFilesDir(DIRECTORY_PICTURES), newest first, after the images
 * handed in under EXTRAS_IMAGES (which start selected). Single mode returns the tapped image at
 * once; multi mode toggles up to the select limit and returns on "完成". The result is
 * ImagePicker.RESULT_CODE_ITEMS with the chosen list under ImagePicker.EXTRA_RESULT_ITEMS.
 */
public class ImageGridActivity extends AppCompatActivity {

    public static final String EXTRAS_IMAGES = "IMAGES";

    private final List<ImageItem> images = new ArrayList<>();
    /**
     * The selection is kept in this activity rather than in the ImagePicker singleton, as the
     * library does, so it is lost when the screen closes and no other screen can read it.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private boolean multiMode;
    private int limit;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePicker picker = ImagePicker.getInstance();
        multiMode = picker.isMultiMode();
        limit = multiMode ? Math.max(1, picker.getSelectLimit()) : 1;

        @SuppressWarnings("unchecked")
        ArrayList<ImageItem> given = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRAS_IMAGES);
        List<String> givenPaths = new ArrayList<>();
        if (given != null) {
            for (ImageItem item : given) {
                if (item == null || item.path == null) continue;
                images.add(item);
                givenPaths.add(item.path);
                if (multiMode && selected.size() < limit) selected.add(item);
            }
        }
        for (File file : listPictures()) {
            if (givenPaths.contains(file.getAbsolutePath())) continue;
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            images.add(item);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bar.addView(back);
        tvTitle = new TextView(this);
        tvTitle.setGravity(Gravity.CENTER);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (multiMode) {
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnItems(selected);
                }
            });
            bar.addView(done);
        }
        root.addView(bar);
        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setGravity(Gravity.CENTER);
            empty.setText("没有图片");
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        } else {
            RecyclerView grid = new RecyclerView(this);
            grid.setLayoutManager(new GridLayoutManager(this, 3));
            grid.setAdapter(new GridAdapter());
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
        updateTitle();
    }

    private List<File> listPictures() {
        // The library reads the device's images in every folder through MediaStore; this stub
        // scans only this one app folder and keeps files by their extension alone.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir != null ? dir.listFiles() : null;
        List<File> pictures = new ArrayList<>();
        if (files == null) return pictures;
        for (File file : Arrays.asList(files)) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && name.matches(".*\\.(jpe?g|png|gif|webp|bmp)")) pictures.add(file);
        }
        Collections.sort(pictures, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return pictures;
    }

    private void updateTitle() {
        tvTitle.setText(multiMode ? "图片 (" + selected.size() + "/" + limit + ")" : "图片");
    }

    private void returnItems(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    /**
     * In multi mode a tap toggles the image here, whereas the library opens a preview on a tap and
     * selects through the check box; single mode returns at once, with no crop step even where the
     * library would crop.
     */
    private void onItemClick(ImageItem item, int position, RecyclerView.Adapter adapter) {
        if (!multiMode) {
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(item);
            returnItems(one);
            return;
        }
        // ImageItem here has no equals, so contains finds the same object only; the library's
        // ImageItem matches on path and add time.
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= limit) {
            Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item);
        }
        adapter.notifyItemChanged(position);
        updateTitle();
    }

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int size = getResources().getDisplayMetrics().widthPixels / 3;
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(2, 2, 2, 2);
            cell.addView(image, new FrameLayout.LayoutParams(size, size));
            CheckBox check = new CheckBox(parent.getContext());
            check.setClickable(false);
            check.setFocusable(false);
            cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            TextView name = new TextView(parent.getContext());
            cell.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final ImageItem item = images.get(position);
            FrameLayout cell = (FrameLayout) holder.itemView;
            Glide.with(ImageGridActivity.this).load(item.path).into((ImageView) cell.getChildAt(0));
            CheckBox check = (CheckBox) cell.getChildAt(1);
            check.setVisibility(multiMode ? View.VISIBLE : View.GONE);
            check.setChecked(selected.contains(item));
            ((TextView) cell.getChildAt(2)).setText(new java.io.File(item.path).getName());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(item, holder.getAdapterPosition(), GridAdapter.this);
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
