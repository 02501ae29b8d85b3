/*
 * Holds the page id and web link used to open a Facebook page; both are fixed at construction and
 * the getters return them as passed.
 */
package com.welvaren.social;

/**
 * The Facebook page that a like opens: its page id (for the Facebook app) and its web link.
 */
public class FBLikeDoc {

	private final String pageId;
	private final String link;

	public FBLikeDoc(String pageId, String link) {
		this.pageId = pageId;
		this.link = link;
	}

	public String getFacebookPageId() {
		return pageId;
	}

	public String getFacebookAppLink() {
		return link;
	}
}
