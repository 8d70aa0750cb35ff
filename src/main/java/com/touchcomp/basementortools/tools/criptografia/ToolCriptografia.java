package com.touchcomp.basementortools.tools.criptografia;

public class ToolCriptografia {
}
