package com.touchcomp.basementortools.tools.excel;

public class ToolExcel {
}
