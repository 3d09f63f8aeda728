/*
 * Builds a progress dialog with a custom layout showing a title followed by "...", and keeps the
 * shown dialog so dismiss can close it later.
 */
package elsaria.haier.com.elsaria.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import elsaria.haier.com.elsaria.R;

public class ProcessDialog extends AlertDialog.Builder
{
	private Context context;
	private AlertDialog alertDialog;
	private String _title="请稍候";

	// 消息提示
	public ProcessDialog(Context context)
	{
		super(context,R.style.ProcessDialog);
		this.context = context;
	}
	public void dismiss(){
		// Does nothing if the dialog was never shown or is already hidden.
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}

	// 显示对话框
	private void showDialog(boolean cancel)
	{
		// super.show() creates and shows the dialog, and then its window content is replaced with
		// the inflated layout.
		alertDialog = super.show();
		View view = LayoutInflater.from(context).inflate(R.layout.layout_process_dialog,null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_process_title);
		alertDialog.getWindow().setContentView(view);
		alertDialog.setCancelable(cancel);// 设置是否可以通过点击Back键取消
		tvTitle.setText(_title+"...");
	}

	public void showWithCancel(){
		showDialog(true);
	}

	public void showNormal(){
		showDialog(false);
	}

	/**
	 * Returns this for chaining; the text only applies on the next show, because it is set in
	 * showDialog.
	 */
	public ProcessDialog setTitle(String title){
		this._title = title;
		return this;
	}
}
