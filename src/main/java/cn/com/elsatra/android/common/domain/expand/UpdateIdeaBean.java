package cn.com.elsatra.android.common.domain.expand;

/**
 * Answer to an ideabook update (and the other posts sent through IdeabookApi.postCached).
 * No screen reads a value of it: it only tells that the request went through.
 */
public class UpdateIdeaBean {

}
