/*
 * Converts between the music module's item beans (StoryItemBean, CommSongItemBean, DownStoryBean
 * and StoryHistoryBean) by building a new target object and filling it through the source's
 * getters and the target's setters. Most single-item converters have a list overload that calls
 * them once per element and keeps input order and length. The history conversion chains two steps:
 * it maps the StoryItemBean to a CommSongItemBean, then hands that to
 * StoryHistoryDbUtils.createHistoryStoryItem. All methods are static and share no state, so they
 * can be called in any order.
 */
package elsaria.haier.com.elsaria.modules.music.data;

import java.util.ArrayList;
import java.util.List;

import com.quamenia.app.business.util.SafeType;

import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;
import elsaria.haier.com.elsaria.modules.music.downstory.adapter.DownStoryBean;
import elsaria.haier.com.elsaria.modules.music.history.StoryHistoryBean;
import elsaria.haier.com.elsaria.modules.music.history.StoryHistoryDbUtils;

/**
 * des:转换
 */
public class ConverBeanMgr {
    /**
     * Builds a new CommSongItemBean and assigns it each of the twenty values read from bean. There
     * is no null check, so bean must be non-null.
     */
    public static CommSongItemBean converSBeanToCommSongItemBean(StoryItemBean bean){
        CommSongItemBean songItemBean = new CommSongItemBean();
        songItemBean.setId(bean.getId());
        songItemBean.setName(bean.getName());
        songItemBean.setCover(bean.getCover());
        songItemBean.setDuration(bean.getDuration());
        songItemBean.setPlayCount(bean.getPlayCount());
        songItemBean.setAudioUrl(bean.getAudioUrl());
        songItemBean.setPlayTime(bean.getPlayTime());
        songItemBean.setContent(bean.getContent());
        songItemBean.setCommentCount(bean.getCommentCount());
        songItemBean.setFavo(bean.getFavo());
        songItemBean.setScienceTag(bean.getScienceTag());
        songItemBean.setFreeTag(bean.getFreeTag());
        songItemBean.setPriceStrategy(bean.getPriceStrategy());
        songItemBean.setAudioSize(bean.getAudioSize());
        songItemBean.setStoryId(bean.getStoryId());
        songItemBean.setStoryName(bean.getStoryName());
        songItemBean.setStoryCover(bean.getStoryCover());
        songItemBean.setStoryIntro(bean.getStoryIntro());
        songItemBean.setTimeStamp(bean.getTimeStamp());
        songItemBean.setSource(bean.getSource());
        return  songItemBean;
    }

    /**
     * A null list yields an empty list rather than null. Otherwise the output matches the input's
     * order, e.g. three items give three converted items at the same indexes. Null elements are
     * not filtered out; they reach the single-item converter as they are.
     */
    public static List<CommSongItemBean> converSBeanToCommSongItemBean(List<StoryItemBean> list){
        List<CommSongItemBean> listC =new ArrayList<>();
        if(list !=null){
            for(int i=0;i<list.size();i++){
                CommSongItemBean songItemBean = converSBeanToCommSongItemBean(list.get(i));
                listC.add(songItemBean);
            }
            return listC;
        }else{
            return listC;
        }
    }

    /**
     * Reverses the StoryItemBean-to-CommSongItemBean mapping over the same twenty fields. A null
     * input returns null instead of throwing.
     */
    public static StoryItemBean converCBeanToStoryItemBean(CommSongItemBean songItemBean){
        if(songItemBean==null){
            return null;
        }else{
            StoryItemBean storyItemBean = new StoryItemBean();
            storyItemBean.setId(songItemBean.getId());
            storyItemBean.setName(songItemBean.getName());
            storyItemBean.setCover(songItemBean.getCover());
            storyItemBean.setDuration(songItemBean.getDuration());
            storyItemBean.setPlayCount(songItemBean.getPlayCount());
            storyItemBean.setAudioUrl(songItemBean.getAudioUrl());
            storyItemBean.setPlayTime(songItemBean.getPlayTime());
            storyItemBean.setContent(songItemBean.getContent());
            storyItemBean.setCommentCount(songItemBean.getCommentCount());
            storyItemBean.setFavo(songItemBean.getFavo());
            storyItemBean.setScienceTag(songItemBean.getScienceTag());
            storyItemBean.setFreeTag(songItemBean.getFreeTag());
            storyItemBean.setPriceStrategy(songItemBean.getPriceStrategy());
             /*故事*/
            storyItemBean.setStoryId(songItemBean.getStoryId());
            storyItemBean.setStoryName(songItemBean.getStoryName());
            //歌曲/故事大小
            storyItemBean.setAudioSize(songItemBean.getAudioSize());
            storyItemBean.setStoryCover(songItemBean.getStoryCover());
            storyItemBean.setStoryIntro(songItemBean.getStoryIntro());
            storyItemBean.setTimeStamp(songItemBean.getTimeStamp());
            storyItemBean.setSource(songItemBean.getSource());
            return storyItemBean;
        }
    }

    /**
     * Maps a history record using the history bean's field names: detailIds becomes id, detailName
     * becomes name, storyIds becomes storyId and times becomes timeStamp. Only the eleven fields
     * set here are filled; audio URL, content, price strategy and the rest keep whatever a new
     * StoryItemBean starts with.
     */
    public static StoryItemBean converHBeanToStoryItemBean(StoryHistoryBean songItemBean){
        if(songItemBean==null){
            return null;
        }else{
            StoryItemBean storyItemBean = new StoryItemBean();
            storyItemBean.setId(songItemBean.getDetailIds());
            storyItemBean.setName(songItemBean.getDetailName());
            storyItemBean.setCover(songItemBean.getCover());
            storyItemBean.setDuration(songItemBean.getDuration());
            storyItemBean.setPlayCount(songItemBean.getPlayCount());
            // getPlayTimes is passed through SafeType.integer to get the value that setPlayTime
            // takes.
            storyItemBean.setPlayTime(SafeType.integer(songItemBean.getPlayTimes()));
        /*故事*/
            storyItemBean.setScienceTag(songItemBean.getScienceTag());
            storyItemBean.setStoryId(songItemBean.getStoryIds());
            storyItemBean.setStoryName(songItemBean.getStoryName());
            storyItemBean.setStoryCover(songItemBean.getStoryCover());
            storyItemBean.setTimeStamp(songItemBean.getTimes());
            return storyItemBean;
        }
    }


    /**
     * The list itself must be non-null because size() is called on it directly. A null element
     * maps to a null entry, since the single-item converter returns null for it, so the result
     * keeps the input's length and order.
     */
    public static List<StoryItemBean> converCBeanToStoryItemBean(List<CommSongItemBean> list){
        List<StoryItemBean> listS =new ArrayList<>();
        for(int i=0;i<list.size();i++){
            StoryItemBean storyItemBean = converCBeanToStoryItemBean(list.get(i));
            listS.add(storyItemBean);
        }
        return listS;
    }

    /**
     * Copies eighteen fields from the playlist bean into a download-list entry; timeStamp and
     * source are not carried over. A null input returns null.
     */
    public static DownStoryBean converCBeanToDownStoryBean(CommSongItemBean musicBean){
        if(musicBean!=null){
            DownStoryBean downStoryBean = new DownStoryBean();
            downStoryBean.setId(musicBean.getId());
            downStoryBean.setName(musicBean.getName());
            downStoryBean.setCover(musicBean.getCover());
            downStoryBean.setDuration(musicBean.getDuration());
            downStoryBean.setPlayCount(musicBean.getPlayCount());
            downStoryBean.setAudioUrl(musicBean.getAudioUrl());
            downStoryBean.setPlayTime(musicBean.getPlayTime());
            downStoryBean.setContent(musicBean.getContent());
            downStoryBean.setCommentCount(musicBean.getCommentCount());
            downStoryBean.setFavo(musicBean.getFavo());
            downStoryBean.setScienceTag(musicBean.getScienceTag());
            downStoryBean.setFreeTag(musicBean.getFreeTag());
            downStoryBean.setPriceStrategy(musicBean.getPriceStrategy());
            downStoryBean.setAudioSize(musicBean.getAudioSize());
            downStoryBean.setStoryId(musicBean.getStoryId());
            downStoryBean.setStoryName(musicBean.getStoryName());
            downStoryBean.setStoryIntro(musicBean.getStoryIntro());
            downStoryBean.setStoryCover(musicBean.getStoryCover());
            // Every new download entry starts unselected and marked not playable, whatever the
            // source bean holds.
            downStoryBean.setChoose(false);
            downStoryBean.setCanPlay(false);
            return downStoryBean;
        }
        return null;
    }

    /**
     * Requires a non-null list. Null elements become null entries, so the result has the same
     * length and order as the input.
     */
    public static List<DownStoryBean> converCBeanToDownStoryBean( List<CommSongItemBean> list){
        List<DownStoryBean> listD =new ArrayList<>();
        for(int i=0;i<list.size();i++){
            DownStoryBean downStoryBean = converCBeanToDownStoryBean(list.get(i));
            listD.add(downStoryBean);
        }
        return listD;
    }

    /**
     * Maps a download entry back to a StoryItemBean. There is no null check, so downStoryBean must
     * be non-null. The choose and canPlay flags have no counterpart here and are dropped, and
     * timeStamp and source stay unset.
     */
    public static StoryItemBean converDBeanToStoryItemBean(DownStoryBean downStoryBean){
        StoryItemBean storyItemBean = new StoryItemBean();
        storyItemBean.setId(downStoryBean.getId());
        storyItemBean.setName(downStoryBean.getName());
        storyItemBean.setCover(downStoryBean.getCover());
        storyItemBean.setDuration(downStoryBean.getDuration());
        storyItemBean.setPlayCount(downStoryBean.getPlayCount());
        storyItemBean.setAudioUrl(downStoryBean.getAudioUrl());
        storyItemBean.setPlayTime(downStoryBean.getPlayTime());
        storyItemBean.setContent(downStoryBean.getContent());
        storyItemBean.setCommentCount(downStoryBean.getCommentCount());
        storyItemBean.setFavo(downStoryBean.getFavo());
        storyItemBean.setScienceTag(downStoryBean.getScienceTag());
        storyItemBean.setFreeTag(downStoryBean.getFreeTag());
        storyItemBean.setPriceStrategy(downStoryBean.getPriceStrategy());
         /*故事*/
        if(downStoryBean.getStoryId()!=null){
            storyItemBean.setStoryId(downStoryBean.getStoryId());
        }
        storyItemBean.setStoryId(downStoryBean.getStoryId());
        storyItemBean.setStoryName(downStoryBean.getStoryName());
        storyItemBean.setStoryIntro(downStoryBean.getStoryIntro());
        storyItemBean.setStoryCover(downStoryBean.getStoryCover());
        return  storyItemBean;
    }
    
    

    /**
     * Each element goes through converDBeanToStoryItemBean, so neither the list nor any of its
     * elements may be null.
     */
    public static List<StoryItemBean> converDBeanToStoryItemBean(List<DownStoryBean> list){
        List<StoryItemBean> listM =new ArrayList<>();
        for(int i=0;i<list.size();i++){
            StoryItemBean storyItemBean = converDBeanToStoryItemBean(list.get(i));
            listM.add(storyItemBean);
        }
        return listM;
    }

    /**
     * 将故事条目转成历史记录
     */
    public static StoryHistoryBean converSBeanToStoryHistoryBean(StoryItemBean songItemBean){
        // The item is first converted to CommSongItemBean because createHistoryStoryItem takes
        // that type. The timestamp and play time are passed separately, read straight from the
        // original item, which therefore must be non-null.
        CommSongItemBean commSongItemBean= ConverBeanMgr.converSBeanToCommSongItemBean(songItemBean);
        StoryHistoryBean storyHistoryBean= StoryHistoryDbUtils.createHistoryStoryItem(songItemBean.getTimeStamp(),songItemBean.getPlayTime(),commSongItemBean);
        return storyHistoryBean;
    }

    /**
     * Returns null for a null list, not an empty one, so callers must check the result. Otherwise
     * it returns one history bean per item, in input order.
     */
    public static  List<StoryHistoryBean> converSBeanToStoryHistoryBean(List<StoryItemBean> list){
        if(list ==null){
            return null;
        }else{
            List<StoryHistoryBean> lists= new ArrayList<>();
            for(int i=0;i<list.size();i++){
                StoryHistoryBean historyBean = converSBeanToStoryHistoryBean(list.get(i));
                lists.add(historyBean);
            }
            return  lists;
        }
    }
}
