package com.touchcomp.basementortools.tools.formatter;

public class ToolFormatter {
}
