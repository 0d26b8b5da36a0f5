/*
 * Lists topics with title, optional cover, publish time, video flag and comment count, keeping a
 * cache of read status per topic id. setDataList replaces the list and addDataList appends a page.
 * Both look up read status from the database for the incoming topics before refreshing the list.
 * addTopicStatus writes a topic as read to the database and to the cache. getView reuses views
 * through a tag-held holder.
 */
package com.evvenix.wzry.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenix.GlobalDefine;
import com.evvenix.database.StatusDBTask;
import com.evvenix.module.sns.topic.bean.TopicBean;
import com.evvenix.module.sns.topic.utils.CenterImageSpan;
import com.evvenix.support.component.util.DateUtils;
import com.evvenix.support.lib.pullToRefresh.ui.AbstractAppListAdapter;
import com.evvenix.wzry.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeroTopicAdapter extends AbstractAppListAdapter {

    public HeroTopicAdapter(Context context) {
        super(context, new ArrayList<TopicBean>());
    }

    /**
     * 设置话题数据.
     * 同时获取是否已经是已读状态
     * @param bean
     */
    public void setDataList(List<TopicBean> bean) {
        // A null list is ignored and the current data stays as it is.
        if (bean == null) {
            return;
        }
        this.bean = bean;
        fetchStatusMap(bean);
        notifyDataSetChanged();
    }

    /**
     * 加载更多话题数据
     * @param bean
     */
    public void addDataList(List<TopicBean> bean) {
        if (bean == null) {
            return;
        }
        // Appends to the current list, so setDataList must have been called first; only the new
        // page's ids are looked up below.
        this.bean.addAll(bean);
        fetchStatusMap(bean);
        notifyDataSetChanged();
    }

    /**
     * 填充状态图.
     * @param bean
     */
    private void fetchStatusMap(List<TopicBean> bean) {
        // Collects the ids of the given topics and merges their stored read status into the cache;
        // entries already cached are overwritten, never removed.
        List<String> ids = new ArrayList<String>();
        for (TopicBean topic : bean) {
            ids.add(topic.getId());
        }
        mStatusMap.putAll(StatusDBTask.getTopicStatusMap(mContext, ids));
    }

    /**
     * Maps topic id to read status; it grows with every page loaded and with every addTopicStatus
     * call.
     */
    private HashMap<String, Boolean> mStatusMap = new HashMap<String, Boolean>();

    /**
     * Writes to the database first and then to the cache, so the cache matches what was stored.
     */
    public void addTopicStatus(String id) {
        StatusDBTask.addTopicStatus(mContext, id);
        mStatusMap.put(id, true);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.recommend_listview_item, parent, false);
            holder = new ViewHolder();
            holder.coverIv = (ImageView) convertView.findViewById(R.id.cover);
            holder.titleTv = (TextView) convertView.findViewById(R.id.title);
            holder.videoFlag = (ImageView) convertView.findViewById(R.id.videoFlag);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.type = convertView.findViewById(R.id.type);
            holder.comment_count = (TextView) convertView.findViewById(R.id.comment_count);
            holder.cover_background = (ImageView) convertView.findViewById(R.id.cover_background);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Rows come from the superclass list, which setDataList and addDataList fill.
        TopicBean topicbean = (TopicBean)this.getList().get(position);
        if (null != topicbean) {
            setTitleSpannableStr(topicbean, holder);
            // Without a cover URL both the cover and its background are hidden; both are set every
            // time because the row is reused.
            if (TextUtils.isEmpty(topicbean.getCover_image_url())) {
                holder.coverIv.setVisibility(View.GONE);
                holder.cover_background.setVisibility(View.GONE);
            } else {
                holder.coverIv.setVisibility(View.VISIBLE);
                holder.cover_background.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(topicbean.getCover_image_url(), holder.coverIv, GlobalDefine.gloablImageWhiteOption);
            }

            holder.time.setText(DateUtils.newFriendlyTime(topicbean.getPublish_time()));
            // Only a has_video value of exactly "1" shows the video flag and the type view.
            if ("1".equals(topicbean.getHas_video())) {
                holder.videoFlag.setVisibility(View.VISIBLE);
                holder.type.setVisibility(View.VISIBLE);
            } else {
                holder.videoFlag.setVisibility(View.GONE);
                holder.type.setVisibility(View.GONE);
            }

            // A null or non-numeric comment count is caught and left at 0, which hides the count.
            int count = 0;
            try {
                count = Integer.valueOf(topicbean.getComment_count());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (count > 0) {
                holder.comment_count.setVisibility(View.VISIBLE);
                // For example a count of "12" shows "12评".
                holder.comment_count.setText(topicbean.getComment_count() + "评");
            } else {
                holder.comment_count.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    private void setTitleSpannableStr(TopicBean topicData, ViewHolder viewHolder) {
        StringBuffer strTitle = new StringBuffer();
        boolean isTop = "1".equals(topicData.getSticky_type());
        // The long title is preferred; an empty one falls back to the short title.
        String title = topicData.getTitle_long();
        if (TextUtils.isEmpty(title)) {
            title = topicData.getTitle();
        }
        viewHolder.titleTv.setText(title);
        if (isTop) {
            // For sticky topics a placeholder character is put in front and then covered by the
            // centred image span over index 0 to 1, so the badge shows before the title.
            strTitle.append("顶").append(title);
            SpannableString ss = new SpannableString(strTitle.toString());
            CenterImageSpan imgSpan = new CenterImageSpan(mContext, R.drawable.img_ding);
            ss.setSpan(imgSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.titleTv.setText(ss);
        }else{
            viewHolder.titleTv.setText(title);
        }
    }

    static class ViewHolder {
        ImageView coverIv;
        TextView titleTv;
        ImageView videoFlag;
        TextView time;
        View type;
        TextView comment_count;
        ImageView cover_background;
    }
}
