/*
 * Builds a three-level category picker from the categorys.json asset and shows it as one flat,
 * indented list. Each top-level object carries nested "cates" arrays of children. The adapter
 * keeps the visible rows in mdata: every level-1 item, plus the children of at most one expanded
 * level-1 item and at most one expanded level-2 item, each child list headed by a synthesized id-0
 * "all" row. Clicks go through onItemClick, which rewrites mdata, the per-level active ids and
 * curRes (the chosen id), then sets the tab label through getCurName. setCurCate and reset re-read
 * the asset and rebuild the list from scratch.
 */
package cn.com.elsatra.android.adapter;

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
import cn.com.elsatra.android.activity.MyApp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpaceAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {
	/**
	 * Visible rows in display order, each child block inserted directly after its parent row;
	 * getView and onItemClick both index into it by list position.
	 */
	private ArrayList<MMenuItem> mdata;
	private final RadioButton tabView;
	private ListView mListView;
	private Context mContext;
	/**
	 * Active id at each level: -1 means that level is not expanded, and 0 means its id-0 "all"
	 * row, which addMenus sets whenever it opens a child block.
	 */
	private int curActiveMenu_1 = -1;
	private int curActiveMenu_2 = -1;
	private int curActiveMenu_3 = -1;
	/**
	 * Id of the current selection, returned by getCurRes and matched by getCurName for the tab
	 * label; 0 means no specific category.
	 */
	private int curRes = 0;
	/**
	 * Category id to preselect on the next rebuild; 0 means none. setCurCate sets it and reset
	 * clears it.
	 */
	private int curCate = 0;

	public SpaceAdapter(Context _mContext, View _tabView, ListView _mListView) {
		this.tabView = (RadioButton) _tabView;
		this.mListView = _mListView;
		this.mContext = _mContext;

		mdata = new ArrayList<MMenuItem>();

		// tabView and mListView must already be assigned here, because init writes the tab text
		// and addMenus scrolls the list.
		initData(mContext);// 初始化json
	}

	/**
	 * Parsed top-level array; each object supplies pid, id, name, level and a "cates" array of
	 * children, two levels deep.
	 */
	private JSONArray cates;

	/**
	 * Concatenates the lines without separators, which is harmless for JSON, then parses them. If
	 * the asset is missing or the JSON is invalid, the exception is printed and mdata keeps its
	 * previous rows.
	 */
	private void initData(Context mContext) {// 初始化json
		try {
			InputStreamReader inputReader = new InputStreamReader(mContext
					.getResources().getAssets().open("categorys.json"));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			String Result = "";
			while ((line = bufReader.readLine()) != null) {
				Result += line;
			}
			cates = new JSONArray(Result);
			// Runs only after cates is parsed, because getMenu reads it.
			init();// 初始化适配图
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the collapsed level-1 list, then, if curCate is nonzero, expands its ancestors.
	 * Example: curCate is a level-3 id under level-2 B under level-1 A, so A's children and B's
	 * children are inserted, the active ids end as A, B and curCate, and the tab shows the level-3
	 * name.
	 */
	private void init() {// 初始化适配图
		ArrayList<MMenuItem> mMenus = getMenu(0, 0);

		// Synthesized level-1 row with id 0; getView never gives it an expand arrow.
		MMenuItem firstAll = new MMenuItem(0, 0, "任意空间", 1);
		mMenus.add(0, firstAll);
		mdata.clear();

		mdata.addAll(0, mMenus);
		curActiveMenu_1 = 0;
		curActiveMenu_2 = -1;
		curActiveMenu_3 = -1;
		// If curCate matches no id in the tree, the search below finds nothing and this collapsed
		// state with curRes 0 remains.
		curRes = 0;

		tabView.setText(getCurName());

		// Searches each level-1 object, then its level-2 children, then their level-3 children,
		// and returns on the first id match in that order.
		if (curCate != 0) {// 解析是三级或二级还是一级

			for (int i = 0; i < cates.length(); i++) {// 循环一级
				try {
					JSONObject firstlevel = cates.getJSONObject(i);
					if (((JSONObject) firstlevel).getInt("id") == curCate) {
						curActiveMenu_1 = curCate;
						curActiveMenu_2 = -1;
						curActiveMenu_3 = -1;
						curRes = curCate;

						ArrayList<MMenuItem> mFirstMenu = getMenu(curCate, 0);// 获取一级以及其子级

						MMenuItem firstlevelMenu = new MMenuItem(
								((JSONObject) firstlevel).getInt("pid"),
								((JSONObject) firstlevel).getInt("id"),
								((JSONObject) firstlevel).getString("name"),
								((JSONObject) firstlevel).getInt("level"));

						MMenuItem all = new MMenuItem(0, 0, "全部"
								+ firstlevelMenu.name, 2);// 全部
						mFirstMenu.add(0, all);

						// addMenus overwrites the state set just above: curRes becomes the level-1
						// id and curActiveMenu_2 becomes 0, so the expanded row shows its down
						// arrow.
						addMenus(firstlevelMenu, mFirstMenu);

						tabView.setText(getCurName());

						return;
					}
					JSONArray seclevel = firstlevel.getJSONArray("cates");
					for (int j = 0; j < seclevel.length(); j++) {// 循环二级
						JSONObject seclevelItem = seclevel.getJSONObject(j);
						if (seclevelItem.getInt("id") == curCate) {// 二级
							curActiveMenu_1 = firstlevel.getInt("id");
							curActiveMenu_2 = curCate;
							curActiveMenu_3 = -1;
							curRes = curCate;

							ArrayList<MMenuItem> mFirstMenu = getMenu(
									firstlevel.getInt("id"), 0);// 获取一级以及其子级

							MMenuItem firstlevelMenu = new MMenuItem(firstlevel
									.getInt("pid"), firstlevel.getInt("id"),
									firstlevel.getString("name"), firstlevel
											.getInt("level"));

							MMenuItem all = new MMenuItem(0, 0, "全部"
									+ firstlevelMenu.name, 2);// 全部
							mFirstMenu.add(0, all);

							addMenus(firstlevelMenu, mFirstMenu);

							ArrayList<MMenuItem> mSecondMenu = getMenu(
									firstlevel.getInt("id"), curCate);// 获取二级以及下的子级

							MMenuItem secondlevelMenu = new MMenuItem(
									(seclevelItem).getInt("pid"),
									(seclevelItem).getInt("id"),
									(seclevelItem).getString("name"),
									(seclevelItem).getInt("level"));

							MMenuItem secall = new MMenuItem(0, 0, "全部"
									+ secondlevelMenu.name, 3);// 全部
							mSecondMenu.add(0, secall);

							// After this second insert, curActiveMenu_2 equals curCate,
							// curActiveMenu_3 is 0 and curRes is curCate.
							addMenus(secondlevelMenu, mSecondMenu);

							tabView.setText(getCurName());

							return;

						}
						JSONArray thirdlevel = seclevel.getJSONObject(j)
								.getJSONArray("cates");
						for (int k = 0; k < thirdlevel.length(); k++) {// 循环三级
							JSONObject thirdItem = thirdlevel.getJSONObject(k);
							if (thirdItem.getInt("id") == curCate) {// 三级
								curActiveMenu_1 = firstlevel.getInt("id");
								curActiveMenu_2 = seclevelItem.getInt("id");
								curActiveMenu_3 = curCate;
								curRes = curCate;
								Log.d("RandomsCate", String.valueOf(curCate));

								ArrayList<MMenuItem> mFirstMenu = getMenu(
										firstlevel.getInt("id"), 0);// 获取一级以及其子级

								MMenuItem firstlevelMenu = new MMenuItem(
										(firstlevel).getInt("pid"),
										(firstlevel).getInt("id"),
										(firstlevel).getString("name"),
										(firstlevel).getInt("level"));

								MMenuItem all = new MMenuItem(0, 0, "全部"
										+ firstlevelMenu.name, 2);// 全部
								mFirstMenu.add(0, all);

								addMenus(firstlevelMenu, mFirstMenu);

								ArrayList<MMenuItem> mSecondMenu = getMenu(
										firstlevel.getInt("id"), seclevelItem
												.getInt("id"));// 获取二级以及下的子级

								MMenuItem secondlevelMenu = new MMenuItem(
										(seclevelItem).getInt("pid"),
										(seclevelItem).getInt("id"),
										(seclevelItem).getString("name"),
										(seclevelItem).getInt("level"));

								MMenuItem secall = new MMenuItem(0, 0, "全部"
										+ secondlevelMenu.name, 3);// 全部
								mSecondMenu.add(0, secall);
								addMenus(secondlevelMenu, mSecondMenu);
								// The second addMenus left curRes at the level-2 id, so it is set
								// back to the level-3 id before the tab label is read.
								curRes = curCate;

								tabView.setText(getCurName());

								// Restored because addMenus set it to 0.
								curActiveMenu_3 = curCate;
								notifyDataSetChanged();// 刷新

								return;

							}
						}
					}
				} catch (JSONException e) {
					// A malformed level-1 entry is skipped and the search continues with the next
					// one.
					e.printStackTrace();
				}

			}
		}

		// Reached when curCate is 0 or was not found.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {// 项数
		return mdata.size();
	}

	@Override
	public MMenuItem getItem(int position) {// MMenuItem项
		return mdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Because rows are recycled, each branch sets text, colour and the visibility of all three
	 * indicators (check, expand arrow, down arrow) so nothing carries over from the row's previous
	 * use. Level 2 is indented by four spaces and level 3 by eight.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup container) {

		View mView;
		if (convertView != null) {
			mView = convertView;
		} else {
			mView = LayoutInflater.from(container.getContext()).inflate(
					R.layout.guju_adapter_filter_menu, container, false);
		}
		View selectView = mView.findViewById(R.id.ok);// 确定

		View expendView = mView.findViewById(R.id.expend);// 可展开符号

		View expendDownView = mView.findViewById(R.id.expend_down);// 下方箭头

		TextView textView = (TextView) mView.findViewById(R.id.menu_item);

		MMenuItem item = getItem(position);

		// An active level-1 row shows the down arrow once its children are open (curActiveMenu_2
		// not -1), otherwise the expand arrow; the id-0 row shows the check instead.
		if (item.level == 1) {// 一级
			if (curActiveMenu_1 != item.id) {
				textView.setText(item.name);
				textView.setTextColor(MyApp.resources
						.getColor(R.color.guju_home_filter_text));
				selectView.setVisibility(View.GONE);
				expendDownView.setVisibility(View.GONE);
				if (item.id != 0) {
					expendView.setVisibility(View.VISIBLE);
				} else {
					expendView.setVisibility(View.GONE);
				}

			} else {
				textView.setText(item.name);
				textView.setTextColor(MyApp.resources
						.getColor(R.color.guju_home_filter_text_focus));
				selectView.setVisibility(View.GONE);
				if (curActiveMenu_2 == -1) {// 第二级未展开
					expendView.setVisibility(View.VISIBLE);
					expendDownView.setVisibility(View.GONE);
				} else {// 第二级已展开
					expendView.setVisibility(View.GONE);
					expendDownView.setVisibility(View.VISIBLE);
				}
				if (item.id == 0) {
					selectView.setVisibility(View.VISIBLE);
					expendDownView.setVisibility(View.GONE);
					expendView.setVisibility(View.GONE);
				}
			}
			mView.setBackgroundColor(MyApp.resources.getColor(R.color.white));
		}
		// The id-0 "all" row is active when curActiveMenu_2 is 0, as addMenus leaves it, so it
		// shows the check by default after expanding.
		if (item.level == 2) {
			if (curActiveMenu_2 != item.id) {
				textView.setText("    " + item.name);
				textView.setTextColor(MyApp.resources
						.getColor(R.color.guju_home_filter_text));

				selectView.setVisibility(View.GONE);
				expendDownView.setVisibility(View.GONE);
				if (item.id != 0) {
					expendView.setVisibility(View.VISIBLE);
				} else {
					expendView.setVisibility(View.GONE);
				}
			} else {
				textView.setText("    " + item.name);
				textView.setTextColor(MyApp.resources
						.getColor(R.color.guju_home_filter_text_focus));
				selectView.setVisibility(View.GONE);
				if (curActiveMenu_3 == -1) {// 第三级未展开
					expendView.setVisibility(View.VISIBLE);
					expendDownView.setVisibility(View.GONE);
				} else {// 第三级已展开
					expendView.setVisibility(View.GONE);
					expendDownView.setVisibility(View.VISIBLE);
				}
				if (item.id == 0) {
					selectView.setVisibility(View.VISIBLE);
					expendDownView.setVisibility(View.GONE);
					expendView.setVisibility(View.GONE);
				}
			}
			// Level-2 rows are tinted while no level-3 block is open, and turn white once one is.
			if (curActiveMenu_3 == -1) {
				mView.setBackgroundColor(MyApp.resources
						.getColor(R.color.guju_home_filter_item_focus));
			} else {
				mView.setBackgroundColor(MyApp.resources.getColor(R.color.white));

			}

		}
		// Level-3 rows never expand, so only the check can appear, and only on the row whose id
		// equals curActiveMenu_3.
		if (item.level == 3) {
			Log.d("RandomsCate", String.valueOf(curActiveMenu_3));
			expendDownView.setVisibility(View.GONE);
			if (curActiveMenu_3 != item.id) {
				textView.setText("        " + item.name);
				textView.setTextColor(MyApp.resources
						.getColor(R.color.guju_home_filter_text));

				selectView.setVisibility(View.GONE);
				expendView.setVisibility(View.GONE);
			} else {
				textView.setText("        " + item.name);
				textView.setTextColor(MyApp.resources
						.getColor(R.color.guju_home_filter_text_focus));
				selectView.setVisibility(View.VISIBLE);
				expendView.setVisibility(View.GONE);

			}
			mView.setBackgroundColor(MyApp.resources
					.getColor(R.color.guju_home_filter_item_focus));
		}

		return mView;
	}

	/**
	 * Dispatches on the clicked row's level; every branch leaves mdata, the active ids, curRes and
	 * the tab label consistent with each other.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View mView, int position,
			long id) {// 项被点击
		MMenuItem item = getItem(position);

		if (item.level == 1) {// 一级（一级项被点击）
			curRes = ((MMenuItem) item).id;
			curActiveMenu_3 = -1;
			// curCate is cleared first, so initData rebuilds the list without expanding any
			// category before curRes is forced back to 0.
			if (((MMenuItem) item).id == 0) {// 若为任意空间
				curActiveMenu_1 = 0;
				curCate = 0;
				initData(mContext);// 初始化为任意空间

				curRes = 0;
				tabView.setText(getCurName());

				// Aims the scroll at the row just above the clicked one.
				scrolltoTop(position - 1);// 滑动listview到项

			} else if (((MMenuItem) item).id == curActiveMenu_1
					&& curActiveMenu_2 != -1) {// 点击已展开项
				remoteAllSecMenu();// 移除所有二级以下项
				mView.findViewById(R.id.expend).setVisibility(View.VISIBLE);
				curActiveMenu_2 = -1;
				curActiveMenu_3 = -1;
				notifyDataSetChanged();// 刷新

				tabView.setText(getCurName());

				scrolltoTop(getItemPos(curActiveMenu_1) - 1);// 滑动listview到项

			} else {// 展开二级项

				curActiveMenu_1 = ((MMenuItem) item).id;
				remoteAllSecMenu();// 移除所有二级以下项
				ArrayList<MMenuItem> mitems = getMenu(((MMenuItem) item).id, 0);
				MMenuItem all = new MMenuItem(0, 0, "全部" + ((MMenuItem) item).name,
						2);// 全部
				mitems.add(0, all);
				addMenus(((MMenuItem) item), mitems);

				tabView.setText(getCurName());

				scrolltoTop(getItemPos(curActiveMenu_1) - 1);// 滑动listview到项
			}

		} else if (item.level == 2) {// 二级项点击
			// The level-2 "all" row selects the parent level-1 id and closes any level-3 block.
			if (((MMenuItem) item).id == 0) {// 全部
				curActiveMenu_2 = 0;
				curRes = curActiveMenu_1;
				curActiveMenu_3 = -1;
				remoteAllThirdMenu();// 移除所有三级以下项
				notifyDataSetChanged();

				tabView.setText(getCurName());

				scrolltoTop(position - 1);// 滑动listview到项

			} else if (((MMenuItem) item).id == curActiveMenu_2
					&& curActiveMenu_3 != -1) {// 点击已展开项
				curActiveMenu_2 = ((MMenuItem) item).id;
				curRes = curActiveMenu_2;
				remoteAllThirdMenu();
				mView.findViewById(R.id.expend).setVisibility(View.VISIBLE);
				curActiveMenu_3 = -1;

				notifyDataSetChanged();// 刷新

				tabView.setText(getCurName());

				scrolltoTop(getItemPos(curActiveMenu_1) - 1);// 滑动listview到项

			} else {// 展开三级项
				// Removes any other level-3 block so only one level-2 item is open; addMenus then
				// sets curRes to the clicked id and curActiveMenu_3 to 0.
				remoteAllThirdMenu();
				ArrayList<MMenuItem> mitems = getMenu(curActiveMenu_1,
						(((MMenuItem) item).id));
				MMenuItem all = new MMenuItem(0, 0, "全部" + ((MMenuItem) item).name,
						3);// 全部
				mitems.add(0, all);
				addMenus(((MMenuItem) item), mitems);

				tabView.setText(getCurName());

			}

		} else if (item.level == 3) {// 三级项被点击
			// The level-3 "all" row selects its level-2 parent.
			if (((MMenuItem) item).id == 0) {// 全部
				curActiveMenu_3 = 0;
				curRes = curActiveMenu_2;
				notifyDataSetChanged();

				tabView.setText(getCurName());

			} else {
				curActiveMenu_3 = ((MMenuItem) item).id;
				curRes = ((MMenuItem) item).id;
				notifyDataSetChanged();

				tabView.setText(getCurName());

			}
		}
	}

	/**
	 * On API 11+ this scrolls the row to the top. On API 8–10 it scrolls straight up if the row is
	 * above the window, otherwise toward a row about one page lower. Example: rows 0–9 visible and
	 * position 12 give a target of 12+9-0-2=19, leaving row 12 near the top. Older APIs jump
	 * without animation.
	 */
	@SuppressLint("NewApi")
	private void scrolltoTop(int position) {// 滑动listview到项

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mListView.smoothScrollToPositionFromTop(position, 0);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

			int firstVisible = mListView.getFirstVisiblePosition();

			int lastVisible = mListView.getLastVisiblePosition();

			if (position < firstVisible) {
				mListView.smoothScrollToPosition(position);

			} else {
				mListView
						.smoothScrollToPosition(position + lastVisible
								- firstVisible - 2);
			}

		} else {
			mListView.setSelectionFromTop(position, 0);
		}

	}

	/**
	 * Returns the first index whose id matches, so a lookup for 0 finds the top id-0 row; it also
	 * returns 0 when nothing matches.
	 */
	private int getItemPos(int id) {// 获取此id在adapter中的标记

		for (int i = 0; i < mdata.size(); i++) {
			if (mdata.get(i).id == id) {
				return i;
			}
		}
		Log.d("Randoms", "NOT FOUND");
		return 0;
	}

	/**
	 * Removes every level-2 and level-3 row; the i-- compensates for the shift after each removal
	 * so the following row is not skipped.
	 */
	private void remoteAllSecMenu() {// 移除所有二级以下项
		for (int i = 0; i < mdata.size(); i++) {
			MMenuItem item = mdata.get(i);
			if (item.level >= 2) {
				mdata.remove(item);
				notifyDataSetChanged();
				i--;
			}
		}
	}

	/**
	 * Removes only level-3 rows and does not notify; each caller notifies afterwards, directly or
	 * through addMenus.
	 */
	private void remoteAllThirdMenu() {// 移除所有三级以下项
		for (int i = 0; i < mdata.size(); i++) {
			MMenuItem item = mdata.get(i);
			if (item.level == 3) {
				mdata.remove(item);
				i--;
			}
		}
	}

	/**
	 * Inserts the children right after the parent row and scrolls to the parent. It selects the
	 * parent id and marks its child level as 0, i.e. the "all" row.
	 */
	private void addMenus(MMenuItem item, ArrayList<MMenuItem> mMenuList) {// 向适配项添加项
		int pos = getItemPos(item.id);
		mdata.addAll(pos + 1, mMenuList);

		pos = getItemPos(item.id);
		notifyDataSetChanged();

		mListView.smoothScrollToPosition(pos);

		curRes = item.id;

		if (item.level == 1) {
			curActiveMenu_1 = item.id;
			curActiveMenu_2 = 0;
		}

		if (item.level == 2) {
			curActiveMenu_2 = item.id;
			curActiveMenu_3 = 0;
		}

	}

	/**
	 * One visible row. level (1–3) drives indentation, drawing and click handling, and id 0 marks
	 * the synthesized rows.
	 */
	class MMenuItem {
		int pid;
		int id;
		String name;
		int level;

		public MMenuItem(int _pid, int _id, String _name, int _level) {
			this.pid = _pid;
			this.id = _id;
			this.name = _name;
			this.level = _level;
		}
	}

	/**
	 * With first 0 it returns the level-1 items; with second 0 it returns the children of level-1
	 * id first; otherwise it returns the children of level-2 id second under first. It returns an
	 * empty list when nothing matches, and always a new list, so callers can prepend their "all"
	 * row.
	 */
	private ArrayList<MMenuItem> getMenu(int first, int second) {// 深度为3的格式

		ArrayList<MMenuItem> mMenus = new ArrayList<MMenuItem>();
		MMenuItem item;
		if (first == 0) { // 只要一级
			for (int i = 0; i < cates.length(); i++) {
				item = null;
				JSONObject menuItem = null;
				try {
					menuItem = (JSONObject) cates.get(i);
					item = new MMenuItem(menuItem.getInt("pid"), menuItem.getInt("id"),
							menuItem.getString("name").toString(), menuItem.getInt("level"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mMenus.add(item);
			}
		}
		if (first != 0 && second == 0) { // 一级second == 0
			for (int i = 0; i < cates.length(); i++) {// 所有一级
				JSONObject menuItem;
				try {
					menuItem = (JSONObject) cates.get(i);
					MMenuItem item1 = new MMenuItem(menuItem.getInt("pid"), menuItem
							.getInt("id"), menuItem.getString("name").toString(), menuItem
							.getInt("level"));

					if (item1.id == first) {// 匹配一级项判断二级项
						// This local array shadows the field and holds only the matched item's
						// children.
						JSONArray cates = (JSONArray) menuItem.get("cates");
						for (int j = 0; j < cates.length(); j++) {
							JSONObject secMenuItem = (JSONObject) cates.get(j);
							MMenuItem item2 = new MMenuItem(secMenuItem.getInt("pid"), secMenuItem
									.getInt("id"),
									secMenuItem.getString("name").toString(), secMenuItem
											.getInt("level"));

							mMenus.add(item2);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		if (first != 0 && second != 0) { // 一级second != 0
			for (int i = 0; i < cates.length(); i++) {// 所有一级
				JSONObject menuItem;
				try {
					menuItem = (JSONObject) cates.get(i);
					MMenuItem item1 = new MMenuItem(menuItem.getInt("pid"), menuItem
							.getInt("id"), menuItem.getString("name").toString(), menuItem
							.getInt("level"));

					if (item1.id == first) {// 匹配一级项
						JSONArray cates = (JSONArray) menuItem.get("cates");
						for (int j = 0; j < cates.length(); j++) {// 遍历二级项
							JSONObject secMenuItem = (JSONObject) cates.get(j);

							MMenuItem item2 = new MMenuItem(secMenuItem.getInt("pid"), secMenuItem
									.getInt("id"),
									secMenuItem.getString("name").toString(), secMenuItem
											.getInt("level"));

							if (item2.id == second) {// 匹配二级项
								JSONArray thirdcates = (JSONArray) secMenuItem
										.get("cates");
								for (int k = 0; k < thirdcates.length(); k++) {
									JSONObject thirdMenuItem = (JSONObject) thirdcates
											.get(k);
									MMenuItem item3 = new MMenuItem(
											thirdMenuItem.getInt("pid"), thirdMenuItem.getInt("id"), thirdMenuItem
													.getString("name")
													.toString(), thirdMenuItem
													.getInt("level"));
									mMenus.add(item3);
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			return mMenus;
		}
		return mMenus;
	}

	public int getCurRes() {

		return this.curRes;
	}

	/**
	 * Clears the preselection and rebuilds the collapsed list.
	 */
	public void reset() {
		this.curCate = 0;
		initData(mContext);
	}

	/**
	 * Rebuilds the list expanded down to id; an unknown id leaves the list collapsed.
	 */
	public void setCurCate(int id) {
		this.curCate = id;
		initData(mContext);
	}

	/**
	 * Returns the name of the first visible row whose id equals curRes; with curRes 0 that is the
	 * top id-0 row. The fixed label is returned only when the selected row is not in the list.
	 */
	public String getCurName() {// 获取当前项title
		for (int i = 0; i < mdata.size(); i++) {
			if (mdata.get(i).id == curRes) {
				return mdata.get(i).name;
			}
		}
		return "任意空间";
	}
}
