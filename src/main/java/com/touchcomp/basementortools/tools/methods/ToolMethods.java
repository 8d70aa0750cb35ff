package com.touchcomp.basementortools.tools.methods;

public class ToolMethods {
}
