package com.talnora.invite.task.response;

/** Code and message of the answer. */
public class SendGiftResponse extends BaseInviteResponse {
}
