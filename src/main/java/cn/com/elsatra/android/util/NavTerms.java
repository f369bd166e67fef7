/*
 * Holds Chinese label strings for navigation text, plus a check for whether a string contains any
 * character from a fixed CJK ideograph range.
 */
package cn.com.elsatra.android.util;

public class NavTerms {

	public static final String GO_TO = "去往";
	public static final String STATION = "车站";
	public static final String DESTINATION = "目的地";
	public static final String ORIGIN = "出发地";
	public static final String APPROXIMATELY = "大约";
	public static final String DIRECTION = "方向";
	public static final String BOARD = "上车";
	public static final String ALIGHT = "下车";
	public static final String STOP = "站";
	public static final String INTERSECTION = "交叉路口";
	public static final String CATEGORY = "类别";
	public static final String ADDRESS = "地址";
	public static final String PREVIOUS_STEP = "上一步";
	public static final String NEXT_STEP = "下一步";
	public static final String METER = "米";
	public static final String KILOMETER = "公里";
	public static final String BUS = "公交";
	public static final String TAXI = "乘车";
	public static final String WALK = "步行";
	public static final String ARRIVE = "到达";

	public static boolean isChineseChar(char c) {
		// Covers U+4E00 to U+9FA5 of the CJK Unified Ideographs block; Chinese punctuation and
		// extension-block characters fall outside and return false.
		return c >= 0x4E00 && c <= 0x9FA5;
	}

	public static boolean containsChinese(String string) {
		// Null, empty or whitespace-only input returns false before any scan; otherwise the method
		// returns true at the first character in range.
		if (string == null || "".equals(string.trim())) {
			return false;
		}
		for (int i = 0; i < string.length(); i++) {
			if (isChineseChar(string.charAt(i))) {
				return true;
			}
		}
		return false;
	}
}
