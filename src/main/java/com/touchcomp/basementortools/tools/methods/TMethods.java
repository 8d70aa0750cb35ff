package com.touchcomp.basementortools.tools.methods;

/**
 * The short name of ToolMethods.
 */
public class TMethods extends ToolMethods {
}
