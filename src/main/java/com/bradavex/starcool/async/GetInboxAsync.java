package com.bradavex.starcool.async;

/**
 * Async manager class for getting the Inbox
 */
public class GetInboxAsync {
}
