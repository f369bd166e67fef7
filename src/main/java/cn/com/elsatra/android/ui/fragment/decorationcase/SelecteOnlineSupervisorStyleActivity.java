/*
 * A style filter screen with a grid of styles and a city field. A grid tap records the style
 * position and title only locally; confirming stores the position and city in CaseDefaultDataUtils
 * and fires "event2_onlinesupervisor_selecte" with the style title and city. Reset fires
 * "event2_online_selecte_all" without parameters. Tapping the city field fires the current city on
 * the goto event and opens the city list, and while this screen is resumed a city chosen there is
 * written into the city field. On creation the previous choice is restored from
 * CaseDefaultDataUtils.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.CaseDefaultDataUtils;
import cn.com.elsatra.android.ui.fragment.decorationcase.adapter.ProjectGridViewAdapter;
import cn.com.elsatra.android.ui.utils.CaseFilterLauncher;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 工地风格
 * 
 *
 */
public class SelecteOnlineSupervisorStyleActivity extends Activity {
	
	@InjectView(id = R.id.reset,click="toClick",inView="rootView")
	private Button reset;
	@InjectView(id = R.id.city,click="toClick",inView="rootView")
	private TextView city_btn;
	@InjectView(id = R.id.city,click="toClick",inView="rootView")
	TextView city;
	@InjectView(id = R.id.sure,click="toClick",inView="rootView")
	private TextView sure;
	@InjectView(id = R.id.cancel,click="toClick",inView="rootView")
	private TextView cancel;
	@InjectView(id = R.id.left,click="toClick",inView="rootView")
	private LinearLayout left;
	
	@InjectView(layout=R.layout.guju_v2_fragment_case_online_supervisor_style_layout)
	View rootView = null;
	
	GridView gridview;
	ProjectGridViewAdapter adapter = null;
	
	
	@Inject EventBus eventBus;
	/**
	 * These are what the confirm event sends if no style was picked: the title "默认" and position
	 * -1.
	 */
	String projectData = "默认";
	int projectPosition = -1;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Injection inflates rootView, so it has to run before setContentView.
		InjectUtil.inject(this);
		setContentView(rootView);
		initSelecterGirdViewData();
	}
	
	/**
	 * 初始化更多筛选布局
	 */
	private void initSelecterGirdViewData(){
		// The grid is looked up with findViewById, which only works after setContentView has
		// attached rootView.
		gridview=(GridView)findViewById(R.id.gridview);
		adapter=new ProjectGridViewAdapter(this, CaseDefaultDataUtils.getCaseDetailsSelecterData());
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view,
        			int position, long id) {
        		selecteDrawerMenuItem(position);
        		// The choice is kept only in these fields until confirm is pressed; cancel or back
        		// drops it.
        		projectPosition = position;
        		projectData = adapter.getItem(position).getTitle();
        	}
        });
		
		// Must run after the adapter is set, because restoring the style title reads it through
		// adapter.getItem.
		initSelecteData();
	}
	
	
	/**
	 * 更新数据
	 * @param position
	 */
	final void selecteDrawerMenuItem(int position){
		adapter.setSelectIndex(position);
		adapter.notifyDataSetChanged();
	}
	
	public void toClick(View v){
		switch (v.getId()) {
		//确定
		case R.id.sure:
			// Storing the position and city lets initSelecteData restore them when the screen is
			// opened again.
			CaseDefaultDataUtils.setOnlineSelecterDataPosition(projectPosition,city.getText().toString());
			// The parameters are the style title first and the city text second.
			eventBus.fireEvent("event2_onlinesupervisor_selecte",projectData,city.getText().toString());
			finish();
			break;
		//取消
		case R.id.cancel:
			if(this!=null){
				finish();
			}
			break;
		//重置
		case R.id.reset:
			// Reset fires its event and closes without changing the positions stored in
			// CaseDefaultDataUtils.
			eventBus.fireEvent("event2_online_selecte_all");
			finish();
			break;
		case R.id.left:
			if(this!=null){
				finish();
			}
			break;
		case R.id.city:
			// The current city is sent before the list opens so that the list can highlight the
			// matching row.
			eventBus.fireEvent("event2_onlinesupervisor_selecte_city_goto",city.getText().toString());
			CaseFilterLauncher.openSupervisorCity(this);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 初始化选择栏的值
	 */
	private void initSelecteData(){
		// For example, a stored position of 3 sets projectData to the title of grid item 3; a
		// stored -1 keeps "默认", and -1 is passed to setSelectIndex unchanged.
		projectPosition = CaseDefaultDataUtils.projectPosition;
		if(projectPosition!=-1){
			projectData = adapter.getItem(projectPosition).getTitle();
		}
		selecteDrawerMenuItem(CaseDefaultDataUtils.projectPosition);
		// The stored cityPosition value is used directly as the city field's text.
		city.setText(CaseDefaultDataUtils.cityPosition);
	}
	
	
	/**
	 * 注册广播接收器，获取所更多筛选界面，在城市列表的位置
	 */
	public void onResume() {
		super.onResume();
		 // Keyed by the class's simple name so that onPause removes the same listener; the first
		 // event parameter becomes the city text.
		 eventBus.registerListener("event2_onlinesupervisor_selecte_city", SelecteOnlineSupervisorStyleActivity.class.getSimpleName(),
	           		new OnEventListener() {
	               		public Boolean doInUI(Event event) {
	               			city.setText((String) event.getParams()[0]);
	               			return false;
	               		}
		       });
	}

	public void onPause() {
		super.onPause();
		 eventBus.unregisterListener("event2_onlinesupervisor_selecte_city", SelecteOnlineSupervisorStyleActivity.class.getSimpleName());
	}
	
	
	public void finish() {
	      // Replaces the default close animation: nothing animates in and this screen slides out
	      // with right_out.
	      super.finish();
	      overridePendingTransition(0, R.anim.right_out);
	} 
	
	
	

}
