/*
 * Keeps chat rooms in memory, keyed by room id, and tells each member's listener about entries,
 * exits, messages, likes, presented goods and closing. All public methods are synchronized on the
 * instance. Every event is delivered by posting one runnable per listener to a main-looper
 * handler, so listeners run on the main thread after the call has returned. A room is created by
 * the first createRoom or enterRoom and lives until closeRoom; for an unknown room the other calls
 * do nothing and the getters return empty or zero.
 */
package com.welvenor.baigelimall.util.liveroom;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The live rooms' chat: who is in a room, what was said, the likes and the goods the host presents.
 * The chat service runs in the app's memory: every room is kept here, keyed by its id, and events
 * reach the room's members on the main thread.
 */
public class LiveRoom {

    public interface LiveRoomListener {
        void onMemberChanged(int memberCount);

        void onMessage(Message message);

        void onPraise(int praiseCount);

        /**
         * The host started presenting this goods.
         */
        void onGoods(String spuId);

        /**
         * The host closed the room.
         */
        void onRoomClosed();
    }

    /**
     * A chat line as it was posted; its fields are final and it is built in sendMessage.
     */
    public static class Message {
        public final String nickname;
        public final String text;

        Message(String nickname, String text) {
            this.nickname = nickname;
            this.text = text;
        }
    }

    private static class Room {
        // user id -> listener, the host included
        final Map<String, LiveRoomListener> members = new LinkedHashMap<>();
        /**
         * User ids that ever entered as viewers. exitRoom never removes them, so the set's size
         * counts distinct visitors.
         */
        final Set<String> visitors = new HashSet<>();
        final List<Message> messages = new ArrayList<>();
        /**
         * Null until createRoom runs, so in a room entered first every member counts as a viewer.
         */
        String hostId;
        /**
         * The highest viewer count; it is raised only in enterRoom.
         */
        int peak;
        int praise;
    }

    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Handler handler;

    public LiveRoom(Context appContext) {
        handler = new Handler(appContext.getMainLooper());
    }

    /**
     * The host opens its room; the host is not counted among the viewers.
     */
    public synchronized void createRoom(String roomId, String hostId, LiveRoomListener listener) {
        Room room = room(roomId);
        room.hostId = hostId;
        room.members.put(hostId, listener);
    }

    /**
     * A viewer enters; a room whose host has not opened it yet is kept for the host.
     */
    public synchronized void enterRoom(String roomId, String userId, LiveRoomListener listener) {
        // Entering again with the same id replaces the listener and leaves the counts unchanged,
        // but a member event is still sent.
        Room room = room(roomId);
        room.members.put(userId, listener);
        room.visitors.add(userId);
        room.peak = Math.max(room.peak, viewers(room));
        notifyMembers(room, Event.MEMBER, null);
    }

    public synchronized void exitRoom(String roomId, String userId) {
        Room room = rooms.get(roomId);
        // Removing an unknown user sends no event; a user who leaves stays in visitors.
        if (room != null && room.members.remove(userId) != null) {
            notifyMembers(room, Event.MEMBER, null);
        }
    }

    public synchronized void closeRoom(String roomId) {
        Room room = rooms.remove(roomId);
        if (room != null) {
            // The host is dropped first so that only the remaining viewers receive onRoomClosed.
            // The room is already out of the map, so the getters now return 0.
            room.members.remove(room.hostId);
            notifyMembers(room, Event.CLOSED, null);
        }
    }

    public synchronized void sendMessage(String roomId, String nickname, String text) {
        Room room = rooms.get(roomId);
        if (room != null) {
            Message message = new Message(nickname, text);
            room.messages.add(message);
            notifyMembers(room, Event.MESSAGE, message);
        }
    }

    public synchronized void sendPraise(String roomId) {
        Room room = rooms.get(roomId);
        if (room != null) {
            room.praise++;
            notifyMembers(room, Event.PRAISE, null);
        }
    }

    public synchronized void sendGoods(String roomId, String spuId) {
        Room room = rooms.get(roomId);
        if (room != null) {
            notifyMembers(room, Event.GOODS, spuId);
        }
    }

    public synchronized List<Message> getMessages(String roomId) {
        Room room = rooms.get(roomId);
        // A copy is returned, so the caller's list does not change with later messages.
        return room == null ? new ArrayList<Message>() : new ArrayList<>(room.messages);
    }

    public synchronized int getMemberCount(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? 0 : viewers(room);
    }

    /**
     * The most viewers in the room at once.
     */
    public synchronized int getPeakCount(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? 0 : room.peak;
    }

    /**
     * The viewers who ever entered.
     */
    public synchronized int getVisitCount(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? 0 : room.visitors.size();
    }

    public synchronized int getMessageCount(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? 0 : room.messages.size();
    }

    public synchronized int getPraiseCount(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? 0 : room.praise;
    }

    private Room room(String roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room();
            rooms.put(roomId, room);
        }
        return room;
    }

    private static int viewers(Room room) {
        // The host is in members but is not a viewer: a host and three viewers give 4 - 1 = 3.
        return room.members.size() - (room.members.containsKey(room.hostId) ? 1 : 0);
    }

    private enum Event {MEMBER, MESSAGE, PRAISE, GOODS, CLOSED}

    private void notifyMembers(Room room, final Event event, final Object value) {
        // The counts are read under the lock before posting, so each listener sees the value at
        // the time of the send, not when its runnable runs.
        final int members = viewers(room);
        final int praise = room.praise;
        // The member values are copied before the loop; every current member is notified, the host
        // included.
        for (final LiveRoomListener listener : new ArrayList<>(room.members.values())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    switch (event) {
                        case MEMBER:
                            listener.onMemberChanged(members);
                            break;
                        case MESSAGE:
                            listener.onMessage((Message) value);
                            break;
                        case PRAISE:
                            listener.onPraise(praise);
                            break;
                        case GOODS:
                            listener.onGoods((String) value);
                            break;
                        case CLOSED:
                            listener.onRoomClosed();
                            break;
                    }
                }
            });
        }
    }
}
