package org.valmedex.sdk;

/**
 * Listener for native (feed) ads.
 */
public interface FeedAdListener extends CompositeHandler {
}
