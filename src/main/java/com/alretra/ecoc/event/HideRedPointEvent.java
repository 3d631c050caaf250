/*
 * Carries no data; the event type alone is the signal.
 */
package com.alretra.ecoc.event;

public class HideRedPointEvent {
}
