/*
 * Holds the fixed option lists for the case filter menus and turns a chosen label back into the
 * numeric code sent with a query. Each label array is paired by index with a code array, and index
 * 0 is the unrestricted entry with code 0. Most lookups walk the label array and return the code
 * at the matching index. Static fields also keep the current selection for both pages: the set
 * methods store it and the clear methods restore the values the fields start with, so those two
 * must change together.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase.adapter;

import cn.com.elsatra.android.R;

import java.util.ArrayList;
import java.util.List;

/** 工具类，用来给装修案例页面的布局选择设置默认的数据 */
public class CaseDefaultDataUtils {

	// 装修案例页面里面的装修风格图片
	private static int[] styleResId = new int[] { 0, R.drawable.filter_style1, R.drawable.filter_style2,
			R.drawable.filter_style3, R.drawable.filter_style4, R.drawable.filter_style5, R.drawable.filter_style6,
			R.drawable.filter_style7, R.drawable.filter_style8, R.drawable.filter_style9, R.drawable.filter_style10,
			R.drawable.filter_style11, R.drawable.filter_style12, R.drawable.filter_style13, R.drawable.filter_style14 };

	// 装修案例页面里面的面积数据
	private static String[] areaStrings = new String[] { "不限", "70㎡以下", "70-80㎡", "80-90㎡", "90-100㎡", "100-110㎡",
			"110-130㎡", "130-150㎡", "150㎡以上" };
	/**
	 * Same length and order as areaStrings; for example, "70-80㎡" at index 2 gives 302.
	 */
	private static int[] areanum = new int[] { 0, 301, 302, 303, 304, 305, 306, 307, 308 };

	// 装修案例页面里面的预算花多少钱
	private static String[] budgeStrings = new String[] { "不限", "8w以下", "8-10w", "10-14w", "14-20w", "20-30w", "30-40w",
			"40-50w", "50w以上" };
	/**
	 * Paired with budgeStrings by index; for example, "10-14w" at index 3 gives 403.
	 */
	private static int[] budgenum = new int[] { 0, 401, 402, 403, 404, 405, 406, 407, 408 };

	// 装修案例页面里面的房屋的类型
	private static String[] typeStrings = new String[] { "不限", "一居", "二居", "三居", "四居", "小户型", "大户型", "别墅", "复式", "公寓",
			"跃层", "LOFT", "阁楼", "公装" };
	/**
	 * Paired with typeStrings by index; both arrays hold 14 entries.
	 */
	private static int[] typenum = new int[] { 0, 201, 202, 203, 204, 205, 206, 207, 208, 209, 210, 211, 212, 213 };

	// 装修案例页面里面的风格
	private static String[] styleStrings = new String[] { "不限", "现代", "简约", "韩式", "地中海", "欧式", "中式", "日式", "新古典",
			"宜家", "田园", "混搭", "清新", "小资", "美式" };
	/**
	 * Paired with styleStrings by index; styleResId follows the same order and has no image for
	 * the unrestricted entry.
	 */
	private static int[] stylenum = new int[] { 0, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114 };

	// 线上案例页面里面的项目数据
	public static String[] projectStrings = new String[] { "主体拆改", "水电工程", "泥瓦工程", "木工工程", "油漆工程", "安装工程" };

	// 案例数据中对应的项目阶段
	private static int[] projectnum = new int[] { 2, 3, 4, 5, 6, 7 };

	// 线上案例页面里的城市数据
	public static String[] city = new String[] { "全部", "广州", "成都" };
	// 线上案例页面里面的城市数据对应的id
	private static int[] citynum = new int[] { 0, 441, 511 };

	// 装修案例页面里面不同tab里面的最终参数
	public static int areaPosition = 3;
	/**
	 * The area, budget, house type and style defaults of 3, 3, 2 and 1 are repeated in
	 * clearCaseSelecterDataPosition.
	 */
	public static int budgetPosition = 3;
	public static int housetypePosition = 2;
	public static int stylePosition = 1;

	// 线上案例页面里面的项目的最终选择参数
	public static int projectPosition = -1;

	// 线上案例页面里面的项目的城市最终选择参数
	public static String cityPosition = "全部";

	// 设置装修案例页面里面的条件参数
	public static void setCaseSelecterDataPosition(int area, int budget, int housetype, int style) {
		// Stores the positions as given, without checking them against the label arrays.
		areaPosition = area;
		budgetPosition = budget;
		housetypePosition = housetype;
		stylePosition = style;
	}

	// 重置装修案例页面里面的条件参数
	public static void clearCaseSelecterDataPosition() {
		// These must match the field initialisers so that a reset returns to the starting state.
		areaPosition = 3;
		budgetPosition = 3;
		housetypePosition = 2;
		stylePosition = 1;
	}

	// 设置线上案例页面里面的条件参数
	public static void setOnlineSelecterDataPosition(int project, String city) {
		// -1 is the start and reset value, outside every projectStrings index.
		projectPosition = project;
		cityPosition = city;
	}

	// 重置线上案例页面里面的条件参数
	public static void clearOnlineSelecterDataPosition() {
		projectPosition = -1;
		cityPosition = "全部";
	}

	// 获得装修案例中面积的默认初始数据
	public static List<CaseSelecterStyleBean> getCaseSelecterAreaData() {
		// Each call builds a new list of new beans, so a caller may change them without affecting
		// later calls.
		List<CaseSelecterStyleBean> data = new ArrayList<CaseSelecterStyleBean>();
		for (int i = 0; i < areaStrings.length; i++) {
			CaseSelecterStyleBean bean = new CaseSelecterStyleBean();
			bean.setTitle(areaStrings[i]);
			data.add(bean);
		}
		return data;
	}

	// 获得装修案例中价格的默认初始数据
	public static List<CaseSelecterStyleBean> getCaseSelecterBudgeData() {
		List<CaseSelecterStyleBean> data = new ArrayList<CaseSelecterStyleBean>();
		for (int i = 0; i < budgeStrings.length; i++) {
			CaseSelecterStyleBean bean = new CaseSelecterStyleBean();
			bean.setTitle(budgeStrings[i]);
			data.add(bean);
		}
		return data;
	}
	// 获得装修案例中户型的默认初始数据
	public static List<CaseSelecterStyleBean> getCaseSelecterTypeData() {
		List<CaseSelecterStyleBean> data = new ArrayList<CaseSelecterStyleBean>();
		for (int i = 0; i < typeStrings.length; i++) {
			CaseSelecterStyleBean bean = new CaseSelecterStyleBean();
			bean.setTitle(typeStrings[i]);
			data.add(bean);
		}
		return data;
	}
	
	// 获得装修案例中风格的默认初始数据
	public static List<CaseSelecterStyleBean> getCaseSelecterStyleData() {
		List<CaseSelecterStyleBean> data = new ArrayList<CaseSelecterStyleBean>();
		for (int i = 0; i < styleStrings.length; i++) {
			CaseSelecterStyleBean bean = new CaseSelecterStyleBean();
			bean.setTitle(styleStrings[i]);
			// styleResId must have at least as many entries as styleStrings, because it is read
			// with the same index; the unrestricted entry gets 0.
			bean.setPhoto(styleResId[i]);
			data.add(bean);
		}
		return data;
	}
	
	// 获得线上选项中项目阶段的默认初始数据
	public static List<CaseSelecterStyleBean> getCaseDetailsSelecterData() {
		List<CaseSelecterStyleBean> data = new ArrayList<CaseSelecterStyleBean>();
		for (int i = 0; i < projectStrings.length; i++) {
			CaseSelecterStyleBean bean = new CaseSelecterStyleBean();
			bean.setTitle(projectStrings[i]);
			data.add(bean);
		}
		return data;
	}
	// 获得线上选项中城市的默认初始数据
	public static List<CaseSelecterStyleBean> getCaseDetailsCitySelecterData() {
		List<CaseSelecterStyleBean> data = new ArrayList<CaseSelecterStyleBean>();
		for (int i = 0; i < city.length; i++) {
			CaseSelecterStyleBean bean = new CaseSelecterStyleBean();
			bean.setTitle(city[i]);
			data.add(bean);
		}
		return data;
	}

	// 获得装修案例中面积tab选择的字符串对应提交给后台的数值
	public static int getCaseAreaPositionData(String areaString) {
		// Exact match on the label, and the first match wins; an unknown label returns 0, the same
		// as the unrestricted entry. A null argument throws, because equals is called on it.
		int areaPosition = 0;
		for (int i = 0; i < areaStrings.length; i++) {
			if (areaString.equals(areaStrings[i])) {
				areaPosition = areanum[i];
				break;
			}
		}
		return areaPosition;
	}

	// 获得装修案例中价格tab选择的字符串对应提交给后台的数值
	public static int getCaseBudgePositionData(String budge) {
		int budgePosition = 0;
		for (int i = 0; i < budgeStrings.length; i++) {
			if (budge.equals(budgeStrings[i])) {
				budgePosition = budgenum[i];
				break;
			}
		}
		return budgePosition;
	}
	// 获得装修案例中户型tab选择的字符串对应提交给后台的数值
	public static int getCaseTypePositionData(String typeString) {
		int typePosition = 0;
		for (int i = 0; i < typeStrings.length; i++) {
			if (typeString.equals(typeStrings[i])) {
				typePosition = typenum[i];
				break;
			}
		}
		return typePosition;
	}
	// 获得装修案例中风格tab选择的字符串对应提交给后台的数值
	public static int getCaseStylePositionData(String styleString) {
		int stylePosition = 0;
		for (int i = 0; i < styleStrings.length; i++) {
			if (styleString.equals(styleStrings[i])) {
				stylePosition = stylenum[i];
				break;
			}
		}
		return stylePosition;
	}

	// 筛选页面的面积文字（如 "70"、"70-80"、"150"）对应提交给后台的数值
	public static int getCaseAreaFilterData(String areaString) {
		// For example, "70" matches "70㎡以下" and gives 301, "70-80" gives 302 and "150" gives 308.
		return getFilterData(areaString, areaStrings, areanum);
	}

	// 筛选页面的预算文字（如 "8"、"8-10"、"50"）对应提交给后台的数值
	public static int getCaseBudgeFilterData(String budge) {
		// For example, "8" gives 401, "10-14" gives 403 and "50" gives 408.
		return getFilterData(budge, budgeStrings, budgenum);
	}

	// 下拉菜单的文字去掉单位后就是筛选页面的文字，首尾两档只有一个数；找不到为0（不限）
	private static int getFilterData(String text, String[] strings, int[] nums) {
		// Starts at 1 so the unrestricted label never matches; unknown text falls through to 0.
		for (int i = 1; i < strings.length; i++) {
			// Removing every character other than digits and hyphens strips the unit and the
			// words, so "90-100㎡" becomes "90-100"; the pattern is applied again on each
			// comparison.
			if (strings[i].replaceAll("[^0-9-]", "").equals(text)) {
				return nums[i];
			}
		}
		return 0;
	}

	// 获得线上案例项目阶段选择的字符串对应提交给后台的数值
	public static int getCaseProjectPositionData(String stageString) {
		// Stage codes start at 2, so the first stage label gives 2; an unknown label gives 0,
		// which no stage uses.
		int stagePosition = 0;
		for (int i = 0; i < projectStrings.length; i++) {
			if (stageString.equals(projectStrings[i])) {
				stagePosition = projectnum[i];
				break;
			}
		}
		return stagePosition;
	}
	// 获得线上案例城市选择的字符串对应的位置
	public static int getCaseCityPositionData(String cityName) {
		// Returns the index into city, not a code; an unknown name gives 0, the all-cities entry.
		for (int i = 0; i < city.length; i++) {
			if (cityName.equals(city[i])) {
				return i;
			}
		}
		return 0;
	}
	// 获得线上案例城市选择的字符串对应的id
	public static int getCaseCityIdData(String cityName) {
		// For example, the third city name gives 511; an unknown name and the all-cities entry
		// both give 0.
		int cityId = 0;
		for (int i = 0; i < city.length; i++) {
			if (cityName.equals(city[i])) {
				cityId = citynum[i];
				break;
			}
		}
		return cityId;
	}

}
