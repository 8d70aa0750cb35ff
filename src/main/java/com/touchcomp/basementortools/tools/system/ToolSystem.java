package com.touchcomp.basementortools.tools.system;

public class ToolSystem {
}
