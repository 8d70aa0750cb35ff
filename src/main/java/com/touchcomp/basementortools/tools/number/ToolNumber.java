package com.touchcomp.basementortools.tools.number;

public class ToolNumber {
}
