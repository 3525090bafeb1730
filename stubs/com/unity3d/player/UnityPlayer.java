/*
 * Stand-in for the Unity engine's player class (stubs/, not the engine): it holds the activity that
 * the player runs in, and UnitySendMessage stands for delivery to the game's scripts by printing one
 * line to standard output with the game object, the method and the message.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
