/*
 * Builds a three-level category filter menu from the categorys.json asset and shows it as one flat
 * list in a ListView, where the rows of an open first- or second-level entry are inserted directly
 * after their parent row. Taps go to onItemClick, which expands, collapses or selects rows by
 * editing mdata, updates the three curActiveMenu markers and curRes, refreshes the list and writes
 * the selected name onto the tab button. initData re-reads the asset and calls init, which
 * rebuilds the top level and, when curCate is set, expands the path down to that category.
 * getCurRes reports the chosen id, and reset and setCurCate rebuild the whole menu.
 */
package cn.com.elsatra.android.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.ui.activity.GujuApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpaceAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	/**
	 * Rows in display order: the top-level entries plus the children of whichever entries are
	 * expanded, each child block placed right after its parent row.
	 */
	private ArrayList<MMenuItem> mdata;

	/**
	 * Tab button whose label is set from getCurName after each selection change.
	 */
	private RadioButton tabView;

	private Context mContext;
	
	private ListView mListView;

	/**
	 * Parsed category tree; each entry carries pid, id, name, level and a "cates" array of its
	 * children.
	 */
	private JSONArray cates;

	/**
	 * Id of the selected row at each level; -1 means nothing is open at that level, and 0 means
	 * the synthetic id-0 row is selected (the top "任意空间" row or a "全部" row).
	 */
	private int curActiveMenu_1 = -1;
	private int curActiveMenu_2 = -1;
	private int curActiveMenu_3 = -1;

	/**
	 * Id returned by getCurRes; picking a "全部" row sets it to the parent's id, so 0 comes only
	 * from the top "任意空间" row.
	 */
	private int curRes = 0;
	
	/**
	 * Category that init expands to when it rebuilds; 0 means none.
	 */
	private int curCate = 0;

	/**
	 * The tab view must be a RadioButton, and the menu is already loaded and built when the
	 * constructor returns.
	 */
	public SpaceAdapter(Context context, View tab,ListView mListView) {
		tabView = (RadioButton) tab;
		this.mListView = mListView;
		mContext = context;
		mdata = new ArrayList<MMenuItem>();
		initData(mContext);

		
	}

	private void initData(Context context) {
		try {
			// Lines are joined without separators, which JSON parsing tolerates; any exception,
			// such as a missing asset or bad JSON, is only printed and init is not reached, so the
			// rows stay as they were.
			InputStream is = context.getResources().getAssets()
					.open("categorys.json");
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String s = null;
			String res = "";
			while ((s = br.readLine()) != null) {
				res += s;
			}
			// init builds rows from cates, so it can only run after parsing succeeds.
			cates = new JSONArray(res);

			init();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void init() {
		// The top-level rows, led by a synthetic level-1 row with id 0 ("任意空间") that has no
		// children.
		ArrayList<MMenuItem> data = getMenu(0, 0);
		data.add(0, new MMenuItem(0, 0, "任意空间", 1));
		
		mdata.clear();
		mdata.addAll(0,data);
		
		// Default state: nothing expanded and the "任意空间" row selected.
		curActiveMenu_1 = 0;
		curActiveMenu_2 = -1;
		curActiveMenu_3 = -1;
		curRes = 0;
		tabView.setText(getCurName());
		
		// Searches the tree level by level for curCate; on a match every ancestor is expanded
		// through addMenus from the top down, each block being inserted after a parent found by
		// id, and the method returns.
		if(curCate != 0) {
			for(int i = 0; i < cates.length(); i++) {
				try {
					JSONObject level1 = cates.getJSONObject(i);
					
					// addMenus also sets curActiveMenu_2 to 0 and curRes to this id, so the new
					// "全部" row shows as active.
					if(level1.getInt("id") == curCate){
						curActiveMenu_1 = curCate;
						curActiveMenu_2 = -1;
						curActiveMenu_3 = -1;
						curRes = curCate;
						ArrayList<MMenuItem> sub1 = getMenu(curCate, 0);
						MMenuItem curItem = new MMenuItem(level1.getInt("pid"),
								level1.getInt("id"), level1.getString("name"),
								level1.getInt("level"));
						
						sub1.add(0, new MMenuItem(0, 0, "全部" + curItem.name, 2));
						addMenus(curItem, sub1);
						
						tabView.setText(getCurName());
						return;
					}
					
					JSONArray subCates = level1.getJSONArray("cates");
					
					for(int j = 0; j < subCates.length(); j++) {
						JSONObject level2 = subCates.getJSONObject(j);
						
						// Expanding the parent first sets curActiveMenu_2 to 0; the second
						// addMenus then overwrites it with curCate and sets curActiveMenu_3 to 0.
						if(level2.getInt("id") == curCate){
							curActiveMenu_1 = level1.getInt("id");
							curActiveMenu_2 = curCate;
							curActiveMenu_3 = -1;
							curRes = curCate;
							ArrayList<MMenuItem> sub1 = getMenu(level1.getInt("id"), 0);
							MMenuItem curItem = new MMenuItem(level1.getInt("pid"),
									level1.getInt("id"), level1.getString("name"),
									level1.getInt("level"));
							
							sub1.add(0, new MMenuItem(0, 0, "全部" + curItem.name, 2));
							addMenus(curItem, sub1);
							
							ArrayList<MMenuItem> sub2 = getMenu(level1.getInt("id"), curCate);
							MMenuItem curItem2 = new MMenuItem(level2.getInt("pid"),
									level2.getInt("id"), level2.getString("name"),
									level2.getInt("level"));
							
							sub2.add(0, new MMenuItem(0, 0, "全部" + curItem2.name, 3));
							addMenus(curItem2, sub2);
							tabView.setText(getCurName());
							return;
						}

						JSONArray subof2 = level2.getJSONArray("cates");
						
						for(int k = 0; k < subof2.length(); k++) {
							JSONObject lvl3 = subof2.getJSONObject(k);
							
							if(lvl3.getInt("id") == curCate){
								curActiveMenu_1 = level1.getInt("id");
								curActiveMenu_2 = level2.getInt("id");
								curActiveMenu_3 = curCate;
								curRes = curCate;
								
								Log.d("RandomsCate",String.valueOf(curCate));
								
								ArrayList<MMenuItem> sub1 = getMenu(level1.getInt("id"), 0);
								MMenuItem curItem = new MMenuItem(level1.getInt("pid"),
										level1.getInt("id"), level1.getString("name"),
										level1.getInt("level"));
								
								sub1.add(0, new MMenuItem(0, 0, "全部" + curItem.name, 2));
								addMenus(curItem, sub1);
								
								ArrayList<MMenuItem> sub2 = getMenu(level1.getInt("id"), level2.getInt("id"));
								MMenuItem curItem2 = new MMenuItem(level2.getInt("pid"),
										level2.getInt("id"), level2.getString("name"),
										level2.getInt("level"));
								
								sub2.add(0, new MMenuItem(0, 0, "全部" + curItem2.name, 3));
								addMenus(curItem2, sub2);
								curRes = curCate;
								tabView.setText(getCurName());
								
								
								// Needed because the second addMenus set curActiveMenu_3 back to 0
								// and curRes to the level-2 id; curRes is restored on the line
								// above the label update.
								curActiveMenu_3 = curCate;
								notifyDataSetChanged();
								return;
								
							}
						
						}
						
					}
					
				
				} catch (JSONException e) {
					// A JSON error inside one top-level entry gives up only that entry; the search
					// goes on with the next index.
					e.printStackTrace();
				}
			}
		}

		// Reached when curCate is 0 or is not in the tree, so only the top level is shown.
		notifyDataSetChanged();

	}
	@Override
	public int getCount() {
		return mdata.size();
	}

	@Override
	public MMenuItem getItem(int position) {
		return mdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the row id because category ids repeat: every synthetic row has
		// id 0.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; each level branch below sets the text, colour, all
		// three indicator icons and the background, so nothing is left over from a row's earlier
		// use.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.guju_adapter_filter_menu, parent, false);
		}
		View rb_ok = convertView.findViewById(R.id.ok);
		View rb_caret = convertView.findViewById(R.id.expend);
		View rb_caret_down = convertView.findViewById(R.id.expend_down);
		TextView tv_name = (TextView) convertView.findViewById(R.id.menu_item);

		MMenuItem item = getItem(position);

		// A level-1 row shows the expend icon when it can expand; when it is selected, expend_down
		// replaces it while its children are open (curActiveMenu_2 not -1).
		if (item.level == 1) {
			if (curActiveMenu_1 != item.id) {
				tv_name.setText(item.name);
				tv_name.setTextColor(GujuApplication.resources
						.getColor(R.color.guju_home_filter_text));
				rb_ok.setVisibility(View.GONE);
				rb_caret_down.setVisibility(View.GONE);

				if (item.id != 0) {
					rb_caret.setVisibility(View.VISIBLE);
				} else {
					rb_caret.setVisibility(View.GONE);
				}

			} else {
				tv_name.setText(item.name);
				tv_name.setTextColor(GujuApplication.resources
						.getColor(R.color.guju_home_filter_text_focus));
				rb_ok.setVisibility(View.GONE);
				if (curActiveMenu_2 == -1) {
					rb_caret.setVisibility(View.VISIBLE);
					rb_caret_down.setVisibility(View.GONE);
				} else {
					rb_caret.setVisibility(View.GONE);
					rb_caret_down.setVisibility(View.VISIBLE);
				}

				// The id-0 row has no children, so when selected it shows only the ok icon.
				if (item.id == 0) {
					rb_ok.setVisibility(View.VISIBLE);
					rb_caret_down.setVisibility(View.GONE);
					rb_caret.setVisibility(View.GONE);
				}
			}

			convertView.setBackgroundColor(GujuApplication.resources
					.getColor(R.color.white));
		}

		// Level-2 rows are indented by four spaces and follow the same rules one level down, keyed
		// on curActiveMenu_2 and curActiveMenu_3.
		if (item.level == 2) {
			if (curActiveMenu_2 != item.id) {
				tv_name.setText("    " + item.name);
				tv_name.setTextColor(GujuApplication.resources
						.getColor(R.color.guju_home_filter_text));

				rb_ok.setVisibility(View.GONE);
				rb_caret_down.setVisibility(View.GONE);
				if (item.id != 0) {
					rb_caret.setVisibility(View.VISIBLE);
				} else {
					rb_caret.setVisibility(View.GONE);
				}
			} else {
				tv_name.setText("    " + item.name);
				tv_name.setTextColor(GujuApplication.resources
						.getColor(R.color.guju_home_filter_text_focus));
				rb_ok.setVisibility(View.GONE);
				if (curActiveMenu_3 == -1) {
					rb_caret.setVisibility(View.VISIBLE);
					rb_caret_down.setVisibility(View.GONE);
				} else {
					rb_caret.setVisibility(View.GONE);
					rb_caret_down.setVisibility(View.VISIBLE);
				}

				if (item.id == 0) {
					rb_ok.setVisibility(View.VISIBLE);
					rb_caret_down.setVisibility(View.GONE);
					rb_caret.setVisibility(View.GONE);
				}
			}

			// Level-2 rows are tinted only while no third level is open; once one is, they turn
			// white and the third-level rows carry the tint.
			if (curActiveMenu_3 == -1) {
				convertView
						.setBackgroundColor(GujuApplication.resources
								.getColor(R.color.guju_home_filter_item_focus));
			} else {
				convertView.setBackgroundColor(GujuApplication.resources
						.getColor(R.color.white));
			}

		}

		// Level-3 rows are leaves: indented by eight spaces, never with an expand icon, and only
		// the selected one shows the ok icon.
		if (item.level == 3) {
			Log.d("RandomsCate",String.valueOf(curActiveMenu_3));
			rb_caret_down.setVisibility(View.GONE);
			if (curActiveMenu_3 != item.id) {
				tv_name.setText("        " + item.name);
				tv_name.setTextColor(GujuApplication.resources
						.getColor(R.color.guju_home_filter_text));
				rb_ok.setVisibility(View.GONE);
				rb_caret.setVisibility(View.GONE);
			} else {
				tv_name.setText("        " + item.name);
				tv_name.setTextColor(GujuApplication.resources
						.getColor(R.color.guju_home_filter_text_focus));
				rb_ok.setVisibility(View.VISIBLE);
				rb_caret.setVisibility(View.GONE);
			}
			convertView
					.setBackgroundColor(GujuApplication.resources
							.getColor(R.color.guju_home_filter_item_focus));
		}

		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Each branch updates the markers and curRes before setting the label, because getCurName
		// finds the label by looking curRes up in mdata.
		MMenuItem item = getItem(position);
		if (item.level == 1) {
			this.curRes = item.id;
			this.curActiveMenu_3 = -1;
			if (item.id == 0) {
				// 清空所有分类
				this.curActiveMenu_1 = 0;

				// curCate is cleared so the rebuild does not re-expand an earlier path; curRes is
				// forced back to 0 afterwards.
				this.curCate = 0;
				initData(mContext);

				this.curRes = 0;
				tabView.setText(getCurName());
				
				// Each scroll target is one row above the row of interest, so that row ends up
				// second from the top.
				scrolltoTop(position - 1);
				
			} else {
				// Tapping the open level-1 row collapses it: all level-2 and level-3 rows are
				// removed while curRes keeps this row's id, so the tab shows its name.
				if (item.id == curActiveMenu_1 && curActiveMenu_2 != -1) {
					remoteAllSecMenu();

					// Sets the icon on the tapped view right away, ahead of the redraw requested
					// below.
					view.findViewById(R.id.expend).setVisibility(View.VISIBLE);
					curActiveMenu_2 = -1;
					curActiveMenu_3 = -1;
					notifyDataSetChanged();

					tabView.setText(getCurName());
					
					scrolltoTop(getItemPos(curActiveMenu_1) - 1);

				} else {

					// A different or collapsed level-1 row: any open branch is closed, then its
					// children are inserted, led by a level-2 "全部" row with id 0; addMenus marks
					// that row active and sets curRes to this row's id.
					curActiveMenu_1 = item.id;
					remoteAllSecMenu();

					ArrayList<MMenuItem> items = getMenu(item.id, 0);
					items.add(0, new MMenuItem(0, 0, "全部" + item.name, 2));

					addMenus(item, items);

					tabView.setText(getCurName());
					
					// The row is found by id again because the removals shift rows, so the tapped
					// position may no longer point at it.
					scrolltoTop(getItemPos(curActiveMenu_1) - 1);

				}
			}

		} else if (item.level == 2) {
			// The level-2 "全部" row selects the whole parent: curRes becomes the level-1 id, so
			// tapping it under parent 5 reports 5.
			if (item.id == 0) {
				curActiveMenu_2 = 0;
				curRes = curActiveMenu_1;
				curActiveMenu_3 = -1;
				remoteAllThirdMenu();
				notifyDataSetChanged();

				tabView.setText(getCurName());
				
				scrolltoTop(position - 1);

			} else {
				// Tapping the open level-2 row closes its third level and selects the row itself.
				if (item.id == curActiveMenu_2 && curActiveMenu_3 != -1) {
					curActiveMenu_2 = item.id;
					curRes = curActiveMenu_2;
					
					remoteAllThirdMenu();

					view.findViewById(R.id.expend).setVisibility(View.VISIBLE);
					curActiveMenu_3 = -1;
					notifyDataSetChanged();

					tabView.setText(getCurName());
					scrolltoTop(getItemPos(curActiveMenu_1) - 1);

				} else {
					// Level-3 rows are removed first so only one second-level branch is open;
					// addMenus then finds the tapped row by id, since its position may have moved.
					remoteAllThirdMenu();

					ArrayList<MMenuItem> items = getMenu(curActiveMenu_1,
							item.id);

					items.add(0, new MMenuItem(0, 0, "全部" + item.name, 3));

					addMenus(item, items);

					tabView.setText(getCurName());

				}
			}
		} else if (item.level == 3) {
			// The level-3 "全部" row reports its level-2 parent's id; any other level-3 row reports
			// its own id.
			if (item.id == 0) {
				curActiveMenu_3 = 0;
				curRes = curActiveMenu_2;

				notifyDataSetChanged();

				tabView.setText(getCurName());

			} else {
				curActiveMenu_3 = item.id;
				curRes = item.id;
				notifyDataSetChanged();

				tabView.setText(getCurName());

			}

		}

	}
	
	@SuppressLint("NewApi")
	private void scrolltoTop(int position) {
		// From API 11 on, the row is scrolled straight to the top edge; older versions use the
		// fallbacks below.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mListView.smoothScrollToPositionFromTop(position, 0);
		} else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			//8:2.2,11:3.0
			 int first = mListView.getFirstVisiblePosition();
			 int last = mListView.getLastVisiblePosition();
			 if(position < first){
				 mListView.smoothScrollToPosition(position);
			 }else{
				 // smoothScrollToPosition only brings a row into view at the bottom, so the target
				 // is moved down by the visible span less two: with rows 0–9 visible and position
				 // 12 it scrolls to 19, leaving row 12 near the top.
				 mListView.smoothScrollToPosition(position + last -first - 2);
				 
			 }
		} else {
			// Below API 8 the list jumps to the row without animation.
			mListView.setSelectionFromTop(position,0);
		}
		
	}

	/**
	 * Returns the index of the first row with this id, or 0 when none matches; since all synthetic
	 * rows have id 0, looking up 0 finds the top "任意空间" row.
	 */
	private int getItemPos(int id) {
		for (int i = 0; i < mdata.size(); i++) {
			if (mdata.get(i).id == id) {
				return i;
			}
		}

		Log.d("Randoms", "NOT FOUND");
		return 0;
	}

	/**
	 * Removes every row at level 2 or deeper; j steps back after each removal because the next row
	 * shifts into index j.
	 */
	private void remoteAllSecMenu() {
		for (int j = 0; j < mdata.size(); j++) {
			MMenuItem toremote = mdata.get(j);
			if (toremote.level >= 2) {
				mdata.remove(toremote);
				
				notifyDataSetChanged();
				j--;
			}
		}
	}

	/**
	 * The same walk for level-3 rows only, without a refresh; each caller refreshes the list
	 * afterwards.
	 */
	private void remoteAllThirdMenu() {
		for (int j = 0; j < mdata.size(); j++) {
			MMenuItem toremote = mdata.get(j);
			if (toremote.level == 3) {
				mdata.remove(toremote);
				j--;
			}
		}
	}

	/**
	 * Inserts items directly below origin's row (found by id), scrolls to origin and makes it the
	 * selection; a level-1 origin marks its new id-0 row active at level 2, and a level-2 origin
	 * does the same at level 3. Callers put the "全部" row first in items and close any other open
	 * branch beforehand.
	 */
	private void addMenus(MMenuItem origin, ArrayList<MMenuItem> items) {
		int pos = getItemPos(origin.id);
		
		mdata.addAll(pos+1, items);
		// origin is still at pos because the insert went after it.
		int posScroll = getItemPos(origin.id); 
		notifyDataSetChanged();
		
		mListView.smoothScrollToPosition(posScroll);

		curRes = origin.id;

		if (origin.level == 1) {
			curActiveMenu_1 = origin.id;
			curActiveMenu_2 = 0;
		}
		
		if(origin.level == 2) {
			curActiveMenu_2 = origin.id;
			curActiveMenu_3 = 0;
		}
	}

	/**
	 * Returns the children at one point in the tree: pid 0 gives every top-level entry and ignores
	 * id; pid alone gives the children of top-level pid; pid with id gives the children of
	 * second-level id under top-level pid. Ids that match nothing give an empty list.
	 */
	private ArrayList<MMenuItem> getMenu(int pid, int id) {
		ArrayList<MMenuItem> items = new ArrayList<MMenuItem>();

		if (pid == 0) {

			for (int i = 0; i < cates.length(); i++) {
				MMenuItem item = null;
				try {
					JSONObject temp = (JSONObject) cates.get(i);

					item = new MMenuItem(temp.getInt("pid"), temp.getInt("id"),
							temp.getString("name"), temp.getInt("level"));

				} catch (JSONException e) {
					e.printStackTrace();
				}
				items.add(item);
			}

		}

		if (pid != 0 && id == 0) {

			for (int i = 0; i < cates.length(); i++) {
				try {
					JSONObject temp = (JSONObject) cates.get(i);

					MMenuItem item = new MMenuItem(temp.getInt("pid"),
							temp.getInt("id"), temp.getString("name"),
							temp.getInt("level"));

					if (item.id == pid) {
						// Each top-level entry is expected to hold a "cates" array; if it doesn't,
						// the JSONException skips that entry.
						JSONArray subs = (JSONArray) temp.get("cates");
						for (int j = 0; j < subs.length(); j++) {
							JSONObject tp = (JSONObject) subs.get(j);

							MMenuItem sub = new MMenuItem(tp.getInt("pid"),
									tp.getInt("id"), tp.getString("name"),
									tp.getInt("level"));

							items.add(sub);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		if (pid != 0 && id != 0) {

			for (int i = 0; i < cates.length(); i++) {
				try {
					JSONObject temp = (JSONObject) cates.get(i);

					MMenuItem item = new MMenuItem(temp.getInt("pid"),
							temp.getInt("id"), temp.getString("name"),
							temp.getInt("level"));

					if (item.id == pid) {
						JSONArray subs = (JSONArray) temp.get("cates");
						for (int subi = 0; subi < subs.length(); subi++) {

							// to find the sub items
							JSONObject ta = (JSONObject) subs.get(subi);

							MMenuItem subitem = new MMenuItem(ta.getInt("pid"),
									ta.getInt("id"), ta.getString("name"),
									ta.getInt("level"));

							if (subitem.id == id) {
								JSONArray subof2 = (JSONArray) ta.get("cates");

								for (int j = 0; j < subof2.length(); j++) {
									JSONObject tp = (JSONObject) subof2.get(j);

									MMenuItem sub = new MMenuItem(
											tp.getInt("pid"), tp.getInt("id"),
											tp.getString("name"),
											tp.getInt("level"));

									items.add(sub);
								}
							}

						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}

		return items;

	}

	/**
	 * Id of the selected category: 0 for "任意空间", or the parent's id when a "全部" row was picked.
	 */
	public int getCurRes() {
		return curRes;
	}

	/**
	 * One row: the parent id, the category id (0 for synthetic rows), the label and the depth 1 to
	 * 3, which getView uses for indent and icons.
	 */
	class MMenuItem {
		int pid;
		int id;
		String name;
		int level;

		public MMenuItem(int pid, int id, String name, int level) {
			this.pid = pid;
			this.id = id;
			this.name = name;
			this.level = level;
		}

	}

	/**
	 * Clears the preselection and rebuilds from the asset, leaving only the top level with "任意空间"
	 * selected.
	 */
	public void reset() {
		this.curCate  = 0;
		this.initData(mContext);
	}

	/**
	 * Rebuilds with the path to curCate expanded; an id that is not in the tree leaves the menu at
	 * the top level with "任意空间" selected.
	 */
	public void setCurCate(int curCate) {
		this.curCate = curCate;
		this.initData(mContext);
	}

	/**
	 * Label of the first row whose id equals curRes, so the selected row must be among the current
	 * rows; otherwise the "任意空间" label is returned.
	 */
	public String getCurName() {
		for(int i = 0; i < mdata.size(); i++) {
			if(mdata.get(i).id == curRes) {
				return mdata.get(i).name;
			}
		}
		return "任意空间";
	}

}
