package com.touchcomp.basementortools.tools.converter;

public class CompRestrictionsFactory {
}
