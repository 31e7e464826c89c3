/*
 * Builds one ViewPager page per GalleryBean: a photo view loads the picture, and a VR button,
 * shown only for beans with a tour URL, opens PanoViewOnlineActivity. setData and setZoom store
 * their value and ask the pager to refresh. Taps on any photo go to the single listener set with
 * setOnPhotoTapListener.
 */
package com.raldenia.doctor.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldenia.common.adapter.ViewPagerAdapter;
import com.raldenia.common.helper.ImageHelper;
import com.raldenia.common.helper.ImageSizeHelper;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.GalleryBean;
import com.raldenia.doctor.ui.resource.PanoViewOnlineActivity;
import com.raldenia.doctor.widget.ClickablePhotoView;

import java.util.List;

public class GalleryAdapter extends ViewPagerAdapter {
    private List<GalleryBean> imageUrlList;
    private boolean zoom;
    private View.OnClickListener onPhotoTapListener;

    public void setOnPhotoTapListener(View.OnClickListener onPhotoTapListener) {
        this.onPhotoTapListener = onPhotoTapListener;
    }

    public void setData(List<GalleryBean> data) {
        imageUrlList = data;
        notifyDataSetChanged();
    }

    public void setZoom(boolean zoom) {
        this.zoom = zoom;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, ViewGroup pager) {
        // Needs setData to have been given a list; getCount returns 0 while the list is null, so
        // the pager asks for no pages then.
        final GalleryBean bean = imageUrlList.get(position);
        final String imgUrl = bean.picUrl;

        View view = LayoutInflater.from(pager.getContext()).inflate(R.layout.house_gallery_image_item, pager, false);

        View vrImage = view.findViewById(R.id.vrBtn);
        // The URL rides on the button's tag, and the click handler reads it back from the view it
        // receives.
        vrImage.setTag(bean.vrTourUrl);
        vrImage.setVisibility(TextUtils.isEmpty(bean.vrTourUrl) ? View.GONE : View.VISIBLE);
        vrImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                PanoViewOnlineActivity.startThisActivity(v.getContext(), tag);
            }
        });

        final ClickablePhotoView photoView = (ClickablePhotoView) view.findViewById(R.id.photoView);
        photoView.setMinimumScale(0.5f);
        photoView.setMaximumScale(8f);
        photoView.setTag(imgUrl);
        photoView.setOnClickListener(onPhotoTapListener);
        // Zoom stays off until the image has loaded; onSuccess turns it on, and a failed load
        // leaves the placeholder unzoomable.
        photoView.setZoomable(false);

        String url = imgUrl;
        // 如果是七牛的 就不要裁尺寸了
        if (imgUrl == null || !imgUrl.contains("clouddn.com/")) {
            // Reached for a null URL or one without that host; other URLs load as given.
            url = ImageSizeHelper.getMiddleImage(url);
        }

        ImageHelper.load(pager.getContext(), url, photoView, new ImageHelper.Callback() {
            @Override
            public void onSuccess() {
                try {
                    photoView.setZoomable(true);
                } catch (Exception e) {

                }
            }

            @Override
            public void onError() {

            }

        }, false, R.drawable.gallery_placeholder, R.drawable.gallery_placeholder);

        return view;
    }


    @Override
    public int getCount() {
        return imageUrlList == null ? 0 : imageUrlList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // A page stays when its root view's tag is in the list, compared by equals; otherwise the
        // pager drops it and rebuilds it through getView.
        return imageUrlList.contains(((View) object).getTag()) ? POSITION_UNCHANGED : POSITION_NONE;
    }

}
