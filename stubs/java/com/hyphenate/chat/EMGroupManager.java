package com.hyphenate.chat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Easemob (Hyphenate) chat SDK 3.x: answers getGroup from the groups it was told
 * about with putGroup.
 */
public class EMGroupManager {

    private final Map<String, EMGroup> mGroups = new ConcurrentHashMap<>();

    EMGroupManager() {
    }

    /**
     * The group with this id, or null if nobody told about it.
     */
    public EMGroup getGroup(String groupId) {
        return groupId == null ? null : mGroups.get(groupId);
    }

    /**
     * Tells the manager about a group (used by whoever feeds this stand-in).
     */
    public void putGroup(EMGroup group) {
        mGroups.put(group.getGroupId(), group);
    }
}
