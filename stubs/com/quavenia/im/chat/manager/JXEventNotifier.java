// Stand-in for the customer-service chat SDK (not rebuilt; its server is not reached): an event it sends to a JXEventListner.
package com.quavenia.im.chat.manager;

public class JXEventNotifier {
}
