/*
 * Shows comments as rows with a circle-cropped avatar, author, time, text and like count, and
 * handles liking. Tapping an unliked comment updates the item and the row at once (icon,
 * animation, count) and then sends the praise request through RetroAdapter. An already liked
 * comment only gets a toast.
 */
package com.dortatia.dortatia.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.CommentItemData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentAdapter extends BaseQuickAdapter<CommentItemData, BaseViewHolder>{

    public CommentAdapter(@Nullable List<CommentItemData> data) {
        super(R.layout.layout_newsdetail_comment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentItemData comment) {
        GlideImageView iv = helper.getView(R.id.user_img);
        // CircleCrop crops every avatar to a circle, whatever the source image's shape.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(mContext).load(comment.getUser_icon()).apply(options).into(iv);

        helper.setText(R.id.user_name, comment.getUser_name())
                .setText(R.id.publish_time, comment.getCreated_at())
                .setText(R.id.content, comment.getContent())
                .setText(R.id.zan, comment.getPraise_num()+"");
        // The liked icon is set when is_praise is true; otherwise the layout's own drawables,
        // kept from the first bind of this view, are put back.
        TextView zanView = helper.getView(R.id.zan);
        // R.id.zan serves as the tag key, so this entry sits apart from any other tag set on the
        // view.
        if (zanView.getTag(R.id.zan) == null) {
            zanView.setTag(R.id.zan, zanView.getCompoundDrawables());
        }
        if (comment.is_praise()){
            Drawable drawable = zanView.getResources().getDrawable(R.drawable.zan_p);
            // setCompoundDrawables draws only within a drawable's bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            zanView.setCompoundDrawables(drawable,null,null,null);

        } else {
            Drawable[] original = (Drawable[]) zanView.getTag(R.id.zan);
            // getCompoundDrawables returns left, top, right, bottom, the same order the setter
            // takes.
            zanView.setCompoundDrawables(original[0], original[1], original[2], original[3]);
        }
        // The listener is re-attached on each bind and captures this bind's comment and helper, so
        // a recycled row acts on its current item.
        helper.getView(R.id.zan).setOnClickListener(v -> {
            if (comment.is_praise()){
                ToastHelper.toast(mContext.getResources().getString(R.string.already_like));
            }else {
                TextView zan = helper.getView(R.id.zan);
                Drawable drawable = zan.getContext().getResources().getDrawable(R.drawable.zan_p);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                zan.setCompoundDrawables(drawable,null,null,null);

                zan.startAnimation(AnimationUtils.loadAnimation(zan.getContext(),R.anim.zan_anim));

                //赞 + 1
                int zanNum = Integer.parseInt(comment.getPraise_num())+1;
                // The count is parsed from its string form: "7" becomes 8 and is stored back as
                // "8". A value that is not a plain integer makes parseInt throw
                // NumberFormatException.
                comment.setPraise_num(zanNum+"");
                // The item is marked liked before the request goes out, so a rebind or second tap
                // shows the liked state whatever the request's outcome.
                comment.setIs_praise(true);
                zan.setText(zanNum+"");
                zan(comment.getId());
            }
        });
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread, dropping null responses;
     * neither an error nor the returned code changes the like state set by the click.
     */
    public void zan(String id){
        RetroAdapter.getService().praise(id)
                .subscribeOn(Schedulers.io())
                .filter(response -> response != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ModelBase modelBase) {
                        modelBase.getCode().intValue();
                    }
                });
    }
}
