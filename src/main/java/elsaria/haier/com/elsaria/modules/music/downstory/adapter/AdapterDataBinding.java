/*
 * Keeps the selection state for a list of songs offered for download. The constructor drops songs
 * that already have a download task. It builds mBindingList as a parallel list of DownStoryBean
 * rows. Rows that pass DownloadStoryActivity.canDownLoad start chosen, and copies of them are kept
 * for the select-all check. The choose and unchoose methods flip the isChoose flag on rows by
 * position and report back through the small callback interfaces. The count, size and list getters
 * read that same flag, so they reflect the latest calls.
 */
package elsaria.haier.com.elsaria.modules.music.downstory.adapter;

import android.content.Context;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.download.service.SourceDataPool;
import elsaria.haier.com.elsaria.modules.music.data.ConverBeanMgr;
import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;
import elsaria.haier.com.elsaria.modules.music.downstory.DownloadStoryActivity;
import com.quamenia.app.business.util.HToast;

public class AdapterDataBinding {

    public Context mContext;
    /**
     * Holds only songs with no existing download task, so positions here can differ from the
     * caller's serviceList.
     */
    public List<CommSongItemBean> mCommServiceList = new ArrayList<>();
    /**
     * Indexed in step with mCommServiceList; every position-based method assumes both lists have
     * the same length and order.
     */
    public List<DownStoryBean> mBindingList = new ArrayList<>();
    /**
     * Used by checkSelectState as the set of ids that must all be chosen for "all selected".
     */
    public List<DownStoryBean> mFreeDownList = new ArrayList<>();
    public List<CommSongItemBean> mCommFreeStoryList = new ArrayList<>();

    public AdapterDataBinding(Context context, List<CommSongItemBean> serviceList) {
        mContext = context;
        for (int i = 0; i < serviceList.size(); i++) {
            CommSongItemBean commSongItemBean = serviceList.get(i);
            // only keep songs that have no download task yet
            if (SourceDataPool.findTask(ConverBeanMgr.converCBeanToStoryItemBean(commSongItemBean)) == null) {
                mCommServiceList.add(ConverBeanMgr.converCBeanToDownStoryBean(commSongItemBean));
            }
        }
        // The loop below reads mBindingList.get(i) for each i of mCommServiceList, so this
        // conversion must keep one row per song, in the same order.
        mBindingList = ConverBeanMgr.converCBeanToDownStoryBean(mCommServiceList);
        for (int i = 0; i < mCommServiceList.size(); i++) {
            CommSongItemBean itemBean = mCommServiceList.get(i);
            // Passes false as the second argument, the same value chooseAll passes, so the initial
            // selection matches what chooseAll would allow.
            if (DownloadStoryActivity.canDownLoad(itemBean, false)) {
                mCommFreeStoryList.add(itemBean);
                mBindingList.get(i).setCanPlay(true);
                mBindingList.get(i).setChoose(true);
            } else {
                mBindingList.get(i).setCanPlay(false);
                mBindingList.get(i).setChoose(false);
            }
        }
        // Built after the loop because mCommFreeStoryList is only complete once every song has
        // been checked.
        mFreeDownList.addAll(ConverBeanMgr.converCBeanToDownStoryBean(mCommFreeStoryList));
    }


    //选中
    public void chooseItem(int position, boolean checkDownLoad, ChooseFace face, boolean isCheckSelectAll, CheckFace checkFace) {
        // A row that fails canDownLoad is left unchanged, and face and checkFace are not called.
        if (!DownloadStoryActivity.canDownLoad(mBindingList.get(position), checkDownLoad))
            return;
        mBindingList.get(position).setChoose(true);
        if (face != null) {
            face.chooseCallBack();
        }
        if (isCheckSelectAll) {
            // Skipped by chooseAll, which chooses many rows and runs the check once at the end.
            checkSelectState(checkFace);
        }
    }

    //取消选中
    public void unChooseItem(int position, UnChooseFace face) {
        // There is no canDownLoad check here, so any row can be unchosen.
        mBindingList.get(position).setChoose(false);
        if (face != null) {
            face.unChooseCallBack();
        }
    }

    //选中所有
    public void chooseAll(ChooseAllFace chooseAllFace, ChooseFace face) {
        for (int i = 0; i < mBindingList.size(); i++) {
            // Rows that fail canDownLoad stay unchosen, so after this call some rows may still be
            // unchosen.
            chooseItem(i, false, face, false, null);
        }
        if (chooseAllFace != null) {
            chooseAllFace.chooseAllCallback();
        }
        checkSelectState(null);
    }

    //取消选中所有
    public void unChooseAll(UnChooseAllFace unChooseAllFace, UnChooseFace face) {
        for (int i = 0; i < mBindingList.size(); i++) {
            unChooseItem(i, face);
        }
        if (unChooseAllFace != null) {
            unChooseAllFace.unChooseAllCallback();
        }
    }

    //获取下载列表
    public List<DownStoryBean> getChooseDownStoryList() {
        List<DownStoryBean> downStoryChooseList = new ArrayList<>();
        for (int i = 0; i < mBindingList.size(); i++) {
            if (mBindingList.get(i).isChoose()) {
                downStoryChooseList.add(mBindingList.get(i));
            }
        }
        return downStoryChooseList;
    }

    //检测是否包含指定id
    private boolean contains(Integer id) {
        // Rebuilds the chosen list on every call. Ids are compared with equals, so an Integer id
        // matches by value.
        List<DownStoryBean> downStoryChooseList = getChooseDownStoryList();
        for (int i = 0; i < downStoryChooseList.size(); i++) {
            if (downStoryChooseList.get(i).getId().equals(id)) {
                return true;
            }
        }
        return false;
    }


    //检测是否全选
    public void checkSelectState(CheckFace face) {
        getChooseDownStoryList();
        boolean isSelect = true;
        // If mFreeDownList is empty, the loop never runs and isSelect stays true. For example,
        // with free ids {3, 7} and chosen ids {3}, the check of 7 fails and false is reported.
        for (int i = 0; i < mFreeDownList.size(); i++) {
            if (!contains(mFreeDownList.get(i).getId())) {
                isSelect = false;
                break;
            }
        }
        if (face != null) {
            face.checkCallback(isSelect);
        }
    }


    public List<CommSongItemBean> getServiceAllList() {
        // Returns the live list, not a copy, so changes made by the caller also change this
        // object's state.
        return mCommServiceList;
    }

    public List<CommSongItemBean> getCommFreeStoryList() {
        return mCommFreeStoryList;
    }

    public List<DownStoryBean> getBindingList() {
        return mBindingList;
    }

    //计算大小
    public String getChooseSize() {
        float size = 0f;
        String sizeResult = "0";
        for (int i = 0; i < mBindingList.size(); i++) {
            DownStoryBean itemBean = mBindingList.get(i);
            if (itemBean.isChoose()) {
                try {
                    // Each chosen row's getAudioSize text is parsed and added to the total. For
                    // example, "1.5" and "2.25" give 3.75, which is formatted as "3.75".
                    size += Float.valueOf(itemBean.getAudioSize());
                    DecimalFormat fnum = new DecimalFormat("0.00");
                    sizeResult = fnum.format(size);
                } catch (Exception e) {
                    HToast.debug("计算出错");
                }
            }
        }
        return sizeResult;
    }


    public int getChooseCount() {
        int count = 0;
        for (int i = 0; i < mBindingList.size(); i++) {
            if (mBindingList.get(i).isChoose()) {
                count++;
            }
        }
        return count;
    }


    public interface ChooseFace {
        void chooseCallBack();
    }

    public interface UnChooseFace {
        void unChooseCallBack();
    }

    public interface ChooseAllFace {
        void chooseAllCallback();
    }

    public interface UnChooseAllFace {
        void unChooseAllCallback();
    }

    public interface CheckFace {
        void checkCallback(boolean isCheck);
    }
}
