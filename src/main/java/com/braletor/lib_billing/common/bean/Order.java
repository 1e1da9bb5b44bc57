package com.braletor.lib_billing.common.bean;

/**
 * A purchase order of the game.
 */
public class Order {
}
