/*
 * Fills a list of answers to questions: each row shows the answering user's avatar and nickname
 * plus the answer text, taken from a list of AllQuestionAnswerBean.DataBean items that is held by
 * reference. getView reuses any row handed back to it through the ViewHolder kept in the row's
 * tag, so the child lookups and the AutoUtils scaling run only when a row is first inflated.
 */
package elsaria.haier.com.elsaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.bean.AllQuestionAnswerBean;

/**
 * 我的问答
 */

public class AllEssayQuestionAnswerAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference, so entries the caller adds show up after notifyDataSetChanged; it must
     * not be null, since getCount calls size on it.
     */
    List<AllQuestionAnswerBean.DataBean> commentList;

    public AllEssayQuestionAnswerAdapter(Context context, List<AllQuestionAnswerBean.DataBean> list) {
        mContext = context;
        commentList = list;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AllQuestionAnswerBean.DataBean data = commentList.get(i);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;
        // A null view means there is no row to recycle: inflate one, cache its child views in a
        // holder, scale it once with AutoUtils and store the holder as the tag, which the else
        // branch reads back.
        if (view == null) {
            view = inflater.inflate(R.layout.item_layout_comment_text, null);
            holder = new ViewHolder();
            holder.commentImage = (ImageView) view.findViewById(R.id.item_iv_header);
            holder.commentName = (TextView) view.findViewById(R.id.item_tv_name);
            holder.commentContent = (TextView) view.findViewById(R.id.item_tv_content);
            AutoUtils.autoSize(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //得到回复头像-用户
        if (data.getUserInfo() == null) {
            Glide.with(mContext)
                    .load(R.drawable.ic_head)
                    .into(holder.commentImage);
            holder.commentName.setText("未知");

        } else {
            Glide.with(mContext)
                    .load(data.getUserInfo().getImgUrl())
                    .into(holder.commentImage);
            holder.commentName.setText(data.getUserInfo().getNickname());
        }
        //得到回复内容
        holder.commentContent.setText(data.getAnswerContent());
        return view;

    }

    class ViewHolder {
        ImageView commentImage;
        TextView commentName;
        TextView commentType;
        TextView commentContent;
        TextView commentTime;

    }
}
