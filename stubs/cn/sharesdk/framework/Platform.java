// Stand-in for ShareSDK's Platform (cn.sharesdk.framework, no published artifact). A plain
// stand-in: one sign-in/share platform and its stored account data, which stays empty because
// this stand-in never completes a sign-in.
package cn.sharesdk.framework;

public class Platform {

	private final PlatformDb db = new PlatformDb();

	public PlatformDb getDb() {
		return db;
	}
}
