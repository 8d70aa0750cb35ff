/*
 * Declares no fields or methods; instances carry no state.
 */
package com.touchcomp.basementortools.model.net;

public class ProxyNet {
}
