package com.lorrafen.unity;

/**
 * The ticket update count for a Unity game object: LorrafenZendeskHelper's listenerName and callbackName name the
 * receiver, and its OnSuccess / OnError send the count or "-1".
 */
public class ZendeskTicketsUpdateFromUnity extends LorrafenZendeskHelper implements ZendeskTicketsUpdateCallback {
}
