/*
 * Shows a product's detail images as a vertical list, each scaled to screen width with its aspect
 * ratio kept. showDetails splits the detail string on semicolons into URLs and attaches an inner
 * adapter. The adapter loads each URL as a bitmap with Glide and resizes the row's image view when
 * it arrives. The context captured in onAttach is shared for inflating and loading.
 */
package com.braderex.chaapp.ui.activity.brand.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ProductDetailsBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */

public class ProductDetailsFragment extends BaseFragment {

  @BindView(R.id.rl_recycle_view)
  RecyclerView rlRecycleView;
  /**
   * The adapter receives this same list, counting rows and loading URLs from it by position.
   */
  private List<String> imageUrls = new ArrayList<>();
  private String appDetail;
  private Context context;

  public ProductDetailsFragment() {

  }

  public static ProductDetailsFragment newInstance() {

    ProductDetailsFragment fragment = new ProductDetailsFragment();

    Bundle args = new Bundle();
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    // showDetails skips building the list while this is still null.
    this.context = context;
    super.onAttach(context);
  }

  @Override
  public void initView() {

  }

  @Override
  public void initData() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_product_details;
  }


  /**
   * A null or empty detail string changes nothing, so earlier images stay. "a.jpg;b.jpg" gives two
   * rows; split drops trailing empty pieces, so "a;b;" also gives two.
   */
  public void showDetails(ProductDetailsBean bean) {
    appDetail = bean.getAppDetail();
    if (appDetail != null && appDetail.length() > 0) {
      String[] strings = appDetail.split(";");
      imageUrls.clear();
      for (int i = 0; i < strings.length; i++) {
        // imageUrls is cleared first, so calling showDetails again replaces the earlier URLs.
        imageUrls.add("" + strings[i]);
      }

      if (context != null) {
        rlRecycleView.setLayoutManager(new LinearLayoutManager(context));
        DetailImageAdapter adapter = new DetailImageAdapter(context, imageUrls);
        rlRecycleView.setAdapter(adapter);
      }
    }
  }

  public class DetailImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> items;
    private LayoutInflater inflater;


    public DetailImageAdapter(Context context, List<String> items) {
      inflater = LayoutInflater.from(context);
      this.items = items;
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
      // A recycled holder may still have a load pending for its old position; clearing it stops a
      // late image landing in the reused row.
      if (pictureViewHolder.imageTarget != null) {
        Glide.with(context).clear(pictureViewHolder.imageTarget);
      }
      pictureViewHolder.imageTarget = Glide.with(context).asBitmap().load(imageUrls.get(position)).into(new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
          showImage(resource, transition);
        }

        public void showImage(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
          // Example: screen 1080 px wide, bitmap 540×800 gives scale 2.0 and a 1080×1600 view.
          float wScale = (float) getScreenWidth() / resource.getWidth();//计算缩放比
          int newBitmapWidth = (int) (resource.getWidth() * wScale);//ImageView的宽度
          int newBitmapHeight = (int) (resource.getHeight() * wScale);//ImageView的高度
          ViewGroup.LayoutParams layoutParams = pictureViewHolder.pictureView.getLayoutParams();
          layoutParams.width = newBitmapWidth;
          layoutParams.height = newBitmapHeight;
          pictureViewHolder.pictureView.setLayoutParams(layoutParams);
          pictureViewHolder.pictureView.setImageBitmap(resource);
        }
      });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflated without a parent, so the item layout root's layout_ attributes are not applied.
      View view = inflater.inflate(R.layout.listitem_product_details, null);
      return new PictureViewHolder(view);
    }
  }

  /**
   * Returns the display width in pixels, or 0 when anything here throws, such as getContext
   * returning null once detached.
   */
  private int getScreenWidth() {
    try {//获取ImageView的宽(也就是屏幕的宽)
      int windowsWidth = getContext().getResources().getDisplayMetrics().widthPixels;
      return windowsWidth;
    } catch (Exception e) {
      return 0;
    }
  }

  public class PictureViewHolder extends RecyclerView.ViewHolder {
    private ImageView pictureView;
    /**
     * The row's pending load, kept so the next bind can cancel it.
     */
    private SimpleTarget<Bitmap> imageTarget;

    public PictureViewHolder(View itemView) {
      super(itemView);
      pictureView = (ImageView) itemView.findViewById(R.id.iv_product_picture);
    }
  }
}
