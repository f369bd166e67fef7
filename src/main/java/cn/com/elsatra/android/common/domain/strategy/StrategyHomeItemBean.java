/*
 * Holds one article row. Every field but categoryName has a setter, so code can build or update a
 * row by hand, while categoryName comes only from the reply or a serialized copy.
 */
package cn.com.elsatra.android.common.domain.strategy;

import cn.com.elsatra.android.common.domain.DomainModel;

/**
 * One strategy (article) in a list. It is put into a Bundle as "itemBean" for the detail screen.
 */
public class StrategyHomeItemBean implements DomainModel {

	/**
	 * This equals CompanyActivityBean's value; serialization checks it per class, so the match has
	 * no effect.
	 */
	private static final long serialVersionUID = -4295500321478930739L;
	private int id;
	private String title;
	private String description;
	private String categoryName;
	/** Id of the cover photo on the image host; 0 when the article has none (the key is spelt so). */
	private int covorPhotoId;
	/** Full cover URL; when set it is used instead of covorPhotoId. */
	private String photoImgUrl;
	/**
	 * likeCount, commentCount and likeState have setters, so the row can be changed in memory;
	 * nothing here keeps them in step with each other.
	 */
	private long likeCount;
	private long commentCount;
	/** 0 = not liked by the viewer, 1 = liked. */
	private int likeState;
	/** Set when the article was opened from a push message. */
	private String appMessageId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public int getCovorPhotoId() {
		return covorPhotoId;
	}

	public void setCovorPhotoId(int covorPhotoId) {
		this.covorPhotoId = covorPhotoId;
	}

	public String getPhotoImgUrl() {
		return photoImgUrl;
	}

	public void setPhotoImgUrl(String photoImgUrl) {
		this.photoImgUrl = photoImgUrl;
	}

	public long getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(long likeCount) {
		this.likeCount = likeCount;
	}

	public long getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(long commentCount) {
		this.commentCount = commentCount;
	}

	public int getLikeState() {
		return likeState;
	}

	public void setLikeState(int likeState) {
		this.likeState = likeState;
	}

	/**
	 * appMessageId is a String here, while PushBean keeps it as an int.
	 */
	public String getAppMessageId() {
		return appMessageId;
	}

	public void setAppMessageId(String appMessageId) {
		this.appMessageId = appMessageId;
	}
}
