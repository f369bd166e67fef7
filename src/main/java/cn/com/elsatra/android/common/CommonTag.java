/*
 * Declares an empty package-private interface with no members, so implementing it adds no
 * behaviour.
 */
package cn.com.elsatra.android.common;

interface CommonTag {

}
