package com.touchcomp.basementortools.tools.string;

public class ToolString {
}
