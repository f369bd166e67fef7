/*
 * Shows a city list for the supervisor filter. Tapping a row highlights it, sends the city title
 * on "event2_onlinesupervisor_selecte_city", and closes the screen. While the screen is resumed,
 * it also listens on "event2_onlinesupervisor_selecte_city_goto" for a city name, maps that name
 * to a row with CaseDefaultDataUtils.getCaseCityPositionData, and highlights the row. The style
 * screen fires that goto event before it launches this one.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import com.torravex.uiframework.toast.ToastUtil;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseDefaultDataUtils;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.OnlineDetailsCityAdpater;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 工地城市选择
 * 
 *
 */
public class SelecteOnlineSupervisorCityActivity extends Activity{
	
	@InjectView(id=R.id.mListView,click="toClick",inView="rootView")
	private ListView mListView;
	@InjectView(layout=R.layout.guju_v2_fragment_case_online_supervisor_city_layout)
	View rootView = null;
	
	@InjectView(id=R.id.sure,click="toClick",inView="rootView")
	private Button sure;
	
	@InjectView(id=R.id.cancel,click="toClick",inView="rootView")
	private TextView cancel;
	@InjectView(id=R.id.left,click="toClick",inView="rootView")
	private LinearLayout left;
	
	/**
	 * Built once in onCreate from the city data in CaseDefaultDataUtils; it holds the highlighted
	 * index.
	 */
	OnlineDetailsCityAdpater adapter;
	
	@Inject EventBus eventBus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run before setContentView, because rootView stays null until injection
		// inflates the layout.
		InjectUtil.inject(this);
		setContentView(rootView);
		
		initSelecterListViewData();
	}
	
	
	/**
	 * 初始化更多筛选列表
	 */
	private void initSelecterListViewData(){
		adapter=new OnlineDetailsCityAdpater(this, CaseDefaultDataUtils.getCaseDetailsCitySelecterData());
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row is highlighted before the event is fired and the screen closes.
				selecteDrawerMenuItem(position);
				// The title is params[0]; the style screen's listener reads that value as the new
				// city text.
				eventBus.fireEvent("event2_onlinesupervisor_selecte_city", adapter.getItem(position).getTitle());
				finish();
			}
		});
	}
	
	
	/**
	 * 更新数据
	 * @param position
	 */
	final void selecteDrawerMenuItem(int position)
	{
		// The adapter stores the index, and notifyDataSetChanged redraws the rows so the highlight
		// moves.
		adapter.setSelectIndex(position);
		adapter.notifyDataSetChanged();
	}

	
	public void toClick(View v){
		switch (v.getId()) {
		case R.id.sure:
			// The confirm button only shows a toast; a city is chosen by tapping a row.
			ToastUtil.showToast(this, "确定");
			break;
		case R.id.cancel:
			if(this!=null){
				finish();
			}
			break;
		case R.id.left:
			if(this!=null){
				finish();
			}
			break;
		}
	}
	
	/**
	 * 注册广播接收器，获取所更多筛选界面，在城市列表的位置
	 */
	public void onResume() {
		super.onResume();
		// The listener is keyed by the class's simple name so the unregister call in onPause
		// matches it; events are handled only between onResume and onPause.
		eventBus.registerListener("event2_onlinesupervisor_selecte_city_goto",
				SelecteOnlineSupervisorCityActivity.class.getSimpleName(),
				new OnEventListener() {
					public Boolean doInUI(Event event) {
						// The first event parameter is cast to String and turned into a row
						// position before it is highlighted.
						selecteDrawerMenuItem(CaseDefaultDataUtils.getCaseCityPositionData((String) event.getParams()[0]));
						return false;
					}
		});
	}

	/**
	 * 销毁广播接收器
	 */
	public void onPause() {
		super.onPause();
		 eventBus.unregisterListener("event2_onlinesupervisor_selecte_city_goto",
				 SelecteOnlineSupervisorCityActivity.class.getSimpleName());
	}
	
	/**
	 * 退出Activity时，重写动画 
	 */
	public void finish() {
	      super.finish();
	      // Passing 0 gives no enter animation for the screen below, while this one slides out
	      // with right_out.
	      overridePendingTransition(0, R.anim.right_out);
	} 
	
	
}
