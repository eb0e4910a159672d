/*
 * Carries no data; subscribers react to its type alone.
 */
package com.melritor.mingjiuword.events

class NotifyEvent
