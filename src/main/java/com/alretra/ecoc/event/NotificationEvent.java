package com.alretra.ecoc.event;

/**
 * Posted whenever a chat message or a notification arrives. Receivers act on its type alone:
 * MainActivity shows the red point on the message tab and MessageFragment reloads its list.
 */
public class NotificationEvent {
}
