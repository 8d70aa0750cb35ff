package com.touchcomp.basementortools.tools.reflections;

public class ToolReflections {
}
