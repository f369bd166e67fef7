/*
 * Wraps a page of VR cases under the key list. Each case is a static nested VRCaseBean that reuses
 * ProductObject for the products placed in it.
 */
package cn.com.elsatra.android.common.domain.expand;

import cn.com.elsatra.android.common.domain.home.ProductObject;

import java.util.List;

/**
 * One page of VR cases.
 */
public class VRCaseBeans {

	private List<VRCaseBean> list;

	public List<VRCaseBean> getList() {
		return list;
	}

	/**
	 * One VR case with the products used in it.
	 */
	public static class VRCaseBean {

		private long id;
		private String title;
		/** Names the cover image folder on the VR image host. */
		private String picKey;
		/**
		 * area and budget are doubles and stay 0.0 when the reply leaves them out; the building,
		 * house style and solution style names arrive as plain text.
		 */
		private double area;
		private double budget;
		private String buildingName;
		private String detail;
		private String houseStyleName;
		private String solutionStyleName;
		private List<ProductObject> products;

		public long getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getPicKey() {
			return picKey;
		}

		public double getArea() {
			return area;
		}

		public double getBudget() {
			return budget;
		}

		public String getBuildingName() {
			return buildingName;
		}

		public String getDetail() {
			return detail;
		}

		public String getHouseStyleName() {
			return houseStyleName;
		}

		public String getSolutionStyleName() {
			return solutionStyleName;
		}

		public List<ProductObject> getProducts() {
			return products;
		}
	}
}
