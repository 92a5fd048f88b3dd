/*
 * Collects pictures from the camera or a local album, uploads them with PhotoUploadBiz, and keeps
 * the returned image paths and ids in two lists shown in a six-column grid. The add tile opens a
 * popup; camera shots come back under request 1 and go either to cropping (result under 69, error
 * under 96) or straight to upload, while album picks come back under 114 and may be compressed
 * first. Each route fills uploadQueue and calls uploadPhotos, and onSuccess appends to
 * picturePaths and pictureIds together. The cap is maxCount when it is positive, otherwise 20.
 */
package com.app.zsha.oa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.library.activity.BaseFragment;
import com.app.library.utils.NetworkUtil;
import com.app.library.utils.ToastHelper;
import com.app.library.utils.KeyboardUtil;
import com.app.library.utils.CollectionUtil;
import com.app.library.utils.BitmapFileUtil;
import com.app.library.utils.LogUtil;
import com.app.zsha.R;
import com.app.zsha.common.compress.OnCompressListener;
import com.app.zsha.common.compress.ImageCompressor;
import com.app.zsha.oa.request.PhotoUploadBiz;
import com.app.zsha.oa.adapter.UploadPictureAdapter;
import com.app.zsha.oa.bean.OAPictureBean;
import com.app.zsha.oa.util.FullyGridLayoutManager;
import com.app.zsha.utils.cropPhoto.CropPhotoHelper;
import com.app.zsha.widget.PhotoPopupWindow;
import com.app.zsha.widget.release_moment.AlbumSelectManager;
import com.app.zsha.widget.release_moment.LocalAlbumActivity;
import com.app.zsha.widget.release_moment.UriPathUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UploadPictureFragment extends BaseFragment implements View.OnClickListener, PhotoUploadBiz.PhotoUploadCallback {

    private View rootView;
    private RecyclerView recyclerView;
    private TextView tipView;
    /**
     * Displayed pictures; onSuccess adds to it in step with pictureIds, while the host can replace
     * it through setPictures or replacePictures.
     */
    private List<String> picturePaths = new ArrayList<>();
    /**
     * Server ids for the pictures; setPictures and replacePictures leave it as it is, so its
     * length can differ from picturePaths, which is why onDeleteClick checks the index.
     */
    private List<String> pictureIds = new ArrayList<>();
    private UploadPictureAdapter adapter;
    private PhotoPopupWindow popup;
    private ReadyListener listener;
    private PhotoUploadBiz presenter;
    /**
     * When true, camera photos are cropped to 360 by 360 before upload.
     */
    private boolean cropEnabled = true;
    /**
     * Zero or less means the default cap of 20 applies.
     */
    private int maxCount = 0;
    private String tipText = "添加图片";
    private boolean pendingFlag = false;
    /**
     * Files waiting for the next uploadPhotos call; each camera, crop or album round clears it
     * first.
     */
    private ArrayList<String> uploadQueue;



    public static UploadPictureFragment newInstance() {
        UploadPictureFragment view = new UploadPictureFragment();
        return view;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getPicturePaths() {
        if (picturePaths == null) {
            return new ArrayList<>();
        }
        return picturePaths;
    }

    public List<String> getPictureIds() {
        if (pictureIds == null) {
            return new ArrayList<>();
        }
        return pictureIds;
    }

    public void setReadyListener(ReadyListener listener) {
        this.listener = listener;
    }

    /**
     * When the adapter does not exist yet this runs initialize, which uses the views found in
     * findView, and updateTip uses tipView, so this needs findView to have run.
     */
    public void setPictures(List<String> pictures) {
        this.picturePaths = pictures;
        if (adapter != null) {
            adapter.setEditable(true);
            adapter.setData(pictures);
        } else {
            initialize();
        }
        updateTip();
    }

    public void refresh() {
        if (adapter != null) {
            adapter.setEditable(false);
            adapter.notifyDataSetChanged();

        } else {
            initialize();
        }

    }

    /**
     * Hides the tip even when the list is empty.
     */
    public void showPictures() {
        if (adapter != null) {
            adapter.setEditable(true);
            adapter.notifyDataSetChanged();
        } else {
            initialize();
        }

        tipView.setVisibility(View.GONE);
    }

    /**
     * Copies the paths into a new list but passes pictureIds unchanged, and does not call
     * updateTip.
     */
    public void replacePictures(List<String> pictures) {
        this.picturePaths = new ArrayList<>();
        this.picturePaths.addAll(pictures);
        if (adapter != null) {
            adapter.setEditable(false);
            adapter.setData(this.picturePaths);
            adapter.setIds(pictureIds);
        }
    }

    public void setCropEnabled(boolean enabled) {
        this.cropEnabled = enabled;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int count) {
        this.maxCount = count;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any list set before onCreate is replaced here by empty ones.
        picturePaths = new ArrayList<>();
        pictureIds = new ArrayList<>();
        uploadQueue = new ArrayList<>();

    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
        // Reuses the view inflated earlier when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_add_picture, container, false);
        }
        return rootView;
    }

    @Override
    protected void findView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.picture_recycler_view);
        tipView = (TextView) rootView.findViewById(R.id.tipAddTv);
        updateTip();
    }

    @Override
    protected void initialize() {
        initPopup();
        adapter = new UploadPictureAdapter();
        // Six columns with vertical scrolling turned off, so the grid does not scroll on its own.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getActivity(), 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setData(picturePaths);
        updateTip();

        adapter.setOnPictureActionListener(adapterCallback);

        // Upload results come back to onSuccess and onFailure below.
        presenter = new PhotoUploadBiz(this);

        // onReady fires here and again in onVisible, so the host may get it more than once.
        if (listener != null) {
            listener.onReady();
        }
    }

    private void updateTip() {
        tipView.setText(tipText);
        // The tip shows only while no picture is stored.
        tipView.setVisibility(picturePaths.size() > 0 ? View.GONE : View.VISIBLE);
    }

    UploadPictureAdapter.OnPictureActionListener adapterCallback = new UploadPictureAdapter.OnPictureActionListener() {

        @Override
        public void onAddClick() {
            KeyboardUtil.hideKeyboard(getActivity());
            // With maxCount 3 and 3 pictures a toast appears and no popup opens; with maxCount 0
            // the limit is 20.
            if (maxCount > 0) {
                if (picturePaths != null && picturePaths.size() >= maxCount) {
                    ToastHelper.show(getActivity(), "图片最多只能是" + maxCount + "张");
                    return;
                }
            } else {
                if (picturePaths != null && picturePaths.size() >= 20) {
                    ToastHelper.show(getActivity(), "图片最多只能是" + 20 + "张");
                    return;
                }
            }
            popup.show(recyclerView);
        }

        @Override
        public void onDeleteClick(int position) {
            // The id is removed only when one exists at that index, so the two lists stay lined up
            // when pictureIds is shorter.
            picturePaths.remove(position);
            if (!CollectionUtil.isEmpty(pictureIds) && position < pictureIds.size()) {
                pictureIds.remove(position);
            }
            adapter.setData(picturePaths);
            adapter.setIds(pictureIds);
            updateTip();
        }
    };


    private void initPopup() {
        // A new popup is built on each initialize call; its three items route to onClick.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.oa_popup_take_photo, null);
        view.findViewById(R.id.popup_take_phone).setOnClickListener(this);
        view.findViewById(R.id.popup_local_phone).setOnClickListener(this);
        view.findViewById(R.id.popup_cancel).setOnClickListener(this);
        popup = new PhotoPopupWindow(getActivity(), view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.popup_take_phone:
                popup.dismiss();
                CropPhotoHelper.takePhoto(this);
                break;
            case R.id.popup_local_phone:
                popup.dismiss();
                //本地相册
                Bundle bundle = new Bundle();
                // Tells the album how many pictures can still be picked: maxCount 5 with 2 stored
                // gives 3, and the default with 7 stored gives 13.
                if (maxCount > 0) {
                    bundle.putInt("extra:photo_size", maxCount - picturePaths.size());
                } else {
                    bundle.putInt("extra:photo_size", 20 - picturePaths.size());
                }
                // The album result comes back in onActivityResult under 114.
                startActivityForResult(LocalAlbumActivity.class, bundle, 114);
                break;
            case R.id.popup_cancel:
                popup.dismiss();
                break;
        }
    }

    CropPhotoHelper.OnCropListener cropCallback = new CropPhotoHelper.OnCropListener() {
        @Override
        public void onCropFinished(Uri Uri, Bitmap bitmap) {
            // Saves the cropped bitmap to a file before the cap check, so at the cap the file is
            // written but not uploaded.
            uploadQueue.clear();
            String path = BitmapFileUtil.saveBitmap(getActivity(), bitmap, 0, null, "pic.png", true);


            // The image size is read twice only for the log line below.
            int mPictureWidth = ImageCompressor.get(getContext()).getImageSize(path)[0];
            int mPictureheight = ImageCompressor.get(getContext()).getImageSize(path)[1];

            LogUtil.d(getActivity().getClass(), mPictureWidth + " * " + mPictureheight);

            if (maxCount > 0) {
                if (picturePaths.size() >= maxCount) {
                    return;
                }
            } else {
                if (picturePaths.size() >= 20) {
                    return;
                }
            }

            uploadQueue.add(path);
            if (uploadQueue != null && uploadQueue.size() > 0) {
                // The not-touch dialog opened here is closed in onSuccess or onFailure.
                presenter.uploadPhotos(uploadQueue,"pic");
                showNotTouchDialog();
            }

        }
    };


    @Override
    public void onSuccess(List<OAPictureBean> data) {
        dismissNotTouchDialog();

        // Entries with an empty img are skipped, so both lists gain the same number of items and
        // keep matching positions.
        for (OAPictureBean value : data) {
            if (!TextUtils.isEmpty(value.img)) {
                picturePaths.add(value.img);
                pictureIds.add(value.id);
            }
        }
        adapter.setData(picturePaths);
        adapter.setIds(pictureIds);
        updateTip();

        // Resets the album selection once the upload has gone through.
        AlbumSelectManager.getInstance().reset();

    }

    @Override
    public void onFailure(String message, int status) {
        dismissNotTouchDialog();
        ToastHelper.show(getActivity(), message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Without a network the photo is neither cropped nor uploaded.
                    if (!NetworkUtil.isNetworkAvailable(getContext())) {
                        ToastHelper.show(getActivity(), "当前网络不可用");
                        return;
                    }

                    if (cropEnabled) {
                        // The crop result comes back under 69 and is passed to cropCallback, which
                        // does the upload.
                        CropPhotoHelper.startCrop(new File(CropPhotoHelper.photoPath), this, 360, 360);
                    } else {
                        uploadQueue.clear();
                        if (maxCount > 0) {
                            if (picturePaths.size() >= maxCount) {
                                return;
                            }
                        } else {
                            if (picturePaths.size() >= 20) {
                                return;
                            }
                        }
                        // Without cropping, the file the camera wrote is uploaded as it is.
                        uploadQueue.add(CropPhotoHelper.photoPath);
                        if (uploadQueue != null && uploadQueue.size() > 0) {
                            presenter.uploadPhotos(uploadQueue, "pic");
                            showNotTouchDialog();
                        }
                    }
                    break;
                case 69:
                    // 69 carries the crop result and 96 a crop error.
                    CropPhotoHelper.handleCropResult(data, getActivity(), cropCallback);
                    break;
                case 96:
                    CropPhotoHelper.handleCropError(data, getActivity());
                    break;
                case 114:
                    if (!NetworkUtil.isNetworkAvailable(getContext())) {
                        ToastHelper.show(getActivity(), "当前网络不可用");
                        return;
                    }

                    uploadQueue.clear();

                    List<AlbumSelectManager.SelectedPhoto> select_albums = null;
                    // Selections are handled only when the manager marks a change, and the mark is
                    // cleared at once so a repeated result does not queue them again.
                    if (AlbumSelectManager.getInstance().isSelectionChanged()) {
                        AlbumSelectManager.getInstance().setSelectionChanged(false);
                        select_albums = AlbumSelectManager.getInstance().getSelectedList();
                        // 超过3M或多于10张时压缩后再上传
                        for (AlbumSelectManager.SelectedPhoto ablum : select_albums) {
                            // picturePaths does not grow inside this loop, so the check only stops
                            // photos when the list was full before the pick; the album itself was
                            // limited by extra:photo_size in onClick.
                            if (maxCount > 0) {
                                if (picturePaths.size() >= maxCount) {
                                    continue;
                                }
                                // Turns the content Uri into a file path.
                                String strFileName = UriPathUtil.getPath(Uri.parse(ablum.getUri()), getActivity());
                                File file = new File(strFileName);
                                try {
                                    FileInputStream fis = new FileInputStream(file);
                                    // available() stands in for the file size, and unm is whole
                                    // megabytes: 5,500,000 bytes gives 5 and is compressed, while
                                    // 2,000,000 gives 1 and is uploaded directly unless more than
                                    // 10 photos were picked.
                                    int size = fis.available();
                                    int unm = size / (1024 * 1024);
                                    // Logs the original size in KB, MB or bytes; it does not
                                    // change what happens next.
                                    if (size / 1024 > 0 && size / 1024 < 1024) {
                                        LogUtil.d(getActivity().getClass(), size / 1024 + "K,未压缩的文件尺寸大小");
                                    } else if (size / (1024 * 1024) > 0) {
                                        LogUtil.d(getActivity().getClass(), size / (1024 * 1024) + "M,未压缩的文件尺寸大小");
                                    } else {
                                        LogUtil.d(getActivity().getClass(), size + "B,未压缩的文件尺寸大小");
                                    }

                                    // Compresses when the file is over 3 whole megabytes (4 or
                                    // more) or more than 10 photos were picked.
                                    if (unm > 3 || select_albums.size() > 10) { // 作图片压缩
                                        BitmapFactory.Options opts = new BitmapFactory.Options();
                                        // Reads only the image dimensions without loading pixels,
                                        // to pass half the width and height to the compressor.
                                        opts.inJustDecodeBounds = true;
                                        BitmapFactory.decodeFile(strFileName, opts);
                                        int height = opts.outHeight;
                                        int width = opts.outWidth;
                                        // The compressed file is queued only in onSuccess; onError
                                        // does nothing, so a failed compression leaves that photo
                                        // out.
                                        ImageCompressor.get(getActivity()).load(file).setCompressListener(new OnCompressListener() {
                                            @Override
                                            public void onSuccess(File file) {
                                                String strPath = file.getAbsolutePath();
                                                uploadQueue.add(strPath);
                                                LogUtil.d(getActivity().getClass(), file.length() / 1024 + "k");
                                                LogUtil.d(getActivity().getClass(), ImageCompressor.get(getContext()).getImageSize(file.getPath())[0] + " * " + ImageCompressor.get(getContext()).getImageSize(file.getPath())[1]);
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onStart() {

                                            }
                                        }).compress(file, 2, width / 2, height / 2);
                                    } else { // 直接上传
                                        uploadQueue.add(strFileName);
                                    }


                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                continue;
                            } else {
                                // Same steps as above against the default cap of 20; only the size
                                // log differs.
                                if (picturePaths.size() >= 20) {
                                    continue;
                                }
                                String strFileName = UriPathUtil.getPath(Uri.parse(ablum.getUri()), getActivity());
                                File file = new File(strFileName);
                                try {
                                    FileInputStream fis = new FileInputStream(file);
                                    int size = fis.available();
                                    int unm = size / (1024 * 1024);
                                    LogUtil.d(getActivity().getClass(), unm + "m,未压缩的文件尺寸大小");

                                    if (unm > 3 || select_albums.size() > 10) { // 作图片压缩
                                        BitmapFactory.Options opts = new BitmapFactory.Options();
                                        opts.inJustDecodeBounds = true;
                                        BitmapFactory.decodeFile(strFileName, opts);
                                        int height = opts.outHeight;
                                        int width = opts.outWidth;
                                        ImageCompressor.get(getActivity()).load(file).setCompressListener(new OnCompressListener() {
                                            @Override
                                            public void onSuccess(File file) {
                                                String strPath = file.getAbsolutePath();
                                                uploadQueue.add(strPath);
                                                LogUtil.d(getActivity().getClass(), file.length() / 1024 + "k");
                                                LogUtil.d(getActivity().getClass(), ImageCompressor.get(getContext()).getImageSize(file.getPath())[0] + " * " + ImageCompressor.get(getContext()).getImageSize(file.getPath())[1]);
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onStart() {

                                            }
                                        }).compress(file, 2, width / 2, height / 2);
                                    } else { // 直接上传
                                        uploadQueue.add(strFileName);
                                    }


                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                continue;
                            }

                        }
                    }

                    // Clears the returned selection list once its photos are queued.
                    if (select_albums != null && select_albums.size() > 0) {
                        select_albums.clear();
                    }

                    // Nothing is sent when no photo made it into the queue.
                    if (uploadQueue != null && uploadQueue.size() > 0) {
                        presenter.uploadPhotos(uploadQueue, "pic");
                        showNotTouchDialog();
                    }

                    // 清空已选图片
                    AlbumSelectManager.getInstance().getSelectedList().clear();


                    break;
            }
        }

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Tells the host again each time the fragment becomes visible.
        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the not-touch dialog so it does not outlive the view when an upload is still
        // running.
        dismissNotTouchDialog();
    }

    /**
     * Lets the host know the view is set up or visible again.
     */
    public interface ReadyListener {
        void onReady();
    }

}
