package com.touchcomp.basementortools.tools.clone;

public class ToolClone {
}
