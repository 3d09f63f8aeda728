/*
 * Binds each downloadable story row in a quick-adapter list. convert loads the cover through
 * Glide, writes the title and a size with an "M" suffix, then styles the row by whether the story
 * can be played. Playable rows get normal text colors, a hidden pay tag and a chosen or unchosen
 * circle taken from isChoose. Unplayable rows get grey text, a disabled circle and a visible pay
 * tag. A second list, read from the binding manager when the adapter is built, backs an id lookup.
 */
package elsaria.haier.com.elsaria.modules.music.downstory.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import elsaria.haier.com.elsaria.R

class DownstoryAdapter(listMgr: AdapterDataBinding, data: List<DownStoryBean>?) :
    BaseQuickAdapter<DownStoryBean, BaseViewHolder>(R.layout.download_story_item, data) {

    var mDownStoryList: List<DownStoryBean> = listMgr.mBindingList

    override fun convert(helper: BaseViewHolder?, item: DownStoryBean?) {
        Glide.with(mContext).load(item?.cover).into(helper?.getView<ImageView>(R.id.downstory_item_cover) as ImageView)
        helper!!.setText(R.id.downstory_item_title, item?.name)
        helper.setText(R.id.downstory_item_size, item?.audioSize + "M")
        // item and its isCanPlay must be non-null here, since the !! throws otherwise.
        when (item?.isCanPlay!!) {
            true -> {
                helper.setTextColor(R.id.downstory_item_title, mContext.resources.getColor(R.color.text_black))
                helper.setTextColor(R.id.downstory_item_size, mContext.resources.getColor(R.color.text_gray_ff888888))
                helper.getView<ImageView>(R.id.downstory_item_pay_tag)?.visibility = View.INVISIBLE
            }
            false -> {
                helper.setTextColor(R.id.downstory_item_title, mContext.resources.getColor(R.color.text_gray_FFA9A9A9))
                helper.setTextColor(R.id.downstory_item_size, mContext.resources.getColor(R.color.text_gray_FFA9A9A9))
                helper.setImageResource(R.id.downstory_item_select_iv, R.drawable.icon_download_unable_circle)
                helper.getView<ImageView>(R.id.downstory_item_pay_tag)?.visibility = View.VISIBLE
            }
        }

        // Only playable rows reach this check, so the disabled circle set above for unplayable
        // rows is never overwritten.
        if (item!!.isCanPlay!!) when (item.isChoose) {
            true -> {
                helper.setImageResource(R.id.downstory_item_select_iv, R.drawable.icon_down_select_circle)
            }
            else -> {
                helper.setImageResource(R.id.downstory_item_select_iv, R.drawable.icon_download_unselect_circle)
            }
        }

    }

    /**
     * 已下载的列表中是否包含当前条目，若包含返回true
     */
    private fun contains(item: DownStoryBean?): Boolean {
        // Stops at the first id match; an empty list returns false.
        var contains = false
        for (i in 0 until mDownStoryList.size) {
            if (mDownStoryList[i].id == item?.id) {
                contains = true
                break
            }
        }
        return contains
    }

}
