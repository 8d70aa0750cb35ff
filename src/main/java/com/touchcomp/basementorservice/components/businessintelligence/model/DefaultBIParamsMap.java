/*
 * A HashMap with no added members, typing the parameters passed to BI generation.
 */
package com.touchcomp.basementorservice.components.businessintelligence.model;

import java.util.HashMap;

public class DefaultBIParamsMap<T, U> extends HashMap<T, U> {
}
