package com.sudao.basemodule.base;

/**
 * Placeholder EventBus event. EventBus refuses to register a subscriber without any @Subscribe
 * method, so classes that only post or receive nothing yet subscribe to this one.
 */
public class StanceEventbus {
}
