package com.touchcomp.basementortools.tools.date;

public class ToolDate {
}
