package cn.com.elsatra.android.common.domain.photolibrary;

import cn.com.elsatra.android.common.domain.DomainModel;
import cn.com.elsatra.android.common.domain.auth.UserModel;

public class Photo implements DomainModel {
	
	/**
	 * This id is kept fixed so previously serialized photos still load after fields are added.
	 * Changing it makes those older copies unreadable.
	 */
	private static final long serialVersionUID = 5617571185580683098L;
	
	private int id;
	private int commentNum;
	private String title;
	/**
	 * Width and height stay 0 when not supplied, so any ratio built from them must allow for a
	 * zero divisor.
	 */
	private int height;
	private int likeNum;
	private String description;
	private int width;
	/**
	 * Boolean flags default to false when absent. Their getters use the get prefix rather than is.
	 */
	private boolean showPrice;
	private int ideabookNum;
	private boolean hasLiked;
	/**
	 * This is null when no user was supplied, so check it before reading its fields.
	 */
	private UserModel user;

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the commentNum
	 */
	public int getCommentNum() {
		return commentNum;
	}
	/**
	 * @param commentNum the commentNum to set
	 */
	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return the height
	 */
	public int getHeight() {
		return height;
	}
	/**
	 * @param height the height to set
	 */
	public void setHeight(int height) {
		this.height = height;
	}
	/**
	 * @return the likeNum
	 */
	public int getLikeNum() {
		return likeNum;
	}
	/**
	 * @param likeNum the likeNum to set
	 */
	public void setLikeNum(int likeNum) {
		this.likeNum = likeNum;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}
	/**
	 * @param width the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
	}
	/**
	 * @return the showPrice
	 */
	public boolean getShowPrice() {
		return showPrice;
	}
	/**
	 * @param showPrice the showPrice to set
	 */
	public void setShowPrice(boolean showPrice) {
		this.showPrice = showPrice;
	}
	/**
	 * @return the ideabookNum
	 */
	public int getIdeabookNum() {
		return ideabookNum;
	}
	/**
	 * @param ideabookNum the ideabookNum to set
	 */
	public void setIdeabookNum(int ideabookNum) {
		this.ideabookNum = ideabookNum;
	}
	/**
	 * @return the hasLiked
	 */
	public boolean getHasLiked() {
		return hasLiked;
	}
	/**
	 * @param hasLiked the hasLiked to set
	 */
	public void setHasLiked(boolean hasLiked) {
		this.hasLiked = hasLiked;
	}
	/**
	 * @return the user
	 */
	public UserModel getUser() {
		return user;
	}
	/**
	 * @param user the user to set
	 */
	public void setUser(UserModel user) {
		this.user = user;
	}
}
