// Stand-in for dhroid's CachePolicy (net.duohuo.dhroid, no published artifact). Part of the small
// dhroid replacement in stubs/: the three policies the app's DhNet calls choose.
package net.duohuo.dhroid.net.cache;

public enum CachePolicy {
	/** The network answer is delivered; when the request fails, a cached answer is delivered first, then the error. */
	POLICY_ON_NET_ERROR,
	/** A cached answer is delivered and the network answer only refreshes the cache; on a miss the network answer is delivered. */
	POLICY_CACHE_AndRefresh,
	/** A cached answer is delivered first, then the network answer. */
	POLICY_BEFORE_AND_AFTER_NET
}
