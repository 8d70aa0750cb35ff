package com.touchcomp.basementortools.tools.converter.impl;

public class OpFinder {
}
