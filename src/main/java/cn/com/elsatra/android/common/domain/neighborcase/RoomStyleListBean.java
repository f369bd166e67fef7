/*
 * Holds one record of plain fields: room counts, acreage, rotation, door direction, ids, names, a
 * picture URL and five scatter values. Each field has a matching getter and setter with no logic
 * between them. No field depends on another, so callers can set and read them in any order.
 */
package cn.com.elsatra.android.common.domain.neighborcase;

/**
 * Unlike the renovation-case beans, this class does not implement DomainModel. It also overrides
 * neither equals nor hashCode, so two instances with identical fields still compare unequal.
 */
public class RoomStyleListBean {
	private int batheroom_num;
	private int rotate;
	/**
	 * String fields start as null and stay null until set, so getCreate_name and the other String
	 * getters can return null.
	 */
	private String create_name;
	private int type;
	private int create_src;
	/**
	 * Counts are plain ints with no range check. A count that is never set stays 0, which looks
	 * the same as a real zero.
	 */
	private int bedroom_num;
	private int acreage;
	private int id;
	private int livingroom_num;
	private int create_id;
	private String name;
	private int parent_id;
	private String picture_url;
	private String check_name;
	private int balcony_num;
	/**
	 * scatter1 to scatter5 are five separate ints with identical accessors; nothing here links or
	 * orders them.
	 */
	private int scatter1;
	private int scatter2;
	private int scatter3;
	private int scatter4;
	private int scatter5;
	private String update_name;
	/**
	 * checked is an int, not a boolean, so any value is stored unchanged, not just 0 or 1.
	 */
	private int checked;
	private int door_direction;

	public void setBatheroom_num(int batheroom_num) {
		this.batheroom_num = batheroom_num;
	}

	public int getBatheroom_num() {
		return batheroom_num;
	}

	public void setRotate(int rotate) {
		this.rotate = rotate;
	}

	public int getRotate() {
		return rotate;
	}

	public void setCreate_name(String create_name) {
		this.create_name = create_name;
	}

	public String getCreate_name() {
		return create_name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setCreate_src(int create_src) {
		this.create_src = create_src;
	}

	public int getCreate_src() {
		return create_src;
	}

	public void setBedroom_num(int bedroom_num) {
		this.bedroom_num = bedroom_num;
	}

	public int getBedroom_num() {
		return bedroom_num;
	}

	public void setAcreage(int acreage) {
		this.acreage = acreage;
	}

	public int getAcreage() {
		return acreage;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setLivingroom_num(int livingroom_num) {
		this.livingroom_num = livingroom_num;
	}

	public int getLivingroom_num() {
		return livingroom_num;
	}

	public void setCreate_id(int create_id) {
		this.create_id = create_id;
	}

	public int getCreate_id() {
		return create_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setParent_id(int parent_id) {
		this.parent_id = parent_id;
	}

	public int getParent_id() {
		return parent_id;
	}

	public void setPicture_url(String picture_url) {
		this.picture_url = picture_url;
	}

	public String getPicture_url() {
		return picture_url;
	}

	public void setCheck_name(String check_name) {
		this.check_name = check_name;
	}

	public String getCheck_name() {
		return check_name;
	}

	public void setBalcony_num(int balcony_num) {
		this.balcony_num = balcony_num;
	}

	public int getBalcony_num() {
		return balcony_num;
	}

	public void setScatter1(int scatter1) {
		this.scatter1 = scatter1;
	}

	public int getScatter1() {
		return scatter1;
	}

	public void setScatter2(int scatter2) {
		this.scatter2 = scatter2;
	}

	public int getScatter2() {
		return scatter2;
	}

	public void setScatter3(int scatter3) {
		this.scatter3 = scatter3;
	}

	public int getScatter3() {
		return scatter3;
	}

	public void setScatter4(int scatter4) {
		this.scatter4 = scatter4;
	}

	public int getScatter4() {
		return scatter4;
	}

	public void setScatter5(int scatter5) {
		this.scatter5 = scatter5;
	}

	public int getScatter5() {
		return scatter5;
	}

	public void setUpdate_name(String update_name) {
		this.update_name = update_name;
	}

	public String getUpdate_name() {
		return update_name;
	}

	public void setChecked(int checked) {
		this.checked = checked;
	}

	public int getChecked() {
		return checked;
	}

	public void setDoor_direction(int door_direction) {
		this.door_direction = door_direction;
	}

	public int getDoor_direction() {
		return door_direction;
	}

}
