/*
 * Static dp sizes for the login dialog's content frame, one pair per orientation.
 */
package com.welvaren.sdk.base.login;

/**
 * Sizes (dp) of the login dialog's content frame, which holds the pages of each orientation. In
 * landscape: as wide as the pages' box, and as tall as the bind page's 332 dp root
 * (LandscapeLoginView). In portrait: as wide as the bind page's row
 * (PortraitLoginView.updateLayout: 10 + 40 + 10 + 170 + 90 + 20 = 340) within its root's 10 dp
 * sides and the page rows' 15 dp insets, 340 + 20 + 30 = 390; as tall as the tallest portrait
 * page.
 */
class LayoutSize {
    /**
     * Copied once when LayoutSize is first initialized; a later change to
     * BaseLoginComponent.landscapeWidth does not reach this field.
     */
    static int LANDSCAPE_WIDTH = BaseLoginComponent.landscapeWidth;
    static int LANDSCAPE_HEIGHT = 332;
    static int PORTRAIT_WIDTH = 390;
    static int PORTRAIT_HEIGHT = 440;
}
