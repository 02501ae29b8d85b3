package com.welvaren.sdk.base.login;

/**
 * Sizes (dp) of the login dialog's content frame: the landscape pages' box, or a portrait frame
 * that holds the tallest portrait page.
 */
class LayoutSize {
    static int LANDSCAPE_WIDTH = BaseLoginComponent.landscapeWidth;
    static int LANDSCAPE_HEIGHT = BaseLoginComponent.landscapeHeight;
    static int PORTRAIT_WIDTH = 320;
    static int PORTRAIT_HEIGHT = 440;
}
