/*
 * Both round-trip tests build each of the four message types with fixed values and SENDER, pass it
 * through one encoding, and check the copy with that type's assert plus assertSender. The JSON
 * path uses encode() and the byte-array constructor. The Parcel path goes through throughParcel,
 * which writes with writeToParcel and reads with the type's CREATOR. The remaining case decodes
 * hand-written JSON to pin the name card's defaults when keys are missing.
 */
package com.app.zsha.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * The chat messages the contacts screen shares go over the IM service as JSON bytes and between
 * screens as Parcels; each must come back with every field and its sender.
 */
@RunWith(RobolectricTestRunner.class)
public class RongMessagesTest {

    /**
     * Shared by every message and by assertSender, which compares id, name and portrait Uri
     * against it.
     */
    private static final UserInfo SENDER = new UserInfo("7", "Li Lei", Uri.parse("https://img.example/7.png"));

    @Test
    public void messagesRoundTripThroughTheirJsonBytes() {
        // The arguments come in the order assertCard reads them back: type 1, person 12, name,
        // detail, head and sender id 7.
        RongNameCardMessage card = RongNameCardMessage.obtain("1", "12", "Han Mei", "Engineer", "https://img.example/12.png", "7");
        card.setUserInfo(SENDER);
        // Decodes from the bytes encode() produced, so only what those bytes carry can come back.
        RongNameCardMessage cardBack = new RongNameCardMessage(card.encode());
        assertCard(cardBack);
        assertSender(cardBack);

        // The arguments are sendId 7, targId 12 and the image URL, which assertImage reads through
        // getImageName.
        RongImageMessage image = RongImageMessage.obtain("7", "12", "https://img.example/a.png");
        image.setUserInfo(SENDER);
        RongImageMessage imageBack = new RongImageMessage(image.encode());
        assertImage(imageBack);
        assertSender(imageBack);

        // The arguments are redid, personId, money, detail and head; assertPacket checks no sender
        // id for this type.
        RongRedPacketMessage packet = RongRedPacketMessage.obtain("r1", "12", "8.88", "Happy new year", "https://img.example/12.png");
        packet.setUserInfo(SENDER);
        RongRedPacketMessage packetBack = new RongRedPacketMessage(packet.encode());
        assertPacket(packetBack);
        assertSender(packetBack);

        // The arguments are type 8, title, content, link and sender id, matching assertInvite.
        RongShareInvitePassH5 invite = RongShareInvitePassH5.obtain("8", "Visitor pass", "Come at 10", "https://h5.example/pass/3", "7");
        invite.setUserInfo(SENDER);
        RongShareInvitePassH5 inviteBack = new RongShareInvitePassH5(invite.encode());
        assertInvite(inviteBack);
        assertSender(inviteBack);
    }

    @Test
    public void nameCardWithoutTypeDecodesAsTypeZero() {
        // The JSON has neither a type key nor a user key, so both come from the decoder's
        // defaults.
        String json = "{\"personId\":\"12\",\"personName\":\"Han Mei\",\"personDetail\":\"Engineer\","
                + "\"personImgUrl\":\"https://img.example/12.png\",\"sendId\":\"7\"}";
        RongNameCardMessage card = new RongNameCardMessage(json.getBytes(StandardCharsets.UTF_8));
        // A missing type comes back as the text 0, not as null or empty.
        assertEquals("0", card.getType());
        assertEquals("7", card.getSendId());
        // Without a user key, the message has no sender at all.
        assertNull(card.getUserInfo());
    }

    @Test
    public void messagesRoundTripThroughParcels() {
        RongNameCardMessage card = RongNameCardMessage.obtain("1", "12", "Han Mei", "Engineer", "https://img.example/12.png", "7");
        card.setUserInfo(SENDER);
        RongNameCardMessage cardBack = throughParcel(card, RongNameCardMessage.CREATOR);
        assertCard(cardBack);
        assertSender(cardBack);

        // No sender: the user slot is written empty and read back as none.
        RongImageMessage imageBack = throughParcel(RongImageMessage.obtain("7", "12", "https://img.example/a.png"), RongImageMessage.CREATOR);
        assertImage(imageBack);
        assertNull(imageBack.getUserInfo());

        RongRedPacketMessage packet = RongRedPacketMessage.obtain("r1", "12", "8.88", "Happy new year", "https://img.example/12.png");
        packet.setUserInfo(SENDER);
        RongRedPacketMessage packetBack = throughParcel(packet, RongRedPacketMessage.CREATOR);
        assertPacket(packetBack);
        assertSender(packetBack);

        RongShareInvitePassH5 invite = RongShareInvitePassH5.obtain("8", "Visitor pass", "Come at 10", "https://h5.example/pass/3", "7");
        invite.setUserInfo(SENDER);
        RongShareInvitePassH5 inviteBack = throughParcel(invite, RongShareInvitePassH5.CREATOR);
        assertInvite(inviteBack);
        assertSender(inviteBack);
    }

    private static <T extends MessageContent> T throughParcel(T message, Parcelable.Creator<T> creator) {
        // Parcels come from a pool, so the finally returns this one even when reading back throws.
        Parcel parcel = Parcel.obtain();
        try {
            message.writeToParcel(parcel, 0);
            // Rewinds to the start: writing left the position at the end, where reading would find
            // nothing.
            parcel.setDataPosition(0);
            // The creator must read fields in the order writeToParcel wrote them; a slip shows up
            // as swapped values in the asserts.
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private static void assertCard(RongNameCardMessage card) {
        assertEquals("1", card.getType());
        assertEquals("12", card.getPersonId());
        assertEquals("Han Mei", card.getPersonName());
        assertEquals("Engineer", card.getDetail());
        assertEquals("https://img.example/12.png", card.getHead());
        assertEquals("7", card.getSendId());
    }

    private static void assertImage(RongImageMessage image) {
        assertEquals("7", image.getSendId());
        assertEquals("12", image.getTargId());
        assertEquals("https://img.example/a.png", image.getImageName());
    }

    private static void assertPacket(RongRedPacketMessage packet) {
        assertEquals("r1", packet.getRedid());
        assertEquals("12", packet.getPersonId());
        assertEquals("8.88", packet.getMoney());
        assertEquals("Happy new year", packet.getDetail());
        assertEquals("https://img.example/12.png", packet.getHead());
    }

    private static void assertInvite(RongShareInvitePassH5 invite) {
        assertEquals("8", invite.getType());
        assertEquals("Visitor pass", invite.getShareTitle());
        assertEquals("Come at 10", invite.getShareContent());
        assertEquals("https://h5.example/pass/3", invite.getH5url());
        assertEquals("7", invite.getSendId());
    }

    private static void assertSender(MessageContent message) {
        assertEquals("7", message.getUserInfo().getUserId());
        assertEquals("Li Lei", message.getUserInfo().getName());
        // Uris are compared with equals, so the portrait must come back as an equal Uri.
        assertEquals(SENDER.getPortraitUri(), message.getUserInfo().getPortraitUri());
    }
}
