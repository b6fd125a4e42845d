package com.lorrafen.unity;

/**
 * Gets the number of ticket updates that the user has not seen (UnityUtils.CheckTicketsInZendesk), or the error
 * that stopped the count.
 */
public interface ZendeskTicketsUpdateCallback {
    void OnSuccess(int arg);

    void OnError(String errorMessage);
}
