/*
 * Provides playlist helpers. It shuffles a copy of a list and finds an item's index by id, either
 * in a given list or in the list that SongsListDbUtils.getServiceSongListInfo returns. It also
 * logs song details through LogX at error level. All methods are static, and the only state is the
 * log tag.
 */
package elsaria.haier.com.elsaria.modules.music.data;

import android.content.Context;

import com.allevia.common.x.LogX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;

public class SongListUtils {

    private static final String TAG = "SongListUtils";
    /**
     * The input is copied before shuffling, so the caller's list keeps its order and only the
     * returned list is reordered. The input must be non-null.
     */
    public static List<CommSongItemBean> randomSongList(List<CommSongItemBean> list){
        List<CommSongItemBean> temp = new ArrayList<>(list);//打乱list
        Collections.shuffle(temp);
        return  temp;
    }
    /**
     * 根据id获取在列表中的位置，找不到时返回0
     */
    public static int getIndexByStoryId(Integer storyId, List<CommSongItemBean> songItemBeans){
        for(int i=0;i<songItemBeans.size();i++){
            if(songItemBeans.get(i).getId().equals(storyId)){
                return i;
            }
        }
        return 0;
    }

    /**
     * 根据id获取在当前播放列表中的位置，找不到时返回0
     */
    public static int getIndexByStoryId(Integer storyId){
        List<CommSongItemBean> songItemBeans= SongsListDbUtils.getServiceSongListInfo();
        for(int i=0;i<songItemBeans.size();i++){
            if(songItemBeans.get(i).getId().equals(storyId)){
                return i;
            }
        }
        return 0;
    }

    /**
     * 打印歌曲信息
     */
    public static void showSongInfoById(Integer storyId, Context context){
        List<CommSongItemBean> songlistInfo = SongsListDbUtils.getServiceSongListInfo();
        for(CommSongItemBean songItem : songlistInfo){
            if(songItem.getId().equals(storyId)){
                showSongInfo(songItem);
                break;
            }
        }
    }

    public static void showSongInfo(CommSongItemBean songItemBean){
        LogX.e(TAG,"歌曲： "+songItemBean.getIsPlaying()+" ID = "+songItemBean.getId()+" Name = "+songItemBean.getName()
                +" path = "+songItemBean.getPath() + " playing = " +songItemBean.getIsPlaying()) ;
    }
    
    /**
     * Logs the list size, then one line per item with a zero-based index, id, name, story id,
     * story name and price strategy.
     */
    public static void showSongsList(List<CommSongItemBean> songlistInfo){
        LogX.e("SongsListDbUtils歌曲数："+songlistInfo.size());
        int i=0;
        for(CommSongItemBean songItem : songlistInfo){
            LogX.e(TAG,(i++)+".:  id = "+songItem.getId()+" name = "+songItem.getName()+" sid = "+songItem.getStoryId()+" sname = "
                    +songItem.getStoryName()+" 付费：" + songItem.getPriceStrategy());
        }
    }
}
