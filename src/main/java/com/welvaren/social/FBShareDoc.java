/*
 * Mutable holder whose public fields stay null until the caller sets them.
 */
package com.welvaren.social;

/**
 * What a Facebook share posts: the link, and the image that goes with it.
 */
public class FBShareDoc {

	public String link;
	public String imageUrl;
}
