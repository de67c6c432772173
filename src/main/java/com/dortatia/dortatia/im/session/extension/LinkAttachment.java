package com.dortatia.dortatia.im.session.extension;

/**
 * 房子分享框: the house card an advisor sends; the same payload as UserMsgDefineAttachment
 * (title, describe, image, price, money type, house id).
 */
public class LinkAttachment extends UserMsgDefineAttachment {
}
