package com.touchcomp.basementortools.tools.md5;

public class ToolMD5 {
}
