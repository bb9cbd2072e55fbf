/*
 * Empty class with no fields or methods, so only its type distinguishes its instances.
 */
package com.dratetro.camerascan.entity.event;

public class WechatPayEvent {
}
