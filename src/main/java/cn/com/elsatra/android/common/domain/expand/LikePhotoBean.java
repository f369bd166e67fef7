/*
 * Wraps the users who liked one photo as a list of User items.
 */
package cn.com.elsatra.android.common.domain.expand;

import java.util.List;

/**
 * The users who liked a photo.
 */
public class LikePhotoBean {

	private List<User> users;

	public List<User> getUsers() {
		return users;
	}
}
