/*
 * Shows the images of one MediaStore bucket as a five-column grid and, depending on the global
 * Constant.type string, either sends a tapped image's path to an editing activity or opens it in a
 * full-screen zoomable pager with an animated move from its grid cell. The grid adapter and the
 * pager adapter are both built over the images list, which a delayed runnable fills after
 * onCreate. Menu actions read and change that list at itemposition, the index of the image being
 * shown. A long press starts an action mode that tracks selected images by their MediaStore _ID in
 * selectedIds, and a confirmed delete removes the files, tells the media scanner and rebuilds the
 * grid. The options menu exists only while an image is open, which setImageOpen controls.
 */
package com.obdaria.art.editor.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.alexvasilkov.gestures.commons.RecyclePagerAdapter;
import com.alexvasilkov.gestures.commons.circle.CircleImageView;
import com.alexvasilkov.gestures.transition.GestureTransitions;
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator;
import com.alexvasilkov.gestures.transition.tracker.SimpleTracker;
import com.obdaria.art.editor.R;
import com.obdaria.art.editor.adapter.GallaryAlbumImageAdapter;
import com.obdaria.art.editor.utils.AdManager;
import com.obdaria.art.editor.utils.Constant;
import com.obdaria.art.editor.utils.ImageData;
import com.obdaria.art.editor.utils.ItemDecorationAlbumColumns;
import com.obdaria.art.editor.utils.RecyclerItemClickListener;
import com.obdaria.art.editor.view.GridRecyclerView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own ActionMode.Callback, so the contextual delete bar started by long
 * presses calls back into the methods at the end of this class.
 */
public class GallaryImageActivity extends BaseSettingsActivity implements GallaryAlbumImageAdapter.onItemClickListner, ActionMode.Callback {

    /**
     * True from the first long press until the selection empties or the action mode is destroyed.
     * While it is true, grid taps toggle selection instead of opening an image.
     */
    private boolean isMultiSelect = false;
    /**
     * Holds MediaStore _ID strings parsed to Integer. They select which images the action-mode
     * delete removes, and they are handed to the grid adapter to mark selected cells.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    private ActionMode actionMode;
    /**
     * Grid positions kept alongside selectedIds. In the code shown they are only logged and reset.
     */
    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * Set once an action mode has finished. actionMode still refers to that old mode, so
     * multiSelect uses this flag to know it must start a new one.
     */
    boolean isfinish = false;
    private Toolbar gallery_toolbar;
    private GridRecyclerView album;
    private String albumId, albumname;
    private ViewsTransitionAnimator<Integer> animator;
    private ArrayList<ImageData> images;
    private View background;
    private ProgressBar progress;
    private GesturePagerAdapter pagerAdapter;
    private ViewPager pager;
    private GallaryAlbumImageAdapter simpleRVAdapter;
    /**
     * Read by onCreateOptionsMenu, which inflates the share, delete, edit and info menu only while
     * this is true.
     */
    private boolean isImageOpen = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary);
        // Hides the status bar so the pager can use the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
    }

    @Override
    protected void onSettingsChanged() {
        // Asks the pager to refresh its pages. Each bind in GesturePagerAdapter reapplies the
        // settings controller, so changed gesture settings reach the visible images.
        pager.getAdapter().notifyDataSetChanged();
    }

    private void init() {
        // albumId becomes the bucket selection argument in loadAlbumImages, and albumname becomes
        // the toolbar title.
        albumId = getIntent().getStringExtra("albumid");
        albumname = getIntent().getStringExtra("albumname");
        gallery_toolbar = findViewById(R.id.gallery_toolbar);
        setSupportActionBar(gallery_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Looks for the toolbar's title TextView by matching its text to the activity title,
        // styles only the first match, then stops. This runs before setTitle below, so it matches
        // the activity's own title and not the album name.
        for (int i = 0; i < gallery_toolbar.getChildCount(); i++) {
            View view = gallery_toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                Typeface font = Typeface.createFromAsset(getAssets(), "textfont/" + getString(R.string.mon_regular));
                if (tv.getText().equals(getTitle())) {
                    tv.setTypeface(font);
                    tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                    tv.setTextSize(18);
                    break;
                }
            }
        }

        album = findViewById(R.id.gallary_recyclerview);
        // Concatenating with "" makes a missing extra show as the text "null" rather than passing
        // null to setTitle.
        getSupportActionBar().setTitle("" + albumname);
        gallery_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        album.addItemDecoration(new ItemDecorationAlbumColumns(3));
        // Five columns per row; the decoration above takes its own argument of 3.
        GridLayoutManager mgr = new GridLayoutManager(getApplicationContext(), 5);
        album.setLayoutManager(mgr);
        // The layout animation plays on the cells laid out when the adapter is first set in the
        // delayed runnable.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.grid_layout_animation_from_bottom);
        album.setLayoutAnimation(controller);
        progress = findViewById(R.id.progress);
        // MULTIPLY with black turns the spinner black whatever its drawable's colour was.
        progress.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        // Full-screen layer behind the pager; applyImageAnimationState fades it in step with the
        // open/close transition.
        background = findViewById(R.id.recycler_full_background);

        // The media query, both adapters and the transition animator are built on the main thread
        // 1000 ms after init. Until then images, simpleRVAdapter, pager and animator are
        // null, which the try/catch around taps and back presses absorbs. Any failure in here is
        // logged and leaves the spinner showing and the grid empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                try {

                    loadAlbumImages();
                    simpleRVAdapter = new GallaryAlbumImageAdapter(getApplicationContext(), images, GallaryImageActivity.this);

                    album.setAdapter(simpleRVAdapter);

                    pager = findViewById(R.id.recycler_pager);
                    // GesturePagerAdapter stores this same list reference, so later removals from
                    // images show up in its count.
                    pagerAdapter = new GesturePagerAdapter(getApplicationContext(), pager, images, getSettingsController());

                    pager.setAdapter(pagerAdapter);

                    // Maps a position to the image view in that grid cell. It gives null when no
                    // view holder is laid out at that position, for example when the cell is
                    // scrolled off screen.
                    SimpleTracker recyclerTracker = new SimpleTracker() {
                        @Override
                        public View getViewAt(int position) {
                            RecyclerView.ViewHolder holder = album.findViewHolderForLayoutPosition(position);
                            return holder == null ? null : GallaryAlbumImageAdapter.getImageView(holder);
                        }
                    };

                    // Maps a position to the image view of that pager page, or null when no page
                    // holder exists for it.
                    SimpleTracker pagerTracker = new SimpleTracker() {
                        @Override
                        public View getViewAt(int position) {
                            RecyclePagerAdapter.ViewHolder holder = pagerAdapter.getViewHolder(position);
                            return holder == null ? null : GesturePagerAdapter.getImageView(holder);
                        }
                    };

                    // Links grid and pager by Integer position, so enter(position) animates the
                    // grid cell at that index into the pager page at the same index, and exit
                    // animates back.
                    animator = GestureTransitions.from(album, recyclerTracker).into(pager, pagerTracker);

                    // The transition reports a position from 0 to 1 as the image opens or closes,
                    // and the background alpha follows it.
                    animator.addPositionUpdateListener(new ViewPositionAnimator.PositionUpdateListener() {
                        @Override
                        public void onPositionUpdate(float position, boolean isLeaving) {
                            applyImageAnimationState(position);
                        }
                    });
                    // The spinner is hidden only when every step above succeeded; a failure jumps
                    // to the catch and the spinner stays.
                    progress.setVisibility(View.GONE);

                    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // The menu acts on the image shown.
                            itemposition = position;
                            // Show an interstitial ad on every 15th page
                            if (position % 15 == 0) {
                                // With page indices starting at 0, the pages that trigger an ad
                                // are 0, 15, 30 and so on; swiping from page 14 to 15 tries to
                                // show one. A missing or not yet loaded ad is skipped, and any
                                // exception from showing it is ignored.
                                try {
                                    InterstitialAd ad = AdManager.getInstance().getAd();
                                    if (ad != null && ad.isLoaded())
                                        ad.show();
                                } catch (Exception e) {
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });

                } catch (Exception e) {
                    // The exception is logged and nothing else changes, so the grid stays empty.
                    Log.e("TAG", "run: ", e);
                }
            }
        }, 1000);

        // Taps and long presses on the grid come through this touch listener and give the grid
        // position of the cell.
        album.addOnItemTouchListener(new RecyclerItemClickListener(this, album, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // During multi-select, a tap toggles the cell's selection instead of opening
                // anything.
                if (isMultiSelect) {
                    multiSelect(position);
                } else {
                    try {
                        // The case-insensitive match on Constant.type picks the target. A type
                        // that matches none of the branches does nothing, and a null type throws
                        // inside the try, so the tap is ignored. Each editor branch passes only
                        // the file path under the key "path".
                        if (Constant.type.equalsIgnoreCase("obdaria editor")) {
                            Intent i = new Intent(GallaryImageActivity.this, PhotoEditorActivity.class);
                            i.putExtra("path", images.get(position).getPath());
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } else if (Constant.type.equalsIgnoreCase("pip")) {
                            Intent i = new Intent(GallaryImageActivity.this, PIPActivity.class);
                            i.putExtra("path", images.get(position).getPath());
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } else if (Constant.type.equalsIgnoreCase("mirror")) {
                            Intent i = new Intent(GallaryImageActivity.this, MirrorActivity.class);
                            i.putExtra("path", images.get(position).getPath());
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } else if (Constant.type.equalsIgnoreCase("blur")) {
                            Intent i = new Intent(GallaryImageActivity.this, BlurActivity.class);
                            i.putExtra("path", images.get(position).getPath());
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } else if (Constant.type.equalsIgnoreCase("obdaria lab")) {
                            Intent i = new Intent(GallaryImageActivity.this, PhotoLabActitivy.class);
                            i.putExtra("path", images.get(position).getPath());
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } else if (Constant.type.equalsIgnoreCase("gallary")) {
                            // The menu must be enabled and itemposition recorded before entering,
                            // because share, delete, edit and info all act on
                            // images.get(itemposition).
                            setImageOpen(true);
                            itemposition = position;
                            animator.enter(position, true);
                        }
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Only the first long press resets selectedIds and starts the mode. Later long
                // presses toggle selection like taps.
                if (!isMultiSelect) {
                    selectedIds = new ArrayList<>();
                    isMultiSelect = true;

                    if (actionMode == null) {
                        // Starting the mode calls onCreateActionMode, which inflates the delete
                        // menu.
                        actionMode = startSupportActionMode(GallaryImageActivity.this);
                    }
                }
                multiSelect(position);

            }
        }));
    }

    /**
     * Toggles one item's id in selectedIds and its position in selectedPositions, then shows the
     * count as the mode title. For example, selecting ids 5 and 9 gives title "2", tapping 9 again
     * gives "1", and tapping 5 empties the set, clears the title and finishes the mode. Nothing
     * happens when the adapter has no item there or no action mode has been started.
     */
    private void multiSelect(int position) {
        ImageData data = simpleRVAdapter.getItem(position);
        if (data != null) {
            if (actionMode != null) {
                Log.d("TAG", "multiSelect: " + Integer.valueOf(data.getId()));
                if (selectedIds.contains(Integer.valueOf(data.getId()))) {
                    selectedIds.remove(Integer.valueOf(data.getId()));
                    for (int i = 0; i < selectedPositions.size(); i++) {
                        if (selectedPositions.get(i) == position) {
                            selectedPositions.remove(i);
                        }
                    }
                } else {
                    selectedPositions.add(position);
                    selectedIds.add(Integer.valueOf(data.getId()));
                }
                Log.d("TAG", "multiSelect: " + selectedPositions.size());
                if (selectedIds.size() > 0) {
                    // actionMode is never set back to null, so after a finished mode the
                    // long-press branch sees it as non-null and does not start a new one. This
                    // flag is what starts the new mode here.
                    if (isfinish) {
                        actionMode = startSupportActionMode(GallaryImageActivity.this);
                        isfinish = false;
                    }
                    actionMode.setTitle(String.valueOf(selectedIds.size()));
                } else {
                    isfinish = true;
                    actionMode.setTitle("");
                    actionMode.finish();
                    isMultiSelect = false;
                }
                // The adapter receives the list itself and redraws every cell to show the new
                // selection marks.
                simpleRVAdapter.setSelectedIds(selectedIds);
                simpleRVAdapter.notifyDataSetChanged();
            }
        }


    }

    /**
     * While the animator is not leaving, an image is open or opening, so back animates it back to
     * its grid cell and removes the menu. Otherwise, or when animator is still null before the
     * delayed setup, the usual back runs and closes the activity.
     */
    @Override
    public void onBackPressed() {

        try {
            if (!animator.isLeaving()) {
                animator.exit(true);
                setImageOpen(false);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    /**
     * Returning false shows no menu. setImageOpen calls invalidateOptionsMenu so that this runs
     * again whenever an image opens or closes.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isImageOpen) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                Intent share = new Intent(Intent.ACTION_SEND);
                Uri imageUri = Uri.fromFile(new File(images.get(itemposition).getPath()));
                try {
                    getContentResolver().openInputStream(imageUri).close();
                } catch (Exception e) {

                }
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(share, "Share Image"));
                return true;
            // The file is deleted, and the scan broadcast lets MediaStore drop its entry. The item
            // is then removed from the shared list and the adapters rebuilt over the shorter list.
            // The pager goes back to the same index, which now holds the following image;
            // ViewPager clamps an index past the end to the last page, and itemposition follows it.
            // With no image left, none is open and the menu goes.
            case R.id.delete:
                AlertDialog.Builder adb = new AlertDialog.Builder(this);
                adb.setTitle("Delete");
                adb.setMessage("Are you sure want to delete?");
                adb.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // itemposition must be the index of the image on screen; it is kept in
                        // step by taps and by onPageSelected.
                        File file = new File(images.get(itemposition).getPath());
                        if (file.exists()) {
                            file.delete();
                        }
                        Log.d("TAG", "onClick: " + file.exists());
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        images.remove(itemposition);

                        try {
                            simpleRVAdapter = new GallaryAlbumImageAdapter(getApplicationContext(), images, GallaryImageActivity.this);
                            album.setAdapter(simpleRVAdapter);
                            pagerAdapter = new GesturePagerAdapter(getApplicationContext(), pager, images, getSettingsController());
                            pager.setAdapter(pagerAdapter);

                            pager.setCurrentItem(itemposition);
                            itemposition = pager.getCurrentItem();
                            setImageOpen(!images.isEmpty());
                        } catch (Exception e) {

                        }

                        dialog.dismiss();
                    }
                });
                adb.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                adb.show();
                return true;
            // Opens the editor on the image being shown. Unlike the grid-tap branches, this one
            // adds no task flag.
            case R.id.edit:
                Intent i = new Intent(GallaryImageActivity.this, PhotoEditorActivity.class);
                i.putExtra("path", images.get(itemposition).getPath());
                startActivity(i);
                return true;
            case R.id.info:
                detail();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * At 0 the grid is fully shown and the background is hidden so it cannot cover the grid.
     * Between 0 and 1 the background fades, for example half opaque at 0.5, and at 1 it is fully
     * opaque.
     */
    private void applyImageAnimationState(float position) {
        background.setVisibility(position == 0f ? View.INVISIBLE : View.VISIBLE);
        background.setAlpha(position);
    }

    /**
     * Index into images of the image open in the pager. It is set by taps, page changes and
     * deletes, and read by every options-menu action and by detail.
     */
    int itemposition = 0;

    /**
     * Opens a dialog sized from the display; on a 1080 by 1920 display it is 1070 by 1820. The
     * dialog shows the title, path and date of images.get(itemposition), and any exception, such
     * as a missing view or an empty list, is swallowed with no dialog content filled.
     */
    public void detail() {
        try {

            final Dialog dialog = new Dialog(this);
            int width = getWindowManager().getDefaultDisplay().getWidth() - 10;
            int height = getWindowManager().getDefaultDisplay().getHeight() - 100;

            Window window = dialog.getWindow();
            dialog.setContentView(R.layout.imagedetail);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(width, height);
            dialog.setTitle("Details...");
            dialog.show();

            ImageData data = images.get(itemposition);

            Uri path = Uri.parse(images.get(itemposition).getPath());

            CircleImageView image = dialog.findViewById(R.id.image);
            image.setImageURI(path);
            TextView mname = dialog.findViewById(R.id.text);
            TextView image_path = dialog.findViewById(R.id.path);
            TextView Width = dialog.findViewById(R.id.width);
            TextView Height = dialog.findViewById(R.id.height);
            TextView mimetype = dialog.findViewById(R.id.mimetype);
            TextView date = dialog.findViewById(R.id.date);
            mname.setText("Title: " + data.getName());
            image_path.setText("Path: " + data.getPath());
            date.setText("Date: " + data.getDate());


            Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {

        }

    }

    /**
     * Rebuilds images from MediaStore with every image whose BUCKET_ID equals albumId, in the
     * provider's default order. Path, title, bucket name, _ID and DATE_TAKEN are copied into
     * ImageData.
     * An empty bucket yields an empty list. The return value is always null.
     */
    public String loadAlbumImages() {
        // A new list replaces the field, so any adapter built over the old list would no longer
        // see changes. In the code shown this runs only before either adapter exists.
        images = new ArrayList<>();
        String[] fields = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.ImageColumns.MIME_TYPE, MediaStore.Images.ImageColumns._ID};

        String[] selArgs = {
                albumId};

        // The ? placeholder is bound to albumId through selArgs, so the id is passed as an
        // argument and not pasted into the SQL.
        String selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fields, selection, selArgs, null);

        // moveToFirst is false on an empty result, so the loop is skipped and images stays empty.
        if (cursor.moveToFirst()) {

            final int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            final int nameColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE);
            final int nameColumnFolderName = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            final int nameColumnId = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            final int nameColumnMimeType = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.MIME_TYPE);
            final int nameColumnDate = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
            final int nameColumnWidth = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH);
            final int nameColumnHeight = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT);

            do {
                ImageData data = new ImageData();
                data.setPath(cursor.getString(dataIndex));
                data.setName(cursor.getString(nameColumnIndex));
                data.setBucket_name(cursor.getString(nameColumnFolderName));
                data.setId(cursor.getString(nameColumnId));
                data.setDate(cursor.getString(nameColumnDate));
                images.add(data);
            }
            while (cursor.moveToNext());

        }

        cursor.close();
        return null;
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again, which adds or removes the image
     * menu to match.
     */
    private void setImageOpen(boolean imageOpen) {
        isImageOpen = imageOpen;
        invalidateOptionsMenu();
    }

    /**
     * The grid adapter's own tap callback opens the pager at that position, the same as the
     * "gallary" branch, but without checking Constant.type.
     */
    @Override
    public void onItemClick(int position) {
        setImageOpen(true);
        itemposition = position;
        animator.enter(position, true);
    }

    @Override
    public void onItemClick(int index, boolean isChecked) {
        islong = true;
        if (isChecked) {
            checkedPositions.add(index);
        } else {
            for (int i = 0; i < checkedPositions.size(); i++) {
                if (checkedPositions.get(i) == index) {
                    checkedPositions.remove(i);
                    i--;
                }
            }
        }
        Log.d("TAG", "onItemClick: " + index + "   " + checkedPositions.size());
    }

    ArrayList<Integer> checkedPositions = new ArrayList<Integer>();
    private boolean islong = false;

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater menuInflater = mode.getMenuInflater();
        menuInflater.inflate(R.menu.menu_delete, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    /**
     * Only the delete item is handled; any other item returns false so the framework can treat it
     * as unhandled.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                AlertDialog.Builder adb = new AlertDialog.Builder(this);
                adb.setTitle("Delete");
                adb.setMessage("Are you sure want to delete?");
                adb.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Deletes every image whose id is selected. i-- after each removal makes
                        // the loop test the element that shifted into slot i. For example, with
                        // ids [3, 5, 7] and {5, 7} selected, removing 5 at i=1 moves 7 into slot
                        // 1, and the next pass removes it too.
                        for (int i = 0; i < images.size(); i++) {
                            ImageData data = images.get(i);
                            if (selectedIds.contains(Integer.valueOf(data.getId()))) {
                                stringBuilder.append("\n").append(data.getId());
                                File file = new File(data.getPath());
                                if (file.exists()) {
                                    file.delete();
                                }
                                Log.d("TAG", "onClick: " + file.exists());
                                // The scan broadcast for the file URI lets MediaStore drop its
                                // entry for a file that no longer exists.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                images.remove(data);
                                i--;
                            }
                        }

                        try {
                            // The grid is rebuilt and the pager told of the shortened list. isfinish
                            // makes the next long press open a new action mode.
                            simpleRVAdapter = new GallaryAlbumImageAdapter(getApplicationContext(), images, GallaryImageActivity.this);
                            album.setAdapter(simpleRVAdapter);
                            // The pager adapter holds the same list, so a notify is enough for it
                            // to see the shorter count.
                            pagerAdapter.notifyDataSetChanged();
                            selectedIds = new ArrayList<>();
                            isfinish = true;
                            actionMode.setTitle("");
                            actionMode.finish();
                        } catch (Exception e) {

                        }

                        dialog.dismiss();
                    }
                });
                adb.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                adb.show();
                break;
            default:
                return false;

        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // However the mode ends, the selection ends with it.
        isMultiSelect = false;
        isfinish = true;
        // New empty lists are handed to the adapter so no cells remain marked as selected; nothing
        // here asks the adapter to redraw.
        selectedIds = new ArrayList<>();
        selectedPositions = new ArrayList<>();
        simpleRVAdapter.setSelectedIds(selectedIds);
    }


}
