package com.touchcomp.basementortools.tools.hexadecimal;

public class ToolHexString {
}
