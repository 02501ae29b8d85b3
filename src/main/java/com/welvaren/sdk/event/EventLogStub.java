/*
 * Empty package-private class with no members and no behavior.
 */
package com.welvaren.sdk.event;

class EventLogStub {
}
