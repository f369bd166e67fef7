/*
 * Holds the detail record of one case as mutable fields with plain accessors. @SerializedName
 * tells Gson the camelCase JSON key for each lowercase field, and unannotated fields use their own
 * names as keys. Several numeric fields, including style, type, stage, cost and area, have a
 * String counterpart ending in show. Progress is split into three nested objects, Taskago, Taskend
 * and Taskrun, which share one shape: a Projectstate and a list of Space. The record also carries
 * a nested User.
 */
package cn.com.elsatra.android.common.domain.renovationcase;

import cn.com.elsatra.android.common.domain.DomainModel;
import cn.com.elsatra.android.common.domain.expand.User;

import com.google.gson.annotations.SerializedName;

/**
 * 案例详情数据
 */
public class CaseDetailsBean implements DomainModel {
	/**
	 * Java serialization, where it applies, matches stored data by this value; changing it makes
	 * earlier stored instances unreadable.
	 */
	private static final long serialVersionUID = 1531303770410334248L;
	/**
	 * The annotation string is the JSON key. The Java field name can change freely, but editing
	 * the string stops this key from being read.
	 */
	@SerializedName("coverPhoto")
	private int coverphoto;
	@SerializedName("stageShow")
	private String stageshow;
	/**
	 * type has no annotation, so Gson reads the key type exactly as the field is named; renaming
	 * the field changes the expected key.
	 */
	private int type;
	private String date;
	@SerializedName("roomStylePhotoId")
	private int roomstylephotoid;
	@SerializedName("detailAddress")
	private String detailaddress;
	private int style;
	@SerializedName("costShow")
	private String costshow;
	@SerializedName("provinceName")
	private String provincename;
	private int area;
	@SerializedName("townName")
	private String townname;
	private int cost;
	private int proceed;
	private int buildingId;
	@SerializedName("buildingName")
	private String buildingname;
	private String title;
	private int id;
	/**
	 * If the taskAgo key is absent, this reference stays null, as do taskend and taskrun. Callers
	 * must check for null before calling getProjectstate or getSpace.
	 */
	@SerializedName("taskAgo")
	private Taskago taskago;
	private int stage;
	/**
	 * An absent key leaves liked false, which looks the same as an explicit false.
	 */
	private boolean liked;
	private String community;
	@SerializedName("styleShow")
	private String styleshow;
	private String description;
	@SerializedName("commentNum")
	private int commentnum;
	@SerializedName("likeNum")
	private int likenum;
	@SerializedName("typeShow")
	private String typeshow;
	@SerializedName("taskEnd")
	private Taskend taskend;
	@SerializedName("taskRun")
	private Taskrun taskrun;

	/**
	 * isVisit arrives as an int, not a boolean, and any value is kept unchanged.
	 */
	@SerializedName("isVisit")
	private int isvisit;
	@SerializedName("areaShow")
	private String areashow;

	/**
	 * This User comes from the expand package, not the auth UserModel that Photo uses, so the
	 * nested object is parsed by that class's own fields.
	 */
	private User user;


	public void setTaskago(Taskago taskago) {
		this.taskago = taskago;
	}

	public Taskago getTaskago() {
		return taskago;
	}

	public void setBuildingname(String buildingname) {
		this.buildingname = buildingname;
	}

	public String getBuildingname() {
		return buildingname;
	}

	public int getBuildingId() {
		return buildingId;
	}

	public void setBuildingId(int buildingId) {
		this.buildingId = buildingId;
	}

	public void setStyleshow(String styleshow) {
		this.styleshow = styleshow;
	}

	public String getStyleshow() {
		return styleshow;
	}

	public void setTownname(String townname) {
		this.townname = townname;
	}

	public String getTownname() {
		return townname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getCityname() {
		return cityname;
	}

	/**
	 * Declared after its accessors. Field order matters to neither Java nor Gson, and the key
	 * cityName maps here like the other annotated keys.
	 */
	@SerializedName("cityName")
	private String cityname;

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public String getProvincename() {
		return provincename;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public int getStage() {
		return stage;
	}

	public void setStageshow(String stageshow) {
		this.stageshow = stageshow;
	}



	public String getStageshow() {
		return stageshow;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setCostshow(String costshow) {
		this.costshow = costshow;
	}

	public String getCostshow() {
		return costshow;
	}

	public void setArea(int area) {
		this.area = area;
	}

	public int getArea() {
		return area;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getStyle() {
		return style;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setCoverphoto(int coverphoto) {
		this.coverphoto = coverphoto;
	}

	public int getCoverphoto() {
		return coverphoto;
	}

	public void setProceed(int proceed) {
		this.proceed = proceed;
	}

	public int getProceed() {
		return proceed;
	}

	public void setRoomstylephotoid(int roomstylephotoid) {
		this.roomstylephotoid = roomstylephotoid;
	}

	public int getRoomstylephotoid() {
		return roomstylephotoid;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}

	public boolean getLiked() {
		return liked;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public String getCommunity() {
		return community;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public int getCost() {
		return cost;
	}

	public void setDetailaddress(String detailaddress) {
		this.detailaddress = detailaddress;
	}

	public String getDetailaddress() {
		return detailaddress;
	}

	public void setCommentnum(int commentnum) {
		this.commentnum = commentnum;
	}

	public int getCommentnum() {
		return commentnum;
	}

	public void setLikenum(int likenum) {
		this.likenum = likenum;
	}

	public int getLikenum() {
		return likenum;
	}

	public void setTypeshow(String typeshow) {
		this.typeshow = typeshow;
	}

	public String getTypeshow() {
		return typeshow;
	}

	public void setTaskend(Taskend taskend) {
		this.taskend = taskend;
	}

	public Taskend getTaskend() {
		return taskend;
	}

	public void setTaskrun(Taskrun taskrun) {
		this.taskrun = taskrun;
	}

	public Taskrun getTaskrun() {
		return taskrun;
	}

	public void setIsvisit(int isvisit) {
		this.isvisit = isvisit;
	}

	public int getIsvisit() {
		return isvisit;
	}

	public void setAreashow(String areashow) {
		this.areashow = areashow;
	}

	public String getAreashow() {
		return areashow;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public User getUser() {
		return user;
	}

}
