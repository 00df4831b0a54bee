package com.example.myapplication.bean;

/**
 * EventBus event posted after an order is accepted; the order tabs then move to their second page.
 */
public class ResherEvent {
}
