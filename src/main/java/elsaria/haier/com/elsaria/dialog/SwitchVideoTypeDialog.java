/*
 * A dialog that lists SwitchVideoModel items and reports the tapped row's position to a
 * caller-supplied listener. The constructor only stores the context and applies the dialog style.
 * initList is where the layout is inflated, the adapter is bound over the given list, and the
 * window width is set, so it has to run before the dialog has anything to show. A tap dismisses
 * the dialog first and then passes the position on.
 */
package elsaria.haier.com.elsaria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.model.SwitchVideoModel;

public class SwitchVideoTypeDialog extends Dialog{

    
    private ListView listView = null;
    private ArrayAdapter<SwitchVideoModel> adapter=null;
    private List<SwitchVideoModel> data;
    private OnListItemClickListener onItemClickListener;
    private Context mContext;
    public SwitchVideoTypeDialog(Context context) {
        super(context, R.style.dialog_style);
        this.mContext = context;
    }
    
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initList(List<SwitchVideoModel> data,OnListItemClickListener listener){
        this.onItemClickListener = listener;
        this.data = data;
        View view = LayoutInflater.from(mContext).inflate(R.layout.switch_video_dialog, null);
        listView = (ListView)view.findViewById(R.id.switch_dialog_list);
        setContentView(view);

        // ArrayAdapter draws each item's toString() into the item layout and reads from the
        // caller's list itself, so later edits to that list appear after notifyDataSetChanged.
        adapter = new ArrayAdapter<>(mContext, R.layout.switch_video_dialog_item,  data);
            listView.setAdapter(adapter);
            //为列表设置项的点击监听器
        listView.setOnItemClickListener(new OnItemClickListener());

        Window dialogWindow = this.getWindow();

        //对话框宽度设为屏幕宽度的80%
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width= mContext.getResources().getDisplayMetrics().widthPixels;

        // The width comes from the screen, not from the dialog's parent: a 1080 px wide screen
        // gives 864 px, and the cast drops any fraction.
        lp.width = (int)(width*0.8);
        dialogWindow.setAttributes(lp);
    }

    public interface OnListItemClickListener{
        void onItemClick(int position);
    }

    /**
     * 列表框列表项的点击监听器
     */
    private class OnItemClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view,int position,long id) {            
            // The dialog closes before the listener runs, so the listener never has to dismiss it.
            dismiss();                              
            onItemClickListener.onItemClick(position);
        }
        
    }
    
}
