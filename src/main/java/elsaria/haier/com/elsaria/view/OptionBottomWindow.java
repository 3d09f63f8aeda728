/*
 * Shows a full-screen popup with one tappable row per string plus a cancel row, and dims the host
 * activity's window while it is open. Each row is tagged with its index. A tap records the row and
 * dismisses the popup, and when the fade-back animation ends the listener receives that view and
 * index. Show and dismiss share one animator that drives the activity window's alpha, so the
 * context passed in must be a TitleBarActivity.
 */
package elsaria.haier.com.elsaria.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.TitleBarActivity;
import elsaria.haier.com.elsaria.utils.DisplayUtil;

public class OptionBottomWindow extends PopupWindow implements View.OnClickListener
{

	private OnDialogListener listener;
	private List<String> data;
	/**
	 * Row last tapped, held until the dismiss animation ends; it stays null after a cancel or
	 * outside tap, so no callback fires then.
	 */
	private View clickView = null;
	/**
	 * Shared by show and dismiss; each sets its own start and end alpha before starting it.
	 */
	private ValueAnimator alphaAnimator;

	public OptionBottomWindow(Context context, List<String> data, OnDialogListener listener)
	{
		super(context);
		this.listener = listener;
		this.data = data;

		// The container is only used to build layout params; attachToRoot is false, so the view is
		// set as content further down.
		View convertView = LayoutInflater.from(context).inflate(R.layout.dialog_option_bottom_pop, (ViewGroup) this.getContentView(), false);
		LinearLayout containerLayout = (LinearLayout) convertView.findViewById(R.id.ll_option_bottom_container);
		TextView cancelTV = (TextView) convertView.findViewById(R.id.tv_option_bottom_cancel);
		cancelTV.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});

		for (int i = 0; i < data.size(); i++)
		{
			TextView textView = new TextView(context);
			// Padding is converted from dp, while the margins below are raw pixels.
			textView.setPadding(DisplayUtil.dp2px(8), DisplayUtil.dp2px(30), DisplayUtil.dp2px(8), DisplayUtil.dp2px(30));
			LinearLayout.LayoutParams linearParams =
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			linearParams.setMargins(10, 10, 10, 10);
			textView.setLayoutParams(linearParams);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(ContextCompat.getColor(context, R.color.black1));
			textView.setTextSize(16);
			textView.setText(data.get(i));
			// The tag is read back as the position, so the third string reports 2.
			textView.setTag(i);
			textView.setOnClickListener(this);
			containerLayout.addView(textView);
		}

		this.setContentView(convertView);
		//设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置弹出窗体可获得焦点
		this.setFocusable(true);
		//设置弹出窗体动画
		this.setAnimationStyle(android.R.style.Animation_InputMethod);
		//设置一个透明的背景
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		//底层的透明度
		final Window window = ((TitleBarActivity) context).getWindow();
		// The animator writes alpha into these attributes on every frame, so the activity window
		// fades rather than the popup.
		final WindowManager.LayoutParams params = window.getAttributes();

		alphaAnimator = new ValueAnimator();
		alphaAnimator.setDuration(250);
		alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				params.alpha = (float) animation.getAnimatedValue();
				window.setAttributes(params);
			}
		});
		this.update();
	}

	@Override
	public void onClick(View v)
	{
		// clickView can be set after dismiss() because the end callback only runs once the 250 ms
		// animation finishes, by which time this assignment has happened.
		dismiss();
		clickView = v;
	}

	public interface OnDialogListener
	{
		void onClick(View v, int position);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y)
	{
		// Fades the activity from full opacity to 0.3 as the popup appears.
		alphaAnimator.setFloatValues(1.0f, 0.3f);
		alphaAnimator.start();
		super.showAtLocation(parent, gravity, x, y);
	}

	@Override
	public void dismiss()
	{
		// Reverses the dim, bringing the window from 0.3 back to full opacity.
		alphaAnimator.setFloatValues(0.3f, 1.0f);
		// Each dismiss adds an end listener that removes itself once it runs. Clearing clickView
		// after the first callback stops repeat reports.
		alphaAnimator.addListener(new GenericAnimatorListener()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				animation.removeListener(this);
				if (clickView != null)
				{
					int position = (int) clickView.getTag();
					if(listener != null && clickView!=null)
					{
						listener.onClick(clickView,position);
						clickView = null;
					}
				}
			}
		});
		alphaAnimator.start();
		// The popup closes at once; only the background fade and the listener call wait for the
		// animation.
		super.dismiss();
	}
}
