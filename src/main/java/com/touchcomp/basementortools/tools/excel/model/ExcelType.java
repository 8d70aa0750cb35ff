package com.touchcomp.basementortools.tools.excel.model;

public class ExcelType {
}
