package com.touchcomp.basementorservice.helpers.impl.notapropria;

public class HelperItemNotaPropria {
}
