/*
 * Turns every broadcast this receiver gets, whatever its intent, into a NotifyEvent on the default
 * EventBus.
 */
package com.melritor.mingjiuword

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.melritor.mingjiuword.events.NotifyEvent

import org.greenrobot.eventbus.EventBus

class PushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = EventBus.getDefault().post(NotifyEvent())
}
