package com.welvaren.sdk.base.login;

/**
 * Marks a page that opens over another login page, so a confirmation can close it and go back.
 */
interface SubPage {
}
