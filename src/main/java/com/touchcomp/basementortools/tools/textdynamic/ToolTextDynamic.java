package com.touchcomp.basementortools.tools.textdynamic;

public class ToolTextDynamic {
}
