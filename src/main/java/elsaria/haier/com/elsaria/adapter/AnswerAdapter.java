/*
 * List adapter for a question's answer rows: each row holds a selection button drawn in a
 * caller-supplied typeface, an answer text and an image view, found once and cached in a
 * ViewHolder stored as the view's tag. The DataBean list and the typeface both come in through the
 * constructor and are kept by reference.
 */
package elsaria.haier.com.elsaria.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.bean.QuestionBean;

public class AnswerAdapter extends BaseAdapter {

    private Context context;
    private Typeface typeface;

    private List<QuestionBean.DataBean> mData;

    public AnswerAdapter(Context context, List<QuestionBean.DataBean> mData, Typeface typeface) {
        this.context = context;
        this.mData = mData;
        this.typeface = typeface;
    }

    @Override
    public int getCount() {
        return 0;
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
        QuestionBean.DataBean data = mData.get(i);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;
        // Inflating with a null parent means the layout's root params are not resolved against the
        // list; the holder caches the three child views so later binds of this row skip
        // findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.item_layout_question, null);
            holder = new ViewHolder();
            holder.ivSelection = (Button) view.findViewById(R.id.item_iv_selection);
            holder.answerContent = (TextView) view.findViewById(R.id.item_tv_answer);
            holder.coachImage = (ImageView) view.findViewById(R.id.item_iv_judge);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The typeface is set on every bind, not only at inflation, so a recycled button always
        // shows the adapter's font.
        holder.ivSelection.setTypeface(typeface);
        // The answer text is reset to empty on each bind, so a recycled row never shows text left
        // over from an earlier row.
        holder.answerContent.setText("");
        return view;
    }

    class ViewHolder {
        Button ivSelection;
        TextView answerContent;
        ImageView coachImage;

    }
}
