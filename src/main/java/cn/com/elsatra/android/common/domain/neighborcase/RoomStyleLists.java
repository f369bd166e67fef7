/*
 * Wraps the floor plans of a building as RoomStyleListBean entries.
 */
package cn.com.elsatra.android.common.domain.neighborcase;

import java.util.List;

/**
 * The floor plans of a building.
 */
public class RoomStyleLists {

	private List<RoomStyleListBean> roomStyleList;

	public List<RoomStyleListBean> getRoomStyleList() {
		return roomStyleList;
	}
}
